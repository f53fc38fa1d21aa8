/*
 * Shows a course list in a RecyclerView, followed by one footer row after the last course. All
 * rows come from the PubCourseData object passed in at construction. The course count is read once
 * in the constructor, and both getItemCount and getItemViewType build on it: positions 0 to size-1
 * are course rows and position size is the footer. Each course row shows a duration, a view count,
 * a title and a cover image. Tapping a row hands that course's url, url_op and title to Router,
 * which acts on the hosting activity.
 */
package com.valdelio.ebooksystem.ui.course.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.model.myCourse.PubCourseData;
import com.valdelio.ebooksystem.utils.StringUtils;

public class PubCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Course count taken once in the constructor; because it is a final int, later changes to the
     * list inside pubCourseData do not change the item count.
     */
    private final int size;
    private final FragmentActivity activity;

    private final Context context;
    private final PubCourseData pubCourseData;
    /**
     * Holds whichever course was bound most recently and is overwritten on every bind, so it
     * describes only the last bound position.
     */
    private PubCourseData.DataBean.ListBean listBean;
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static int CONTENT = 1;
    private static int HEAD = 2;
    private static int FOOT = 3;


    public PubCourseAdapter(FragmentActivity activity, Context context, PubCourseData pubCourseData) {
        this.activity = activity;
        this.context = context;
        this.pubCourseData = pubCourseData;
        // Calls getList on the result of getData, so both must be non-null when the adapter is
        // built.
        size = pubCourseData.getData().getList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to size is the footer: with 3 courses, positions 0, 1 and 2 are
        // CONTENT and 3 is FOOT. With an empty list, position 0 is the footer alone.
        if (position == size) {
            return FOOT;
        }
        return CONTENT;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than FOOT gets a course holder.
        if (viewType == FOOT) {
            return new PubItemFootViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.inc_item_foot, parent, false));
        }
        return new PubCourseViewHolder(LayoutInflater.from(context).
                inflate(R.layout.pub_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from the position, so the cast below matches the holder
        // class onCreateViewHolder built for that type.
        if (getItemViewType(position) == CONTENT) {
            PubCourseViewHolder pubCourseViewHolder = (PubCourseViewHolder) holder;
            listBean = pubCourseData.getData().getList().get(position);
            // A null duration is treated as "0"; a duration that is not a number makes
            // Long.parseLong throw NumberFormatException.
            String durationStr = StringUtils.generateHourMinutes(Long.parseLong(listBean.getDuration() == null ? "0" : listBean.getDuration()));
            pubCourseViewHolder.pub_tv_time.setText(durationStr);
            // The time label is hidden when the formatted duration is empty and shown otherwise;
            // both branches are needed because a recycled holder keeps the visibility left by an
            // earlier row.
            if (durationStr.equalsIgnoreCase("")) {
                pubCourseViewHolder.pub_tv_time.setVisibility(View.GONE);
            } else {
                pubCourseViewHolder.pub_tv_time.setVisibility(View.VISIBLE);
            }

            String watchNum = listBean.getView_num() == null ? "0" : listBean.getView_num();
            watchNum = StringUtils.getView_num(watchNum);
            pubCourseViewHolder.pub_tv_view.setText(watchNum);
            // The view count is hidden for rows whose url_op tn equals "webview", ignoring case;
            // url_op and its tn must be non-null here.
            if (listBean.getUrl_op().getTn().equalsIgnoreCase("webview")) {
                pubCourseViewHolder.pub_tv_view.setVisibility(View.GONE);
            } else {
                pubCourseViewHolder.pub_tv_view.setVisibility(View.VISIBLE);
            }


            String title = listBean.getTitle() == null ? "" : listBean.getTitle();
            pubCourseViewHolder.tv_pub_title.setText(title);
            Glide.with(context).load(listBean.getImg_src()).placeholder(context.getResources().getDrawable(R.mipmap.u33)).into(pubCourseViewHolder.iv_pub);
            pubCourseViewHolder.ll_pub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the list again at the position captured when the row was
                    // bound, not through listBean, because by click time listBean may hold another
                    // row.
                    String url = pubCourseData.getData().getList().get(position).getUrl();
                    UrlOperation url_op = pubCourseData.getData().getList().get(position).getUrl_op();
                    String title = pubCourseData.getData().getList().get(position).getTitle();
                    new Router(url, url_op, title, null).action(activity);
                }
            });

        } else if (getItemViewType(position) == FOOT) {
            PubItemFootViewHolder pubItemFootViewHolder = (PubItemFootViewHolder) holder;
            // The footer row only shows the end-of-list text.
            pubItemFootViewHolder.tv_foot.setText("-没有更多内容-");
        }


    }

    @Override
    public int getItemCount() {
        // One more than the course count to make room for the footer row.
        return size + 1;
    }

    /**
     * 课程列表
     */
    class PubCourseViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_pub;
        private TextView tv_pub_title;
        private TextView pub_tv_time;
        private TextView pub_tv_view;
        private LinearLayout ll_pub;

        public PubCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_pub = (LinearLayout) itemView.findViewById(R.id.ll_pub);
            iv_pub = (ImageView) itemView.findViewById(R.id.iv_pub);
            tv_pub_title = (TextView) itemView.findViewById(R.id.tv_pub_title);
            pub_tv_time = (TextView) itemView.findViewById(R.id.pub_tv_time);
            pub_tv_view = (TextView) itemView.findViewById(R.id.pub_tv_view);
        }
    }

    class PubItemHeadViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvContent;

        public PubItemHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    class PubItemFootViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_foot;

        public PubItemFootViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_foot = (TextView) itemView.findViewById(R.id.tv_foot);
        }
    }


}
