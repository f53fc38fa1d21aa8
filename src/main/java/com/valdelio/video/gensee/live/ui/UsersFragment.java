/*
 * Shows the users in a session as a ListView backed by a UserListAdapter, with row clicks passed
 * to the listener given to the constructor. The list and adapter are made once, on the first
 * onCreateView, and reused if the view is created again, so callers can keep adding and removing
 * users through addInfo and leaveInfo. The adapter is cleared when the fragment is destroyed.
 */
package com.valdelio.video.gensee.live.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valdelio.video.gensee.live.adapter.UserListAdapter;
import com.gensee.routine.UserInfo;

@SuppressLint("ValidFragment")

public class UsersFragment extends Fragment {
    private UserListAdapter mUsersAdapter;
    private AdapterView.OnItemClickListener clickListener;
    private ListView mUsersListView;
    private RecyclerView mChatRecyclerView;

    public UsersFragment(AdapterView.OnItemClickListener onItemClickListener) {
        clickListener=onItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check keeps the same list and adapter when the view is created again, so users
        // added earlier are not lost.
        if (mUsersListView == null) {
            mUsersListView = new ListView(getActivity());
            mUsersListView.setOnItemClickListener(clickListener);
            mUsersAdapter = new UserListAdapter(getActivity().getApplicationContext());
            mUsersListView.setAdapter(mUsersAdapter);

        }
        return mUsersListView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is still null if the view was never created.
        if (mUsersAdapter != null) {
            mUsersAdapter.clear();
        }
    }

    /**
     * Requires onCreateView to have run. Before that, mUsersAdapter is null.
     */
    public void addInfo(UserInfo info) {
        mUsersAdapter.addInfo(info);
    }

    /**
     * Needs onCreateView to have run first, just as addInfo does.
     */
    public void leaveInfo(UserInfo info) {
        mUsersAdapter.leaveInfo(info);
    }
}
