/*
 * Each addFavor adds a fresh ImageView, starts a view-property animation on it and removes the
 * view when the animation ends. The layout therefore holds only hearts still in flight.
 */
package com.valdelio.ebooksystem.video.live.tencent.heart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valdelio.ebooksystem.R;

import java.util.Random;

/**
 * The "like" hearts of the live room: each addFavor sends up one heart of a random colour from the
 * bottom centre, which fades out at the top and is then removed.
 */
public class HeartLayout extends RelativeLayout {

    private static final int[] COLORS = {0xFFE91E63, 0xFFF44336, 0xFFFF9800, 0xFF9C27B0, 0xFF2196F3};
    private final Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.pay_heart);
        // SRC_IN keeps the heart's shape and fills it with the chosen colour.
        heart.setColorFilter(COLORS[random.nextInt(COLORS.length)], PorterDuff.Mode.SRC_IN);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        // The sideways drift stays within a quarter of the width either way; for example, a width
        // of 400 gives -100 to 100 px. Before layout the width and height are 0, so the heart
        // neither drifts nor rises.
        float drift = (random.nextFloat() - 0.5f) * getWidth() / 2;
        // Rises to 80% of the layout height while fading to transparent.
        heart.animate()
                .translationY(-getHeight() * 0.8f)
                .translationX(drift)
                .alpha(0f)
                .setDuration(2500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removal is posted so it happens after the end callback returns, not
                        // inside it.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                removeView(heart);
                            }
                        });
                    }
                });
    }
}
