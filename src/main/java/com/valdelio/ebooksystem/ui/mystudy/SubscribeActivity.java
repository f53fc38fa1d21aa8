/*
 * Shows a paged list of live sessions, either the ones the user signed up for or all of them, in a
 * pull-to-refresh list. onCreate asks UserInfo whether the user is signed in. If so, the
 * from_router intent extra picks the all-sessions loader or the signed-up loader; if not, only the
 * login prompt is shown. Both loaders pass the request through RxUtil.mainAsync and hand the
 * result to initView. initView reads the shared pageNo field to decide whether to build a fresh
 * adapter or append to the current one. Refresh, retry and empty-view clicks call the same loaders
 * with the stored pageNo and pageSize.
 */
package com.valdelio.ebooksystem.ui.mystudy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.model.live.LiveListData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.loading.LoadingActivity;
import com.valdelio.ebooksystem.ui.loading.LoadingControl;
import com.valdelio.ebooksystem.ui.mystudy.adapter.LiveListAdapter;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import rx.functions.Action1;

/**
 * 已报名直播 / 所有直播列表
 */
public class SubscribeActivity extends LoadingActivity {

    @Bind(R.id.rcv_live_list)
    RecyclerView rcvLiveList;
    @Bind(R.id.pleaseLogin)
    TextView pleaseLogin;
    @Bind(R.id.refresh_live_list)
    SwipyRefreshLayout refreshLiveList;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * Shared page state: the refresh listener sets it, and initView reads this field, not the
     * loaders' parameters, to choose between appending and replacing. It starts at 0, so the first
     * load replaces.
     */
    int pageNo = 0;
    int pageSize = 500;
    private LiveListAdapter adapter;
    /**
     * Starts empty, and sign() overwrites it with the intent extra, which is null when the extra
     * is absent. The refresh listener treats any non-empty value as the all-sessions source, while
     * onCreate and the retry handlers need exactly "router".
     */
    private String from_router = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        super.init(this, false, false, true);
        //设置状态栏字体颜色
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // Each callback handles one sign-in outcome: signed in loads a list, not signed in only
        // shows the login prompt, and error does nothing, leaving the screen as it was.
        UserInfo.getCurrentIsSign(new UserInfo.IsSignCallBac() {
            @Override
            public void sign() {
                pleaseLogin.setVisibility(View.GONE);
                Intent intent = getIntent();
                if (intent != null) {

                    from_router = intent.getStringExtra("from_router");
                    // Any other extra, or no extra at all, loads the signed-up list.
                    if (from_router != null && from_router.equals("router")) {
                        tvTitle.setText("所有直播");
                        initAllListData(pageNo, pageSize);
                    } else {
                        tvTitle.setText("已报名直播");
                        initData(pageNo, pageSize);
                    }
                } else {
                    tvTitle.setText("已报名直播");
                    initData(pageNo, pageSize);
                }
            }

            @Override
            public void unSign() {
                pleaseLogin.setVisibility(View.VISIBLE);
            }

            @Override
            public void error() {

            }
        });


        refreshLiveList.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // TOP resets to page 1; any other direction moves to the next page, whose rows go
                // below the ones shown.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // TOP sets 1 rather than 0, and 1 still fails initView's above-1 test, so the
                    // list is rebuilt rather than appended.
                    pageNo = 1;
                    if (from_router != null && !from_router.equals("")) {
                        initAllListData(pageNo, pageSize);
                    } else {
                        initData(pageNo, pageSize);
                    }
                } else {
                    // Example: from 1, a bottom pull makes 2, which passes initView's test, so the
                    // new rows are appended.
                    pageNo++;
                    if (from_router != null && !from_router.equals("")) {
                        initAllListData(pageNo, pageSize);
                    } else {
                        initData(pageNo, pageSize);
                    }
                }

            }
        });

    }

    private void initAllListData(int pageNo, int pageSize) {
        // The spinner and the START state are set before the request. Only the success path turns
        // the spinner off, while the failure path just moves to ERROR.
        refreshLiveList.setRefreshing(true);
        setLoadingState(LoadingControl.LoadingState.START);
        // The third argument is passed through exactly as given.
        ZaxueService.getAllLiveList(pageNo, pageSize, "2")
                .compose(RxUtil.<LiveListData>mainAsync())
                .subscribe(new Action1<LiveListData>() {
                    @Override
                    public void call(LiveListData liveListData) {
                        initView(liveListData);
                        refreshLiveList.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("TAG", "throwable == " + throwable);
                        setLoadingState(LoadingControl.LoadingState.ERROR);
                    }
                });
    }

    /**
     * Same flow as initAllListData, but it asks for the signed-up sessions and logs each result.
     */
    private void initData(int pageNo, int pageSize) {
        refreshLiveList.setRefreshing(true);
        setLoadingState(LoadingControl.LoadingState.START);
        ZaxueService.getLiveListData(pageNo, pageSize)
                .compose(RxUtil.<LiveListData>mainAsync())
                .subscribe(new Action1<LiveListData>() {
                    @Override
                    public void call(LiveListData liveListData) {
                        Log.e("TAG", "liveListData == " + liveListData);
                        initView(liveListData);
                        refreshLiveList.setRefreshing(false);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("TAG", "throwable == " + throwable);
                        setLoadingState(LoadingControl.LoadingState.ERROR);
                    }
                });
    }

    /**
     * Picks one of three outcomes using the pageNo field. Above 1 with an existing adapter, the
     * rows are appended, so an empty later page never switches to EMPTY. Otherwise a null result,
     * or a null or empty list, shows the empty message. Otherwise a new adapter is built on this
     * result.
     */
    private void initView(LiveListData liveListData) {

        if (liveListData != null) {
            if (pageNo > 1 && adapter != null) {
                setLoadingState(LoadingControl.LoadingState.SUCCESS);
                adapter.addList(liveListData.getData().getList());
            } else if (liveListData.getData().getList() == null || liveListData.getData().getList().size() <= 0) {
                setLoadingState(LoadingControl.LoadingState.EMPTY);
                setEmptyMessage("暂无数据");
            } else {
                setLoadingState(LoadingControl.LoadingState.SUCCESS);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                rcvLiveList.setLayoutManager(layoutManager);
                // A first page gets a new adapter and layout manager.
                adapter = new LiveListAdapter(this, this, liveListData);
                rcvLiveList.setAdapter(adapter);

            }
        } else {
            setLoadingState(LoadingControl.LoadingState.EMPTY);
            setEmptyMessage("暂无数据");
        }
    }

    /**
     * The view binder also attaches this to the back icon's click.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Retry asks for the same list the screen was opened to show.
     */
    @Override
    public void onErrorViewClick() {
        super.onErrorViewClick();
        if (from_router != null && from_router.equals("router")) {
            initAllListData(pageNo, pageSize);
        } else {
            initData(pageNo, pageSize);
        }
    }

    /**
     * Like retry, this reuses the stored pageNo, so the same page is requested again.
     */
    @Override
    public void onEmptyViewClick() {
        super.onEmptyViewClick();
        if (from_router != null && from_router.equals("router")) {
            initAllListData(pageNo, pageSize);
        } else {
            initData(pageNo, pageSize);
        }
    }
}
