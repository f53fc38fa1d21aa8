/*
 * Shows the discovery feed in a swipe-to-refresh list inside a loading-state fragment. The feed
 * comes from ZaxueService, and the last response is cached in discoveryData. On start, a cached
 * response is redrawn; without one, a fetch runs, and pull-to-refresh and a tap on the error view
 * also fetch again. Fetch callbacks drive both the spinner and the LoadingFragment state. A
 * question click in the adapter opens a bottom popup whose one action sends a complaint keyed by
 * the item's target type, and a server answer of -1 opens login.
 */
package com.valdelio.ebooksystem.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.valdelio.ebooksystem.model.discovery.QaDialogData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.ui.coupon.AddNewCouponActivity;
import com.valdelio.ebooksystem.ui.customview.refresh.MySwipeRefreshLayout;
import com.valdelio.ebooksystem.ui.discovery.adapter.DiscoveryAdapter;
import com.valdelio.ebooksystem.ui.discovery.adapter.QaDialogAdapter;
import com.valdelio.ebooksystem.ui.loading.LoadingFragment;
import com.valdelio.ebooksystem.ui.search.SearchActivity;
import com.valdelio.ebooksystem.utils.DensityUtil;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ScreenUtils;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class DiscoveryFragment extends LoadingFragment {
    @Bind(R.id.homeCategorySwitch)
    ImageButton homeCategorySwitch;
    @Bind(R.id.rl_dis_search)
    RelativeLayout rlDisSearch;
    @Bind(R.id.dis_swipeRefreshLayout)
    MySwipeRefreshLayout disSwipeRefreshLayout;
    @Bind(R.id.dis_rcv)
    RecyclerView disRcv;
    @Bind(R.id.top)
    TextView top;
    @Bind(R.id.tv_code)
    TextView tvCode;
    private DiscoveryAdapter adapter;
    /**
     * Last response passed to initView, kept while the view is rebuilt; it stays null until a
     * fetch returns non-null data, and onStart uses it to choose between fetching and redrawing.
     */
    private DiscoveryData discoveryData;

    public static DiscoveryFragment newInstance(String param1, String param2) {
        DiscoveryFragment fragment = new DiscoveryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps discoveryData across configuration changes, so onStart
        // redraws the cached feed instead of going back to the network.
        setRetainInstance(true);
        setEmptyString("暂无数据\n点击刷新");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        super.init(this, true, false, view);
        // The spacer view is given the status bar's height.
        top.setHeight(ScreenUtils.getStatusBarHeight(getActivity()));
        adapter = new DiscoveryAdapter(getActivity(), getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        disRcv.setLayoutManager(layoutManager);
        disRcv.setAdapter(adapter);
        // The spinner shows from the start; the success and error callbacks of initData, or a
        // redraw from kept data in onStart, turn it off.
        disSwipeRefreshLayout.setRefreshing(true);
        disSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: the first start has no data and fetches; after a rotation or a return from
        // another screen, the kept data is redrawn and the spinner is stopped with no request.
        if (discoveryData == null) {
            initData();
        } else {
            initView(discoveryData);
            disSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initData() {
        // Both callbacks first test the refresh layout for null, because onDestroyView unbinds and
        // nulls it; a response that arrives after the view is gone is then dropped.
        ZaxueService.getDiscoveryData()
                .compose(RxUtil.<DiscoveryData> mainAsync())
                .subscribe(new Action1<DiscoveryData>() {
                    @Override
                    public void call(DiscoveryData data) {
                        if (disSwipeRefreshLayout == null) return;
                        initView(data);
                        disSwipeRefreshLayout.setRefreshing(false);
                        LoadingSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (disSwipeRefreshLayout == null) return;
                        disSwipeRefreshLayout.setRefreshing(false);
                        ErrorManager.handle(throwable);
                        LoadingError();
                    }
                });
    }

    /**
     * LoadingSuccess runs before any check, so even a null or failed response clears the loading
     * state. A null response leaves the cache as it was. A non-zero code is cached but only resets
     * the empty text. An empty or null list leaves the adapter's earlier contents in place.
     */
    private void initView(DiscoveryData data) {
        LoadingSuccess();
        if (data == null) return;
        discoveryData = data;
        if (data.getCode() != 0) {
            setEmptyString("暂无数据\n点击刷新");
            return;
        }
        if (data.getData() != null && data.getData().size() > 0) {
            adapter.setData(data);
        }
        // Reached on every zero-code response, whether or not the list had items.
        adapter.setClickListener(new DiscoveryAdapter.QuestionClickListener() {
            @Override
            public void questionClickListener(String target_type) {
                showQaPop(target_type);
            }
        });

    }

    @Override
    public void errorViewClick() {
        // Shows the loading state again; the fetch's success or error callback ends it.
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
        EventBus.getDefault().unregister(this);
        // Nulls the bound fields, which the fetch callbacks check before touching views.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_dis_search, R.id.tv_code})
    public void onViewClicked(View view) {
        // The coupon screen opens with the extra main set; the search screen opens with no extras.
        switch (view.getId()) {
            case R.id.rl_dis_search:
                Intent search = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(search);
                break;
            case R.id.tv_code:
                Intent intent = new Intent(getActivity(), AddNewCouponActivity.class);
                intent.putExtra("main", "main");
                startActivity(intent);
                break;
        }
    }

    private void showQaPop(final String targetType) {
        final String[] title;
        // The single entry is the complaint action, which is why the item click ignores the
        // position.
        title = new String[]{"投诉"};
        final View layout = LayoutInflater.from(getContext()).inflate(R.layout.qa_dialog, null);
        RecyclerView rcvList = (RecyclerView) layout.findViewById(R.id.rcv_list_action);
        TextView tvCancle = (TextView) layout.findViewById(R.id.tv_cancle);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvList.setLayoutManager(manager);
        // The view passed here is replaced by the inflated dialog layout through setContentView
        // before showing, and the WRAP_CONTENT height is overridden to 100 dp.
        final PopupWindow window = new PopupWindow(disSwipeRefreshLayout,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        final QaDialogAdapter qaAdapter = new QaDialogAdapter(getContext(), title);
        rcvList.setAdapter(qaAdapter);
        // Dimming is set before showing; both the item and the cancel paths call dismiss, which
        // triggers the restore.
        addBackground(window);
        window.setAnimationStyle(R.style.PopupWindowAnimation);
        window.setContentView(layout);
        window.setFocusable(true);
        window.setHeight(DensityUtil.dp2px(getContext(), 100));
        window.showAtLocation(disSwipeRefreshLayout, Gravity.BOTTOM, 0, 0);
        qaAdapter.setOnItemClick(new QaDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                window.dismiss();
                complain(targetType);
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

    }

    /**
     * 弹窗显示时调暗背景，关闭后恢复
     */
    private void addBackground(PopupWindow mPopupWindow) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.6f; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Attributes are read afresh at dismiss time, so other window changes made while
                // the popup was open are kept.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    private void complain(final String targetType) {
        // A new random id per complaint serves as the message number, so two taps send two
        // distinct numbers.
        final String msgNo = UUID.randomUUID().toString();
        ZaxueService.getComplainData(getSubCurrentUserID(), msgNo, targetType, "6", "0")
                .compose(RxUtil.<QaDialogData> mainAsync())
                .subscribe(new Action1<QaDialogData>() {
                    @Override
                    public void call(QaDialogData data) {
                        // Code 0 toasts the server message, with the concatenation turning a null
                        // message into the text null; code -1 opens login; other codes are ignored
                        // and errors are only logged.
                        if (data.getCode() == 0) {
                            Toast.makeText(getContext(), data.getMsg() + "", Toast.LENGTH_SHORT).show();
                        } else if (data.getCode() == -1) {
                            Intent login = new Intent(getContext(), LoginActivity.class);
                            startActivity(login);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("TAG", targetType + "    ，throwable == " + throwable);
                    }
                });
    }

    /**
     * Returns the user id cut to its first 24 characters. For an empty or null id, the exception
     * is thrown and caught on the spot only to print a stack trace, and that id is returned
     * unchanged.
     */
    private String getSubCurrentUserID() {
        String userId = UserInfo.getCurrentUserInfo().userId;
        if (!TextUtils.isEmpty(userId)) {
            userId = userId.substring(0, 24);
        } else {
            try {
                throw new Exception("获取用户名失败，请重新登录尝试");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userId;
    }
}
