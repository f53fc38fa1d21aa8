/*
 * A self-animating arc. onDraw draws 270 degrees of a stroked circle starting at angle, advances
 * the angle, and schedules the next frame while the view is VISIBLE, so it spins with no animator.
 */
package com.valdelio.ebooksystem.ui.customview.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc shown in a list's "loading more" footer.
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A 4 dp stroke converted to pixels, for example 8 px at density 2.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF8A00"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by the stroke width keeps the stroke, which is centred on the oval's
        // edge, inside the view bounds.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A 270-degree sweep leaves a 90-degree gap, which makes the rotation visible.
        canvas.drawArc(bounds, angle, 270, false, paint);
        if (getVisibility() == VISIBLE) {
            // Advances 8 degrees per frame and wraps at 360. Frames are scheduled only while
            // VISIBLE, and drawing resumes when the view is shown again.
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
