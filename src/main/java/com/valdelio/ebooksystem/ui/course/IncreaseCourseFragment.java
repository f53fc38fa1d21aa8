/*
 * Shows one increase-course tab: a teacher header followed by a vertical list of that tab's
 * courses. newInstance hands the fragment its tab data directly. setRetainInstance keeps the
 * instance, and with it the data, across configuration changes. onCreateView inflates the layout,
 * runs the base init and fills the views from the data. onDestroyView unbinds the views.
 */
package com.valdelio.ebooksystem.ui.course;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.myCourse.IncCourseData;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.course.adapter.IncCourseAdapter;

public class IncreaseCourseFragment extends BaseFragment {

    /**
     * Holds the most recent instance created by newInstance. Each call overwrites it.
     */
    private static IncreaseCourseFragment fragment;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.inc_course_rcv)
    RecyclerView incCourseRcv;
    private int mPosition;
    /**
     * This is assigned directly instead of through arguments, so only this instance carries it. A
     * fragment recreated by the system has null here.
     */
    private IncCourseData.DataBeanX mData;

    public static IncreaseCourseFragment newInstance(int position, IncCourseData.DataBeanX mData) {
        fragment = new IncreaseCourseFragment();
        fragment.mPosition = position;
        fragment.mData = mData;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps mData through rotation, so initView can fill the views again
        // after the activity is rebuilt.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_increase, container, false);
        super.init(this, true, false, inflate);
        initView();
        return inflate;
    }

    /**
     * Expects mData's teacher info to be non-null; a recreated fragment with no mData keeps an
     * empty view.
     */
    private void initView() {
        if (mData == null) {
            return;
        }
        tvName.setText(mData.getTeacher_info().getName());
        tvContent.setText(mData.getTeacher_info().getDes());
        Glide.with(getContext())
                .load(mData.getTeacher_info().getImg_src())
                .placeholder(getContext().getResources().getDrawable(R.mipmap.bg_book_default))
                .into(ivPic);
        // The adapter receives the whole tab entry and builds the course rows from it.
        IncCourseAdapter adapter = new IncCourseAdapter(getActivity(), getContext(), mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        incCourseRcv.setLayoutManager(linearLayoutManager);
        incCourseRcv.setAdapter(adapter);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound view fields. Because the instance is retained, it would otherwise
        // keep views from a destroyed layout.
        ButterKnife.unbind(this);
    }
}
