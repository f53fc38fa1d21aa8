/*
 * Shows a course detail page: a video player fragment or a live-course panel on top, a price and
 * purchase bar, and an info fragment below. onCreate either starts the player straight away from a
 * course and lesson id, or loads CourseDetailData from the data_url extra through initDataOnline.
 * That load may send the user to login or to the coupon screen first; otherwise initView fills the
 * views and the info fragment. mCourseDetailData, mRecommendCtrlData, commentShowBuy and
 * refreshWhenBack are shared between the load path, the click handlers and the EventBus handlers.
 * Leaving for login, purchase or coupon entry sets refreshWhenBack, so the next onResume reloads
 * the data.
 */
package com.valdelio.ebooksystem.ui.course;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.FinishActivityEvent;
import com.valdelio.ebooksystem.event.RecommendCtrlData;
import com.valdelio.ebooksystem.event.RefreshWhenBack;
import com.valdelio.ebooksystem.event.UserLoginStateChangeEvent;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.model.live.GetLiveCourseInfoBean;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.ui.comment.CommentActivity;
import com.valdelio.ebooksystem.ui.coupon.AddNewCouponActivity;
import com.valdelio.ebooksystem.ui.customer.ChatLoginActivity;
import com.valdelio.ebooksystem.ui.payment.PurchaseActivity;
import com.valdelio.ebooksystem.ui.video.CourseOpenRecord;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.valdelio.ebooksystem.ui.video.ijk.media.IjkVideoFragment;
import com.valdelio.ebooksystem.utils.AlertDialogUtil;
import com.valdelio.ebooksystem.utils.DataUtil;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ScreenDensityUtil;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.valdelio.ebooksystem.utils.ShareManager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CourseDetailActivity extends BaseActivity {

    /**
     * Log tag used when the login route or the chat launch throws.
     */
    private static final String TAG = CourseDetailActivity.class.getSimpleName();

    /**
     * Intent extra keys; when both carry non-empty values, onCreate skips the detail request and
     * plays the lesson directly.
     */
    public static final String COURSE_ID = "course_id";
    public static final String LESSON_ID = "lesson_id";
    /**
     * Countdown view shared by both offer-time methods; only shown for an unbought paid course
     * with a positive offer time.
     */
    @Bind(R.id.onSale)
    CountDownTimerView onSale;
    @Bind(R.id.priceAndBuy)
    RelativeLayout priceAndBuy;
    @Bind(R.id.videoHolder)
    FrameLayout videoHolder;
    @Bind(R.id.errorLayout)
    LinearLayout errorLayout;
    @Bind(R.id.loadingLayout)
    FrameLayout loadingLayout;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.originPrice)
    TextView originPrice;
    @Bind(R.id.buyContainer)
    LinearLayout buyContainer;
    @Bind(R.id.alBuyContainer)
    LinearLayout alBuyContainer;
    /**
     * Bound to the view whose id is buy; shown or hidden according to pay_type.
     */
    @Bind(R.id.buy)
    RelativeLayout authByPayLayout;
    @Bind(R.id.auth_by_code_layout)
    RelativeLayout authByCodeLayout;
    @Bind(R.id.tv_sign_up)
    TextView tv_sign_up;
    /**
     * 直播界面
     */
    @Bind(R.id.iv_live_cover)
    ImageView iv_live_cover;
    @Bind(R.id.rl_live_info)
    RelativeLayout rl_live_info;
    @Bind(R.id.tv_live_title)
    TextView tv_live_title;
    @Bind(R.id.tv_is_sign_up)
    TextView tv_is_sign_up;
    /**
     * 客服
     */
    @Bind(R.id.tep_custom)
    ImageView tepCustom;

    @Bind(R.id.buy_message_custom)
    RelativeLayout buyMessageCustom;
    @Bind(R.id.tep1_custom)
    ImageView tep1Custom;
    /**
     * 评论
     */
    @Bind(R.id.sendComment)
    RelativeLayout sendComment;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_sign_start)
    TextView tv_sign_start;
    @Bind(R.id.tv_sign_end)
    TextView tv_sign_end;
    @Bind(R.id.tv_live_start)
    TextView tv_live_start;
    @Bind(R.id.tv_live_end)
    TextView tv_live_end;
    @Bind(R.id.rl_sign)
    RelativeLayout rl_sign;
    @Bind(R.id.iv_live_share)
    ImageView iv_live_share;

    /**
     * Latest detail response; null until the first load succeeds, which is why the click handlers
     * check it before use.
     */
    private CourseDetailData mCourseDetailData;

    /**
     * Set to true only in initView's not-bought branch and passed to CommentActivity as showBuy.
     */
    private boolean commentShowBuy;

    private String priceStr;
    private String originPriceStr;

    /**
     * Replaced with a new fragment instance on every initView call.
     */
    private CourseDetailFragmentInfo courseDetailFragmentInfo;

    /**
     * Consumed and cleared by onResume, which then reloads the detail data.
     */
    private boolean refreshWhenBack;

    private IjkVideoFragment ijkVideoFragment;

    /**
     * Detail request URL from the data_url extra; also stored into the course info and passed to
     * the info fragment and to the coupon screen.
     */
    String dataUrl;
    /**
     * 这个值作为标识，如果是直接是全屏播放的话。下次按back键出来时不应该更改方向
     */
    private boolean isDirectlyFullScreen;
    /**
     * 推荐课程
     */
    private RecommendCtrlData mRecommendCtrlData;

    /**
     * Picks between direct playback and loading by URL, then styles the status bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        init(this, true, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        ScreenUtils.calcScreenSize(this);

        String courseId = null;
        String lessonId = null;

        Intent intent = getIntent();
        if (intent != null) {
            courseId = getIntent().getStringExtra(COURSE_ID);
            lessonId = getIntent().getStringExtra(LESSON_ID);
            dataUrl = getIntent().getStringExtra("data_url");
        }

        // Direct-playback branch: no detail request is made, so mCourseDetailData stays null and
        // the price bar is never filled.
        if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(lessonId)
                ) {
            ijkVideoFragment = IjkVideoFragment.newInstance(courseId, lessonId);
            getSupportFragmentManager().beginTransaction().replace(R.id.videoHolder, ijkVideoFragment).commit();
            isDirectlyFullScreen = true;
        } else {
            // mCourseDetailData is still null at this point; the fragment receives the real data
            // later through ijkVideoFragment.initView in initView.
            ijkVideoFragment = IjkVideoFragment.newInstance(mCourseDetailData);
            getSupportFragmentManager().beginTransaction().replace(R.id.videoHolder, ijkVideoFragment).commit();

            // With no data_url nothing is loaded, and the screen keeps its initial layout.
            if (!TextUtils.isEmpty(dataUrl)) {
                isDirectlyFullScreen = false;
                initDataOnline();
            }
        }
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_toolbar)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Fetches the detail on the IO scheduler and handles it on the main thread in three stages:
     * filter shows a status dialog, doOnNext applies the login and pay_type gates and starts the
     * recommendation request, and the subscriber fills the screen. Any error in the chain hides
     * the loading view and shows errorLayout, whose tap calls this method again.
     */
    private void initDataOnline() {
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);
        ZaxueService.getCourseDetailData(dataUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CourseDetailData, Boolean>() {
                    @Override
                    public Boolean call(CourseDetailData data) {
                        if (data != null) {
                            switch (data.getStatus()) {
                                // Status "-1" shows the server message, and either dialog button
                                // closes the screen; every other status passes through unchanged.
                                case "-1": {
                                    AlertDialogUtil.showAlert(CourseDetailActivity.this, data.getMsg(), "", new AlertDialogUtil.AlertAction() {
                                        @Override
                                        public void positive() {
                                            finish();
                                        }

                                        @Override
                                        public void negative() {
                                            finish();
                                        }
                                    });
                                    break;
                                }
                                case "-2": {

                                    break;
                                }
                                case "0":
                                default: {
                                    break;
                                }
                            }
                        }
                        return true;
                    }
                })
                .doOnNext(new Action1<CourseDetailData>() {
                    @Override
                    public void call(CourseDetailData data) {
                        mCourseDetailData = data;
                        // A paid course for a user who is not logged in goes to LoginActivity and
                        // this screen finishes.
                        if (!data.getCourse_basic_info().getIs_free() && !data.getUser_info().getIs_login()) {
                            Intent intent = new Intent(CourseDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                            return;
                        } else if (!data.getUser_info().getIs_bought() && !data.getCourse_basic_info().getIs_free()) {
                            switch (data.getCourse_basic_info().getPay_type()) {
                                case 1://可以使用优惠券也可以付费
                                    authByCodeLayout.setVisibility(View.VISIBLE);
                                    authByPayLayout.setVisibility(View.VISIBLE);
                                    break;
                                case 2://只能使用优惠券
                                    Intent intent = new Intent(CourseDetailActivity.this, AddNewCouponActivity.class);
                                    intent.putExtra("dataUrl", dataUrl);
                                    startActivity(intent);
                                    finish();
                                    return;
                                case 3://只能付费
                                    authByCodeLayout.setVisibility(View.GONE);
                                    authByPayLayout.setVisibility(View.VISIBLE);
                                    break;
                                case 0:
                                default:
                                    authByCodeLayout.setVisibility(View.GONE);
                                    authByPayLayout.setVisibility(View.GONE);

                                    break;
                            }
                        }
                        // The recommendation request runs independently of the detail chain.
                        // initView in the subscriber reads whatever mRecommendCtrlData holds at
                        // that moment, which can be null or left over from an earlier load.
                        ZaxueService
                                .getRecommendCtrlData(data.getCourse_basic_info().getGlobal_id())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<RecommendCtrlData>() {
                                    @Override
                                    public void call(RecommendCtrlData recommendCtrlData1) {
                                        mRecommendCtrlData = recommendCtrlData1;
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ErrorManager.handle(throwable);

                                    }
                                });

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseDetailData>() {
                    @Override
                    public void call(CourseDetailData data) {

                        loadingLayout.setVisibility(View.INVISIBLE);
                        errorLayout.setVisibility(View.INVISIBLE);

                        //填充数据
                        data.getCourse_basic_info().setCourseUrl(dataUrl);
                        mCourseDetailData = data;
                        initView(mCourseDetailData, mRecommendCtrlData);

                        //保存状态
                        CourseOpenRecord.saveOpenRecord(data.getCourse_basic_info().getGlobal_id());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingLayout.setVisibility(View.INVISIBLE);
                        errorLayout.setVisibility(View.VISIBLE);
                        ErrorManager.handle(throwable);
                    }
                });
    }


    /**
     * Pushes the data into the video fragment and a new info fragment, then lays out either the
     * live panel or the video area, and the buy bar. It finishes by saving a play record. The
     * price bar logic reads the parameter, while the live branch reads mCourseDetailData; the
     * subscriber sets both to the same object before calling this.
     */
    private void initView(final CourseDetailData courseDetailData, RecommendCtrlData recommendCtrlData) {
        if (ijkVideoFragment != null) {
            ijkVideoFragment.initView(courseDetailData);
        }
        Course relateCourse = null;
        // Only the first related course is passed on; an absent or empty list gives null.
        if (recommendCtrlData != null && recommendCtrlData.getRela_course_arr() != null &&
                recommendCtrlData.getRela_course_arr().size() != 0) {
            relateCourse = recommendCtrlData.getRela_course_arr().get(0);
        }
        courseDetailFragmentInfo = CourseDetailFragmentInfo.newInstance(courseDetailData, relateCourse,dataUrl);
        // commitAllowingStateLoss is used because this runs from an async callback, which can
        // arrive after the activity state was saved; a plain commit would throw then.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, courseDetailFragmentInfo)
                .commitAllowingStateLoss();

        if (mCourseDetailData != null) {
            CourseDetailData.CourseBasicInfoEntity course_basic_info = courseDetailData.getCourse_basic_info();
            // A "live" course hides the video holder and shows the cover, times and sign-up panel
            // instead.
            if (mCourseDetailData.getCourse_basic_info().getType().equals("live")) {
                rl_live_info.setVisibility(View.VISIBLE);
                videoHolder.setVisibility(View.INVISIBLE);
                Glide.with(this)
                        .load(mCourseDetailData.getCourse_basic_info().getImg_src())
                        .placeholder(R.mipmap.bg_course_default)
                        .into(iv_live_cover);
                ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.ic_left_arrow));
                title.setText(mCourseDetailData.getCourse_basic_info().getTitle());
                title.setTextColor(getResources().getColor(R.color.white));

                long live_start_time = mCourseDetailData.getCourse_basic_info().getLive_start_time();
                long live_stop_time = mCourseDetailData.getCourse_basic_info().getLive_stop_time();

                tv_live_start.setText("开始直播：" + DataUtil.Long2Time(live_start_time));
                tv_live_end.setText("结束直播：" + DataUtil.Long2Time(live_stop_time));
                tv_sign_start.setText("开始报名：" + mCourseDetailData.getCourse_basic_info().getSign_time_start());
                tv_sign_end.setText("结束报名：" + mCourseDetailData.getCourse_basic_info().getSign_time_end());
                //1：已报名
                if (mCourseDetailData.getUser_info().getIs_sign() == 1) {
                    rl_sign.setVisibility(View.GONE);
                    tv_is_sign_up.setText("已报名");
                } else {
                    tv_is_sign_up.setText("未报名");
                    rl_sign.setVisibility(View.VISIBLE);
                    tv_sign_up.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Signs up with the lesson group's current resource id. Code 0 hides
                            // the button; any other code shows the server message. Network errors
                            // are only logged.
                            ZaxueService.signUpLiveCourse(courseDetailData.getLesson_group().getCur_res_id()).compose(RxUtil.<GetLiveCourseInfoBean>mainAsync()).subscribe(new Action1<GetLiveCourseInfoBean>() {
                                @Override
                                public void call(GetLiveCourseInfoBean bean) {

                                    //0为成功
                                    if (bean.getCode() == 0) {
                                        Toast.makeText(CourseDetailActivity.this,"报名成功",Toast.LENGTH_SHORT).show();
                                        tv_sign_up.setVisibility(View.GONE);
                                    } else {
                                        Toast.makeText(CourseDetailActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Log.e("TAG", "throwable == " + throwable);
                                }
                            });
                        }
                    });
                }
                // Sharing happens only when share_info is present; any exception from ShareManager
                // is printed and ignored.
                iv_live_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CourseDetailData.ShareInfoEntity share_info = courseDetailData.getShare_info();
                        if (share_info != null) {
                            ShareManager shareManager = new ShareManager(CourseDetailActivity.this);
                            try {
                                shareManager.share(share_info.getTitle(), share_info.getDes(),
                                        share_info.getImg_src(), share_info.getUrl());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                rl_live_info.setVisibility(View.INVISIBLE);
                videoHolder.setVisibility(View.VISIBLE);
            }
            // A course counts as free when is_free is set or its price string is exactly "0". For
            // example, price "0" shows the already-bought container, while "0.00" falls through to
            // the other checks.
            if (course_basic_info != null && (course_basic_info.getIs_free() || "0".equals(course_basic_info.getPrice()))) {
                priceAndBuy.setVisibility(View.VISIBLE);
                buyContainer.setVisibility(View.GONE);
                alBuyContainer.setVisibility(View.VISIBLE);
                onSale.setVisibility(View.GONE);
            } else if (courseDetailData.getUser_info() != null && courseDetailData.getUser_info().getIs_bought()) {
                priceAndBuy.setVisibility(View.VISIBLE);
                buyContainer.setVisibility(View.GONE);
                alBuyContainer.setVisibility(View.VISIBLE);
                onSale.setVisibility(View.GONE);
            } else {
                if (course_basic_info != null) {
                    priceAndBuy.setVisibility(View.VISIBLE);
                    commentShowBuy = true;
                    buyContainer.setVisibility(View.VISIBLE);
                    alBuyContainer.setVisibility(View.GONE);
                    // Unlike doOnNext, pay_type 2 here shows the code layout rather than
                    // redirecting, because this branch is reached once the redirect has not
                    // happened.
                    switch (course_basic_info.getPay_type()) {
                        case 1://可以使用优惠券也可以付费
                            authByCodeLayout.setVisibility(View.VISIBLE);
                            authByPayLayout.setVisibility(View.VISIBLE);
                            break;
                        case 2://只能使用优惠券
                            authByCodeLayout.setVisibility(View.VISIBLE);
                            authByPayLayout.setVisibility(View.GONE);
                            break;
                        case 3://只能付费
                            authByCodeLayout.setVisibility(View.GONE);
                            authByPayLayout.setVisibility(View.VISIBLE);
                            break;
                        case 0:
                        default:
                            authByCodeLayout.setVisibility(View.GONE);
                            authByPayLayout.setVisibility(View.GONE);
                            break;
                    }
                    price.setText(course_basic_info.getPriceStr());
                    originPrice.setText(course_basic_info.getOrigin_priceStr());
                    // ORs the strike-through flag into the existing paint flags, so other flags
                    // such as anti-aliasing are kept.
                    originPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // This is a string comparison. For example, price "99" and origin "99" hide
                    // the struck-through price, but "99" against "99.0" leaves it visible.
                    if (course_basic_info.getPrice() != null && course_basic_info.getPrice().equals(course_basic_info.getOrigin_price())) {
                        originPrice.setVisibility(View.GONE);
                    } else {
                        originPrice.setVisibility(View.VISIBLE);
                    }

                    // Both offer methods can run on the same onSale view; the predict call comes
                    // second, so its time, prefix and listener are set after the duration ones.
                    setOffPriceDurationView(courseDetailData);
                    setOffPricePredictView(courseDetailData);
                }
            }

        }

        if (courseDetailData != null && courseDetailData.getCourse_basic_info() != null) {
            CourseDetailData.CourseBasicInfoEntity info = courseDetailData.getCourse_basic_info();
            // Saves a play-record entry with the course's form type, global id, URL, title and
            // image; the other arguments are empty strings and zeros.
            VideoPlayRecord.createOrUpdate(info.getForm_type(), info.getGlobal_id(), info.getCourseUrl(),
                    info.getTitle(), "", "", 0, "", "", "", "",
                    info.getImg_src(), "", 0, 0L).save();
        }
    }

    /**
     * offprice_predict is in seconds until the offer starts and is multiplied by 1000 for the
     * view, so 90 becomes 90000 ms. When the countdown finishes, the text changes to the "started"
     * label.
     */
    private void setOffPricePredictView(CourseDetailData courseDetailData) {
        if (courseDetailData.getCourse_basic_info().getOffprice_predict() > 0) {
            onSale.setVisibility(View.VISIBLE);
            onSale.setTime(courseDetailData.getCourse_basic_info().getOffprice_predict() * 1000);
            onSale.setPrefixText("距活动开始时间:");
            onSale.startCountDown();
            onSale.setOnTimerListener(new CountDownTimerView.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    onSale.setText("活动开始");
                }
            });
        }
    }

    /**
     * offprice_duration is in seconds until the offer ends; for example 3600 becomes 3600000 ms,
     * and the text changes to the "ended" label when the countdown finishes.
     */
    private void setOffPriceDurationView(CourseDetailData courseDetailData) {
        if (courseDetailData.getCourse_basic_info().getOffprice_duration() > 0) {
            onSale.setVisibility(View.VISIBLE);
            onSale.setTime(courseDetailData.getCourse_basic_info().getOffprice_duration() * 1000);
            onSale.setPrefixText("距活动结束时间:");
            onSale.startCountDown();
            onSale.setOnTimerListener(new CountDownTimerView.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    onSale.setText("活动已结束");
                }
            });
        }
    }

    /**
     * Android calls this only when the activity handles the orientation change itself rather than
     * being recreated. Portrait gives the video holder a fixed height of 210 dp converted to
     * pixels; landscape lets it fill the parent.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoHolder.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenDensityUtil.dip2px(this, 210)));


        } else {
            videoHolder.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Clears the force-not-fullscreen flag before setting fullscreen, because both set at once
     * would conflict; exitFullScreen does the reverse.
     */
    public void enterFullScreen() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * Clears the flag before reloading, so returning again without a new trigger does not fetch
     * twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (refreshWhenBack) {
            refreshWhenBack = false;

            initDataOnline();

        }
    }

    /**
     * Stops the offer countdown so it no longer updates onSale after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onSale != null) {
            onSale.stopCountDown();
        }
        if (ijkVideoFragment != null) {
            ijkVideoFragment.onDestroy();
        }
    }

    /**
     * Reached by tapping errorLayout after a failed load.
     */
    @OnClick(R.id.errorLayout)
    public void reloadData() {
        initDataOnline();
    }

    /**
     * Does nothing until the detail has loaded. A user who is not logged in is routed to the
     * server-given login URL; a logged-in user goes to PurchaseActivity with a one-element
     * course_ids list. Both paths set refreshWhenBack so the returning screen shows the new login
     * or bought state.
     */
    @OnClick(R.id.buy)
    public void buy() {
        if (mCourseDetailData != null && mCourseDetailData.getUser_info() != null) {
            if (!mCourseDetailData.getUser_info().getIs_login()) {
                App.showToast("请先登录");
                refreshWhenBack = true;
                try {
                    new Router(mCourseDetailData.getLogin_url(), mCourseDetailData.getLogin_url_op()).action(this);
                } catch (Exception e) {
                    Log.e(TAG, "[buy] error", e);
                }
            } else {
                refreshWhenBack = true;

                Intent intent = new Intent(this, PurchaseActivity.class);
                intent.putStringArrayListExtra("course_ids", new ArrayList<String>() {{
                    add(mCourseDetailData.getCourse_basic_info().getGlobal_id());
                }});
                startActivity(intent);
            }
        }
    }

    /**
     * Uses the same login gate as buy. A logged-in user opens the coupon screen, which here gets
     * no dataUrl extra, unlike the pay_type 2 redirect in initDataOnline.
     */
    @OnClick(R.id.auth_by_code_layout)
    public void authByCode() {
        if (mCourseDetailData != null && mCourseDetailData.getUser_info() != null) {
            if (!mCourseDetailData.getUser_info().getIs_login()) {
                App.showToast("请先登录");
                refreshWhenBack = true;
                try {
                    new Router(mCourseDetailData.getLogin_url(), mCourseDetailData.getLogin_url_op()).action(this);
                } catch (Exception e) {
                    Log.e(TAG, "[buy] error", e);
                }
            } else {
                refreshWhenBack = true;
                Intent intent = new Intent(this, AddNewCouponActivity.class);
                startActivity(intent);
            }
        }
    }


    /**
     * Callers must make sure mCourseDetailData is loaded. The result is true only for a logged-in
     * user on a free or bought course; for example, logged in, paid and not bought gives false.
     */
    private boolean showWriteComment() {
        boolean isLogin = mCourseDetailData.getUser_info().getIs_login();
        boolean hasBought = mCourseDetailData.getUser_info().getIs_bought();
        boolean isFree = mCourseDetailData.getCourse_basic_info().getIs_free();

        return isLogin && (isFree || hasBought);
    }

    /**
     * A tap before data loads does nothing, because mCourseDetailData is still null.
     */
    @OnClick(R.id.sendComment)
    public void go2Comment() {
        if (mCourseDetailData == null) {
            return;
        }
        // Passes the course id, comment count, login state, price texts, title, image and service
        // group id, plus the two flags that decide whether the comment screen offers writing and
        // buying.
        Intent intent = new Intent(this, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("courseId", mCourseDetailData.getCourse_basic_info().getGlobal_id());
        bundle.putString("num", mCourseDetailData.getEval_info().getEval_num());
        bundle.putBoolean("showSend", showWriteComment());
        bundle.putBoolean("showBuy", commentShowBuy);//评论详情页是否显示立即购买
        bundle.putString("price", mCourseDetailData.getCourse_basic_info().getPriceStr());
        bundle.putString("originPrice", mCourseDetailData.getCourse_basic_info().getOrigin_priceStr());
        bundle.putBoolean("isLogin", mCourseDetailData.getUser_info().getIs_login());
        bundle.putString("desc", mCourseDetailData.getCourse_basic_info().getTitle());
        bundle.putString("img_src", mCourseDetailData.getCourse_basic_info().getImg_src());
        bundle.putString("queue", mCourseDetailData.getKefu_group_id());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Returns the plain label when no data is loaded or the count is "0"; otherwise it appends the
     * count, so "12" gives "评价(12)".
     */
    private String getCourseCommentCount() {
        if (mCourseDetailData == null ||
                "0".equals(mCourseDetailData.getEval_info().getEval_num())) {
            return "评价";
        } else return "评价(" + mCourseDetailData.getEval_info().getEval_num() + ")";
    }


    @Override
    public String getUMTag() {
        return "details";
    }


    /**
     * With EventBus 3 the thread comes from the annotation, not the method name; this uses the
     * default mode and runs on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(FinishActivityEvent eventData) {
        finish();
    }


    /**
     * Sticky, so a RefreshWhenBack posted earlier is still delivered; it only marks the screen for
     * a reload on the next onResume.
     */
    @Subscribe(sticky = true)
    public void onEvent(RefreshWhenBack data) {
        refreshWhenBack = true;
    }

    /**
     * Sticky delivery lets a login change that happened while this screen was in the background
     * trigger a reload on the next onResume.
     */
    @Subscribe(sticky = true)
    public void onEvent(UserLoginStateChangeEvent eventData) {
        refreshWhenBack = true;
    }

    /**
     * For a live post, this and the sticky handler above both run. Removing the sticky event
     * afterwards stops it from being delivered again to later subscribers.
     */
    @Subscribe
    public void onEventMainThread(UserLoginStateChangeEvent eventData) {
        initDataOnline();
        EventBus.getDefault().removeStickyEvent(eventData);
    }


    /**
     * Reads the title, image and price from the loaded detail and opens the customer chat with
     * them. Before the first load, mCourseDetailData is null, and the resulting exception is
     * caught and logged.
     */
    @OnClick({R.id.message_custom, R.id.buy_message_custom})
    public void setMessageCustom() {
        try {
            String desc = mCourseDetailData.getCourse_basic_info().getTitle();
            String imgSrc = mCourseDetailData.getCourse_basic_info().getImg_src();
            String price = mCourseDetailData.getCourse_basic_info().getPrice();
            String queue = mCourseDetailData.getKefu_group_id();
            ChatLoginActivity.launch(this, "我正在Android上查看", imgSrc, desc, price);

        } catch (Exception e) {
            Log.e(TAG, "[setMessageCustom] error", e);
        }
    }

    /**
     * Back in any orientation other than sensor landscape closes the screen. In sensor landscape,
     * a screen not opened for direct playback rotates to portrait and consumes the key; with
     * direct playback, the key goes to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                finish();
                return true;
            } else {
                if (!isDirectlyFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The toolbar back arrow always closes the screen, unlike the hardware back key.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
