/*
 * Shows the detail screen for one audio course loaded from the URL in the "data_url" extra, and
 * hosts an FMDetailFragment in the container view. initDataOnline fetches the course detail with
 * RxJava; its stream either leaves for login or point-card entry, or feeds initView. initView
 * fills the header, the collect, share and download actions, and the price block with sale
 * countdowns, and saves a play record for the lesson the audio player is on. mCourseDetailData is
 * the shared state that the buy, point-card, comment and chat handlers read afterwards. The
 * refreshWhenBack flag is set before leaving for login or payment and by EventBus events, and
 * makes onResume reload the data once.
 */
package com.valdelio.ebooksystem.ui.radio;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.FinishActivityEvent;
import com.valdelio.ebooksystem.event.RecommendCtrlData;
import com.valdelio.ebooksystem.event.RefreshWhenBack;
import com.valdelio.ebooksystem.event.UserLoginStateChangeEvent;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.ui.comment.CommentActivity;
import com.valdelio.ebooksystem.ui.coupon.AddNewCouponActivity;
import com.valdelio.ebooksystem.ui.course.CountDownTimerView;
import com.valdelio.ebooksystem.ui.course.CourseDetailActivity;
import com.valdelio.ebooksystem.ui.customer.ChatLoginActivity;
import com.valdelio.ebooksystem.ui.payment.PurchaseActivity;
import com.valdelio.ebooksystem.ui.video.CourseOpenRecord;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.valdelio.ebooksystem.utils.AlertDialogUtil;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ShareManager;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.utils.customview.GlideRoundTransform;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FMDetailActivity extends BaseActivity {
    /**
     * Log tag for the error logs in buy, authByCode and setMessageCustom; its value is
     * CourseDetailActivity's simple class name.
     */
    private static final String TAG = CourseDetailActivity.class.getSimpleName();
    @Bind(R.id.iv_back)
    ImageView ivBack;

    private String originPriceStr;
    private String priceStr;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.edit)
    TextView edit;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_fm_bg)
    ImageView ivFmBg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_play_num)
    TextView tvPlayNum;
    @Bind(R.id.tv_lesson_num)
    TextView tvLessonNum;
    @Bind(R.id.tv_time_update)
    TextView tv_time_update;
    @Bind(R.id.onSale)
    CountDownTimerView onSale;
    @Bind(R.id.priceAndBuy)
    RelativeLayout priceAndBuy;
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
    @Bind(R.id.buy)
    RelativeLayout authByPayLayout;
    @Bind(R.id.auth_by_code_layout)
    RelativeLayout authByCodeLayout;
    @Bind(R.id.tv_collection)
    TextView tvCollection;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_download)
    TextView tvDownload;
    @Bind(R.id.temp_custom)
    ImageView tempCustom;
    @Bind(R.id.message_custom)
    RelativeLayout messageCustom;
    @Bind(R.id.tep_custom)
    ImageView tepCustom;
    @Bind(R.id.buy_message_custom)
    RelativeLayout buyMessageCustom;
    @Bind(R.id.tep1_custom)
    ImageView tep1Custom;
    @Bind(R.id.sendComment)
    RelativeLayout sendComment;
    @Bind(R.id.container)
    FrameLayout container;
    /**
     * Read only by onKeyDown: when true, back in sensor landscape goes to the default handling
     * instead of turning the screen to portrait.
     */
    private boolean isDirectlyFullScreen;
     private RecommendCtrlData mRecommendCtrlData;
    /**
     * Latest course detail, assigned in both doOnNext and the subscriber of initDataOnline. It is
     * null until the first load succeeds, which is why buy and authByCode check it first.
     */
    private CourseDetailData mCourseDetailData;
    /**
     * Read from the intent in onCreate and reused for every reload, for the fragment and for the
     * point-card redirect.
     */
    String dataUrl;//数据源
    /**
     * One-shot reload request. It is set before leaving for the login, purchase or point-card
     * screens and by a RefreshWhenBack event, then cleared and acted on in onResume.
     */
    private boolean refreshWhenBack;
    /**
     * Set when initView takes the not-bought branch, and passed to CommentActivity as "showBuy".
     */
    private boolean commentShowBuy;
    private FMDetailFragment fmDetailFragment;
    private View inflate;
    /**
     * Current detail request, kept so that a reload or onDestroy can unsubscribe it before its
     * callbacks touch the views.
     */
    private Subscription detailSubscription;
    /**
     * The header starts out neutral: edit is hidden and title is cleared until initView sets the
     * course title. dataUrl must be read from the intent, and also stored through
     * SharedPreferenceUtil, before initDataOnline starts the request; with no intent it stays
     * null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fmdetail);
        super.init(this, false, false, true);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .init();

        edit.setVisibility(View.GONE);
        title.setText("");

        if (getIntent() != null) {
            dataUrl = getIntent().getStringExtra("data_url");
            SharedPreferenceUtil.setDataUrl(dataUrl);
        }

        initDataOnline();
    }

    /**
     * Shows the loading layout, starts one detail request for dataUrl and routes the result.
     * filter may show a server message dialog, doOnNext may leave for login or point-card entry,
     * and the subscriber hides the overlays and builds the screen. On error the error layout is
     * shown, so a tap on it can call reloadData.
     */
    private void initDataOnline() {
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);

        // Cancelling the earlier request keeps an older, slower response from overwriting a newer
        // one when reloads overlap.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        // subscribeOn runs the request on the io scheduler. The first observeOn moves filter,
        // doOnNext and the subscriber onto the main thread, which lets them touch views and start
        // activities.
        detailSubscription = ZaxueService.getCourseDetailData(dataUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CourseDetailData, Boolean>() {
                    @Override
                    public Boolean call(CourseDetailData CourseDetailData) {
                        // Status "-1" shows the server's msg and finishes the activity on either
                        // button; "0", "-2" and any other value do nothing here.
                        if (CourseDetailData != null) {
                            switch (CourseDetailData.getStatus()) {
                                case "0"://正常返回
                                    break;
                                case "-1"://弹窗

                                    // This runs on the main thread, so the dialog can be created
                                    // here.
                                    AlertDialogUtil.showAlert(FMDetailActivity.this, CourseDetailData.getMsg(), "", new AlertDialogUtil.AlertAction() {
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
                                case "-2":
                                    break;
                            }
                        }
                        // Returns true in every branch, so the item always reaches doOnNext and
                        // the subscriber, even after a "-1" dialog.
                        return true;
                    }
                })
                .doOnNext(new Action1<CourseDetailData>() {
                    @Override
                    public void call(CourseDetailData courseDetailData) {
                        // Runs before the subscriber for each item. A user who is not logged in is
                        // sent to LoginActivity and the screen finishes; a logged-in user who has
                        // not bought a paid course gets payment buttons chosen by pay_type.
                        // finish() does not end the stream, so the subscriber still runs
                        // afterwards.
                        FMDetailActivity.this.mCourseDetailData = courseDetailData;
                        if (!courseDetailData.getUser_info().getIs_login()) {//未登录时跳转到登录界面
                            Intent intent = new Intent(FMDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                            FMDetailActivity.this.finish();
                        } else if (!courseDetailData.getUser_info().getIs_bought() && !courseDetailData.getCourse_basic_info().getIs_free()) {
                            switch (courseDetailData.getCourse_basic_info().getPay_type()) {
                                case 1://支持点卡与第三方
                                    authByCodeLayout.setVisibility(View.VISIBLE);
                                    authByPayLayout.setVisibility(View.VISIBLE);
                                    break;
                                // Pay type 2 opens AddNewCouponActivity with dataUrl and closes
                                // this screen. In initView the same type only shows the point-card
                                // button.
                                case 2://仅支持点卡
                                    //打开填写点卡的界面
                                    Intent intent = new Intent(FMDetailActivity.this, AddNewCouponActivity.class);
                                    intent.putExtra("dataUrl", dataUrl);
                                    startActivity(intent);
                                    FMDetailActivity.this.finish();
                                    break;
                                case 3://仅支持第三方付费
                                    authByCodeLayout.setVisibility(View.GONE);
                                    authByPayLayout.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    authByCodeLayout.setVisibility(View.GONE);
                                    authByPayLayout.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseDetailData>() {
                    // Stamps dataUrl into the basic info as its course URL before initView hands
                    // the data to the fragment, then saves an open record keyed by the course's
                    // global id.
                    @Override
                    public void call(CourseDetailData CourseDetailData) {
                        loadingLayout.setVisibility(View.INVISIBLE);
                        errorLayout.setVisibility(View.INVISIBLE);
                        CourseDetailData.getCourse_basic_info().setCourseUrl(dataUrl);
                        mCourseDetailData = CourseDetailData;
                        initView(mCourseDetailData,mRecommendCtrlData);
                        CourseOpenRecord.saveOpenRecord(CourseDetailData.getCourse_basic_info().getGlobal_id());

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the request or from any earlier step in the chain end up
                        // here, and ErrorManager handles the reporting.
                        loadingLayout.setVisibility(View.INVISIBLE);

                        errorLayout.setVisibility(View.VISIBLE);
                        ErrorManager.handle(throwable);
                    }
                });
    }

    /**
     * Builds the screen from one detail response. c stays null unless the passed
     * mRecommendCtrlData has at least one related course, in which case it is the first one. The
     * share and collect listeners capture CDDate, so a later reload replaces them with listeners
     * bound to the new data.
     */
    private void initView(CourseDetailData CDDate, RecommendCtrlData mRecommendCtrlData) {

        errorLayout.setVisibility(View.GONE);
        Course c = null;
        if (mRecommendCtrlData != null
                && mRecommendCtrlData.getRela_course_arr() != null
                && mRecommendCtrlData.getRela_course_arr().size() != 0) {
            c = mRecommendCtrlData.getRela_course_arr().get(0);
        }

        title.setText(CDDate.getCourse_basic_info().getTitle() == null ? "" : CDDate.getCourse_basic_info().getTitle());

        // replace swaps out any fragment left from an earlier load. commitAllowingStateLoss lets
        // the commit go through even when the response arrives after the activity state has been
        // saved.
        fmDetailFragment = FMDetailFragment.newInstance(CDDate,c,dataUrl);
        getSupportFragmentManager().beginTransaction().replace(R.id.container,fmDetailFragment).commitAllowingStateLoss();

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when the response has no share info; exceptions from
                // ShareManager are printed and swallowed.
                CourseDetailData.ShareInfoEntity c = CDDate.getShare_info();
                if (c != null) {
                    ShareManager shareManager = new ShareManager(FMDetailActivity.this);
                    try {
                        shareManager.share(c.getTitle(), c.getDes(), c.getImg_src(),
                                c.getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // An is_collect of 1 means collected. The label text set here is also the state that the
        // click listener below reads.
        if (CDDate.getUser_info().getIs_collect() == 1) {
            tvCollection.setText("已收藏");
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.collection_select_tag), null, null);
        } else {
            tvCollection.setText("收藏");
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.collection_tag), null, null);
        }
        tvCollection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The current label decides the request: the plain label calls the collect URL and
                // the collected label calls the delete URL. Only a status of "0" flips the label
                // and icon. Other statuses leave them unchanged, and errors are only logged.
                if (tvCollection.getText().equals("收藏")) {
                    ZaxueService.setFMCollect(CDDate.getCollect_url()).compose(RxUtil.<CourseDetailData>mainAsync()).
                            subscribe(new Action1<CourseDetailData>() {
                                @Override
                                public void call(CourseDetailData createRecommendCtrlData) {
                                    if (createRecommendCtrlData.getStatus().equalsIgnoreCase("0")) {
                                        Toast.makeText(FMDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                        tvCollection.setText("已收藏");
                                        tvCollection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.collection_select_tag), null, null);

                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Log.e("TAG", "throwable11 == " + throwable);
                                }
                            });

                } else if (tvCollection.getText().equals("已收藏")) {
                    ZaxueService.deleteFMCollect(CDDate.getDel_collect_url()).compose(RxUtil
                            .<CourseDetailData>mainAsync()).subscribe(new Action1<CourseDetailData>() {
                        @Override
                        public void call(CourseDetailData createRecommendCtrlData) {
                            if (createRecommendCtrlData.getStatus().equalsIgnoreCase("0")) {
                                Toast.makeText(FMDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                tvCollection.setText("收藏");
                                tvCollection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.collection_tag), null, null);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("TAG", "throwable22 == " + throwable);
                        }
                    });

                }
            }
        });

        // Download forwards to the fragment's own click handler as if its ll_kcb view were
        // clicked, so it depends on the fragment's view v already being created.
        tvDownload
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fmDetailFragment.onClick(fmDetailFragment.v.findViewById(R.id.ll_kcb));
                    }
                });

        // mCourseDetailData is assigned just before the subscriber calls initView, so this block
        // runs on every successful load.
        if (mCourseDetailData != null) {
             CourseDetailData.CourseBasicInfoEntity cinInfo = CDDate.getCourse_basic_info();

            // The cover URL is also stored through SharedPreferenceUtil.setAudioCover. Glide
            // center-crops the image and rounds its corners with radius 5, showing the default
            // book image while loading.
            SharedPreferenceUtil.setAudioCover(cinInfo.getImg_src());
            Glide.with(this)
                    .load(cinInfo.getImg_src())
                    .placeholder(R.mipmap.bg_book_default)
                    .transform(new CenterCrop(this), new GlideRoundTransform(this, 5))
                    .into(ivFmBg);


            tvTitle.setText(cinInfo.getTitle() == null ? "" : cinInfo.getTitle());
            // Counts are shown as the response gives them; a null lesson_num shows only the
            // episode suffix.
            tvPlayNum.setText(CDDate.getCourse_dynamic_info().getViewNum() + "人收听");
            tvLessonNum.setText((cinInfo.getLesson_num() != null ? cinInfo.getLesson_num() : "") + "集");
            // Keeps the text before the first space of update_time, so "A B" shows "A" followed by
            // the update suffix. With no space the whole value is kept.
            String[] split = cinInfo.getUpdate_time().split(" ");
            tv_time_update.setText(split[0]+"更新");

            // Free means is_free, or a price string exactly equal to "0"; a value such as "0.00"
            // does not match and falls through to the bought or not-bought branch. Both the free
            // and the bought branch show the already-bought container and hide the countdown.
            if (cinInfo != null && (cinInfo.getIs_free()||"0".equals(cinInfo.getPrice()))) {//免费
                priceAndBuy.setVisibility(View.VISIBLE);
                buyContainer.setVisibility(View.GONE);
                alBuyContainer.setVisibility(View.VISIBLE);
                onSale.setVisibility(View.GONE);
            }
            //已购
            else if (CDDate.getUser_info() != null && CDDate.getUser_info().getIs_bought()) {
                priceAndBuy.setVisibility(View.VISIBLE);
                buyContainer.setVisibility(View.GONE);
                alBuyContainer.setVisibility(View.VISIBLE);
                onSale.setVisibility(View.GONE);
            }
            //未购
            else if (cinInfo != null) {
                priceAndBuy.setVisibility(View.VISIBLE);
                // Not bought: the buy container is shown, and pay_type picks the buttons: 1 shows
                // both, 2 only point card, 3 only third-party pay, any other value neither.
                commentShowBuy = true;
                buyContainer.setVisibility(View.VISIBLE);
                alBuyContainer.setVisibility(View.GONE);


                switch (cinInfo.getPay_type()) {
                    case 1://支持点卡与第三方
                        authByCodeLayout.setVisibility(View.VISIBLE);
                        authByPayLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2://仅支持点卡
                        authByCodeLayout.setVisibility(View.VISIBLE);
                        authByPayLayout.setVisibility(View.GONE);
                        break;
                    case 3://仅支持第三方付费
                        authByCodeLayout.setVisibility(View.GONE);
                        authByPayLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        authByCodeLayout.setVisibility(View.GONE);
                        authByPayLayout.setVisibility(View.GONE);
                        break;
                }
                price.setText(cinInfo.getPriceStr());

                originPrice.setText(cinInfo.getOrigin_priceStr());
                // STRIKE_THRU_TEXT_FLAG is OR-ed into the existing paint flags, so the others are
                // kept. The original price hides only when the raw price strings are equal: "9.9"
                // and "9.9" hide it, while "9.9" and "19.9" keep it visible.
                originPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                if (cinInfo.getPrice() != null && cinInfo.getPrice().equals(cinInfo.getOrigin_price())) {
                    originPrice.setVisibility(View.GONE);
                } else {
                    originPrice.setVisibility(View.VISIBLE);
                }

                // Both helpers write to the same onSale view. When both values are positive the
                // predict call runs second, so its time, prefix and listener are the ones left in
                // place.
                setOffPriceDurationView(CDDate);
                setOffPricePredictView(CDDate);

            }
        }

        // The lesson currently playing in AudioPlayerService is saved as a play record only when
        // the player holds this course and its index is inside this course's list.
        if (CDDate != null && CDDate.getFormattedListData() != null
                && CDDate.getFormattedListData().size() > 0 &&
                AudioPlayerService.courseDetailData != null && AudioPlayerService.courseDetailData.getCourse_basic_info() != null &&
                CDDate.getCourse_basic_info().getGlobal_id().equals(AudioPlayerService.courseDetailData.getCourse_basic_info().getGlobal_id()) &&
                AudioPlayerService.getPosition() >= 0 && AudioPlayerService.getPosition() < CDDate.getFormattedListData().size()) {
            // getPosition has been checked above to lie inside the list, so this get stays in
            // range. The lesson's fields are copied into a play record for this course and lesson.
            Lesson lesson = CDDate.getFormattedListData().get(AudioPlayerService.getPosition());
            String formType = lesson.getForm_type();
            String courseId = lesson.getCourseId();
            String courseUrl = lesson.getCourseUrl();
            String courseTitle = lesson.getCourseTitle();
            String lesId = lesson.getLessonId();
            String LesTitle = lesson.getTitle();
            int lessonIndex = lesson.getLessonIndex();

            String lesDuration = lesson.getDuration();
            String videoId = lesson.getVideoId();
            String videoUrl = lesson.getVideoUrl();
            String audioUrl = lesson.getAudioUrl();
            String picUrl = lesson.getImgSrc();
            String sectionTitle = lesson.getSectionTitle();
            int sectionId = lesson.getSectionId();
            // A stored duration is kept; a new record gets 0L.
            VideoPlayRecord record = VideoPlayRecord.get(courseId, lesId);
            VideoPlayRecord.createOrUpdate(formType, courseId, courseUrl, courseTitle, lesId, LesTitle, lessonIndex, lesDuration, videoId, videoUrl, audioUrl, picUrl, sectionTitle, sectionId, record != null ? record.durationTimeStamp : 0L).save();
        }
    }

    /**
     * offprice_predict is in seconds and becomes milliseconds through 1000L, so 90 starts a 90000
     * ms countdown until the sale begins. Zero or less leaves onSale as it was.
     */
    private void setOffPricePredictView(CourseDetailData courseDetailData) {
        if (courseDetailData.getCourse_basic_info().getOffprice_predict() > 0) {
            onSale.setVisibility(View.VISIBLE);
            onSale.setTime(courseDetailData.getCourse_basic_info().getOffprice_predict() * 1000L);
            onSale.setPrefixText("距活动开始时间:");
            onSale.startCountDown();

            // Only onFinish acts, replacing the countdown text with the sale-started notice.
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
     * Same conversion as the predict view, applied to offprice_duration and counting down to the
     * end of the sale; for example 3600 gives 3600000 ms.
     */
    private void setOffPriceDurationView(CourseDetailData courseDetailData) {
        if (courseDetailData.getCourse_basic_info().getOffprice_duration() > 0) {
            onSale.setVisibility(View.VISIBLE);
            onSale.setTime(courseDetailData.getCourse_basic_info().getOffprice_duration() * 1000L);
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
     * Clearing FORCE_NOT_FULLSCREEN first keeps the two opposing flags from being set at once;
     * exitFullScreen does the reverse.
     */
    public void enterFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one refresh request gives exactly one reload
        // instead of one on every resume.
        if (refreshWhenBack) {
            refreshWhenBack = false;
            initDataOnline();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending response from updating the views of a destroyed activity.
        // The countdown is stopped as well, and onSale is null-checked first.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        if (onSale != null) {
            onSale.stopCountDown();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.errorLayout)
    public void reloadData() {
        initDataOnline();
    }
    /**
     * 购买
     */
    @OnClick(R.id.buy)
    public void buy() {
        // Ignored until a detail response with user info has loaded.
        if (mCourseDetailData == null || mCourseDetailData.getUser_info() == null) {
            return;
        }
        // Not logged in: shows a toast, flags a reload and routes to the login URL and option from
        // the response. Router errors are only logged, and the purchase screen is not opened.
        if (!mCourseDetailData.getUser_info().getIs_login()) {
            App.showToast("请先登录");
            refreshWhenBack = true;
            try {
                new Router(mCourseDetailData.getLogin_url()
                        , mCourseDetailData.getLogin_url_op())
                        .action(this);
            } catch (Exception e) {
                Log.e(TAG, "[buy] error", e);
            }
            return;
        }

        // The flag is set first, so returning from PurchaseActivity reloads the detail.
        refreshWhenBack = true;
        Intent intent = new Intent(this, PurchaseActivity.class);
        // Passes a one-element list holding this course's global id, built with an instance
        // initializer in an anonymous ArrayList.
        intent.putStringArrayListExtra("course_ids", new ArrayList<String>() {
            {
                add(mCourseDetailData.getCourse_basic_info().getGlobal_id());
            }
        });
        startActivity(intent);

    }

    /**
     * 通过点卡购买
     */
    @OnClick(R.id.auth_by_code_layout)
    public void authByCode() {
        // Same guard and login redirect as buy.
        if (mCourseDetailData == null || mCourseDetailData.getUser_info() == null) {
            return;
        }
        if (!mCourseDetailData.getUser_info().getIs_login()) {
            App.showToast("请先登录");
            refreshWhenBack = true;
            try {
                new Router(mCourseDetailData.getLogin_url()
                        , mCourseDetailData.getLogin_url_op())
                        .action(this);
            } catch (Exception e) {
                Log.e(TAG, "[buy] error", e);
            }
            return;
        }

        // The flag is set so that returning from the point-card screen reloads the detail.
        refreshWhenBack = true;
        Intent intent = new Intent(this, AddNewCouponActivity.class);
        startActivity(intent);
    }

     /**
      * Permission to write a comment means logged in and either free or bought. For example,
      * logged in, not free and not bought gives false, and not logged in always gives false. It
      * reads mCourseDetailData directly, so a response must already be loaded.
      */
     private boolean showWriteComment() {
        boolean isLogin = mCourseDetailData.getUser_info().getIs_login();
        boolean isBuy = mCourseDetailData.getUser_info().getIs_bought();
        boolean isFree = mCourseDetailData.getCourse_basic_info().getIs_free();

        boolean hasPermission = isLogin && (isFree || isBuy);

        return hasPermission;
    }



    /**
     * Opens CommentActivity with course data in a bundle. showSend comes from showWriteComment and
     * showBuy from commentShowBuy, so both reflect the last initView. Like showWriteComment, it
     * needs a loaded response.
     */
    @OnClick(R.id.sendComment)
    public void go2Comment() {
        Intent intent = new Intent(this, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("courseId", mCourseDetailData.getCourse_basic_info().getGlobal_id());
        bundle.putString("num", mCourseDetailData.getEval_info().getEval_num());
        bundle.putBoolean("showSend", showWriteComment());
        bundle.putBoolean("showBuy", commentShowBuy);
        bundle.putString("price", mCourseDetailData.getCourse_basic_info().getPriceStr());
        bundle.putString("originPrice", mCourseDetailData.getCourse_basic_info().getOrigin_priceStr());
        bundle.putBoolean("isLogin", mCourseDetailData.getUser_info().getIs_login());
        bundle.putString("desc", mCourseDetailData.getCourse_basic_info().getTitle());
        bundle.putString("img_src", mCourseDetailData.getCourse_basic_info().getImg_src());
        bundle.putString("queue", mCourseDetailData.getKefu_group_id());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private String getCourseCommentCount() {
        // Builds the comment label: the bare label when the eval count is the string "0",
        // otherwise with the count in parentheses, so "5" gives "评价(5)".
        if (mCourseDetailData != null && !"0".equals(mCourseDetailData.getEval_info().getEval_num())) {
            return "评价(" + mCourseDetailData.getEval_info().getEval_num() + ")";
        }
        return "评价";
    }

    /**
     * Sticky, so a login change posted before this activity registered is delivered as well. It
     * flags a reload and also reloads at once.
     */
    @Subscribe(sticky = true)
    public void onEvent(UserLoginStateChangeEvent event) {
        refreshWhenBack = true;
        initDataOnline();
    }

    /**
     * Any FinishActivityEvent closes this screen.
     */
    @Subscribe
    public void onEventMainThread(FinishActivityEvent event) {
        finish();
    }

    /**
     * Only sets the flag; the reload happens at the next onResume.
     */
    @Subscribe(sticky = true)
    public void onEvent(RefreshWhenBack event) {
        refreshWhenBack = true;
    }

    /**
     * A UserLoginStateChangeEvent reaches both this handler and the sticky one above. Because
     * initDataOnline unsubscribes the previous request, only the latest load updates the screen.
     * Removing the sticky copy keeps it from being delivered again on a later registration.
     */
    @Subscribe
    public void onEventMainThread(UserLoginStateChangeEvent event) {
        initDataOnline();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Both chat buttons open customer chat with the course title, cover and raw price. Any
     * exception, such as one from data that has not loaded yet, is logged and the chat is not
     * opened.
     */
    @OnClick({R.id.message_custom, R.id.buy_message_custom})
    public void setMessageCustom() {
        try {
            String courseTitle = mCourseDetailData.getCourse_basic_info().getTitle();
            String photo = mCourseDetailData.getCourse_basic_info().getImg_src();
            String price = mCourseDetailData.getCourse_basic_info().getPrice();
            mCourseDetailData.getKefu_group_id();
            ChatLoginActivity.launch(this, "我正在Android上查看", photo, courseTitle, price);
        } catch (Exception e) {
            Log.e(TAG, "[setMessageCustom] error", e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in any orientation other than sensor landscape finishes at once. In sensor
        // landscape with isDirectlyFullScreen false, the screen turns to portrait and the key is
        // consumed. With it true, or for other keys, the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                FMDetailActivity.this.finish();
                return true;
            } else {
                if (!isDirectlyFullScreen) {
                    FMDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getUMTag() {
        return "details";
    }

}
