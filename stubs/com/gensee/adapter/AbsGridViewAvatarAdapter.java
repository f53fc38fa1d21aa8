// Stand-in for the Gensee live SDK's AbsGridViewAvatarAdapter (com.gensee.adapter): not served.
// One page of the emoji panel: `count` emoji of SpanResource's set from index `start`; a tap tells
// the SelectAvatarInterface. Subclasses give the item layout and the id of its image view.
package com.gensee.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gensee.chat.gif.SpanResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbsGridViewAvatarAdapter extends BaseAdapter {
    private final Context context;
    private final SelectAvatarInterface selected;
    private final List<Map.Entry<String, Drawable>> items = new ArrayList<>();

    public AbsGridViewAvatarAdapter(Context context, SelectAvatarInterface selected, int start, int count) {
        this.context = context;
        this.selected = selected;
        List<Map.Entry<String, Drawable>> all = new ArrayList<>(SpanResource.getBrowMap(context).entrySet());
        int from = Math.max(0, start);
        int to = Math.min(all.size(), from + Math.max(0, count));
        if (from < to) {
            items.addAll(all.subList(from, to));
        }
    }

    protected abstract int getChatGvItemLyId();

    protected abstract AbsGridViewHolder getGridViewHolder(View convertView);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position).getKey();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsGridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getChatGvItemLyId(), parent, false);
            holder = getGridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AbsGridViewHolder) convertView.getTag();
        }
        final Map.Entry<String, Drawable> item = items.get(position);
        if (holder.image != null) {
            holder.image.setImageDrawable(item.getValue());
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected != null) {
                    selected.selectAvatar(item.getKey(), item.getValue());
                }
            }
        });
        return convertView;
    }

    protected abstract class AbsGridViewHolder {
        final ImageView image;

        public AbsGridViewHolder(View convertView) {
            image = (ImageView) convertView.findViewById(getChatExpressionIvId());
        }

        protected abstract int getChatExpressionIvId();
    }
}
