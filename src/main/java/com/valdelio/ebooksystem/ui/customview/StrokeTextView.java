/*
 * Draws TextView text twice in onDraw. First the same text layout is drawn with the shared paint
 * switched to a thick black stroke; then the paint is set back to fill and TextView draws normally
 * on top, so a black border remains around each glyph.
 */
package com.valdelio.ebooksystem.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * A TextView whose text has an outline, so that a watermark stays readable on any video frame.
 */
public class StrokeTextView extends AppCompatTextView {

    private static final int STROKE_COLOR = Color.BLACK;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // The layout is null before the first measure, and then only the normal text is drawn.
        if (layout != null) {
            // The outline first, with the same paint; super.onDraw then fills with the text colour.
            Paint paint = getPaint();
            canvas.save();
            // Moves to the text's origin inside the padding, so the outline lines up exactly with
            // what super.onDraw draws.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            paint.setStyle(Paint.Style.STROKE);
            // One eighth of the text size; for example, 32 px text gets a 4 px stroke, of which
            // about half falls outside the glyph edge.
            paint.setStrokeWidth(getTextSize() / 8);
            paint.setColor(STROKE_COLOR);
            layout.draw(canvas);
            canvas.restore();
            // TextView does not reset the paint style itself, so without this line super.onDraw
            // would draw outlines instead of filled text.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
