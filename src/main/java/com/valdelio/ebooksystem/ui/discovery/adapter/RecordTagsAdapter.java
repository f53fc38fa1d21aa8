/*
 * Shows up to four tag labels for a discovery record in a RecyclerView and forwards a tap on any
 * label to the OnItemClickListener given to the constructor.
 */
package com.valdelio.ebooksystem.ui.discovery.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;

import java.util.List;

public class RecordTagsAdapter extends RecyclerView.Adapter<RecordTagsAdapter.IncCourseItem1ViewHolder> {
    private final Activity activity;
    private final Context context;
    private final List<DiscoveryData.DataBeanX.DataBean.DetailBean.TagsBean> tags;
    private OnItemClickListener onItemClickListener;

    public RecordTagsAdapter(Activity activity, Context context, List<DiscoveryData.DataBeanX.DataBean.DetailBean.TagsBean> tags, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.context = context;
        this.tags = tags;
        this.onItemClickListener=onItemClickListener;
    }

    @NonNull
    @Override
    public IncCourseItem1ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new IncCourseItem1ViewHolder(LayoutInflater.from(context).inflate(R.layout.inc_tags_view, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull IncCourseItem1ViewHolder holder, final int i) {
        // Each label shows its tag's titleX; the tap carries no position, so the listener cannot
        // tell which tag was pressed.
        holder.tv_tags.setText(tags.get(i).getTitleX());
        holder.tv_tags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must receive a
                // non-null one before any tag is tapped.
                onItemClickListener.onItemClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count at four: six tags show the first four, two tags show both, and an
        // empty list shows none.
        return  tags.size() <= 4 ? tags.size() : 4;
    }

    class IncCourseItem1ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tags;

        public IncCourseItem1ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tags = itemView.findViewById(R.id.tv_tags);
        }
    }
    /**
     * Notified, with no arguments, when any tag is tapped.
     */
    public interface OnItemClickListener{
        void onItemClick();
    }
}
