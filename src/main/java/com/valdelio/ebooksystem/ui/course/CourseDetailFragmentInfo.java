/*
 * Builds a course's info tab: a sticky-header lesson list whose header holds books, notice,
 * teacher, introduction and recommendations, all filled from one CourseDetailData. onCreateView
 * inflates the layout, and initView fills the header and footer and sets the lesson adapter. It
 * then records section offsets after the first layout so the four tabs can scroll to their
 * sections. Lesson taps post a PlayVideoEvent, open a live player after a server lookup, or
 * explain why playback is blocked. The live button runs a chain of authority check, password login
 * with a registration fallback, a nickname check, and the live activity.
 */
package com.valdelio.ebooksystem.ui.course;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.event.PlayVideoEvent;
import com.valdelio.ebooksystem.event.RefreshOfflineEntityEvent;
import com.valdelio.ebooksystem.event.RefreshWhenBack;
import com.valdelio.ebooksystem.event.VideoBeginPlayEvent;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.TagEntity;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.model.live.GetLiveCourseInfoBean;
import com.valdelio.ebooksystem.qrcode.recognize.QRCodeRecognizer;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.comment.CommentActivity;
import com.valdelio.ebooksystem.ui.myCourse.MyCourseOfflineManageActivity;
import com.valdelio.ebooksystem.ui.teacher.TeacherActivity;
import com.valdelio.ebooksystem.utils.DataUtil;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ScreenDensityUtil;
import com.valdelio.ebooksystem.utils.ShareManager;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.video.live.tencent.ITCUserInfoMgrListener;
import com.valdelio.ebooksystem.video.live.tencent.LiveAuthorityData;
import com.valdelio.ebooksystem.video.live.tencent.TCLoginMgr;
import com.valdelio.ebooksystem.video.live.tencent.TCRegisterMgr;
import com.valdelio.ebooksystem.video.live.tencent.TCUserInfoMgr;
import com.valdelio.video.gensee.live.config.ConfigApp;
import com.valdelio.video.gensee.live.ui.ZXLivePlayerActivity;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.valdelio.ebooksystem.video.live.tencent.TencentLiveActivity;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Serves as the lesson list's item-click listener, the click listener for the four section tabs,
 * and the callback for both the live login manager and the live registration manager.
 */
public class CourseDetailFragmentInfo extends BaseFragment implements AdapterView.OnItemClickListener,TCLoginMgr.TCLoginCallback, TCRegisterMgr.TCRegisterCallback, View.OnClickListener {
    private static final String TAG = CourseDetailFragmentInfo.class.getSimpleName();
    /**
     * List header inflated in initView; every header section view is looked up from it, so it must
     * exist before findView runs.
     */
    LinearLayout header;
    @Bind(R.id.catalogListView)
    StickyListHeadersListView stickyListHeadersListView;
    @Bind(R.id.goToLive)
    ImageView goToLive;
    RelativeLayout noticeContainer;
    TextView noticeTv;
    private TCLoginMgr mTcloginMgr;
    private TCRegisterMgr mTCRegisterMgr;
    private CourseListAdapter adapter;
    TextView teacherName;
    ImageView expandCourseIntroduce;
    TextView courseIntroductionTv;
    ListView recommendLv;
    TextView lessonProgress;
    TextView eBookAction;
    TextView eBookTitle;
    TextView eBookSize;
    TextView realBookAuthorName;
    TextView realBookTitle;
    TextView realBookAction;
    TextView offlineCacheManage;
    TextView assortBookMore;
    TextView recommendMore;
    RelativeLayout realBookContainer;
    RelativeLayout eBookContainer;
    RelativeLayout courseBookAndEnoteHolder;
    LinearLayout realBookAuthorHolder;
    RelativeLayout commentContainer;
    ImageView eBookCover;
    ImageView realBookCover;
    RelativeLayout teacherContainer;
    RelativeLayout recommendContainer;
    RelativeLayout courseIntroductionContainer;
    ImageView img_course;
    private View courseIntroductionDivider;
    private TextView courseIntroductionLimitTimeTitle;
    private TextView courseLimitTime;
    ImageView img_teacher;
    ImageView img_praise;

    private RelativeLayout rl_kc;
    private RelativeLayout rl_kcb;

    /**
     * List footer; it holds rl_xyhp and img_praise and is the last position the ll_yhpl tab
     * scrolls to.
     */
    LinearLayout footer;
    private RelativeLayout rl_xyhp;
    /**
     * Lesson adapter; null until initView succeeds, which is why the event handlers and
     * onItemClick check it first.
     */
    private CourseDetailListAdapter courseDetailListAdapter;

    private boolean isFlexible = true;
    /**
     * Created in onCreate, used by long presses on the course images, stopped in onDestroyView.
     */
    private QRCodeRecognizer qrCodeRecognizer;
    /**
     * Root view from onCreateView; findView reads the section tabs from it, not from the list
     * header.
     */
    private View v;

    private LinearLayout ll_kcjs;
    private LinearLayout ll_zjls;

    private LinearLayout ll_kcb;
    private TextView tv_kcb;

    private LinearLayout ll_yhpl;
    private TextView tv_yhpl;

    private TextView tv_kcjs;
    private TextView tv_zjls;
    private View view_kcb;
    private View view_yhpl;
    private View view_kcjs;
    private View view_zjls;
    /**
     * The only state that survives recreation, because it is the only value stored in the
     * arguments.
     */
    private CourseDetailData courseDetailData;
    /**
     * Recommended courses. Set only by newInstance when a related course is given, so it is null
     * otherwise and after recreation, which hides the recommendation block.
     */
    private List<Course> course;
    private boolean isLogin;
    /**
     * True when the course is neither free nor bought; passed on to the comment screen as showBuy.
     */
    private boolean commentShowBuy;
    /**
     * URL handed to the book and teacher screens. Like course and the two login managers, it is
     * set only in newInstance and is not restored from the arguments.
     */
    private String dataUrl;
    /**
     * Set once the view exists, so visibility changes that arrive before onCreateView emit no
     * analytics page events.
     */
    private boolean isVisible;
    private String pass = "PLACEHOLDER_PASSWORD";

