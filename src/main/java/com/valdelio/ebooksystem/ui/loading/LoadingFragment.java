/*
 * Fragment version of the loading overlays, driven by four public methods instead of a state enum.
 * onViewCreated takes the fragment's root view as the parent for overlays, so no overlay appears
 * before that view exists or while the fragment has no activity. Each method removes the overlays
 * it replaces and inflates a fresh one that fills the root, optionally below a chosen view. Empty
 * clicks go to emptyViewClick, and error clicks go to the sub-fragment's errorViewClick.
 */
package com.valdelio.ebooksystem.ui.loading;

import android.os.Bundle;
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
import com.valdelio.ebooksystem.ui.BaseFragment;

public abstract class LoadingFragment extends BaseFragment {

    private final String TAG = LoadingFragment.class.getSimpleName();

    private View loadingView;
    private View emptyView;
    private View errorView;
    private ViewGroup rootView;
    private String emptyString;
    private int belowLayoutId;

    public LoadingFragment() {
    }

    public void LoadingStart() {
        removeView(errorView);
        removeView(emptyView);
        loadingView = addView(R.layout.loading_layout);
    }

    public void LoadingSuccess() {
        // Only the error and loading overlays are removed here; an empty overlay from an earlier
        // call stays.
        removeView(errorView);
        removeView(loadingView);
    }

    public void LoadingSuccessButEmpty() {
        removeView(errorView);
        removeView(loadingView);
        removeView(emptyView);
        emptyView = addView(R.layout.empty_layout);
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyViewClick();
                }
            });
            // With a message set, empty_layout's root is cast to TextView, so it must be one.
            if (!TextUtils.isEmpty(emptyString)) {
                TextView textView = (TextView) emptyView;
                textView.setText(emptyString);
            }
        }
    }

    public void LoadingError() {
        removeView(loadingView);
        removeView(errorView);
        errorView = addView(R.layout.error_layout);
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sub-fragment is null when the base lookup is not a LoadingFragment, and
                    // the click is then ignored.
                    if (getSubFragment() != null) {
                        getSubFragment().errorViewClick();
                    }
                }
            });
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
        // getActivity supplies the inflater context. It is null when the fragment is detached, and
        // then nothing is added and null is returned.
        if (rootView != null && layoutId > 0 && getActivity() != null) {
            target = LayoutInflater.from(getActivity()).inflate(layoutId, rootView, false);
            target.setVisibility(View.VISIBLE);
            rootView.addView(target, getLayoutParams());
        }

        return target;
    }

    /**
     * @param finalView 要移除的view
     */
    private void removeView(final View finalView) {
        // The view is removed right after its 800 ms fade starts, and onAnimationEnd repeats the
        // removal if the fade completes; removing a view that is already gone has no effect.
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

    public void setBelowLayoutId(int viewId) {
        this.belowLayoutId = viewId;
    }

    private RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Only a positive id adds the BELOW rule.
        if (belowLayoutId > 0) {
            params.addRule(RelativeLayout.BELOW, belowLayoutId);
        }
        return params;
    }

    /**
     * @return 目标Fragment
     */
    @Nullable
    public LoadingFragment getSubFragment() {
        LoadingFragment target = null;
        BaseFragment targetFragment = super.getSubFragment();
        // A null base result also fails instanceof, so it is logged and null is returned.
        if (targetFragment instanceof LoadingFragment) {
            target = (LoadingFragment) targetFragment;
        } else {
            Log.e(TAG, "Can't Cast fragment to LoadingFragment in " + this.getClass().getSimpleName());
        }
        return target;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Assigned before the super call, so rootView is already set while the base class handles
        // onViewCreated. The cast requires the layout root to be a ViewGroup.
        rootView = (ViewGroup) view;
        super.onViewCreated(view, savedInstanceState);
    }

    public void setEmptyString(String emptyString) {
        // Read only when LoadingSuccessButEmpty builds its overlay.
        this.emptyString = emptyString;
    }

    public void emptyViewClick() {}

    public void errorViewClick() {}
}
