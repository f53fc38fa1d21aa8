/*
 * Lists the courses the user has paid for, fetched from the URL given to getInstance. onCreateView
 * inflates and binds the layout, and each onVisible calls initData, which cancels any request
 * still running and starts a new one. On success, initView builds a fresh PayedCourseListAdapter
 * over the returned course list and switches to the empty state when it has no items. On failure
 * the error state appears, and tapping it retries through errorViewClick.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.userCenter.MyPayedCourseData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.loading.LoadingFragment;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class MyPayedCourseActivityFragment extends LoadingFragment {
    private String url;
    private MyPayedCourseData payedCourseData;
    /**
     * The latest pending request, kept so that a newer load or onDestroyView can cancel it before
     * it touches the views.
     */
    private Subscription subscription;

    @Override
    public void errorViewClick() {
        initData();
    }

    @Override
    public void emptyViewClick() {

    }

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.courseList)
    RecyclerView courseList;

    /**
     * url is set on the field and also kept in arguments, so a fragment recreated by the system
     * after process death can restore it.
     */
    public static MyPayedCourseActivityFragment getInstance(String url) {
        MyPayedCourseActivityFragment fragment = new MyPayedCourseActivityFragment();
        fragment.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.init(this, false);
        View view = inflater.inflate(R.layout.fragment_my_payed_course, container, false);
        ButterKnife.bind(this, view);
        setBelowLayoutId(R.id.title);
        return view;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        initData();
    }

    private void initData() {
        // The loading state appears only on the first load; a reload after data has arrived
        // refreshes the list behind what is already shown.
        if (payedCourseData == null) {
            LoadingStart();
        }
        // The field is lost when the system recreates the fragment, so the URL falls back to the
        // copy saved in arguments.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
        // Cancelling first means only the most recent request can reach initView; for example, two
        // onVisible calls in a row deliver only the second response.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = ZaxueService.getMyPayedCourse(url)
                .compose(RxUtil.mainAsync())
                .subscribe(new Action1<MyPayedCourseData>() {
                               @Override
                               public void call(MyPayedCourseData myPayedCourseData) {
                                   initView(myPayedCourseData);
                                   LoadingSuccess();
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LoadingError();
                                ErrorManager.handle(throwable);
                            }
                        });
    }

    private void initView(MyPayedCourseData payedCourseData) {
        this.payedCourseData = payedCourseData;
        // A new layout manager and adapter are set on every response, so the list always reflects
        // the latest data in full.
        courseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        PayedCourseListAdapter adapter = new PayedCourseListAdapter(getActivity(), payedCourseData.getCourse_arr());
        courseList.setAdapter(adapter);
        // getItemCount returns 0 for a null course list as well as an empty one, so both cases
        // reach the empty state.
        if (adapter.getItemCount() == 0) {
            setEmptyString("没有已购买课程");
            LoadingSuccessButEmpty();
        }
    }

    @OnClick(R.id.back)
    public void back() {
        getActivity().finish();
    }

    /**
     * Unbinding here nulls the views, so the pending request is cancelled first.
     */
    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