    /**
     * Android recreates fragments through this public no-argument constructor, which is why data
     * travels through the arguments Bundle.
     */
    public CourseDetailFragmentInfo() {
    }

    /**
     * Wraps the optional related course in a one-element list. Only courseDetailData is put in the
     * arguments (key "data"), and onCreate reads it back from there.
     */
    public static CourseDetailFragmentInfo newInstance(CourseDetailData courseDetailData, Course relateCourse,String dataUrl) {
        CourseDetailFragmentInfo fragment = new CourseDetailFragmentInfo();
        fragment.courseDetailData = courseDetailData;
        fragment.dataUrl = dataUrl;
        // Both managers are singletons obtained here; callbacks are attached to them only just
        // before each login or registration call.
        fragment.mTcloginMgr = TCLoginMgr.getInstance();
        fragment.mTCRegisterMgr = TCRegisterMgr.getInstance();
        List<Course> courses = new ArrayList<>();
        if(relateCourse != null) {
            courses.add(relateCourse);
            fragment.course = courses;
        }
        Bundle args = new Bundle();
        args.putSerializable("data", fragment.courseDetailData);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.goToLive)
    public void goToLive(){
        ZaxueService.getLiveAuthority(courseDetailData.getCourse_basic_info().getGlobal_id())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveAuthorityData>() {
                    @Override
                    public void call(LiveAuthorityData liveAuthorityData) {
                        switch (liveAuthorityData.getStatus()){
                            case "0":
                                // The callback is registered before pwdLogin so that the login
                                // result reaches onSuccess or onFailure of this fragment.
                                mTcloginMgr.setTCLoginCallback(CourseDetailFragmentInfo.this);
                                mTcloginMgr.pwdLogin(getSubCurrentUserID(), pass);
                                break;
                            case "-1":
                                App.showToast(liveAuthorityData.getMsg());
                                break;
                            case "-3":
                                App.showToast(liveAuthorityData.getMsg());
                                break;
                            case "-4":
                                App.showToast(liveAuthorityData.getMsg());
                                break;
                            case "-2":
                                // Posted sticky, so a subscriber that registers after this point
                                // still receives the refresh request.
                                EventBus.getDefault().postSticky(new RefreshWhenBack());
                                App.showToast(liveAuthorityData.getMsg());
                                try {
                                    // Routing to the server's redirect can throw; the failure is
                                    // only logged so the subscriber itself does not error out.
                                    Router router = new Router(liveAuthorityData.getRedirect_url(), liveAuthorityData.getRedirect_url_op());
                                    router.action(getActivity());
                                }catch (Exception e){
                                    Log.e(TAG, "[goToLive] error", e);
                                }
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorManager.handle(throwable);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the field set by newInstance with the argument copy, which is also what is
        // available after recreation.
        if (getArguments() != null) {
            courseDetailData = (CourseDetailData) getArguments().getSerializable("data");
        }
        qrCodeRecognizer = new QRCodeRecognizer(getActivity(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_course_detail_info, container, false);
        super.init(this, false, true, v);
        initView();
        // Starts the analytics page here and arms isVisible so setUserVisibleHint can pair later
        // start and end calls.
        MobclickAgent.onPageStart("details_info");
        isVisible = true;
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ignored until onCreateView has run. After that, becoming visible starts the
        // "details_info" page and becoming hidden ends it.
        if (isVisible) {
            if (isVisibleToUser) {
                MobclickAgent.onPageStart("details_info");
            } else {
                MobclickAgent.onPageEnd("details_info");
            }
        }
    }

    /**
     * Does nothing without course data. Otherwise it inflates the header and footer against the
     * wrapped list so they get list layout params, and adds them before setAdapter. Every header
     * section is filled and listeners are wired before the lesson adapter is installed. The header
     * must exist before findView and the init methods, since they all read from it.
     */
    private void initView() {
        if (courseDetailData == null) {
            return;
        }
        boolean isBought = courseDetailData.getUser_info().getIs_bought();
        // The adapter is told whether the full lesson list may be shown: true when the course is
        // bought or free.
        boolean showFullList = isBought || courseDetailData.getCourse_basic_info().getIs_free();
        header = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_course_deatail_info, stickyListHeadersListView.getWrappedList(), false);
        footer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.footer_course_detail_info, stickyListHeadersListView.getWrappedList(), false);
        rl_xyhp = (RelativeLayout) footer.findViewById(R.id.rl_xyhp);
        // Header and footer are added before the adapter is set, the order plain ListView requires
        // on older platforms.
        stickyListHeadersListView.addHeaderView(header);
        stickyListHeadersListView.addFooterView(footer);
        findView();
        initBookView();
        initViewNotice();
        initTeacherView();
        initRecommendView();
        initCourseIntroduceView();
        initCourseListHeadView();
        initViewListener();
        initLiveView();
        courseDetailListAdapter = new CourseDetailListAdapter(courseDetailData.getFormattedListData(), showFullList,courseDetailData.getUser_info().getIs_login(),stickyListHeadersListView, getActivity());
        stickyListHeadersListView.setAdapter(courseDetailListAdapter);
        // Section offsets can only be measured once the views are laid out, so initPosition waits
        // for the first global layout. The listener removes itself so it fires once.
        stickyListHeadersListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(stickyListHeadersListView!=null)
                    stickyListHeadersListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initPosition();
            }
        });
    }

    private void initLiveView(){
        long start = courseDetailData.getCourse_basic_info().getLive_start_time() - 30 * 60 * 1000;
        long end = courseDetailData.getCourse_basic_info().getLive_stop_time();
        if(DataUtil.getCurrentTime() > start && DataUtil.getCurrentTime() < end) {
            goToLive.setVisibility(View.GONE);
        }else {
            goToLive.setVisibility(View.GONE);
        }
    }

    private void initViewListener() {
        recommendMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                go2MoreRecommend();
            }
        });

        // Index i maps straight into course because no header is added to recommendLv.
        recommendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Router router = new Router(course.get(i).getUrl(), course.get(i).getUrl_op());
                router.action(getActivity());
            }
        });

        offlineCacheManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoDownloadManagement();
            }
        });

        courseIntroductionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        commentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Comment();
            }
        });

        // Lesson taps use this fragment's onItemClick, where the list header counts as position 0.
        stickyListHeadersListView.setOnItemClickListener(this);

        stickyListHeadersListView.getWrappedList().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        assortBookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The book and teacher screens both receive only dataUrl under "url", so they
                // depend on newInstance having set it.
                Intent intent = new Intent(getActivity(), BookInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", dataUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        teacherContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TeacherActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", dataUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Header sections come from header and the praise image from footer, while the four section
     * tabs come from the root view v. Returns early when initView built no header. The three
     * course images get the shared long-press QR listener.
     */
    private void findView() {
        if(header == null){
            return;
        }
        teacherName = (TextView) header.findViewById(R.id.teacherName);
        teacherContainer = (RelativeLayout) header.findViewById(R.id.teacherContainer);
        offlineCacheManage = (TextView) header.findViewById(R.id.offlineCacheManage);
        courseBookAndEnoteHolder = (RelativeLayout) header.findViewById(R.id.courseBookAndEnoteHolder);
        assortBookMore = (TextView) header.findViewById(R.id.assortBookMore);
        eBookContainer = (RelativeLayout) header.findViewById(R.id.ebookContainer);
        realBookContainer = (RelativeLayout) header.findViewById(R.id.realBookContainer);
        realBookCover = (ImageView) header.findViewById(R.id.realBookCover);
        realBookTitle = (TextView) header.findViewById(R.id.realBookTitle);
        realBookAuthorHolder = (LinearLayout) header.findViewById(R.id.realBookAuthorHolder);
        realBookAction = (TextView) header.findViewById(R.id.realBookAction);
        realBookAuthorName = (TextView) header.findViewById(R.id.realBookAuthorName);
        eBookCover = (ImageView) header.findViewById(R.id.eBookCover);
        eBookTitle = (TextView) header.findViewById(R.id.eBookTitle);
        eBookSize = (TextView) header.findViewById(R.id.eBookSize);
        eBookAction = (TextView) header.findViewById(R.id.eBookAction);
        noticeContainer = (RelativeLayout) header.findViewById(R.id.noticeContainer);
        noticeTv = (TextView) header.findViewById(R.id.notice_tv);
        courseIntroductionDivider = header.findViewById(R.id.courseIntroductionDivider);
        courseIntroductionLimitTimeTitle = (TextView) header.findViewById(R.id.courseIntroductionLimitTimeTitle);
        courseLimitTime = (TextView) header.findViewById(R.id.courseLimitTime);
        commentContainer = (RelativeLayout) header.findViewById(R.id.commentContainer);
        recommendContainer = (RelativeLayout)header.findViewById(R.id.recommendContainer);
        recommendMore = (TextView)header.findViewById(R.id.recommendMore);
        recommendLv = (ListView)header.findViewById(R.id.recommendLv);
        courseIntroductionContainer = (RelativeLayout)header.findViewById(R.id.courseIntroductionContainer);
        courseIntroductionTv = (TextView)header.findViewById(R.id.courseIntroductionTv);
        expandCourseIntroduce = (ImageView)header.findViewById(R.id.expandCourseIntroduce);

        img_course = (ImageView)header.findViewById(R.id.img_course);
        // The image lookups are null-checked so layouts without these images still bind. The tab
        // views below are not checked.
        if(img_course != null) {
            img_course.setOnLongClickListener(longClickListener);
        }

        img_teacher = (ImageView)header.findViewById(R.id.img_teacher);
        if(img_teacher != null) {
            img_teacher.setOnLongClickListener(longClickListener);
        }

        // img_praise lives in the footer, unlike the other two images.
        img_praise = (ImageView)footer.findViewById(R.id.img_praise);
        if(img_praise != null) {
            img_praise.setOnLongClickListener(longClickListener);
        }
        rl_kc = (RelativeLayout)header.findViewById(R.id.rl_kc);
        rl_kcb = (RelativeLayout)header.findViewById(R.id.rl_kcb);
        lessonProgress = (TextView)header.findViewById(R.id.lessonProgress);

        ll_kcjs = (LinearLayout)v.findViewById(R.id.ll_kcjs);
        ll_zjls = (LinearLayout)v.findViewById(R.id.ll_zjls);
        ll_kcb = (LinearLayout)v.findViewById(R.id.ll_kcb);
        ll_yhpl = (LinearLayout)v.findViewById(R.id.ll_yhpl);
        // All four tabs share this fragment's onClick, which tells them apart by view id.
        ll_kcjs.setOnClickListener(this);
        ll_zjls.setOnClickListener(this);
        ll_kcb.setOnClickListener(this);
        ll_yhpl.setOnClickListener(this);
        tv_kcjs=(TextView)v.findViewById(R.id.tv_kcjs);
        tv_zjls=(TextView)v.findViewById(R.id.tv_zjls);
        tv_kcb=(TextView)v.findViewById(R.id.tv_kcb);
        tv_yhpl=(TextView)v.findViewById(R.id.tv_yhpl);
        view_kcjs=(View)v.findViewById(R.id.view_kcjs);
        view_zjls=(View)v.findViewById(R.id.view_zjls);
        view_kcb=(View)v.findViewById(R.id.view_kcb);
        view_yhpl=(View)v.findViewById(R.id.view_yhpl);
    }

    /**
     * Scroll offsets for three section tabs, keyed by tab view id. Each value is the negated
     * bottom that getChildVisibleRect reports for that section. Keys that are missing read as 0.
     */
    private SparseIntArray cachePosition = new SparseIntArray();

    /**
     * Returns once three offsets exist, so later layouts never overwrite the first measurement. It
     * records rl_kc under ll_kcjs, teacherContainer under ll_zjls and rl_kcb under ll_kcb. ll_yhpl
     * has no entry because that tab jumps to the last position.
     */
    private void initPosition() {
        if(cachePosition.size()>=3){
            return;
        }
        Rect visibleRect = new Rect();
        header.getChildVisibleRect(rl_kc, visibleRect, new Point());
        // A rect bottom of 820 is stored as -820, ready to be used as a top offset for the header
        // row.
        cachePosition.append(R.id.ll_kcjs,-visibleRect.bottom);
        Log.d(TAG, "cachePosition -1 "+cachePosition.get(R.id.ll_kcjs));
        header.getChildVisibleRect(teacherContainer, visibleRect, new Point());
        cachePosition.append(R.id.ll_zjls,-visibleRect.bottom);
        Log.d(TAG, "cachePosition -2 "+cachePosition.get(R.id.ll_zjls));
        header.getChildVisibleRect(rl_kcb, visibleRect, new Point());
        cachePosition.append(R.id.ll_kcb,-visibleRect.bottom);
        Log.d(TAG, "cachePosition -3 "+cachePosition.get(R.id.ll_kcb));
    }

    /**
     * Colors the tapped tab's text and underline app_green and shows its underline. The other
     * three tabs are reset to black with hidden underlines, then the list scrolls. Scrolls are
     * posted so they run after the current layout pass. Any failure, for example views missing
     * because initView returned early, is logged instead of thrown.
     */
    @Override
    public void onClick(View v) {
        try {
            Rect visibleRect = new Rect();
            switch (v.getId()) {
                case R.id.ll_kcjs:
                    tv_kcjs.setTextColor(getResources().getColor(R.color.app_green));
                    view_kcjs.setBackgroundColor(getResources().getColor(R.color.app_green));
                    view_kcjs.setVisibility(View.VISIBLE);
                    tv_zjls.setTextColor(getResources().getColor(R.color.black));
                    view_zjls.setVisibility(View.GONE);
                    tv_kcb.setTextColor(getResources().getColor(R.color.black));
                    view_kcb.setVisibility(View.GONE);
                    tv_yhpl.setTextColor(getResources().getColor(R.color.black));
                    view_yhpl.setVisibility(View.GONE);
                    header.getChildVisibleRect(rl_kc, visibleRect, new Point());
                    // Keeps the more negative of the cached and current offsets: with -600 cached
                    // and -650 now, -650 is stored. append replaces the value of an existing key.
                    // The scroll below always goes to the very top, so for this tab the value is
                    // only recorded.
                    if(-visibleRect.bottom < cachePosition.get(R.id.ll_kcjs)) {
                        cachePosition.append(R.id.ll_kcjs, -visibleRect.bottom);
                    }
                    stickyListHeadersListView.post(new Runnable() {
                        @Override
                        public void run() {
                            stickyListHeadersListView.getWrappedList().setSelectionFromTop(0,0);
                        }
                    });
                    break;
                case R.id.ll_zjls:
                    tv_kcjs.setTextColor(getResources().getColor(R.color.black));
                    view_kcjs.setVisibility(View.GONE);
                    tv_zjls.setTextColor(getResources().getColor(R.color.app_green));
                    view_zjls.setBackgroundColor(getResources().getColor(R.color.app_green));
                    view_zjls.setVisibility(View.VISIBLE);
                    tv_kcb.setTextColor(getResources().getColor(R.color.black));
                    view_kcb.setVisibility(View.GONE);
                    tv_yhpl.setTextColor(getResources().getColor(R.color.black));
                    view_yhpl.setVisibility(View.GONE);
                    header.getChildVisibleRect(teacherContainer, visibleRect, new Point());
                    if(-visibleRect.bottom < cachePosition.get(R.id.ll_zjls)) {
                        cachePosition.append(R.id.ll_zjls, -visibleRect.bottom);
                    }
                    stickyListHeadersListView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only this tab scrolls by its cached offset. Position 0 is the
                            // header, placed so that its top sits that many pixels above the list
                            // top; for example, -820 places it 820 px above.
                            stickyListHeadersListView.getWrappedList().smoothScrollToPositionFromTop(0,cachePosition.get(R.id.ll_zjls));
                        }
                    });
                    break;
                case R.id.ll_kcb:
                    tv_kcjs.setTextColor(getResources().getColor(R.color.black));
                    view_kcjs.setVisibility(View.GONE);
                    tv_zjls.setTextColor(getResources().getColor(R.color.black));
                    view_zjls.setVisibility(View.GONE);
                    tv_kcb.setTextColor(getResources().getColor(R.color.app_green));
                    view_kcb.setBackgroundColor(getResources().getColor(R.color.app_green));
                    view_kcb.setVisibility(View.VISIBLE);
                    tv_yhpl.setTextColor(getResources().getColor(R.color.black));
                    view_yhpl.setVisibility(View.GONE);
                    header.getChildVisibleRect(rl_kcb, visibleRect, new Point());
                    if(-visibleRect.bottom < cachePosition.get(R.id.ll_kcb)) {
                        cachePosition.append(R.id.ll_kcb, -visibleRect.bottom);
                    }
                    stickyListHeadersListView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Position 1 is the first row after the header, which is the start of
                            // the lesson list.
                            stickyListHeadersListView.getWrappedList().setSelection(1);
                        }
                    });
                    break;
                case R.id.ll_yhpl:
                    tv_kcjs.setTextColor(getResources().getColor(R.color.black));
                    view_kcjs.setVisibility(View.GONE);
                    tv_zjls.setTextColor(getResources().getColor(R.color.black));
                    view_zjls.setVisibility(View.GONE);
                    tv_kcb.setTextColor(getResources().getColor(R.color.black));
                    view_kcb.setVisibility(View.GONE);
                    tv_yhpl.setTextColor(getResources().getColor(R.color.app_green));
                    view_yhpl.setBackgroundColor(getResources().getColor(R.color.app_green));
                    view_yhpl.setVisibility(View.VISIBLE);
                    stickyListHeadersListView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Jumps to the last position, which is where the footer was added.
                            stickyListHeadersListView.setSelection(stickyListHeadersListView.getCount()-1);
                        }
                    });
                    break;
            }
        }catch (Exception e){
            Log.e(TAG, "[onClick] error", e);
        }
    }

    /**
     * Runs QR recognition only for the three course images. Returning false leaves the long press
     * unconsumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (v != null && (v == img_course 
            		|| v==img_teacher 
            		|| v==img_praise)) {
                qrCodeRecognizer.recognizeByView(v);
            }
            return false;
        }
    };

    /**
     * The book holder shows when either a printed book or an e-book exists; assortBookMore shows
     * only when both exist. A printed book takes precedence, so the e-book card is filled only
     * when there is no printed book. Each author tag becomes its own TextView that routes by the
     * tag's URL. With no authors, the name label is hidden.
     */
    private void initBookView() {
        if (courseDetailData != null) {
            boolean hasRealBook = courseDetailData.getRealbook_info() != null ;
            boolean hasEnote = courseDetailData.getEnotes_info() != null ;
            if (hasRealBook || hasEnote) {
                courseBookAndEnoteHolder.setVisibility(View.VISIBLE);
            }
            if (hasRealBook && hasEnote) {
                assortBookMore.setVisibility(View.VISIBLE);
            }
            if (courseDetailData.getRealbook_info() != null) {
                final CourseDetailData.RealbookInfoEntity realBookInfo = courseDetailData.getRealbook_info();
                Picasso.with(getActivity()).load(realBookInfo.getImg_src()).error(R.mipmap.bg_book_default).into(realBookCover);
                realBookTitle.setText(realBookInfo.getTitle());
                if (realBookInfo.getAuthor() != null) {
                    for (final TagEntity tagEntity : realBookInfo.getAuthor()) {
                        TextView authorTv = new TextView(getActivity());
                        authorTv.setText(tagEntity.getTitle());
                        authorTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Router router = new Router(tagEntity.getUrl(), tagEntity.getUrl_op());
                                router.action(getActivity());
                            }
                        });
                        realBookAuthorHolder.addView(authorTv);
                    }
                } else {
                    realBookAuthorName.setVisibility(View.GONE);
                }
                // The button text is the money value followed by the fixed buy label, so 39
                // becomes "39购买".
                realBookAction.setText(realBookInfo.getMoney() + "购买");
                realBookAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Router(realBookInfo.getUrl(), realBookInfo.getUrl_op()).setDefaultType(Router.Type.SYSTEM_BROWSER).action(getActivity());
                    }
                });
                realBookContainer.setVisibility(View.VISIBLE);
            }
            if (courseDetailData.getEnotes_info() != null && !hasRealBook) {
                final CourseDetailData.EnotesInfoEntity data = courseDetailData.getEnotes_info();
                Picasso.with(getActivity()).load(data.getImg_src()).error(R.mipmap.bg_book_default).into(eBookCover);
                eBookTitle.setText(data.getTitle());
                eBookSize.setText(data.getFilesize());
                // The e-book is not downloaded in the app. After a hint toast, its title,
                // description, cover and URL go to ShareManager's browser/copy-link share.
                eBookAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getActivity(), "details_info_book_send");
                        App.showToast("获取链接后，请用电脑QQ或浏览器下载电子讲义。");
                        ShareManager shareManager = new ShareManager(getActivity());
                        shareManager.shareBrowserCopyLink(data.getTitle(), data.getDes(), data.getImg_src(), data.getUrl());
                    }
                });
                eBookContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts from a hidden block with empty text and shows the notice only when it is non-empty.
     */
    private void initViewNotice(){
        if(courseDetailData == null){
            return;
        }
        String notice = "";
        int visibility = View.GONE;
        if(!TextUtils.isEmpty(courseDetailData.getCourse_basic_info().getNotice())){
            visibility = View.VISIBLE;
            notice = courseDetailData.getCourse_basic_info().getNotice();
        }
        noticeContainer.setVisibility(visibility);
        noticeTv.setText(notice);
    }

    /**
     * Joins all teacher tag titles with no separator, so "A" and "B" show as "AB". Missing course
     * info or a missing teacher list leaves the label empty.
     */
    private void initTeacherView() {
        StringBuffer stringBuffer = new StringBuffer();
        if(courseDetailData != null && courseDetailData.getCourse_basic_info() != null && courseDetailData.getCourse_basic_info().getTeacher() != null) {
            for (TagEntity tag : courseDetailData.getCourse_basic_info().getTeacher()) {
                stringBuffer.append(tag.getTitle());
            }
        }
        teacherName.setText(stringBuffer.toString());
    }

    private void initCommentView(){
        if(courseDetailData == null){
            return;
        }
        if (!TextUtils.isEmpty(courseDetailData.getEval_info().getEval_num()) && !"0".equals(courseDetailData.getEval_info().getEval_num()) ) {
            commentContainer.setVisibility(View.VISIBLE);
        }
        isLogin = courseDetailData.getUser_info().getIs_login();
    }

    private void initRecommendView() {
        // Shown only for a non-empty list; the adapter gets a #d4ecf8 background and the list has
        // no dividers.
        if (course != null && course.size() != 0) {
            recommendContainer.setVisibility(View.VISIBLE);
            adapter = new CourseListAdapter(getActivity(), course, false);
            adapter.setBackGroundColor("#d4ecf8");
            recommendLv.setDividerHeight(0);
            recommendLv.setAdapter(adapter);
        } else {
            recommendContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a URL into an ImageView with Glide. Once the image is ready, it resizes the view so
     * the image fills the view's width at its own aspect ratio. Both listener methods return
     * false, so Glide still applies its own result and error handling afterwards.
     */
    public static void loadIntoUseFitWidth(final Context context, final String imageUrl, final int placeHoderId, final ImageView imageView) {
        RequestListener<String, GlideDrawable> requestListener = new RequestListener<String, GlideDrawable>() {
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (imageView == null) return false;
                // FIT_XY is safe here because the height set next already matches the image's
                // aspect ratio.
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Calculate height according to container size and drawable ratio
                float pictureScaleRatio = (float) (imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight()) / resource.getIntrinsicWidth();
                // Height is the vertical padding plus the scaled intrinsic height. A 1080 px wide
                // view with no padding and a 540 x 300 image gives a ratio of 2 and a height of
                // 600. A view not yet laid out has width 0, which gives only the padding.
                params.height = imageView.getPaddingTop() + imageView.getPaddingBottom() + Math.round(pictureScaleRatio * resource.getIntrinsicHeight());
                imageView.setLayoutParams(params);
                imageView.setImageDrawable(resource.getCurrent());
                return false;
            }
        };
        // A placeholder id of 0 or less means neither a placeholder nor an error image is set.
        if (placeHoderId > 0) {
            Glide
                    .with(context)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(requestListener)
                    .placeholder(placeHoderId)
                    .error(placeHoderId)
                    .into(imageView);
        } else {
            Glide
                    .with(context)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(requestListener)
                    .into(imageView);
        }
    }

    /**
     * Shows the description block when a description exists. The three section images load only
     * when all three URLs are non-empty, and they bypass Picasso's memory cache in both
     * directions. A free course, a price of "0" or a bought course calls ToggleCourseIntroduce;
     * otherwise commentShowBuy is set.
     */
    private void initCourseIntroduceView(){
        CourseDetailData.CourseBasicInfoEntity courseDetailEntry = courseDetailData.getCourse_basic_info();
        if(courseDetailData == null || TextUtils.isEmpty(courseDetailEntry.getDes())){
            courseIntroductionContainer.setVisibility(View.GONE);
        }else{
            courseIntroductionContainer.setVisibility(View.VISIBLE);
            courseIntroductionTv.setText(courseDetailEntry.getDes());
        }
		
		if(courseDetailEntry.getCourse_url() != null && !courseDetailEntry.getCourse_url().equals("")
				&& courseDetailEntry.getTeacher_desc() != null && !courseDetailEntry.getTeacher_desc().equals("")
				&& courseDetailEntry.getUser_comments() != null && !courseDetailEntry.getUser_comments().equals("")) {
            Picasso.with(getContext()).load(courseDetailEntry.getCourse_url()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(img_course);
            Picasso.with(getContext()).load(courseDetailEntry.getTeacher_desc()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(img_teacher);
            Picasso.with(getContext()).load(courseDetailEntry.getUser_comments()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(img_praise);
		}
		
        courseLimitTime.setText(courseDetailEntry.getValid_deadline());
        if(courseDetailEntry != null && (courseDetailEntry.getIs_free()|| "0".equals(courseDetailEntry.getPrice()))){
            ToggleCourseIntroduce();
        }else if(this.courseDetailData.getUser_info() != null && this.courseDetailData.getUser_info().getIs_bought()){
            ToggleCourseIntroduce();
        }else if(courseDetailEntry != null){
            commentShowBuy = true;
        }
    }

    private void initCourseListHeadView(){
        if(courseDetailData == null){
            return;
        }
        // Shows getDuration_desc_3th in the lessonProgress label above the lesson rows.
        lessonProgress.setText(courseDetailData.getCourse_basic_info().getDuration_desc_3th());
    }

    private void initCourseList(){
        if(courseDetailData == null){
            return;
        }
        stickyListHeadersListView.setAdapter(courseDetailListAdapter);
    }

    public void ToggleCourseIntroduce() {
        if(courseDetailData.getCourse_basic_info().getDes() != null && courseIntroductionTv != null && img_course != null) {
            isFlexible = false;

            if (isFlexible) {
                courseIntroductionTv.setVisibility(View.GONE);
                img_course.setVisibility(View.GONE);
                courseIntroductionDivider.setVisibility(View.GONE);
                courseIntroductionLimitTimeTitle.setVisibility(View.GONE);
                courseLimitTime.setVisibility(View.GONE);
            } else {
                courseIntroductionTv.setVisibility(View.GONE);
                img_course.setVisibility(View.VISIBLE);
                courseIntroductionDivider.setVisibility(View.VISIBLE);
                courseIntroductionLimitTimeTitle.setVisibility(View.VISIBLE);
                courseLimitTime.setVisibility(View.VISIBLE);
            }
            isFlexible = !isFlexible;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshOfflineEntityEvent event) {
        boolean equalId = false;
        try{
            equalId = event.getGroupId().equals(courseDetailData.getCourse_basic_info().getGlobal_id());
        }catch (Exception e){
        }
        if (equalId && courseDetailListAdapter != null) {
            courseDetailListAdapter.updateItem(event.getGroupId(),event.getSectionId(), event.getLessonId(), event.getMediaId());
        }
    }

    @Subscribe
    public void onEventMainThread(VideoBeginPlayEvent event){
        boolean equalId = false;
        try{
            equalId = event.getCourseId().equals(courseDetailData.getCourse_basic_info().getGlobal_id());
        }catch (Exception e){
        }
        // Marks only the lesson whose id matches the event as playing and every other lesson as
        // not playing, then redraws all rows.
        if (equalId && courseDetailListAdapter != null) {
            for (Lesson lesson : courseDetailListAdapter.lessonListData) {
                // 只关心当前场次Lesson
                lesson.setPlaying(event.getLessonId().equals(lesson.getLessonId()));
            }
            courseDetailListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws the lesson rows every time the fragment resumes, as long as initView has built
        // the adapter.
        if(courseDetailListAdapter != null){
            courseDetailListAdapter.notifyDataSetChanged();
        }
    }

    //是否能发表评论
    private boolean showWriteComment() {
        boolean isBuy = courseDetailData.getUser_info().getIs_bought();
        boolean isfree = courseDetailData.getCourse_basic_info().getIs_free();
        return isLogin && (isfree || isBuy);
    }

    /**
     * The lesson group id for customer service travels under the key "queue". The other extras are
     * the course id, review count, both price strings, login state, title and cover.
     */
    public void go2Comment() {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseDetailData.getCourse_basic_info().getGlobal_id());
        bundle.putString("num", courseDetailData.getEval_info().getEval_num());
        bundle.putBoolean("showSend", showWriteComment());
        bundle.putBoolean("showBuy", commentShowBuy);
        bundle.putString("price", courseDetailData.getCourse_basic_info().getPriceStr());
        bundle.putString("originPrice", courseDetailData.getCourse_basic_info().getOrigin_priceStr());
        bundle.putBoolean("isLogin", courseDetailData.getUser_info().getIs_login());
        bundle.putString("desc", courseDetailData.getCourse_basic_info().getTitle());
        bundle.putString("img_src", courseDetailData.getCourse_basic_info().getImg_src());
        bundle.putString("queue",courseDetailData.getKefu_group_id());
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    public void go2MoreRecommend() {
        Intent intent = new Intent(getActivity(), CouponRecommendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", courseDetailData.getCourse_basic_info().getGlobal_id());
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    public void gotoDownloadManagement() {
        Intent intent = new Intent(getActivity(), MyCourseOfflineManageActivity.class);
        // The offline manager is scoped to this course by passing its global id as
        // resource_group_id.
        intent.putExtra("resource_group_id", courseDetailData.getCourse_basic_info().getGlobal_id());
        startActivity(intent);
    }


    public Point getDisplaySize(DisplayMetrics dm) {
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new Point(screenWidth, screenHeight);
    }

    @Override
    public void onDestroyView() {
        // Stops the recognizer before the view goes away, pairing with its creation in onCreate.
        qrCodeRecognizer.stop();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        if (courseDetailListAdapter == null) {
            return;
        }
        if (position <= 0 || position > courseDetailListAdapter.lessonListData.size()) {
            return;
        }

        final Lesson lesson = courseDetailListAdapter.lessonListData.get(position - 1);
        if (!courseDetailData.getUser_info().getIs_login()) {
            App.showToast("请先登录");
            Router router = new Router(courseDetailData.getLogin_url(), courseDetailData.getLogin_url_op());
            router.action(getActivity());
            // A non-sticky post, so only subscribers already registered receive this refresh
            // request, unlike the sticky post in goToLive.
            EventBus.getDefault().post(new RefreshWhenBack());
        } else {
			if (lesson != null) {
                if (lesson.isCanplay()) {
                    Log.e("TAG", "lesson.getVideo_type() == "+ lesson.getVideo_type());
					// gensee_video lessons need a server lookup before the live player can open;
					// every other playable lesson is handed off through EventBus.
					if(lesson.getVideo_type().equals("gensee_video")){
                        // Without a lesson group there is no resource id to look up, so the tap is
                        // ignored.
                        if(courseDetailData.getLesson_group()==null){
                            return;
                        }
                        // Looks up live info by the group's current resource id and the lesson's
                        // gensee rid.
                        ZaxueService.getLiveCourseInfo(courseDetailData.getLesson_group().getCur_res_id(), lesson.getGensee_rid())
								.compose(RxUtil.mainAsync())
								.subscribe(new Action1<GetLiveCourseInfoBean>() {
									@Override
									public void call(GetLiveCourseInfoBean bean) {
										long start = courseDetailData.getCourse_basic_info().getLive_start_time();
										long end = courseDetailData.getCourse_basic_info().getLive_stop_time();
										long currentTime = DataUtil.getCurrentTime();
										// The window and sign-up checks run only after the lookup
										// returns. Entry is refused before the live start, after
										// the live stop, or when getIs_sign is anything other than
										// 1.
										if(currentTime < start){
                                            toastMsg("直播尚未开启");
											return;
										}else if(currentTime > end){
                                            toastMsg("直播已结束");
                                            return;
										}else if(courseDetailData.getUser_info().getIs_sign() != 1){
                                            toastMsg("尚未报名此课程");
                                            return;
										}

										try {
											InitParam initParam = getInitParam(bean);
											if (initParam != null) {
												// Join parameters are placed in the ConfigApp
												// singleton before the activity starts. The bean
												// itself travels as a serializable extra inside a
												// nested bundle under "live_data".
												ConfigApp.getIns().setInitParam(initParam);
												Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("live_data", bean);
                                                intent.putExtra("live_data", bundle);
                                                intent.setClass(getActivity(), ZXLivePlayerActivity.class);
												getActivity().startActivity(intent);
											}
										} catch (Exception e) {
											Log.e("JoinInfoFragment","failed to start live", e);
										}

									}
								}, new Action1<Throwable>() {
									@Override
									public void call(Throwable throwable) {
										Log.e("TAG", "throwable1 == "+throwable);
									}
								});
					}else {
						// The lesson id is posted as a PlayVideoEvent for whichever subscriber
						// handles playback; this fragment does not start playback itself.
						EventBus.getDefault().post(new PlayVideoEvent(lesson.getLessonId()));
					}
                } else if(!lesson.getIsVideoReady()) {
                    //尚未上线
                    App.showToast("暂未上线");
                } else if (!courseDetailData.getUser_info().getIs_login()) {
                    //未登陆
                    App.showToast("请先登录");
                    Router router = new Router(courseDetailData.getLogin_url(), courseDetailData.getLogin_url_op());
                    router.action(getActivity());
                    EventBus.getDefault().post(new RefreshWhenBack());
                } else if (!courseDetailData.getUser_info().getIs_bought()) {
                    //无权限
                    String toastMsg = "";
                    // 购买权限
                    if (courseDetailData.getCourse_basic_info() != null) {
                        // The pay type picks the hint. 1 allows an auth code or a purchase, 2 only
                        // an auth code, and 3 only a purchase. Any other value, or missing course
                        // info, gives a generic hint.
                        int payType = courseDetailData.getCourse_basic_info().getPay_type();
                        if (payType == 1) {
                            toastMsg = "请输入授权码或购买后观看";
                        } else if (payType == 2) {
                            toastMsg = "请输入授权码后观看";
                        } else if (payType == 3) {
                            toastMsg = "请购买后观看";
                        } else {
                            toastMsg = "请先获取观看权限";
                        }
                    } else {
                        toastMsg = "请先获取观看权限";
                    }

                    if (!toastMsg.isEmpty()) {
                        App.showToast(toastMsg);
                    }

                }
            }
        }
    }

    /**
     * Saves the bean as JSON in shared preferences, then builds the join parameters. An empty
     * domain, number or nickname shows a toast and returns null, and the caller then does nothing.
     * Only empty strings are rejected; the join token is not checked.
     */
    public InitParam getInitParam(GetLiveCourseInfoBean bean) {//获取要登录使用的参数
        SharedPreferenceUtil.setLiveData(new Gson().toJson(bean));
        String domain = bean.getData().getCourse().getGensee_domain();
        String number = bean.getData().getCourse().getNumber();
        String join_pwd = bean.getData().getCourse().getStudent_client_token();
        String nickname = bean.getData().getUser().getNick_name();
        if ("".equals(domain) || "".equals(number)
                || "".equals(nickname)) {
            toastMsg("域名/编号/昵称 都不能为空");
            return null;
        }
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        // 8位数字为编号，否则按直播ID处理
        if (number.length() == 8 && isNumber(number)) {
            initParam.setNumber(number);
        } else {
            initParam.setLiveId(number);
        }
        // Login account, login password and k are always sent empty; only the domain, number or
        // id, nickname, join token and service type vary.
        initParam.setLoginAccount("");
        initParam.setLoginPwd("");//观众登录密码
        initParam.setNickName(nickname);//观众昵称
        initParam.setJoinPwd(join_pwd);//如果没有，代表无密码登录
        initParam.setServiceType(ServiceType.TRAINING);//培训互动班类型
        initParam.setK("");
        return initParam;
    }

    private void toastMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Accepts anything Long.parseLong accepts, including a leading sign. On failure it prints a
     * stack trace and returns false.
     */
    private boolean isNumber(String number) {
        try {
            Long.parseLong(number);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess() {//获取个人用户信息
        TCUserInfoMgr.getInstance().queryUserInfo(new ITCUserInfoMgrListener() {
            @Override
            public void OnQueryUserInfo(int errCode, String errMsg) {
                if (TextUtils.isEmpty(TCUserInfoMgr.getInstance().getNickName())) {
                    showEditNicknameDia();
                } else {
                    App.showToast("进入直播");
                    jumpLive();
                }
            }

            @Override
            public void OnSetUserInfo(int result, String errMsg) {

            }
        });
    }

    @Override
    public void onSuccess(String identifier) {
        mTcloginMgr.pwdLogin(getSubCurrentUserID(), pass);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        String sub_user_id = getSubCurrentUserID();
        if (!TextUtils.isEmpty(sub_user_id)) {
            mTCRegisterMgr.setTCRegisterCallback(this);
            mTCRegisterMgr.pwdRegist(sub_user_id, pass);
        }
    }
    private String getSubCurrentUserID() {//tx:SDK接口，用户ID长度最长为24，截取整个字符串
        // A 30-character id keeps its first 24 characters, and a shorter id is unchanged. A null
        // or empty id only prints a stack trace and is returned as it is, so callers must check
        // it.
        String global_id = UserInfo.getCurrentUserInfo().userId;
        if (!TextUtils.isEmpty(global_id)) {
            global_id = global_id.substring(0, Math.min(24, global_id.length()));
        }else{
            try {
                throw new Exception("获取用户名失败，请重新登录尝试");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return global_id;
    }

    private void showEditNicknameDia() {
        // Prompts for a nickname, prefilled with "游客" and with the cursor placed at the end.
        final EditText et = new EditText(getActivity());
        et.setText("游客");
        et.setSelection(et.getText().length());
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.NickNameDialog)
                .setCancelable(true)
                .setTitle("修改昵称")
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String nickName = et.getText().toString();
                        // A blank entry shows a toast and sets the dialog's private mShowing field
                        // to false by reflection; any reflection failure is only printed.
                        if (TextUtils.isEmpty(nickName.trim())) {
                            App.showToast("昵称不能为空");
                            try {
                                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialog, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-empty name is sent to TCUserInfoMgr. A non-zero set result
                            // shows the error together with the returned message.
                            TCUserInfoMgr.getInstance().setUserNickName(nickName, new ITCUserInfoMgrListener() {
                                @Override
                                public void OnQueryUserInfo(int i, String s) {
                                    App.showToast(s);
                                }

                                @Override
                                public void OnSetUserInfo(int i, String s) {
                                    if (i != 0) {
                                        App.showToast("昵称不合法，请更换" + s);
                                    }
                                }
                            });
                        }
                    }
                }).create();
        // These calls after create override the builder's setCancelable(true), so neither back nor
        // an outside touch closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        int screenWidth  = ScreenDensityUtil.calcScreenSize(getActivity())[0];
        int screenHeight  = ScreenDensityUtil.calcScreenSize(getActivity())[1];
        int width = screenWidth;//对话框的宽度 使用手机宽度
        // The dialog spans the full screen width and a third of the height; a 1080 x 1920 screen
        // gives 1080 x 640.
        int height = screenHeight/3;//对话框的高度 使用手机的1/3
        dialog.getWindow().setLayout(width , height);
    }
    private void jumpLive() {
        // Starts the live activity with the stream pull URL, the room id, and the start and stop
        // times from the course info.
        Intent intent = new Intent(getActivity(), TencentLiveActivity.class);
        intent.putExtra("live_url", courseDetailData.getCourse_basic_info().getLive_pull_url());//获取视频流地址
        intent.putExtra("roomId", courseDetailData.getCourse_basic_info().getIm_group_id());//获取房间id
        intent.putExtra("begTime", courseDetailData.getCourse_basic_info().getLive_start_time());
        intent.putExtra("endTime", courseDetailData.getCourse_basic_info().getLive_stop_time());
        startActivity(intent);//登录成功，进入直播
    }
}
