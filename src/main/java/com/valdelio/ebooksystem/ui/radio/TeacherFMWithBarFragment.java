/*
 * Shows the resources of the first block of an FMTeachData as view pager pages with matching tabs.
 * Each resource gets one TeacherFMNoBarFragment, titled by that resource's title. getInstance
 * stores the data on the instance. onCreateView builds the page and title lists, then creates the
 * adapter or refills the existing one. onDestroyView unbinds the views and drops the adapter so
 * the next view gets a fresh one. Each page selection is posted on the default EventBus as an
 * FMViewPagerEvent carrying the selected index.
 */
package com.valdelio.ebooksystem.ui.radio;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.event.FMViewPagerEvent;
import com.valdelio.ebooksystem.model.fmradio.FMTeachData;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.radio.adapter.TeacherFMViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeacherFMWithBarFragment extends BaseFragment {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private TeacherFMViewPagerAdapter mAdapter;
    /**
     * Cleared at the start of every onCreateView and rebuilt from the current data.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Held in a field rather than in the fragment's arguments, so it lasts only as long as this
     * instance.
     */
    private FMTeachData fmTeachData;

    /**
     * The data goes straight into the field with no Bundle, so nothing here restores it after the
     * fragment is recreated from saved state.
     */
    public static TeacherFMWithBarFragment getInstance(FMTeachData fmTeachData) {
        TeacherFMWithBarFragment fmWithBarFragment = new TeacherFMWithBarFragment();
        fmWithBarFragment.fmTeachData = fmTeachData;
        return fmWithBarFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, and with it fmTeachData and both
        // lists.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fm_bar, container, false);
        super.init(this, false, false, view);

        // Starting from an empty list keeps a recreated view from doubling its pages.
        mFragments.clear();
        if (fmTeachData != null && fmTeachData.getBlock_arr() != null
                && !fmTeachData.getBlock_arr().isEmpty()) {
            // Only block 0 is read; a null or empty block_arr leaves the pager without pages.
            for (int i = 0; i < fmTeachData.getBlock_arr().get(0).getRes_arr().size(); i++) {
                // The page fragments take no arguments. fmTeachData reaches the adapter instead.
                mFragments.add(new TeacherFMNoBarFragment());
            }
            // When block 0 has zero or one resource the tab strip is hidden. For example, one
            // resource shows a single page with no tabs.
            if (fmTeachData.getBlock_arr().get(0).getRes_arr().size() <= 1) {
                tabLayout.setVisibility(View.GONE);
            }

            for (int i = 0; i < fmTeachData.getBlock_arr().get(0).getRes_arr().size(); i++) {
                // Titles are added in the same order as the page fragments, so title i labels page
                // i.
                titles.add(fmTeachData.getBlock_arr().get(0).getRes_arr().get(i).getTitleX());
            }
        }

        // The adapter is released with each view and rebuilt here for the new view and activity;
        // an adapter still present is refilled instead of recreated.
        if (mAdapter == null) {
            // Built on the activity's fragment manager rather than this fragment's child manager.
            // The empty string and null are passed as they stand.
            mAdapter = new TeacherFMViewPagerAdapter(this.getActivity().getSupportFragmentManager(), "",
                    mFragments, titles, fmTeachData, null, "teacher_fm");

            viewPager.setAdapter(mAdapter);
            // setupWithViewPager links tab taps and page swipes in both directions.
            // setTabsFromPagerAdapter then builds the tabs from the adapter's titles.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabsFromPagerAdapter(mAdapter);
        } else {
            // Hands the rebuilt lists to the existing adapter. notifyDataSetChanged then makes the
            // pager re-read its page count.
            mAdapter.addData(mFragments, titles, null);
            mAdapter.notifyDataSetChanged();
        }
        // This setter replaces any earlier listener. Only onPageSelected acts.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Carries the zero-based index of the page that just became selected.
                EventBus.getDefault().post(new FMViewPagerEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls tabLayout and viewPager through the generated binder. Clearing mAdapter makes the
        // next onCreateView create a new adapter and attach it to the new pager.
        ButterKnife.unbind(this);
        mAdapter = null;
    }
}
