/*
 * Fragment variant that keeps its own visibility and resume flags; when the visibility hint
 * changes while that resume flag is set, it calls onVisible or onInvisible on the sub-fragment,
 * after BaseFragment has done its own dispatch.
 */
package com.valdelio.ebooksystem.ui;

public class PagerFragment extends BaseFragment {

    private boolean isVisibleToUser;
    private boolean isResumed;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first, so BaseFragment's pager tracking and dispatch happen before this
        // class's.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (this.isResumed && this.getSubFragment() != null) {
            if (isVisibleToUser) {
                this.getSubFragment().onVisible();
            } else {
                this.getSubFragment().onInvisible();
            }
        }
    }

    private void visibilityStateChange() {
        if (this.isResumed && this.isVisibleToUser && this.getSubFragment() != null) {
            this.getSubFragment().onVisible();
        }
    }

}
