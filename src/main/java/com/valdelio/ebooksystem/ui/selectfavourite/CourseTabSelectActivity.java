/*
 * Shows the course tab names passed in through the intent and lets the user pick one. onCreate
 * sets the layout, title and immersive status bar, then hands the names to a nested RecyclerView
 * adapter. Tapping a row posts a sticky MyCourseViewPagerEvent carrying that row's position and
 * closes this screen. The back arrow only finishes.
 */
package com.valdelio.ebooksystem.ui.selectfavourite;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.event.MyCourseViewPagerEvent;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CourseTabSelectActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rcv_select)
    RecyclerView rcvSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_tab_select);
        init(this, true, false, true);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .init();
        title.setText("选择课程");
        // The key must match the caller's spelling exactly. The list is passed straight to the
        // adapter, which reads it for every size and row lookup.
        ArrayList<String> tabs = getIntent().getStringArrayListExtra("courese_tab_list");


        rcvSelect.setLayoutManager(new LinearLayoutManager(this));
        rcvSelect.setAdapter(new CourseTabSelectAdapter(this, tabs));


    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * There is one row per string, so a row's adapter position is the tab's index in the intent
     * list. That index is what gets sent out.
     */
    private class CourseTabSelectAdapter extends RecyclerView.Adapter {
        private final CourseTabSelectActivity activity;
        private final ArrayList<String> data;

        public CourseTabSelectAdapter(CourseTabSelectActivity courseTabSelectActivity, ArrayList<String> data) {
            this.activity = courseTabSelectActivity;
            this.data = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CourseTabSelectViewHolder(LayoutInflater.from(activity).inflate(R.layout.course_tab_select_view, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CourseTabSelectViewHolder courseTabSelectViewHolder = (CourseTabSelectViewHolder) holder;
            // Each bind replaces the row's click listener, so a recycled view always reports the
            // position it was last bound to.
            courseTabSelectViewHolder.tv_tab_title.setText(data.get(position));
            courseTabSelectViewHolder.tv_tab_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posting sticky keeps the event for a subscriber that registers later, such
                    // as the screen shown after finish. Tapping the third row sends 2.
                    EventBus.getDefault().postSticky(new MyCourseViewPagerEvent(position));
                    activity.finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        /**
         * Caches the row's TextView so onBindViewHolder does not search the view tree on every
         * bind.
         */
        private class CourseTabSelectViewHolder extends RecyclerView.ViewHolder {

            TextView tv_tab_title;

            public CourseTabSelectViewHolder(View itemView) {
                super(itemView);
                tv_tab_title = (TextView) itemView.findViewById(R.id.tv_tab_title);
            }
        }
    }


}
