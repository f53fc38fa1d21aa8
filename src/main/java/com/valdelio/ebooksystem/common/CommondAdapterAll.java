/*
 * Supplies BaseAdapter's count, item and id from the shared list; subclasses only render rows and
 * read context and datas directly.
 */
package com.valdelio.ebooksystem.common;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list that the caller keeps: changes to that list show after
 * notifyDataSetChanged. Subclasses write getView.
 */
public abstract class CommondAdapterAll<T> extends BaseAdapter {

    protected Context context;
    protected List<T> datas;

    public CommondAdapterAll(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows its row and not its item once the list
        // changes.
        return position;
    }
}
