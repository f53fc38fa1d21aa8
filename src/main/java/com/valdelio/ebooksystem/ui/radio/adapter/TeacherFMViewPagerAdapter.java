/*
 * Supplies the pages and tab titles for a fragment-state pager. The page count comes from the
 * fragment list, and titles are read at the same index, so the title list must be at least as
 * long. For any type other than "detail", when teacher data is present, each page is a new
 * TeacherFMNoBarFragment built from its position and that data instead of the listed fragment.
 */
package com.valdelio.ebooksystem.ui.radio.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valdelio.ebooksystem.model.fmradio.FMDetailData;
import com.valdelio.ebooksystem.model.fmradio.FMTeachData;
import com.valdelio.ebooksystem.ui.radio.TeacherFMNoBarFragment;

import java.util.ArrayList;
import java.util.List;

public class TeacherFMViewPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> mFragments;
    private final List<String> titles;
    private final FMTeachData fmTeachData;
    private final FMDetailData fmDetailData;
    private final String type;
    private final String uniq_id;
    private final FragmentManager fm;

    /**
     * The arguments are stored as given; type must be non-null because getItem compares it.
     */
    public TeacherFMViewPagerAdapter(FragmentManager fm,
                                     String uniq_id,
                                     ArrayList<Fragment> list,
                                     List<String> titles,
                                     FMTeachData fmTeachData,
                                     FMDetailData fmDetailData,
                                     String type) {
        super(fm);
        this.fm = fm;
        this.uniq_id = uniq_id;
        this.mFragments = list;
        this.titles = titles;
        this.fmTeachData = fmTeachData;
        this.fmDetailData = fmDetailData;
        this.type = type;
    }

    public void addData(ArrayList<Fragment> list, List<String> titles, FMDetailData fmDetailData){

    }

    @Override
    public Fragment getItem(int position) {
        TeacherFMNoBarFragment teacherFMFragment = null;
        // For type "detail", and whenever fmTeachData is null, getItem returns the fragment held
        // in mFragments; a type of null throws.
        if (type.equalsIgnoreCase("detail")){

        }else {
            if (fmTeachData != null)
                teacherFMFragment = TeacherFMNoBarFragment.getInstance(position, fmTeachData);
        }
       // FragmentStatePagerAdapter calls getItem when it needs a fragment for a position it does
       // not currently hold, so returning a new instance on each call fits that contract.
       return teacherFMFragment != null ? teacherFMFragment : mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Position must be below titles.size(); the length of titles is never checked against
        // mFragments.
        return titles.get(position);
    }
}
