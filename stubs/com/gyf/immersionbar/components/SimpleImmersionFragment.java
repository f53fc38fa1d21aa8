// Stand-in for ImmersionBar's SimpleImmersionFragment (com.gyf.immersionbar.components), on the
// support Fragment: when the fragment is shown to the user it calls onVisible() and, when enabled,
// initImmersionBar(); when it is hidden, onInvisible(). The first time it is shown after its view
// exists, onLazyBeforeView() and onLazyAfterView() run once.
package com.gyf.immersionbar.components;

import android.support.v4.app.Fragment;

public abstract class SimpleImmersionFragment extends Fragment implements ImmersionOwner {
    private boolean lazyDone;
    private boolean visible;

    @Override
    public void onLazyBeforeView() {
    }

    @Override
    public void onLazyAfterView() {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    private void updateVisible() {
        boolean nowVisible = isResumed() && getUserVisibleHint() && !isHidden() && getView() != null;
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (!nowVisible) {
            onInvisible();
            return;
        }
        if (!lazyDone) {
            lazyDone = true;
            onLazyBeforeView();
            onLazyAfterView();
        }
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
        onVisible();
    }
}
