/*
 * Keeps an in-memory list of session members keyed by user id and shows each name in a stock
 * one-line row. addInfo and leaveInfo look members up by id, so the list never holds two entries
 * with the same id. Every change calls notifyDataSetChanged, which makes the bound list view
 * redraw.
 */
package com.valdelio.video.gensee.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gensee.routine.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of the live session, one name a row; a member who joins again is not listed twice,
 * one who leaves is taken off.
 */
public class UserListAdapter extends BaseAdapter {

    private final Context context;
    private final List<UserInfo> users = new ArrayList<>();

    public UserListAdapter(Context context) {
        this.context = context;
    }

    public void addInfo(UserInfo info) {
        // A null info, or an id already listed, is ignored: adding user 42 twice leaves the count
        // at 1.
        if (info == null || indexOf(info.getUserId()) >= 0) {
            return;
        }
        users.add(info);
        notifyDataSetChanged();
    }

    public void leaveInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        // Matched by id only, so the object passed in need not be the one that was added.
        int at = indexOf(info.getUserId());
        if (at >= 0) {
            users.remove(at);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        users.clear();
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns -1 when the id is absent.
     */
    private int indexOf(long userId) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUserId() == userId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the user id, so row ids stay stable as members come and go.
        return users.get(position).getUserId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates a new row only when there is
        // none.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(users.get(position).getName());
        return convertView;
    }
}
