/*
 * Shows the "my courses" screen: a list of course content that is loaded through a chain of two
 * requests. initData first fetches the course catalogue, picks an entry using the saved course
 * position, shows its title, and then fetches that entry's content, or the content at the
 * fragment's own url, and hands it to initView and the adapter. Pull-to-refresh, a tap on the
 * error view and a SELECT_FAVOR_END event all rerun initData. showSelectFavourite opens and closes
 * a picker in a child container, tracked by the showSelectFav flag and announced over EventBus.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.event.SelectFavouriteEvent;
import com.valdelio.ebooksystem.event.TestEvent;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.coupon.AddNewCouponActivity;
import com.valdelio.ebooksystem.ui.customview.refresh.MySwipeRefreshLayout;
import com.valdelio.ebooksystem.ui.discovery.adapter.DiscoveryAdapter;
import com.valdelio.ebooksystem.ui.loading.LoadingFragment;
import com.valdelio.ebooksystem.ui.selectfavourite.SelectFavouriteFragment;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.utils.WebUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * 我的课程
 */

public class CourseFragment extends LoadingFragment {

    /**
     * When non-null and non-empty, this url replaces the picked entry's url in initData;
     * newInstance sets it and a TestEvent clears it.
     */
    public String url;

    public CourseFragment() {
    }

    public static CourseFragment newInstance(String url) {
        CourseFragment courseFragment = new CourseFragment();
        courseFragment.url = url;
        return courseFragment;
    }

    @Bind(R.id.course_rcv)
    public RecyclerView courseRcv;
    @Bind(R.id.course_swipeRefreshLayout)
    MySwipeRefreshLayout courseSwipeRefreshLayout;
    @Bind(R.id.examTitle)
    TextView examTitle;
    @Bind(R.id.examName)
    TextView examName;
    private DiscoveryAdapter adapter;
    @Bind(R.id.top)
    TextView top;
    private DiscoveryData discoveryData;
    /**
     * The catalogue response from the first request; it is passed to the picker only when the
     * picker is first created.
     */
    private DiscoveryData mCourseData;
    @Bind(R.id.examImg) ImageView examImg;
    @Bind(R.id.homeCategorySwitchContent)
    FrameLayout homeCategorySwitchContent;
    @Bind(R.id.gotoSearch) LinearLayout gotoSearch;
    /**
     * True while the picker is hidden, so the next showSelectFavourite call opens it; false while
     * it is shown.
     */
    private boolean showSelectFav = true;
    private SelectFavouriteFragment selectFavouriteFragment;
    private ArrayList<String> tabList;
    private int position;
    private String title;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across activity recreation, so url and the loaded data
        // stay in place through configuration changes.
        setRetainInstance(true);
        setEmptyString("暂无数据\n点击刷新");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        // Runs before any bound view is used below, such as top on the next line.
        super.init(this,true,true,view);
        // The top spacer is given the height of the status bar so the content starts below it.
        top.setHeight(ScreenUtils.getStatusBarHeight(getActivity()));
        initData();
        adapter = new DiscoveryAdapter(getActivity(),getContext());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        courseRcv.setLayoutManager(layoutManager);
        courseRcv.setAdapter(adapter);
        // Shows the spinner for the first load; the success and error handlers in initData turn it
        // off again.
        courseSwipeRefreshLayout.setRefreshing(true);
        courseSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Pull-to-refresh is enabled only while the list is scrolled to its top: the first visible
        // child's top is 0 or more, and an empty list counts as 0. For example, a first child at
        // top -40 disables the refresh gesture until the user scrolls back up.
        courseRcv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 满足当前的第一个视图为第一个item的视图（即顶部）
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();

                courseSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Starts a load and then chains two requests; the second request starts only after the first
     * succeeds, and a failure in either one ends in LoadingError.
     */
    public void initData(){
        LoadingStart();
        ZaxueService.getCourseData()
                .compose(RxUtil.<DiscoveryData>mainAsync())
                .subscribe(new Action1<DiscoveryData>() {
                    @Override
                    public void call(DiscoveryData data) {
                        mCourseData = data;
                        // Takes the item at the saved course position in the first group's list,
                        // or item 0 if that position is out of range. For example, a saved
                        // position of 5 with 3 items picks item 0. The first group and its list
                        // must not be empty.
                        DiscoveryData.DataBeanX.DataBean dataBean = data.getData().get(0)
                                .getData()
                                .get(SharedPreferenceUtil.getCoursePosition() < data.getData().get(0)
                                        .getData().size() ? SharedPreferenceUtil.getCoursePosition() : 0);
                        examName.setText(dataBean.getTitle() == null ? "" : dataBean.getTitle());
                        // A null or empty url falls back to the picked entry's own url after
                        // WebUtil formatting.
                        String courseUrl = (url != null && !url.equals("")) ? url : WebUtil.formatUrl(dataBean.getUrl());
                        ZaxueService.getNewCourseData(courseUrl)
                                .compose(RxUtil.<DiscoveryData>mainAsync())
                                .subscribe(new Action1<DiscoveryData>() {
                                    @Override
                                    public void call(DiscoveryData discoveryData) {
                                        initView(discoveryData);
                                        courseSwipeRefreshLayout.setRefreshing(false);
                                    }

                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // This error path matches the outer one, so a failure at
                                        // either step leaves the spinner off and the error view
                                        // shown.
                                        courseSwipeRefreshLayout.setRefreshing(false);
                                        ErrorManager.handle(throwable);
                                        LoadingError();
                                    }
                                });

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        courseSwipeRefreshLayout.setRefreshing(false);
                        ErrorManager.handle(throwable);
                        LoadingError();
                    }
                });
    }



    @Override
    public void onVisible() {
        super.onVisible();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A tap on the error view reruns the whole two-request load.
     */
    @Override
    public void errorViewClick() {
        initData();
    }

    /**
     * Calls LoadingSuccess before checking the response, so even a non-zero code leaves the
     * success state. A non-zero code only sets the empty-state text and keeps the old adapter
     * data, and an empty data list also leaves the adapter unchanged.
     */
    private void initView(DiscoveryData discoveryData){
        LoadingSuccess();
        if (discoveryData != null) {
            this.discoveryData = discoveryData;
            if(discoveryData.getCode() != 0){
                setEmptyString("暂无数据\n点击刷新");
                return;
            }
            if 
                (discoveryData.getData() != null && discoveryData.getData().size() > 0) {
                        adapter.setData(discoveryData);
                        adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clearing url makes the next initData load the saved entry's url instead.
     */
    @Subscribe
    public void fromTest (TestEvent event){
        url = null;
    }

    /**
     * Only SELECT_FAVOR_END matters here: it closes the picker if it is open and then reloads.
     * Null events and all other types are ignored.
     */
    @Subscribe
    public void selectFavoutiteEvent(SelectFavouriteEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == SelectFavouriteEvent.SelectFavouriteEventType.SELECT_FAVOR_END) {
            if (!showSelectFav){
                showSelectFavourite();
            }
            initData();
        }
    }

    @OnClick(R.id.examContainer)
    public void showSelectFavourite() {
        // The picker is built once with mCourseData as it is at that moment, so a later reload
        // does not reach an existing picker.
        if (selectFavouriteFragment == null) {
            selectFavouriteFragment = SelectFavouriteFragment.newInstance(false,false,mCourseData);

        }
        if (showSelectFav) {
            homeCategorySwitchContent.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(R.mipmap.to_top_arrow).into(examImg);
            // Adding the transaction to the back stack lets popBackStack in the close branch
            // remove the picker again.
            getChildFragmentManager().beginTransaction().replace(R.id.homeCategorySwitchContent, selectFavouriteFragment).addToBackStack(null).commit();
            showSelectFav = false;
            gotoSearch.setVisibility(View.GONE);
            EventBus.getDefault().post(new SelectFavouriteEvent(SelectFavouriteEvent.SelectFavouriteEventType.SELECT_FAVOR_WILL_BEGIN));
        } else {
            Picasso.with(getActivity()).load(R.mipmap.to_bottom_arrow).into(examImg);
            getChildFragmentManager().popBackStack();
            showSelectFav = true;
            // Posting the close event as sticky lets EventBus deliver it to subscribers that
            // register later, whereas the opening event is a normal post.
            EventBus.getDefault().postSticky(new SelectFavouriteEvent(SelectFavouriteEvent.SelectFavouriteEventType.SELECT_FAVOR_WILL_END));
            homeCategorySwitchContent.setVisibility(View.GONE);
            gotoSearch.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens AddNewCouponActivity with the extra "main" set to "main" when the search bar is
     * tapped.
     */
    @OnClick(R.id.gotoSearch)
    public void showCodePage() {
        Intent intent = new Intent(getActivity(), AddNewCouponActivity.class);
        intent.putExtra("main","main");
        startActivity(intent);
    }

    @OnClick(R.id.examTitle)
    public void clickTitle(){}
}
