/*
 * Adapts the paid-course list for a RecyclerView. Each row is inflated from
 * my_payed_course_list_item, bound by CourseListItemHolder, and filled from the Course at its
 * position with a title, a cover loaded by Picasso and an update badge. The list is held by
 * reference and never modified here. Tapping a row opens that course's URL through Router, with
 * the course resolved from the holder's current adapter position.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.ui.video.CourseOpenRecord;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PayedCourseListAdapter extends RecyclerView.Adapter<PayedCourseListAdapter.CourseListItemHolder> {
    private Activity mContext;
    private List<Course> mData;

    public PayedCourseListAdapter(Activity context, List<Course> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public PayedCourseListAdapter.CourseListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_payed_course_list_item, parent, false);
        return new PayedCourseListAdapter.CourseListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(PayedCourseListAdapter.CourseListItemHolder holder, int position) {
        Course data = mData.get(position);
        holder.title.setText(data.getTitle());
        Picasso.with(mContext)
                .load(data.getImg_src())
                .into(holder.cover);
        // Both branches set visibility because holders are reused: a row that showed the badge
        // would otherwise keep it for a course without updates.
        if (CourseOpenRecord.showUpdate(data.getNotify_time(),data.getGlobal_id())) {
            holder.firstUpdate.setVisibility(View.VISIBLE);
        } else {
            holder.firstUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mData == null ? 0 : mData.size();
    }



    /**
     * An inner class, so that onClick can read the adapter's mData and mContext.
     */
    class CourseListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.cover)
        ImageView cover;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.firstBuy)
        TextView firstBuy;
        @Bind(R.id.firstUpdate)
        TextView firstUpdate;
        @Bind(R.id.secondBuy)
        TextView secondBuy;

        CourseListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place, so clicks still match the right
            // course after items shift.
            Course course = mData.get(getAdapterPosition());
            new Router(course.getUrl(), course.getUrl_op()).action(mContext);
        }
    }
}
