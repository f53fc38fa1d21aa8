/*
 * Base activity that lays loading, empty and error overlays over the window's content area to
 * match the LoadingControl state. init captures that content root; until it runs, adding and
 * removing overlays do nothing. Each state removes the overlays it replaces and inflates a fresh
 * one that fills the root, optionally below a chosen view. Clicks on the empty overlay reach this
 * activity's onErrorViewClick, and clicks on the error overlay reach the sub-activity's.
 */
package com.valdelio.ebooksystem.ui.loading;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.BaseActivity;

public abstract class LoadingActivity extends BaseActivity implements LoadingControl {

    private final String TAG = LoadingActivity.class.getSimpleName();

    /**
     * Each field holds the overlay last added of its kind and is not cleared when that overlay is
     * removed.
     */
    private View loadingView;
    private View emptyView;
    private View errorView;
    private String errorMsg;
    private String emptyMsg;
    private ViewGroup rootView;
    private int belowLayoutId;

    @Override
    public void init(BaseActivity targetActivity, boolean setSwipeBackEnable, boolean translucent, boolean autoTransition) {
        super.init(targetActivity, setSwipeBackEnable, translucent, autoTransition);
        rootView = (ViewGroup) findViewById(android.R.id.content);
    }

    @Override
    public void setLoadingState(LoadingState currentLoadingState) {
        switch (currentLoadingState) {
            case START:
                removeView(errorView);
                removeView(emptyView);
                loadingView = addView(R.layout.loading_layout);
                break;
            case SUCCESS:
                removeView(errorView);
                removeView(loadingView);
                removeView(emptyView);
                break;
            case EMPTY:
                removeView(errorView);
                removeView(loadingView);
                removeView(emptyView);
                emptyView = addView(R.layout.empty_layout);
                if (emptyView != null) {
                    emptyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onErrorViewClick();
                        }
                    });
                    // When a message is set, the empty layout's root is cast to TextView, so
                    // empty_layout must have a TextView as its root.
                    if (!TextUtils.isEmpty(emptyMsg)) {
                        TextView textView = (TextView) emptyView;
                        textView.setText(emptyMsg);
                    }
                }
                break;
            case ERROR:
                removeView(loadingView);
                removeView(errorView);
                errorView = addView(R.layout.error_layout);
                if (errorView != null) {
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getSubActivity returns null when the base lookup is not a
                            // LoadingActivity, and the click then does nothing.
                            if (getSubActivity() != null) {
                                getSubActivity().onErrorViewClick();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param layoutId
     *
     * @return 添加的View
     */

    @Nullable
    private View addView(int layoutId) {
        View target = null;
        // The layout is inflated with the root as parent but not attached, and it is then added
        // with getLayoutParams, which replace the inflated params. A missing root or a zero or
        // negative id returns null.
        if (rootView != null && layoutId > 0) {
            target = LayoutInflater.from(this).inflate(layoutId, rootView, false);
            target.setVisibility(View.VISIBLE);
            rootView.addView(target, getLayoutParams());
        }

        return target;
    }

    /**
     * @param finalView 要移除的view
     */
    private void removeView(final View finalView) {
        // Null views and a missing root are ignored. The view is removed from the root right after
        // its 800 ms fade starts, and onAnimationEnd repeats the removal if the fade completes.
        if (rootView != null && finalView != null) {
            //创建透明度变化动画
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            //设置动画的时间，单位：毫秒
            animation.setDuration(800);

            //开始动画
            finalView.startAnimation(animation);

            //给动画注册监听器，在监听器中做移除View的操作
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                //在动画结束的时候移除视图
                public void onAnimationEnd(Animation animation) {
                    rootView.removeView(finalView);
                }
            });
            rootView.removeView(finalView);
        }
    }

    private RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The BELOW rule is added only for a positive id; the default 0 gives a plain full-size
        // overlay.
        if (belowLayoutId > 0) {
            params.addRule(RelativeLayout.BELOW, belowLayoutId);
        }
        return params;
    }

    /**
     * @return 目标Activity
     */
    @Nullable
    public LoadingActivity getSubActivity() {
        // instanceof is false for null, so a missing sub-activity is logged and returned as null,
        // the same as one of another type.
        LoadingActivity target = null;
        BaseActivity targetActivity = super.getSubActivity();
        if (targetActivity instanceof LoadingActivity) {
            target = (LoadingActivity) targetActivity;
        } else {
            Log.e(TAG, "Can't Cast Activity to LoadingActivity in " + this.getClass().getSimpleName());
        }
        return target;
    }

    @Override
    public void setEmptyMessage(String emptyMessage) {
        // Read only when the EMPTY state builds its overlay, so it must be set before that state
        // to take effect.
        emptyMsg = emptyMessage;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Both hooks do nothing unless a subclass overrides them.
     */
    @Override
    public void onEmptyViewClick() {}

    @Override
    public void onErrorViewClick() {}

    @Override
    public void setBelowLayoutId(int viewId) {
        // Read each time an overlay is added, so it affects only overlays added after this call.
        this.belowLayoutId = viewId;
    }
}
