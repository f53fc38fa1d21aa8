/*
 * Animates a view's layout width and height in a straight line between two sizes. The framework
 * calls applyTransformation on each frame, and that call writes the new size into the view's
 * layout params and asks for a layout pass.
 */
package com.valdelio.ebooksystem.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout width and height from one size to another.
 */
public class ResizeAnimation extends Animation {

    /**
     * The view's existing LayoutParams are changed in place, so the view must already have them
     * before the animation starts.
     */
    private final View view;
    private final int fromWidth;
    private final int fromHeight;
    private final int toWidth;
    private final int toHeight;

    public ResizeAnimation(View view, int fromWidth, int fromHeight, int toWidth, int toHeight) {
        this.view = view;
        this.fromWidth = fromWidth;
        this.fromHeight = fromHeight;
        this.toWidth = toWidth;
        this.toHeight = toHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For example, going from 100 to 300 with interpolatedTime 0.5 gives 100 + 200 * 0.5 =
        // 200. The int cast drops any fraction.
        view.getLayoutParams().width = (int) (fromWidth + (toWidth - fromWidth) * interpolatedTime);
        view.getLayoutParams().height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
        // Changing the params does not move anything by itself, so a layout pass is needed for the
        // new size to show.
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
