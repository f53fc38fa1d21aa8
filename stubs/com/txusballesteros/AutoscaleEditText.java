// Stand-in for com.txusballesteros.AutoscaleEditText, which no registry serves: an EditText whose
// text shrinks, down to half its size, so that a line too long for the box still fits its width.
package com.txusballesteros;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class AutoscaleEditText extends AppCompatEditText {
    private static final float MIN_SCALE = 0.5f;

    private final float baseTextSize;
    private final TextPaint measurePaint = new TextPaint();

    public AutoscaleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    private void fitText() {
        // Called from the super constructor before baseTextSize is set.
        if (baseTextSize == 0f) {
            return;
        }
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        measurePaint.set(getPaint());
        measurePaint.setTextSize(baseTextSize);
        float textWidth = measurePaint.measureText(getText() == null ? "" : getText().toString());
        float size = baseTextSize;
        if (textWidth > available) {
            size = Math.max(baseTextSize * MIN_SCALE, baseTextSize * available / textWidth);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
