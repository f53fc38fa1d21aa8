/*
 * Defers a page's data loading until it is actually needed. Two flags are shared: viewCreated
 * tracks whether the view exists, and dataFetched tracks whether loading already ran. Both
 * onCreateView and setUserVisibleHint call fetchDataIfVisible, so the load happens on whichever of
 * the two arrives second.
 */
package com.valdelio.ebooksystem.ui.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of a ViewPager: the subclass builds its view in initilizeView, and fetchData runs once,
 * when the page's view exists and the page is shown to the user.
 */
public abstract class BasePagerFragment extends Fragment {

    /**
     * True only between onCreateView and onDestroyView.
     */
    private boolean viewCreated;
    /**
     * Never reset. After the view is destroyed and rebuilt, fetchData does not run again for the
     * same fragment instance.
     */
    private boolean dataFetched;

    @Nullable
    public abstract View initilizeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void fetchData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initilizeView(inflater, container, savedInstanceState);
        // Set after initilizeView returns, so fetchData can rely on the subclass's views already
        // existing.
        viewCreated = true;
        fetchDataIfVisible();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before onCreateView; the check then fails on viewCreated, and
        // onCreateView performs the fetch later.
        super.setUserVisibleHint(isVisibleToUser);
        fetchDataIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    private void fetchDataIfVisible() {
        if (viewCreated && getUserVisibleHint() && !dataFetched) {
            // The flag is set before fetchData is called, so a visibility change during fetchData
            // cannot start a second fetch.
            dataFetched = true;
            fetchData();
        }
    }
}
