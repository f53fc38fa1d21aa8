/*
 * Adapts a list of SearchHeader2Data into rows of checkable text, each showing an entry's title
 * and checked when the entry reports itself selected. Rows are recycled through a ViewHolder kept
 * in each view's tag, so the view lookup runs only when a row is first inflated.
 */
package com.valdelio.ebooksystem.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.search.SearchHeader2Data;

import java.util.List;

public class SearchHeader2Adapter extends BaseAdapter {
    private Context context;
    private List<SearchHeader2Data> data;
    private final LayoutInflater inflater;

    public SearchHeader2Adapter(Context context, List<SearchHeader2Data> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list shows zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry; callers read the data list to get the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row already carries the holder that was put in its tag when it was first
        // inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.view_header2, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        viewHolder.tagTitle.setText(data.get(position).getTitle());
        // Checked state is read from the data on every call, so the adapter holds no selection of
        // its own; changing the selection means updating the entries and redrawing.
        viewHolder.tagTitle.setChecked(data.get(position).isSelected());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.text)
        CheckedTextView tagTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
