/*
 * Shows each teacher item's nickname as one list row, inflating the row layout only when no
 * recycled view is offered and caching its text view in a ViewHolder stored as the view's tag. The
 * adapter reads the list it was given in place, so the caller's list is its data source.
 */
package com.valdelio.ebooksystem.ui.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.order.SearchTeacherData;

import java.util.List;

public class SearchTeacherAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Activity mContext;
    private List<SearchTeacherData.ItemsEntity> mData;


    static class ViewHolder {
        @Bind(R.id.teacherName)
        TextView teacherName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public SearchTeacherAdapter(Activity context, List<SearchTeacherData.ItemsEntity> data) {
        super();
        this.mContext = context;
        this.mData = data;
        this.mInflater = mContext.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the item; callers needing the entity read the
        // activity's own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchTeacherAdapter.ViewHolder holder = null;
        // A recycled view already carries its holder as the tag set in the branch below, so no
        // view lookups repeat.
        if (convertView != null) {
            holder = (SearchTeacherAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.search_teacher_item, parent, false);
            holder = new SearchTeacherAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.teacherName.setText(mData.get(position).getKefu_nick_name());
        return convertView;
    }
}
