/*
 * Builds the study tab: inflates fragment_my_study, binds its views, sizes the top spacer to the
 * status bar height, and fetches study time from ZaxueService whenever the view is created or the
 * fragment becomes visible. The response drives initView, which shows or hides the subscribe row
 * and fills today's study time. At most one request is kept live in studyTimeSubscription, and
 * onDestroyView cancels it before unbinding the views. Taps on the rows start other activities,
 * with CachedAndRecordActivity told by a type extra which list to show.
 */
package com.valdelio.ebooksystem.ui.mystudy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.myCourse.StudyTime;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.valdelio.ebooksystem.utils.Trace;

import rx.Subscription;
import rx.functions.Action1;

public class MyStudyFragment extends BaseFragment  {
    @Bind(R.id.top)
    TextView top;
    @Bind(R.id.tv_time)
    TextView tvTime;
    private String promise = "0";

    @Bind(R.id.tv_time_tag0)
    TextView tvTimeTag0;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.tv_time_tag1)
    TextView tvTimeTag1;
    @Bind(R.id.rl_studied)
    RelativeLayout rlStudied;
    @Bind(R.id.rl_cached)
    RelativeLayout rlCached;
    @Bind(R.id.rl_record)
    RelativeLayout rlRecord;
    @Bind(R.id.rl_bougth)
    RelativeLayout rlBougth;
    @Bind(R.id.rl_subscribe)
    RelativeLayout rlSubscribe;

    private Intent intent;
    private StudyTime studyTime;
    /**
     * Handle of the latest study-time request; each load replaces it and onDestroyView clears it.
     */
    private Subscription studyTimeSubscription;

    /**
     * Neither parameter reaches the fragment; each call returns a new instance with no arguments.
     */
    public static Fragment newInstance(Object param1, Object param2) {
        return new MyStudyFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so fields such as studyTime
        // survive while views are rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_study, container, false);
        super.init(this, true, false,view);
        // Binding must happen before top and rlSubscribe are used on the next lines, since they
        // are null until then.
        ButterKnife.bind(this, view);
        top.setHeight(ScreenUtils.getStatusBarHeight(getActivity()));
        // The subscribe row stays hidden until a response reports a show_live_course value other
        // than "0".
        rlSubscribe.setVisibility(View.GONE);
        // The first load happens here; onVisible triggers a reload each time the tab comes back
        // into view.
        initData(promise);
        return view;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        initData(promise);
    }

    private void initData(String promise) {

        // Cancelling the previous request means only the newest response reaches initView, so a
        // slower earlier reply cannot overwrite fresher data.
        if (studyTimeSubscription != null) {
            studyTimeSubscription.unsubscribe();
        }
        studyTimeSubscription = ZaxueService.getStudyTime()
                .compose(RxUtil.<StudyTime>mainAsync())
                .subscribe(new Action1<StudyTime>() {
                    @Override
                    public void call(StudyTime studyTime) {
                        initView(studyTime);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, so the views keep whatever the last successful
                        // response put in them.
                        Trace.e("error");
                    }
                });
    }

    private void initView(StudyTime studyTime) {
        //显示订阅选项
        this.studyTime=studyTime;
        // Example: show_live_course "0" hides the subscribe row and any other value shows it; a
        // status of "-1" then returns early, so tvTime keeps its previous text.
        if (studyTime != null  && studyTime!=null) {
            if (studyTime.getShow_live_course().equals("0")) {
                rlSubscribe.setVisibility(View.GONE);
            } else {
                rlSubscribe.setVisibility(View.VISIBLE);
            }
            if ("-1".equals(studyTime.getStatus())) {
                return;
            }
        }
        // Shows today's play study time exactly as the server string gives it, with no formatting.
        if(studyTime!=null) {
            //学习时间
            tvTime.setText(studyTime.getStudy_time().getToday_play_study_time());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are cleared here, so the pending request is cancelled first and no response
        // reaches initView afterwards.
        if (studyTimeSubscription != null) {
            studyTimeSubscription.unsubscribe();
            studyTimeSubscription = null;
        }
        ButterKnife.unbind(this);
    }




    /**
     * One handler serves all five rows and dispatches on the clicked view's id; the intent field
     * holds the last intent started.
     */
    @OnClick({R.id.rl_studied, R.id.rl_cached, R.id.rl_record, R.id.rl_bougth, R.id.rl_subscribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_studied:
                intent = new Intent(getActivity(), StudiedActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_cached:
                intent = new Intent(getActivity(), CachedAndRecordActivity.class);
                // The type extra tells CachedAndRecordActivity which use it serves: "1" for the
                // cached row, "2" for the record row.
                intent.putExtra("type","1");
                getActivity().startActivity(intent);
                break;
            case R.id.rl_record:
                intent = new Intent(getActivity(), CachedAndRecordActivity.class);
                intent.putExtra("type","2");
                getActivity().startActivity(intent);
                break;
            case R.id.rl_bougth:
                break;
            case R.id.rl_subscribe:
                intent = new Intent(getActivity(), SubscribeActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }
}
