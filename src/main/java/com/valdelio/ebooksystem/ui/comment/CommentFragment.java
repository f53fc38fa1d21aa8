/*
 * Shows a paged list of a course's comments, lets the user post one, and shows a price bar with
 * buy and customer-service actions. newInstance stores the launch values both in fields and in
 * arguments, and onCreate reloads them from the arguments. onCreateView builds the list, the text
 * watcher, the swipe handler and the price bar. Each time the fragment becomes visible, or the
 * user swipes from the top, adapterArr and begin reset and requestData loads from offset 0. A
 * swipe from the bottom advances begin by num, and notifyView appends each page. Posting goes
 * setSend, then encodeTitle, then prepareReauestOption, then commit, and success adds a local
 * entry at the top of the same shared list.
 */
package com.valdelio.ebooksystem.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.CommondAdapterAll;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.common.ViewHolder;
import com.valdelio.ebooksystem.model.comment.CommentAddData;
import com.valdelio.ebooksystem.model.comment.CommentData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.customer.ChatLoginActivity;
import com.valdelio.ebooksystem.ui.loading.LoadingFragment;
import com.valdelio.ebooksystem.ui.payment.PurchaseActivity;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.txusballesteros.AutoscaleEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class CommentFragment extends LoadingFragment {

    @Bind(R.id.list)
    ListView listView;
    @Bind(R.id.swipyRefreshLayout)
    SwipyRefreshLayout swipyRefreshLayout;
    @Bind(R.id.pushNewComment)
    RelativeLayout pushNewComment;
    private String courseId;
    private boolean isShowSend;
    private BaseAdapter adapter;
    /**
     * Sent as the score with every comment; nothing in this class changes it.
     */
    private String score = "5";
    /**
     * The same list object is handed to CommentAdapter, so clearing or adding here changes what
     * the list shows once notifyDataSetChanged is called.
     */
    private List<CommentData.ItemsEntity> adapterArr = new ArrayList<CommentData.ItemsEntity>();
    private CommentData data;
    /**
     * begin is the offset of the next page and num is the page size: offsets go 0, 20, 40 as the
     * user swipes up from the bottom.
     */
    private int begin = 0;
    private int num = 20;
    @Bind(R.id.comment_ed)
    AutoscaleEditText commentEd;
    @Bind(R.id.send)
    TextView send;
    @Bind(R.id.priceAndBuy)
    RelativeLayout priceAndBuy;
    @Bind(R.id.buyContainer)
    LinearLayout buyContainer;
    @Bind(R.id.alBuyContainer)
    LinearLayout alBuyContainer;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.originPrice)
    TextView originPrice;

    @Bind(R.id.top_center_tv)
    TextView topCenterTv;

    private String priceStr;
    private String originPriceStr;
    private boolean isLogin;
    private boolean showBuy;
    /**
     * Written only by encodeTitle and holds the URL-encoded comment text, not the raw text.
     */
    private String title;
    private String desc;
    private String img_src;
    private String queue;
    public static String COURSE_ID_TAG;

    public CommentFragment() {
    }

    /**
     * Sets the fields directly and also stores them as arguments, so onCreate can restore them
     * when the fragment is re-created from saved state.
     */
    public static CommentFragment newInstance(String courseId, boolean showSend, boolean showBuy, boolean isLogin,
                                              String price, String originPrice, String desc, String img_src, String queue) {
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.courseId = courseId;
        commentFragment.isShowSend = showSend;
        commentFragment.showBuy = showBuy;
        commentFragment.priceStr = price;
        commentFragment.originPriceStr = originPrice;
        commentFragment.isLogin = isLogin;
        commentFragment.desc = desc;
        commentFragment.img_src = img_src;
        commentFragment.queue = queue;
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putBoolean("showSend", showSend);
        args.putBoolean("showBuy", showBuy);
        args.putString("price", price);
        args.putString("originPrice", originPrice);
        args.putBoolean("isLogin", isLogin);
        args.putString("desc", desc);
        args.putString("img_src", img_src);
        args.putString("queue", queue);
        commentFragment.setArguments(args);
        return commentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            courseId = args.getString("courseId");
            isShowSend = args.getBoolean("showSend");
            showBuy = args.getBoolean("showBuy");
            priceStr = args.getString("price");
            originPriceStr = args.getString("originPrice");
            isLogin = args.getBoolean("isLogin");
            desc = args.getString("desc");
            img_src = args.getString("img_src");
            queue = args.getString("queue");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        init(this, true, false, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        adapter = new CommentAdapter(getActivity(), adapterArr);
        listView.setAdapter(adapter);
        AutoscaleEditTextChange();
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            /**下拉刷新 / 上拉加载更多回调*/
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A swipe from the top discards all loaded comments and restarts at offset 0. Any
                // other direction keeps the list and asks for the following page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {

                    adapterArr.clear();
                    adapter.notifyDataSetChanged();
                    begin = 0;

                    requestData();

                } else {

                    begin = begin + num;
                    requestData();

                }
            }

        });

        // The already-bought container is hidden whenever the view is built; only priceAndBuy
        // depends on showBuy.
        alBuyContainer.setVisibility(View.GONE);
        if (showBuy) {
            priceAndBuy.setVisibility(View.VISIBLE);
            price.setText(priceStr);
            originPrice.setText(originPriceStr);
            // Equal strings mean no discount, so only one price is shown: for example "99" and
            // "99" hide originPrice.
            if (priceStr.equals(originPriceStr)) {
                originPrice.setVisibility(View.GONE);
            }

        } else {
            priceAndBuy.setVisibility(View.GONE);
        }

    }

    private void notifyView(List<CommentData.ItemsEntity> items) {

        // An empty or null page only shows a toast, but LoadingSuccess still runs, so the loading
        // state ends either way.
        if (items == null || items.size() == 0) {
            App.showToast("没有更多数据了");
        } else {
            adapterArr.addAll(items);
            adapter.notifyDataSetChanged();
        }
        LoadingSuccess();
        // After a later page, scrolls to adapterArr.size() - 20: with begin 20 and 20 new items
        // the list holds 40, so position 20, the first item of the new page, moves to the top.
        if (begin > 0) {
            listView.smoothScrollToPositionFromTop(adapterArr.size() - 20, 0);

        }
    }


    private void AutoscaleEditTextChange() {
        commentEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty input switches the send button to its active background and removes
                // the comment icon; clearing the text restores both.
                if (s.length() > 0) {
                    send.setBackgroundResource(R.drawable.selector_send_bg);
                    commentEd.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    send.setBackgroundResource(R.drawable.bg_send_un_input);
                    commentEd.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_comment, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Returns null when courseId or title is empty, and commit then does nothing. Otherwise the
     * map carries the keys id, score and title.
     */
    private HashMap<String, String> prepareReauestOption() {
        HashMap<String, String> options = new HashMap<>();
        if (TextUtils.isEmpty(courseId)) {
            App.showToast("课程ID为空");
            return null;
        }
        if (TextUtils.isEmpty(title)) {
            App.showToast("title为空");
            return null;
        }

        options.put("id", courseId);
        options.put("score", score);
        options.put("title", title);
        return options;
    }

    @OnClick(R.id.send)
    public void setSend() {
        // encodeTitle runs first so that title holds the current, URL-encoded text when the checks
        // below read it.
        encodeTitle();
        if (TextUtils.isEmpty(title)) {
            App.showToast("别闹，好好评论");
        } else {
            // The input area is hidden before the request is made. It appears again only when a
            // later requestData result reports that the user has not commented yet.
            pushNewComment.setVisibility(View.GONE);
            commit(prepareReauestOption());
        }
    }

    @OnClick(R.id.buy)
    public void setBuy() {
        // isLogin comes from the launch arguments and is not refreshed here. A user who logs in
        // through the router page still gets this branch until the fragment is created again.
        if (!isLogin) {
            App.showToast("请先登录");
            new Router("/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D", null)
                    .action(getActivity());
        } else {
            Intent purchase = new Intent(getActivity(), PurchaseActivity.class);
            // The anonymous ArrayList subclass's initializer adds just this course, so
            // PurchaseActivity receives a one-element "course_ids" list.
            purchase.putStringArrayListExtra(
                    "course_ids",
                    new ArrayList<String>() {
                        {
                            add(courseId);
                        }
                    }
            );
            startActivity(purchase);
        }
    }

    @OnClick(R.id.message_custom)
    public void setCustomer() {
        // Any exception from opening the chat screen is printed and swallowed, so the tap then has
        // no visible effect.
        try {
            ChatLoginActivity.launch(getActivity(), "我正在Android上查看", img_src, desc, priceStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void requestData() {
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        // The 500 ms delay runs before the result reaches the main thread. A result that arrives
        // after the views were unbound is dropped.
        ZaxueService
                .getComment(courseId, begin, num)
                .delay(500L, TimeUnit.MILLISECONDS)
                .compose(RxUtil.mainAsync())
                .subscribe(new Action1<CommentData>() {
                    @Override
                    public void call(CommentData data) {
                        if (topCenterTv == null) {
                            return;
                        }
                        // The header shows the server's total count, for example a total of 37
                        // gives "课程评论（37）", no matter how many items are loaded so far.
                        topCenterTv.setText("课程评论（" + data.getTotal_num() + "）");
                        if (adapterArr != null && listView != null) {
                            notifyView(data.getItems());
                        } else {
                            App.showToast("没有更多数据了");
                        }
                        if (!data.getIs_Comment() && isShowSend) {
                            // 尚未评论且允许评论时显示评论输入区
                            pushNewComment.setVisibility(View.VISIBLE);

                        } else {
                            pushNewComment.setVisibility(View.GONE);
                        }
                        // Stops the swipe spinner only on success; the error path below leaves
                        // refreshing state to LoadingError.
                        swipyRefreshLayout.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorManager.handle(throwable);
                        LoadingError(); // 评论加载失败

                    }
                });

    }


    private void commit(HashMap<String, String> options) {
        if (options == null) {
            return;
        }
        ZaxueService
                .addComment(options)
                .compose(RxUtil.<CommentAddData>mainAsync())
                .subscribe(new Action1<CommentAddData>() {
                    @Override
                    public void call(CommentAddData commentAddData) {
                        App.showToast("提交成功");
                        // On success a local entry is put at position 0 instead of reloading the
                        // list. It uses the raw trimmed text from the input box, not the encoded
                        // title, with the nickname "您" and a fixed relative time.
                        CommentData.ItemsEntity entity = new CommentData.ItemsEntity();
                        entity.setNick_name("您");
                        String title = commentEd.getText().toString().trim();
                        entity.setTitle(title);
                        entity.setCreate_time("3秒前");
                        adapterArr.add(0, entity);
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorManager.handle(throwable);
                    }
                });

    }

    private void encodeTitle() {
        String text = commentEd.getText().toString().trim();
        try {
            // URL-encodes the trimmed input, for example "a b" becomes "a+b". An empty input
            // encodes to "", which setSend rejects.
            title = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Every time the fragment becomes visible, the list is cleared and reloaded from offset 0.
        adapterArr.clear();
        adapter.notifyDataSetChanged();
        begin = 0;
        requestData();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Renders each comment as nickname, creation time and text, reusing convertView when the list
     * supplies one. It reads the datas list given to its constructor, which is adapterArr.
     */
    public class CommentAdapter extends CommondAdapterAll<CommentData.ItemsEntity> {
        public CommentAdapter(Context context, List<CommentData.ItemsEntity> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = View.inflate(context, R.layout.comment_item, null);
            }
            CommentData.ItemsEntity entity = datas.get(position);
            TextView commentNickName = ViewHolder.get(view, R.id.commentNickName);
            TextView commentDate = ViewHolder.get(view, R.id.commentDate);
            TextView commentTitle = ViewHolder.get(view, R.id.commentTitle);
            commentNickName.setText(entity.getNick_name());
            commentDate.setText(entity.getCreate_time());
            commentTitle.setText(entity.getTitle());
            return view;
        }

    }

    @OnClick(R.id.include_top_back_true)
    public void finsh() {
        // Back simply finishes the host activity, closing the whole comment screen.
        getActivity().finish();
    }





}
