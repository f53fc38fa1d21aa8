/*
 * Shows a list of recommended courses for a group id, loaded when the fragment becomes visible.
 * getInstance stores the id both in a field and in the argument Bundle, and initData prefers the
 * Bundle copy. The request runs on an io thread. A filter step either shows the empty state or
 * stores the course list in mData, and then initView builds the adapter. Because mData also marks
 * a finished load, later onVisible calls do nothing once it is set, while errorViewClick retries a
 * failed load. Tapping a row logs an analytics event and routes to that course's url.
 */
package com.valdelio.ebooksystem.ui.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.RecommendCtrlData;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.loading.LoadingFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CouponRecommendFragment extends LoadingFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.couponrecommend_lv)
    ListView couponRecommendLv;

    private List<Course> mData;

    private CourseListAdapter adapter;

    private Subscription mSubscription;
    /**
     * Used as-is only when the fragment has no arguments; otherwise initData replaces it with the
     * Bundle's groupId.
     */
    String groupId= "fastdata:knode:1438657944124-6305658";

    public static CouponRecommendFragment getInstance(String groupId){
        CouponRecommendFragment couponRecommendFragment = new CouponRecommendFragment();
        try {
            couponRecommendFragment.groupId = groupId; // 此处是否需要给该参数设置默认值?
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Arguments survive the system recreating the fragment, unlike the field set above, so
        // initData reads this copy.
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        couponRecommendFragment.setArguments(args);
        return couponRecommendFragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_couponrecommend, container, false);
        super.init(this,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        initData();
    }

    private void initData() {

        // mData is set only after a response with a course array, so an empty or failed load
        // leaves it null and the next call fetches again.
        if(mData!=null){
            return;
        }

        if (getArguments() != null) groupId = getArguments().getString("groupId");
        LoadingStart();
        mSubscription = ZaxueService
                .getRecommendCtrlData(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<RecommendCtrlData, Boolean>() {
                    @Override
                    public Boolean call(RecommendCtrlData recommendCtrlData) {
                        if (recommendCtrlData == null || recommendCtrlData.getRela_course_arr() == null) {
                            setEmptyString("暂无相关数据");
                            LoadingSuccessButEmpty();
                            return false;
                        }
                        // Stored here so initView, called next from subscribe, builds the adapter
                        // from this list.
                        mData = recommendCtrlData.getRela_course_arr();
                        return true;
                    }
                })
                .subscribe(new Action1<RecommendCtrlData>() {
                    @Override
                    public void call(RecommendCtrlData recommendCtrlData) {
                        initView();
                        LoadingSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any request failure shows the error view; errorViewClick below retries
                        // through initData.
                        LoadingError();
                    }
                });
    }

    private void initView() {
        adapter = new CourseListAdapter(getActivity(),mData,true);
        couponRecommendLv.setDividerHeight(0);
        couponRecommendLv.setAdapter(adapter);
        couponRecommendLv.setOnItemClickListener(this);
        LoadingSuccess();
    }

    @Override
    public void errorViewClick() {
        super.errorViewClick();
        // After a failure mData is still null, so this call fetches again instead of returning
        // early.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound ListView so a destroyed view is not held; a reload in flight is
        // cancelled first so it cannot reach a null field.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Logging and routing each have their own try, so a logging failure still lets navigation
        // happen.
        try {
            Map<String, String> map1 = new HashMap<>() ;
            // Position and title are joined with no separator, e.g. position 2 with title "Math"
            // gives "2Math".
            map1.put("details_course_recommend_item", position+mData.get(position).getTitle());
            MobclickAgent.onEvent(getActivity(),"details_course_recommend_item", map1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // position indexes mData directly, matching the rows because the adapter was built
            // from the same list.
            Router router = new Router(mData.get(position).getUrl(),mData.get(position).getUrl_op());
            router.action(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
