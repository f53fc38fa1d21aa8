// Stand-in for ImmersionBar's SimpleImmersionFragment (com.gyf.immersionbar.components), on the
// support Fragment: calls initImmersionBar() when the fragment is shown to the user.
package com.gyf.immersionbar.components;

import android.support.v4.app.Fragment;

public abstract class SimpleImmersionFragment extends Fragment implements ImmersionOwner {

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden() && immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && immersionBarEnabled()) {
            initImmersionBar();
        }
    }
}
