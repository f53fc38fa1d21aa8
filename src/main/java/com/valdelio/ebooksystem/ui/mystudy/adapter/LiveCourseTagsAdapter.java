/*
 * Shows up to four of a live row's tags as text labels in a small list. Each label forwards taps
 * to one listener that receives no tag or position, so every label of a row does the same thing.
 */
package com.valdelio.ebooksystem.ui.mystudy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.live.LiveListData;

import java.util.List;

public class LiveCourseTagsAdapter extends RecyclerView.Adapter<LiveCourseTagsAdapter.IncCourseItem1ViewHolder> {

    private final Activity activity;
    private final Context context;
    /**
     * Held by reference, not copied. It must be non-null, because getItemCount reads its size.
     */
    private final List<LiveListData.DataBean.ListBean.TagsBean> tags;
    private OnItemClickListener onItemClickListener;

    public LiveCourseTagsAdapter(Activity activity, Context context, List<LiveListData.DataBean.ListBean.TagsBean> tags,OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.context = context;
        this.tags = tags;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public IncCourseItem1ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.inc_tags_view, parent, false);
        return new IncCourseItem1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IncCourseItem1ViewHolder holder, int position) {
        // Positions below the cap always index real tags, because the count never exceeds
        // tags.size().
        holder.tv_tags.setText(tags.get(position).getTitle());
        holder.tv_tags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no argument, so which tag was tapped is not passed
                // on.
                onItemClickListener.onItemClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at four: 6 tags give 4 labels, 3 tags give 3, and an empty list gives
        // none.
        return tags.size() <= 4 ? tags.size() : 4;
    }

    class IncCourseItem1ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_tags;

        public IncCourseItem1ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tags = itemView.findViewById(R.id.tv_tags);
        }
    }


    public interface OnItemClickListener {
        void onItemClick();
    }
}
