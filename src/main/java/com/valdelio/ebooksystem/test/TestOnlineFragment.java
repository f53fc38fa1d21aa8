/*
 * Shows a course list built from two chained service requests, plus a slide-down panel for picking
 * a favourite course, inside a retained fragment whose loading and error states come from its base
 * class. onCreateView sets up the list, pull-to-refresh and scroll handling. initData fetches the
 * course data, shows the saved course name, then fetches the list from url for initView. The
 * showSelectFavourite method toggles the panel based on the showSelectFav flag, which the child
 * back stack listener and the event handler also read, so every open and close goes through that
 * one method.
 */
package com.valdelio.ebooksystem.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class TestOnlineFragment extends LoadingFragment {
    @Bind(R.id.examTitle)
    TextView examTitle;
    @Bind(R.id.examName)
    TextView examName;
    @Bind(R.id.course_rcv)
    public RecyclerView courseRcv;
    @Bind(R.id.course_swipeRefreshLayout)
    MySwipeRefreshLayout courseSwipeRefreshLayout;
    @Bind(R.id.top)
    TextView top;
    @Bind(R.id.examImg)
    ImageView examImg;
    @Bind(R.id.homeCategorySwitchContent)
    FrameLayout homeCategorySwitchContent;
    @Bind(R.id.gotoSearch)
    LinearLayout gotoSearch;

    /**
     * Set only by newInstance, not through fragment arguments; the setRetainInstance call in
     * onCreate keeps it across configuration changes.
     */
    private String url;
    private DiscoveryAdapter adapter;
    private DiscoveryData discoveryData;
    /**
     * Created on the first panel open and reused afterwards, so it keeps the course data passed at
     * that moment.
     */
    private SelectFavouriteFragment selectFavouriteFragment;
    private ArrayList<String> tabList;
    /**
     * True while the panel is closed, meaning the next showSelectFavourite call opens it.
     */
    private boolean showSelectFav = true;
    private String title;
    private int position;
    /**
     * Result of the first request in initData, handed to the panel fragment when it is created.
     */
    private DiscoveryData mCourseData;

    public static TestOnlineFragment newInstance(String url) {
        TestOnlineFragment testOnlineFragment = new TestOnlineFragment();
        testOnlineFragment.url=url;
        return testOnlineFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setEmptyString("暂无数据" + "\n点击刷新");
        // When Back pops the panel's entry, the stack empties while the flag still says open, so
        // calling showSelectFavourite runs its closing branch to restore the arrow, flag and
        // search bar. A close started by showSelectFavourite itself sets the flag to true before
        // the asynchronous pop completes, so this check skips it.
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getChildFragmentManager().getBackStackEntryCount() == 0 && !showSelectFav) {
                    showSelectFavourite();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        super.init(this, true, true, view);
        // The top spacer takes the status bar height so the content below starts under it.
        top.setHeight(ScreenUtils.getStatusBarHeight(getActivity()));
        initData();
        adapter = new DiscoveryAdapter(getActivity(), getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        courseRcv.setLayoutManager(linearLayoutManager);
        courseRcv.setAdapter(adapter);
        // Shows the spinner for the first load; either callback in initData stops it.
        courseSwipeRefreshLayout.setRefreshing(true);
        courseSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        courseRcv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the top edge of the first visible child, which goes below zero once the
                // list scrolls. For example, after scrolling 40 pixels into the first row it is
                // -40, which disables pull-to-refresh so a downward drag scrolls the list. An
                // empty list counts as 0 and keeps refresh enabled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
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
     * getCourseData runs first and supplies the course name and the panel's data. Only when it
     * succeeds does getNewCourseData(url) fetch the list shown by initView. Either failure stops
     * the spinner, passes the error to ErrorManager and shows the error state, and a failed first
     * request means the second never runs.
     */
    public void initData() {
        LoadingStart();
        ZaxueService
                .getCourseData()
                .compose(RxUtil.<DiscoveryData>mainAsync())
                .subscribe(new Action1<DiscoveryData>() {
                               @Override
                               public void call(DiscoveryData discoveryData) {
                                   mCourseData = discoveryData;
                                   // Takes the saved course position from the first group when it
                                   // is in range and falls back to 0 otherwise; a saved position
                                   // of 5 with 3 courses shows course 0.
                                   DiscoveryData.DataBeanX.DataBean dataBean =  discoveryData.getData().get(0).getData().get(SharedPreferenceUtil.getCoursePosition() < discoveryData.getData().get(0).getData().size() ? SharedPreferenceUtil.getCoursePosition() : 0);
                                   examName.setText(dataBean.getTitle() == null ? ("") : dataBean.getTitle());
                                   ZaxueService
                                           .getNewCourseData(url)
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
                                                              courseSwipeRefreshLayout.setRefreshing(false);
                                                              //可处理错误
                                                              ErrorManager.handle(throwable);
                                                              LoadingError();
                                                          }
                                                      }
                                           );
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   courseSwipeRefreshLayout.setRefreshing(false);
                                   //可处理错误
                                   ErrorManager.handle(throwable);
                                   LoadingError();
                               }
                           }
                );
    }

    /**
     * LoadingSuccess is called before any check, even for a nonzero code or empty data. In those
     * cases the adapter keeps its previous contents, and only code 0 with at least one entry
     * replaces them.
     */
    private void initView(DiscoveryData discoveryData) {
        LoadingSuccess();
        if (discoveryData != null) {
            this.discoveryData = discoveryData;
            if (discoveryData.getCode() != 0) {
                setEmptyString("暂无数据" + "\n点击刷新");
                return;
            }
            //展示正常逻辑
            if (discoveryData.getData() != null && discoveryData.getData().size() > 0) {
                adapter.setData(discoveryData);
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void errorViewClick() {
        LoadingStart();
        initData();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void selectFavoutiteEvent(SelectFavouriteEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == SelectFavouriteEvent.SelectFavouriteEventType.SELECT_FAVOR_END) {
            if (!showSelectFav) {
                showSelectFavourite();
            }
            initData();
        }
    }

    @OnClick(R.id.examContainer)
    public void showSelectFavourite() {
        if (selectFavouriteFragment == null) {
            selectFavouriteFragment = SelectFavouriteFragment.newInstance(false, false,mCourseData);
        }

        if (showSelectFav) {
            homeCategorySwitchContent.setVisibility(View.VISIBLE);
            // The arrow image is swapped on each toggle to reflect the panel's state.
            Picasso.with(getActivity()).load(R.mipmap.to_top_arrow).into(examImg);
            // Added to the child back stack, so Back can pop the panel; the back stack listener
            // then updates this flag.
            getChildFragmentManager().beginTransaction().replace(R.id.homeCategorySwitchContent, selectFavouriteFragment).addToBackStack(null).commit();
            showSelectFav = false;
            gotoSearch.setVisibility(View.GONE);
            // The open notice is a normal event, while the close notice below is sticky, so a
            // subscriber registering later still receives the last close.
            EventBus.getDefault().post(new SelectFavouriteEvent(SelectFavouriteEvent.SelectFavouriteEventType.SELECT_FAVOR_WILL_BEGIN));
        } else {
            Picasso.with(getActivity()).load(R.mipmap.to_bottom_arrow).into(examImg);
            // Closing pops the back stack, so no earlier back stack entry remains.
            getChildFragmentManager().popBackStack();
            showSelectFav = true;
            EventBus.getDefault().postSticky(new SelectFavouriteEvent(SelectFavouriteEvent.SelectFavouriteEventType.SELECT_FAVOR_WILL_END));
            homeCategorySwitchContent.setVisibility(View.GONE);
            gotoSearch.setVisibility(View.VISIBLE);

        }
    }


    @OnClick(R.id.gotoSearch)
    public void showCodePage() {
        Intent intent = new Intent(getActivity(), AddNewCouponActivity.class);
        intent.putExtra("main", "main");
        startActivity(intent);
    }
}
