/*
 * Shows the outcome of a payment for one order. onCreate reads the order id, request string and
 * image url from the intent extras, binds views, shows a loading overlay and starts polling the
 * pay-status service. Each response goes through refreshView, which puts the screen into a pending
 * or a success state and fills in the price details. After a success, a 30-second
 * CountDownTimerView calls back onFinish, which closes the screen only once a purchase is
 * confirmed. Buttons open the paid course, the order list or customer chat, or simply finish.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.FinshPayActivityEvent;
import com.valdelio.ebooksystem.model.payment.PayResultStatus;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.course.CountDownTimerView;
import com.valdelio.ebooksystem.ui.customer.ChatLoginActivity;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;

public class PaymentResultActivity extends BaseActivity implements CountDownTimerView.TimerListener {
    private final String TAG = PaymentResultActivity.class.getSimpleName();
    /**
     * Key for the status query; when the extras carry none, initData returns without polling and
     * the loading overlay stays visible.
     */
    private String order_id;
    /**
     * Only passed on to the customer chat screen.
     */
    private String image_url;


    @Bind(R.id.time)
    CountDownTimerView time;

    @Bind(R.id.include_top_back_img)
    ImageView includeTopBackImg;

    @Bind(R.id.include_top_back_true)
    ImageView includeTopBackImgTrue;

    @Bind(R.id.top_center_tv)
    TextView topCenterTv;

    @Bind(R.id.add_new_coupon)
    TextView addNewCoupon;

    @Bind(R.id.right_img)
    ImageView rightImg;

    @Bind(R.id.icon)
    ImageView icon;

    @Bind(R.id.result_tv)
    TextView resultTv;

    @Bind(R.id.position_pay_text)
    RelativeLayout positionPayText;

    @Bind(R.id.time_latter)
    TextView timeLatter;

    @Bind(R.id.direct_enter)
    TextView directEnter;

    @Bind(R.id.top_time)
    RelativeLayout topTime;

    @Bind(R.id.position_time_count)
    RelativeLayout positionTimeCount;

    @Bind(R.id.course_tile)
    TextView courseTile;

    @Bind(R.id.course_price)
    TextView coursePrice;

    @Bind(R.id.used_zaxue)
    TextView usedZaxue;

    @Bind(R.id.favourable_price)
    TextView favourablePrice;

    @Bind(R.id.pay_price)
    TextView payPrice;

    @Bind(R.id.postion_detail)
    RelativeLayout postionDetail;

    @Bind(R.id.myPayedCourse)
    TextView PayedCourse;

    @Bind(R.id.contact_customer)
    TextView contactCustomerTv;

    @Bind(R.id.loadingLayout)
    FrameLayout loadingLayout;

    @Bind(R.id.content_tv)
    TextView contentTv;

    /**
     * Handle to the polling subscription; refreshView unsubscribes it on the first success, so the
     * remaining repeat passes are not run.
     */
    private Subscription myObserver;
    /**
     * Latest status received; it is null until the first response, which setMyOrder checks for.
     */
    private PayResultStatus payResultStatus;
    /**
     * Set once an order_status of "1" arrives and never reset; onFinish uses it to decide whether
     * the end of the countdown closes the screen.
     */
    private boolean isBuyOk;

    /**
     * Limits the countdown setup in the success branch to the first success response.
     */
    boolean status = true;
    private String request_str;
    /**
     * Counts responses delivered to the subscriber; it is compared with MAXREQUESTTIME to spot
     * that the last poll still reported a pending order.
     */
    private int requestTime = 0;
    private final int MAXREQUESTTIME = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // The launching intent must carry extras; all three values are read from them.
        Bundle bundle = getIntent().getExtras();
        order_id = bundle.getString("order_id");
        request_str= bundle.getString("request_str");
        image_url = bundle.getString("image_url");

        // Binding must follow setContentView and precede any use of a bound field, such as
        // topCenterTv on the next line.
        ButterKnife.bind(this);
        topCenterTv.setText("支付结果");

        initData();
        initView();

        // A sticky post keeps the event stored, so a subscriber that registers later still
        // receives it.
        EventBus.getDefault().postSticky(new FinshPayActivityEvent());
    }

    private void initData() {
        if (TextUtils.isEmpty(order_id)) {
            return;
        }

        //显示支付结果
        myObserver = ZaxueService.getPayResultStatus(order_id)
                .delay(2000, TimeUnit.MILLISECONDS)
                .repeat(3)
                .compose(RxUtil.<PayResultStatus>mainAsync())
                .subscribe(new Action1<PayResultStatus>() {
                    @Override
                    public void call(PayResultStatus payResultStatus) {
                        // Incremented before refreshView, so the third response sees requestTime
                        // equal to 3.
                        requestTime++;
                        refreshView(payResultStatus);

                    }
                }, new Action1<Throwable>() {
                    // On error the loading overlay is hidden and the user is told the status
                    // could not be loaded.
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "[initData] error", throwable);
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(PaymentResultActivity.this, "支付结果查询失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initView() {
        // The overlay blocks the screen until refreshView hides it on success or on the third
        // pending response, or until the error handler hides it.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the countdown on every resume, not only after a status arrives.
        time.startCountDown();
    }

    private void refreshView(PayResultStatus payResultStatus) {
        this.payResultStatus = payResultStatus;

        String result = payResultStatus.getStatus();
        switch (result){
            case "0":
                break;
            case "1":
                break;
            case "4":
                break;
        }

        // order_status alone picks the layout: "0" is pending, "1" is success, and any other value
        // leaves the state views unchanged while the price texts below are still refreshed. In the
        // pending state, the third response (requestTime 1, 2, then 3) starts a 60-second
        // countdown and hides the overlay.
        if ("0".equals(payResultStatus.getOrder_status())){
            icon.setPressed(false);
            resultTv.setPressed(false);
            resultTv.setText("课程权限开通中，请稍候...");
            contentTv.setText("或拨打客服电话:12345678");
            timeLatter.setText("后，未开通请");
            directEnter.setVisibility(View.INVISIBLE);
            contactCustomerTv.setVisibility(View.VISIBLE);
            PayedCourse.setVisibility(View.GONE);
            includeTopBackImg.setVisibility(View.VISIBLE);
            includeTopBackImgTrue.setVisibility(View.VISIBLE);
            if(requestTime == MAXREQUESTTIME){
                time.setTime(60000);
                time.startCountDown();
                loadingLayout.setVisibility(View.GONE);
            }

            PayedCourse.setVisibility(View.INVISIBLE);
        }else if ("1".equals(payResultStatus.getOrder_status())){
            isBuyOk = true;
            includeTopBackImg.setVisibility(View.GONE);
            includeTopBackImgTrue.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            // Stops further repeat passes once the purchase is confirmed.
            myObserver.unsubscribe();

            icon.setPressed(true);
            resultTv.setPressed(true);
            resultTv.setText("支付成功!");
            directEnter.setVisibility(View.VISIBLE);
            contactCustomerTv.setVisibility(View.INVISIBLE);
            contentTv.setText("预计1分钟内开通，网络高峰可能会有延时");
            PayedCourse.setVisibility(View.VISIBLE);
            includeTopBackImg.setVisibility(View.GONE);

            // Only the first success sets the 30-second countdown and registers this activity as
            // its listener; later calls skip it because status becomes false.
            if (status) {
                time.setTime(30000);
                time.startCountDown();
                time.setOnTimerListener(this);
            }
            PayedCourse.setVisibility(View.VISIBLE);
            status = false;
        }


        // Price fields are shown as the service returns them; only the amount paid gets a currency
        // sign, so "99" shows as "￥99".
        courseTile.setText(payResultStatus.getOrder_name());
        coursePrice.setText(payResultStatus.getTotal_fee());
        usedZaxue.setText(payResultStatus.getSurplus_score_fee());
        favourablePrice.setText(payResultStatus.getCard_fee());
        payPrice.setText("￥" + payResultStatus.getMoney_fee());


    }

    @OnClick(R.id.direct_enter)
    public void setDirectEnter() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick(R.id.contact_customer)
    public void contactCustomer(){
        Bundle arg = new Bundle();

        try {

            // Before the first response, payResultStatus is null and this call throws; the catch
            // logs the error and the chat screen is not opened.
            String order_name = payResultStatus.getOrder_name();
            String money_fee = payResultStatus.getMoney_fee();

            ChatLoginActivity.launch(this, "我正在Android上查看", image_url, order_name, money_fee);
        } catch (Exception e) {
             Log.e(TAG, "[contactCustomer] error", e);
        }
    }

    @OnClick(R.id.myPayedCourse)
    public void myPayedCourse(){
        // Opens the page that the status response names for paid courses, then closes this screen.
        new Router(payResultStatus.getPayed_course_page_url(), payResultStatus.getPayed_course_page_url_op()).action(this);
        finish();
    }

    @OnClick(R.id.myOrder)
    public void setMyOrder() {
        // Taps made before the first response arrives do nothing.
        if (payResultStatus == null) {
            return;
        }
        new Router(payResultStatus.getUser_order_page_url(), payResultStatus.getUser_order_page_url_op()).action(this);
        finish();
    }


    @OnClick(R.id.include_top_back_img)
    public void goBack() {
        finish();
    }

    @Override
    public void onFinish() {
        // The listener is registered only in the success branch of refreshView; the isBuyOk check
        // makes the countdown end close the screen only after a confirmed purchase.
        if (isBuyOk) {
            finish();
        }
    }

    @Override
    public void onTick(long l) {

    }
}
