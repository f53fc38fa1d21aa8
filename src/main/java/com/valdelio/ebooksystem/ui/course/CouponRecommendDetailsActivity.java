/*
 * Shows a course group fetched by the id passed in the urlId extra. onCreate reads the id,
 * initData loads the data off the main thread, and once it arrives on the main thread initView
 * fills a list header and the bottom purchase bar and lists the group's courses. initBuyStatus
 * must run before the other init steps because they branch on the payStats value it sets. Tapping
 * buy sets refresh, so the next onResume loads the data again and redraws the same header,
 * restarting two countdown views that onDestroy stops.
 */
package com.valdelio.ebooksystem.ui.course;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.myCourse.CourseGroupData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.customer.ChatLoginActivity;
import com.valdelio.ebooksystem.ui.payment.PurchaseActivity;
import com.valdelio.ebooksystem.ui.video.CourseOpenRecord;
import com.valdelio.ebooksystem.utils.AlertDialogUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CouponRecommendDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.top_center_tv)
    TextView topCenterTv;
    @Bind(R.id.couponRecommend_lv)
    ListView couponRecommendLv;
    @Bind(R.id.priceAndBuy)
    RelativeLayout buyLayout;
    @Bind(R.id.alBuyContainer)
    LinearLayout alBuyContainer;
    @Bind(R.id.buyContainer)
    LinearLayout buyContainer;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.originPrice)
    TextView originPrice;
    @Bind(R.id.onSale)
    CountDownTimerView buyTime;
    @Bind(R.id.loadingLayout)
    FrameLayout loadingLayout;

    /**
     * Set by setBuy before it leaves for login or purchase. onResume clears it and fetches again,
     * so the data is reloaded when the user comes back.
     */
    private boolean refresh;
    /**
     * Intent extra key holding the course group id that initData requests.
     */
    public static final String URL_ID = "urlId";
    private String idString;
    /**
     * Starts false and flips on each ToggleHeadView call that gets past its null check. While it
     * is false the next call collapses the introduction details, and while it is true the next
     * call expands them.
     */
    private boolean isFlexible;

    private CourseGroupData mBaseInfoDatas;
    private List<Course> mData;
    private CourseListAdapter adapter;

    private ImageView expandIcon;
    private TextView courseGroupTitle;
    private LinearLayout priceContainer;
    private TextView comboPrice;
    private TextView titleOriginPrice;
    private CountDownTimerView timeCount;
    private TextView courseGroupAlBuy;
    private RelativeLayout noticeContainer;
    private TextView noticeTv;
    private RelativeLayout courseIntroductionContainer;
    private TextView courseIntroduceTv;
    private TextView couponContent;
    private View courseIntroductionDivider;
    private TextView courseIntroductionLimitTimeTitle;
    private TextView courseLimitTime;

    private CoursePayStats payStats;

    /**
     * Chosen in initBuyStatus. initCourseTitle and initBuy decide which price, label and countdown
     * views to show from it.
     */
    public enum CoursePayStats {
        free, alBuy, noBuy
    }

    /**
     * Does nothing until findHeadView has filled the header fields. Otherwise, with isFlexible
     * false it hides the description text, divider, deadline title and deadline and loads
     * icon_show; with it true it shows them and loads icon_hide; in both cases the flag then
     * flips. initBuyStatus calls it for free and bought courses, and a tap on the introduction
     * container calls it again.
     */
    public void ToggleHeadView()
    {
        if (couponContent != null && expandIcon != null)
        {
            if (isFlexible)
            {
                courseIntroduceTv.setVisibility(View.VISIBLE);
                courseIntroductionDivider.setVisibility(View.VISIBLE);
                courseIntroductionLimitTimeTitle.setVisibility(View.VISIBLE);
                courseLimitTime.setVisibility(View.VISIBLE);
                Picasso.with(this).load(R.mipmap.icon_hide).into(expandIcon);
            }
            else
            {
                courseIntroduceTv.setVisibility(View.GONE);
                courseIntroductionDivider.setVisibility(View.GONE);
                courseIntroductionLimitTimeTitle.setVisibility(View.GONE);
                courseLimitTime.setVisibility(View.GONE);
                Picasso.with(this).load(R.mipmap.icon_show).into(expandIcon);
            }
            isFlexible = !isFlexible;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.couponrecommend_detail);
        super.init(this, true);
        // Fills the @Bind fields; without this, loadingLayout on the next line would be null.
        ButterKnife.bind(this);
        // The loading cover stays up until initView or the error handler hides it. With no id
        // extra it is never hidden, because initData returns at once.
        loadingLayout.setVisibility(View.VISIBLE);
        String stringExtra = getIntent().getStringExtra(URL_ID);
        if (stringExtra != null) {
            idString = stringExtra;
        }
        initData();
    }

    @OnClick(R.id.include_top_back_img)
    public void finishActivity() {
        CouponRecommendDetailsActivity.this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate finds refresh false, so the data is not fetched twice
        // on start.
        if (refresh) {
            refresh = false;
            initData();
        }
    }

    /**
     * With a null or empty id nothing is fetched. A null result passes the filter, and then the
     * subscriber throws on data.getCourse_arr(); the error handler hides the loading layout and
     * shows a toast.
     */
    private void initData() {
        if (idString == null || "".equals(idString)) {
            return;
        }
        ZaxueService.getCourseGroupData(idString)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CourseGroupData, Boolean>() {
                    @Override
                    public Boolean call(CourseGroupData data) {
                        if (data != null) {
                            String status = data.getStatus();
                            // A null status throws NullPointerException inside the switch, and
                            // that also ends in the error handler.
                            switch (status) {
                                case "0":
                                    return true;
                                case "-1":
                                    AlertDialogUtil.showAlert(CouponRecommendDetailsActivity.this, data.getMsg(), "", new AlertDialogUtil.AlertAction() {
                                        @Override
                                        public void positive() {
                                            CouponRecommendDetailsActivity.this.finish();
                                        }

                                        @Override
                                        public void negative() {
                                            CouponRecommendDetailsActivity.this.finish();
                                        }
                                    });
                                    return false;
                                case "-2":
                                    return false;
                                default:
                                    return true;
                            }
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseGroupData>() {
                    @Override
                    public void call(CourseGroupData data) {
                        // The fields are replaced on every fetch. The refresh from onResume
                        // refills the same header against the new data.
                        mBaseInfoDatas = data;
                        mData = data.getCourse_arr();
                        CourseOpenRecord.saveOpenRecord(data.getBasic_info().getGlobal_id());
                        initView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        loadingLayout.setVisibility(View.GONE);
                        App.showToast("加载失败");
                    }
                });
    }

    @OnClick(R.id.buy)
    public void setBuy() {
        // Before a load has finished, or when the response has no user info, the tap is ignored
        // and refresh stays false.
        if (mBaseInfoDatas == null
                || mBaseInfoDatas.getUser_info() == null) {
            return;
        }
        // Set before both branches so the page reloads after a return from login as well as after
        // a purchase.
        refresh = true;
        if (!mBaseInfoDatas.getUser_info().getIs_login()) {
            App.showToast("请先登录");
            try {
                // The login target comes from the response. A routing failure is only printed; the
                // toast has already been shown.
                new Router(mBaseInfoDatas.getLogin_url(), mBaseInfoDatas.getLogin_url_op()).action(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(this, PurchaseActivity.class);

            // PurchaseActivity receives a one-element list holding this group's global id under
            // course_ids.
            intent.putStringArrayListExtra("course_ids", new ArrayList<String>() {{
                add(mBaseInfoDatas.getBasic_info().getGlobal_id());
            }});
            startActivity(intent);
        }
    }

    @OnClick(R.id.message_custom)
    public void connectCustomer() {
        // Before the first load mBaseInfoDatas is null. The resulting exception is caught below,
        // so the tap only prints a stack trace.
        try {
            String title = mBaseInfoDatas.getBasic_info().getTitle();
            String img_src = mBaseInfoDatas.getBasic_info().getImg_src();
            String price = mBaseInfoDatas.getBasic_info().getPrice();
            mBaseInfoDatas.getKefu_group_id();
            ChatLoginActivity.launch(this, "我正在Android上查看", img_src, title, price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until the first successful load; initView checks it to tell the first load from a
     * refresh.
     */
    private View headView;

    /**
     * Inflates and attaches the header on the first load only. On a refresh the same visible
     * header is reused and its running countdown is stopped before it is filled again.
     */
    private void initView() {
        if (headView == null) {
            headView = LayoutInflater.from(this)
                    .inflate(R.layout.couponrecommmend_head_view, null);
            findHeadView(headView);
            couponRecommendLv.addHeaderView(headView);
        } else {
            timeCount.stopCountDown();
        }

        initBuyStatus();

        initCourseTitle();

        initCourseNotice();

        initCourseIntroduction();

        initBuy();

        // A new adapter over the freshly fetched course list replaces the previous one on every
        // load.
        adapter = new CourseListAdapter(this, mData,false);
        couponRecommendLv.setAdapter(adapter);
        couponRecommendLv.setOnItemClickListener(this);

        loadingLayout.setVisibility(View.GONE);
    }

    private void initCourseIntroduction() {
        // When the description is empty, the container keeps its layout visibility and no toggle
        // listener is attached.
        if (!TextUtils.isEmpty(mBaseInfoDatas.getBasic_info().getDes())) {

            courseIntroductionContainer.setVisibility(View.VISIBLE);

            couponContent.setText(mBaseInfoDatas.getBasic_info().getDes());
            courseLimitTime.setText(mBaseInfoDatas.getBasic_info().getValid_deadline());

            courseIntroductionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleHeadView();
                }
            });
        }
    }

    /**
     * Reads mBaseInfoDatas, which the subscriber sets just before initView. Example: with is_free
     * false and price "0" the result is still free, but a price of "0.00" does not equal "0" and
     * falls through to the bought check. The toggle call makes free and bought courses start with
     * the introduction collapsed.
     */
    private void initBuyStatus() {
        if (mBaseInfoDatas != null &&
                (mBaseInfoDatas.getBasic_info().getIs_free()
                        || "0".equals(mBaseInfoDatas.getBasic_info().getPrice()))) {
            payStats = CoursePayStats.free;
            ToggleHeadView();
        } else if (mBaseInfoDatas.getUser_info() != null
                && mBaseInfoDatas.getUser_info().getIs_bought()) {
            ToggleHeadView();
            payStats = CoursePayStats.alBuy;
        } else if (mBaseInfoDatas != null) {
            payStats = CoursePayStats.noBuy;
        }
    }

    private void initCourseTitle() {
        topCenterTv.setText("课程详情");
        courseGroupTitle.setText(mBaseInfoDatas.getBasic_info().getTitle());
        // free and alBuy set the same state: price and countdown hidden, bought label shown. noBuy
        // only swaps the price and label and leaves the countdown to the block below.
        switch (payStats) {
            case free:
                priceContainer.setVisibility(View.GONE);

                courseGroupAlBuy.setVisibility(View.VISIBLE);

                timeCount.setVisibility(View.GONE);
                break;
            case alBuy:
                priceContainer.setVisibility(View.GONE);

                courseGroupAlBuy.setVisibility(View.VISIBLE);

                timeCount.setVisibility(View.GONE);
                break;
            case noBuy:
                priceContainer.setVisibility(View.VISIBLE);

                courseGroupAlBuy.setVisibility(View.GONE);
                break;
        }
        comboPrice.setText(mBaseInfoDatas.getBasic_info().getPriceStr());


        // Here the original price is made INVISIBLE rather than GONE, so it keeps its space in the
        // header.
        if (mBaseInfoDatas.getBasic_info().showOriginPrice()) {
            titleOriginPrice.setVisibility(View.VISIBLE);
            titleOriginPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            titleOriginPrice.setText(mBaseInfoDatas.getBasic_info().getOriginPriceStr());
        } else {
            titleOriginPrice.setVisibility(View.INVISIBLE);
        }

        // getOffprice_duration is checked before getOffPricePredict, and the first positive one
        // drives the countdown. The value is multiplied by 1000 before setTime, so 90 becomes
        // 90000. When neither is positive, the countdown keeps whatever visibility it had.
        if (payStats == CoursePayStats.noBuy) {
            if (mBaseInfoDatas.getBasic_info().getOffprice_duration() > 0) {
                timeCount.setVisibility(View.VISIBLE);

                timeCount.setPrefixText("距活动结束时间:");

                timeCount.setTime(mBaseInfoDatas.getBasic_info().getOffprice_duration() * 1000);
                timeCount.startCountDown();
                // The listener is set after startCountDown. onTick does nothing, and onFinish
                // replaces the countdown text.
                timeCount.setOnTimerListener(new CountDownTimerView.TimerListener() {
                    @Override
                    public void onTick(long timeToFinish) {

                    }

                    @Override
                    public void onFinish() {
                        timeCount.setText("活动已结束");

                    }
                });
            } else if (mBaseInfoDatas.getBasic_info().getOffPricePredict() > 0) {
                timeCount.setVisibility(View.VISIBLE);

                timeCount.setPrefixText("距活动开始时间:");

                timeCount.setTime(mBaseInfoDatas.getBasic_info().getOffPricePredict() * 1000);
                timeCount.startCountDown();
                timeCount.setOnTimerListener(new CountDownTimerView.TimerListener() {
                    @Override
                    public void onTick(long timeToFinish) {

                    }

                    @Override
                    public void onFinish() {
                        timeCount.setText("活动开始");
                    }
                });
            }
        } else {
            timeCount.setVisibility(View.GONE);
        }
    }

    private void initCourseNotice() {

        // An empty notice leaves noticeContainer at its layout visibility.
        if (!TextUtils.isEmpty(mBaseInfoDatas.getBasic_info().getNotice())) {

            noticeContainer.setVisibility(View.VISIBLE);

            noticeTv.setText(mBaseInfoDatas.getBasic_info().getNotice());
        }
    }

    /**
     * Resolves the header views once, right after inflation. couponContent and courseIntroduceTv
     * are both looked up with R.id.courseIntroductionTv, so they refer to the same view.
     */
    private void findHeadView(View headView) {
        courseGroupTitle = (TextView) headView.findViewById(R.id.courseGroupTitle);
        priceContainer = (LinearLayout) headView.findViewById(R.id.priceContainer);
        comboPrice = (TextView) headView.findViewById(R.id.comboPrice);
        // This is the header's own R.id.originPrice view, separate from the bound originPrice
        // field that belongs to the activity layout.
        titleOriginPrice = (TextView) headView.findViewById(R.id.originPrice);
        timeCount = (CountDownTimerView) headView.findViewById(R.id.timeCount);
        courseGroupAlBuy = (TextView) headView.findViewById(R.id.courseGroupAlBuy);

        noticeContainer = (RelativeLayout) headView.findViewById(R.id.noticeContainer);
        noticeTv = (TextView) headView.findViewById(R.id.noticeTv);

        courseIntroductionContainer = (RelativeLayout) headView.findViewById(R.id.courseIntroductionContainer);
        couponContent = (TextView) headView.findViewById(R.id.courseIntroductionTv);
        expandIcon = (ImageView) headView.findViewById(R.id.expandCourseIntroduce);
        courseIntroduceTv = (TextView) headView.findViewById(R.id.courseIntroductionTv);
        courseIntroductionDivider = headView.findViewById(R.id.courseIntroductionDivider);
        courseIntroductionLimitTimeTitle = (TextView) headView.findViewById(R.id.courseIntroductionLimitTimeTitle);
        courseLimitTime = (TextView) headView.findViewById(R.id.courseLimitTime);
    }

    /**
     * Mirrors initCourseTitle for the bottom bar. Only noBuy shows it, with the current price and,
     * when showOriginPrice allows, origin_price struck through.
     */
    private void initBuy() {
        switch (payStats) {
            case free:
                buyLayout.setVisibility(View.GONE);
                break;
            case alBuy:
                buyLayout.setVisibility(View.GONE);
                break;
            case noBuy:
                buyLayout.setVisibility(View.VISIBLE);

                alBuyContainer.setVisibility(View.GONE);
                buyContainer.setVisibility(View.VISIBLE);
                price.setText(mBaseInfoDatas.getBasic_info().getPriceStr());
                if (mBaseInfoDatas.getBasic_info().showOriginPrice()) {
                    originPrice.setVisibility(View.VISIBLE);
                    originPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    originPrice.setText(mBaseInfoDatas.getBasic_info().getOrigin_price());
                } else {
                    originPrice.setVisibility(View.GONE);
                }
                break;
        }
        // Makes the same countdown choice as initCourseTitle, this time for buyTime. Both
        // countdown branches return early, so the analytics event at the end is sent only when no
        // countdown was started, which includes free and bought courses.
        if (payStats == CoursePayStats.noBuy) {
            if (mBaseInfoDatas.getBasic_info().getOffprice_duration() > 0) {
                buyTime.setVisibility(View.VISIBLE);

                buyTime.setPrefixText("距活动结束时间:");

                buyTime.setTime(mBaseInfoDatas.getBasic_info().getOffprice_duration() * 1000);
                buyTime.startCountDown();
                buyTime.setOnTimerListener(new CountDownTimerView.TimerListener() {
                    @Override
                    public void onTick(long timeToFinish) {

                    }

                    @Override
                    public void onFinish() {
                        buyTime.setText("活动已结束");

                    }
                });
                return;
            } else if (mBaseInfoDatas.getBasic_info().getOffPricePredict() > 0) {
                buyTime.setVisibility(View.VISIBLE);

                buyTime.setPrefixText("距活动开始时间:");

                buyTime.setTime(mBaseInfoDatas.getBasic_info().getOffPricePredict() * 1000);
                buyTime.startCountDown();
                buyTime.setOnTimerListener(new CountDownTimerView.TimerListener() {
                    @Override
                    public void onTick(long timeToFinish) {

                    }

                    @Override
                    public void onFinish() {
                        buyTime.setText("活动开始");
                    }
                });
                return;
            }
        } else {
            buyTime.setVisibility(View.GONE);
        }
        Map<String,String> config = new HashMap<>() ;
        config.put("coupon_recommend_event", "pay");
        MobclickAgent.onEvent(this,"coupon_recommend_event",config);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeCount stays null if no load ever completed, since only findHeadView assigns it.
        if (timeCount != null) {
            timeCount.stopCountDown();
        }
        if (buyTime != null) {
            buyTime.stopCountDown();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String,String> config = new HashMap<>() ;
        // Position 0 is the list header. For other rows the header count is subtracted to index
        // mData, so with one header position 3 maps to mData.get(2). The logged value joins the
        // position and the title, for example "3" followed by the course title.
        if (position != 0){
            config.put("couponrecommenddetailitem", position + mData.get(position - couponRecommendLv.getHeaderViewsCount()).getTitle());
            Router router = new Router(mData.get(position - couponRecommendLv.getHeaderViewsCount()).getUrl(),
                    mData.get(position - couponRecommendLv.getHeaderViewsCount()).getUrl_op());
            router.action(this);
        }
        // Sent on every tap, with an empty map when the header was tapped.
        MobclickAgent.onEvent(this,"couponrecommenddetailitem",config);

    }

    @Override
    public String getUMTag() {
        return "CouponRecommendDetailsActivity";
    }
}
