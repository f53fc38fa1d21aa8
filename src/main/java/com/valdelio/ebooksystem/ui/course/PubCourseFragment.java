/*
 * Shows one public-course tab as a vertical list. newInstance stores the subject type and base URL
 * both in fields and in the arguments. onCreate reloads them from the arguments, and onCreateView
 * inflates the layout and starts a request for this subject. When the response arrives, initView
 * attaches an adapter built from it, unless the views have already been unbound by onDestroyView.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.myCourse.PubCourseData;
import com.valdelio.ebooksystem.model.myCourse.PubCourseTabData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.course.adapter.PubCourseAdapter;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;

import java.util.List;

import rx.functions.Action1;

public class PubCourseFragment extends BaseFragment {
    @Bind(R.id.pub_rcv)
    RecyclerView pubRcv;
    /**
     * Holds the most recent instance created by newInstance. Each call overwrites it.
     */
    private static PubCourseFragment fragment;

    private PubCourseData mPubCourseData;
    private PubCourseAdapter adapter;
    private List<PubCourseTabData.DataBean> mData;
    private String subject_type;
    private String url;

    /**
     * The position argument is ignored; only the subject type and URL are kept, in the fragment
     * arguments so they survive recreation.
     */
    public static PubCourseFragment newInstance(int position, String subject_type, String url) {
        fragment = new PubCourseFragment();
        Bundle args = new Bundle();
        args.putString("subject_type", subject_type);
        args.putString("url", url);
        fragment.setArguments(args);
        // The fields are set directly as well. onCreate then overwrites them from the same
        // arguments.
        fragment.subject_type = subject_type;
        fragment.url = url;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Reading from the arguments lets an instance recreated by the system recover both values.
        if (getArguments() != null) {
            subject_type = getArguments().getString("subject_type");
            url = getArguments().getString("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_public, container, false);
        super.init(this, true, false, inflate);
        // A new request is made each time the view is created, so a page rebuilt by the pager
        // fetches its list again.
        initData();
        return inflate;
    }

    private void initData() {
        // The URL must already carry a query string for the appended parameter to be valid. A base
        // URL ending in a=1 with subject type 3 becomes a=1&subject_type=3.
        ZaxueService.getPubCourseData(url + "&subject_type=" + subject_type)
                .compose(RxUtil.mainAsync())
                .subscribe(new Action1<PubCourseData>() {
                    @Override
                    public void call(PubCourseData pubCourseData) {
                        // The response is kept in a field as well as being passed straight into
                        // initView.
                        mPubCourseData = pubCourseData;
                        initView(pubCourseData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorManager.handle(throwable);
                    }
                });
    }

    private void initView(PubCourseData pubCourseData) {
        // If the response arrives after onDestroyView has unbound the views, pubRcv is null and
        // the result is dropped.
        if (pubRcv == null) {
            return;
        }
        adapter = new PubCourseAdapter(getActivity(), getContext(), pubCourseData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        pubRcv.setLayoutManager(linearLayoutManager);
        pubRcv.setAdapter(adapter);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls pubRcv, which is the condition the guard in initView checks.
        ButterKnife.unbind(this);
    }
}
