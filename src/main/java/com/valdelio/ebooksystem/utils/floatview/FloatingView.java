/*
 * Holds the single "now playing" bubble and moves it between activities' content frames. Every
 * method passes its work to runOnMain, so all view changes happen on the main thread in the order
 * they were called. The bubble is built once, on the first add, and stays until remove clears it.
 * The content of the current screen is held only weakly, which the attach and detach calls keep up
 * to date.
 */
package com.valdelio.ebooksystem.utils.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.utils.DensityUtil;
import com.valdelio.ebooksystem.utils.customview.GlideCircleTransform;

import java.lang.ref.WeakReference;

/**
 * The small "now playing" bubble of the audio player, shown over every screen while audio plays.
 * Activities attach it to their content when they start and detach it when they stop; the player
 * adds, updates and removes it. A tap opens the player screen.
 */
public class FloatingView {

    /**
     * The player screen is started by class name through Intent.setClassName.
     */
    private static final String PLAYER_ACTIVITY = "com.valdelio.ebooksystem.ui.radio.FMPlayerActivity";
    private static FloatingView instance;

    /**
     * Bound to the main looper, so work posted from any thread runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A weak reference, so a closed activity's view tree is not kept alive by this singleton.
     */
    private WeakReference<FrameLayout> container;
    /**
     * The view and its two children are null until add builds them and again after remove. While
     * they are null, setImage and changeText do nothing.
     */
    private LinearLayout view;
    private ImageView coverView;
    private TextView stateView;

    public static FloatingView get() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new FloatingView();
                }
            }
        }
        return instance;
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once. From any other thread it is posted, so the
        // change shows up later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /** Shows the bubble on the screen in front, making it on first use. */
    public FloatingView add() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    // Built with the application context, so the bubble can move between
                    // activities without holding on to any one of them.
                    view = create(App.getInstance());
                }
                if (getContainer() == null) {
                    // With no attached screen yet, the activity that App reports as current is
                    // used. If there is none, the bubble is built but not shown.
                    Activity activity = App.getInstance().getCurrentActivity();
                    if (activity != null) {
                        container = new WeakReference<>(contentOf(activity));
                    }
                }
                // Does nothing when the bubble is already on this container.
                addTo(getContainer());
            }
        });
        return this;
    }

    /** Takes the bubble off the screen and forgets it. */
    public FloatingView remove() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (view != null && view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Clearing these means the next add builds a new bubble with the placeholder cover
                // and the "playing" text.
                view = null;
                coverView = null;
                stateView = null;
            }
        });
        return this;
    }

    public FloatingView attach(final Activity activity) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                FrameLayout content = contentOf(activity);
                // The container is remembered even when there is no bubble, so a later add shows
                // the bubble on this screen.
                container = new WeakReference<>(content);
                addTo(content);
            }
        });
        return this;
    }

    public FloatingView detach(final Activity activity) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                FrameLayout content = contentOf(activity);
                // The bubble is removed only if it sits on this activity, so stopping a screen in
                // the background leaves it on the screen in front.
                if (view != null && view.getParent() == content) {
                    content.removeView(view);
                }
                // The container is cleared only if it is this activity's. If the next screen
                // attached before this screen's detach arrives, that newer container is kept.
                if (getContainer() == content) {
                    container = null;
                }
            }
        });
        return this;
    }

    /** Loads the cover image from url into the bubble. */
    public FloatingView setImage(final Context context, final String url) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (coverView != null) {
                    // The circle transform makes the cover round. Each call starts a new load into
                    // the same view.
                    Glide.with(context).load(url).transform(new GlideCircleTransform(context)).into(coverView);
                }
            }
        });
        return this;
    }

    /** Shows whether the audio plays (true) or is paused. */
    public FloatingView changeText(final boolean playing) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (stateView != null) {
                    // The text matches the one the bubble shows when it is built, so
                    // changeText(true) and a freshly built bubble look the same.
                    stateView.setText(playing ? "播放中" : "已暂停");
                }
            }
        });
        return this;
    }

    private FrameLayout getContainer() {
        return container == null ? null : container.get();
    }

    private static FrameLayout contentOf(Activity activity) {
        // The window's content view is a FrameLayout, which is why the cast works.
        return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    private void addTo(FrameLayout content) {
        // Nothing is added when there is no bubble or no screen, or when the bubble is already on
        // this screen.
        if (view == null || content == null || view.getParent() == content) {
            return;
        }
        // A view can have only one parent, so it is taken off the previous activity before being
        // added here.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        int margin = DensityUtil.dp2px(content.getContext(), 16);
        // A 16dp margin on the top, left and right, and 72dp from the bottom, so the bubble sits
        // in the bottom corner above content placed along the bottom edge.
        params.setMargins(margin, margin, margin, DensityUtil.dp2px(content.getContext(), 72));
        content.addView(view, params);
    }

    private LinearLayout create(final Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dp2px(context, 4);
        // The right side gets three times the padding, 12dp, to leave room after the text.
        layout.setPadding(padding, padding, padding * 3, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        // The 40dp cover plus 4dp padding above and below makes the bubble 48dp high. A 24dp
        // radius is half of that, so both ends are fully round.
        background.setCornerRadius(DensityUtil.dp2px(context, 24));
        layout.setBackground(background);

        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(0xFFFF8A00);
        // This orange circle shows until setImage loads a cover.
        coverView.setImageDrawable(placeholder);
        int size = DensityUtil.dp2px(context, 40);
        layout.addView(coverView, new LinearLayout.LayoutParams(size, size));

        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        stateView.setTextSize(13);
        stateView.setText("播放中");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding * 2;
        layout.addView(stateView, textParams);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the same start as the player's notification
                Intent intent = new Intent();
                intent.setClassName(v.getContext(), PLAYER_ACTIVITY);
                // The bubble was built with the application context, so v.getContext() is not an
                // activity, and starting an activity from it needs NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("what", 3);
                v.getContext().startActivity(intent);
            }
        });
        return layout;
    }
}
