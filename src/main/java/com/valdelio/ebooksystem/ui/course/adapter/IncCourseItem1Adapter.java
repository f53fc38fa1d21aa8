/*
 * Shows up to four tag titles of one course item as a row of text views, each forwarding its click
 * to the OnItemClickListener given at construction.
 */
package com.valdelio.ebooksystem.ui.course.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.myCourse.IncCourseData;

import java.util.List;

/**
 * 非线性课程标签适配器
 */
public class IncCourseItem1Adapter extends RecyclerView.Adapter<IncCourseItem1Adapter.IncCourseItem1ViewHolder> {

    private final FragmentActivity activity;
    private final Context context;
    private final List<IncCourseData.DataBeanX.ColumnsBean.DataBean.DetailBean.TagsBean> tags;
    /**
     * Called with no arguments, so the caller must capture which item these tags belong to. It
     * must be non-null before a tag is tapped.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * 构造函数
     * @param activity  活动窗体
     * @param context   上下文
     * @param tags      标签
     * @param onItemClickListener 监听
     */
    public IncCourseItem1Adapter(FragmentActivity activity, Context context, List<IncCourseData.DataBeanX.ColumnsBean.DataBean.DetailBean.TagsBean> tags,OnItemClickListener onItemClickListener) {

        this.activity = activity;
        this.context = context;
        this.tags = tags;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public IncCourseItem1ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IncCourseItem1ViewHolder(LayoutInflater.from(context).inflate(R.layout.inc_tags_view,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull IncCourseItem1ViewHolder holder, final int position) {
        holder.tv_tags.setText(tags.get(position).getTitle());
        // Every tag triggers the same callback, and the tag's own position is not passed on.
        holder.tv_tags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the rows at four: 6 tags show the first 4, while 3 tags show all 3. tags must be
        // non-null.
        return tags.size() <= 4 ? tags.size() : 4;
    }

    /**
     * Callback for a tap on any tag of the item.
     */
    public interface OnItemClickListener{
        void onItemClick();
    }

    class IncCourseItem1ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tags;

        public IncCourseItem1ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tags = itemView.findViewById(R.id.tv_tags);
        }
    }
}
