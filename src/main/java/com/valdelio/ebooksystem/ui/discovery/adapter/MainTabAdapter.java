/*
 * Supplies ViewPager pages from a fragment list, with tab titles from a title list that is kept
 * free of case-insensitive duplicates. The page count comes from the titles. getItem and
 * getPageTitle index both lists with the same position, so the fragment list must hold at least as
 * many entries as the deduplicated titles.
 */
package com.valdelio.ebooksystem.ui.discovery.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> listFragment;
    private List<String> listTitle;

    public MainTabAdapter(FragmentManager fm, List<Fragment> listFragment, List<String> listTitle) {
        super(fm);
        this.listFragment = listFragment;
        // Keeps the first copy of each title and removes later ones, in the caller's own list. j
        // runs downward, so a removal never shifts an index still to be checked. Example: [News,
        // news, Books] becomes [News, Books].
        for (int i = 0; i < listTitle.size(); i++) {
            for (int j = listTitle.size() - 1; j > i; j--) {
                if (listTitle.get(i).equalsIgnoreCase(listTitle.get(j))) {
                    listTitle.remove(j);
                }
            }
        }
        this.listTitle = listTitle;
    }

    public void addData(ArrayList<Fragment> allFrag, List<String> allTitle) {
        // New titles are appended and the whole list is deduplicated again, so any incoming title
        // that matches an existing tab, ignoring case, is dropped.
        listTitle.addAll(allTitle);
        for (int i = 0; i < listTitle.size(); i++) {
            for (int j = listTitle.size() - 1; j > i; j--) {
                if (listTitle.get(i).equalsIgnoreCase(listTitle.get(j))) {
                    listTitle.remove(j);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listTitle.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return listTitle.get(position);
    }
}
