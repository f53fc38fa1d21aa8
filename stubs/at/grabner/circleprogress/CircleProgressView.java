// Stand-in for at.grabner.circleprogress.CircleProgressView, which no registry serves: a ring that
// fills clockwise to a value out of 100, or spins a short arc while the amount is not known.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Colours and the 3 dp stroke are fixed here. The AttributeSet goes only to View, so the cpv_
 * layout attributes that the library's CircleProgressView reads for colours, widths and maximum
 * value have no effect on this view.
 */
public class CircleProgressView extends View {
    private static final float MAX_VALUE = 100f;
    private static final float SPIN_ARC = 60f;
    private static final float SPIN_STEP = 8f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value;
    private boolean spinning;
    private float spinAngle;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(stroke);
        rimPaint.setColor(0xFFDDDDDD);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFF2196F3);
    }

    /** Shows this much of the ring filled, out of 100, and stops any spinning. */
    public void setValue(float value) {
        this.value = Math.max(0f, Math.min(MAX_VALUE, value));
        spinning = false;
        invalidate();
    }

    /** Turns a short arc round the ring until a value is set. */
    public void spin() {
        spinning = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = rimPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        if (spinning) {
            canvas.drawArc(bounds, spinAngle - 90, SPIN_ARC, false, barPaint);
            spinAngle = (spinAngle + SPIN_STEP) % 360;
            if (isShown()) {
                postInvalidateOnAnimation();
            }
        } else {
            canvas.drawArc(bounds, -90, 360 * value / MAX_VALUE, false, barPaint);
        }
    }
}
