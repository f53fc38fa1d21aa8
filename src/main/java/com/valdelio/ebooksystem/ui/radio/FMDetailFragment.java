/*
 * Shows the detail page of an audio course as a sticky-header list: the header holds the book,
 * notice, teacher, recommendation and introduction blocks, the rows are the lessons, and the
 * footer holds one more image. Data arrives through newInstance and the arguments Bundle.
 * onCreateView inflates the layout, then initView builds the header and footer, finds their views
 * in findView, fills each block and only then sets the lesson adapter. Four tab views scroll the
 * list to a section, using header offsets that initPosition caches after the first layout. Lesson
 * taps open the player or explain why playback is blocked, EventBus events update lesson rows, and
 * a chain of register, login and user-info callbacks leads to a nickname dialog or the live room.
 */
package com.valdelio.ebooksystem.ui.radio;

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

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.event.RefreshOfflineEntityEvent;
import com.valdelio.ebooksystem.event.RefreshWhenBack;
import com.valdelio.ebooksystem.event.VideoBeginPlayEvent;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.TagEntity;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.qrcode.recognize.QRCodeRecognizer;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.comment.CommentActivity;
import com.valdelio.ebooksystem.ui.course.BookInfoActivity;
import com.valdelio.ebooksystem.ui.course.CouponRecommendActivity;
import com.valdelio.ebooksystem.ui.course.CourseDetailFragmentInfo;
import com.valdelio.ebooksystem.ui.course.CourseListAdapter;
import com.valdelio.ebooksystem.ui.myCourse.MyCourseOfflineManageActivity;
import com.valdelio.ebooksystem.ui.radio.adapter.FMDetailAdapter;
import com.valdelio.ebooksystem.ui.teacher.TeacherActivity;
import com.valdelio.ebooksystem.utils.ScreenDensityUtil;
import com.valdelio.ebooksystem.utils.ShareManager;
import com.valdelio.ebooksystem.video.live.tencent.ITCUserInfoMgrListener;
import com.valdelio.ebooksystem.video.live.tencent.TCLoginMgr;
import com.valdelio.ebooksystem.video.live.tencent.TCRegisterMgr;
import com.valdelio.ebooksystem.video.live.tencent.TCUserInfoMgr;
import com.valdelio.ebooksystem.video.live.tencent.TencentLiveActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FMDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        TCLoginMgr.TCLoginCallback, TCRegisterMgr.TCRegisterCallback, View.OnClickListener {

    private static final String TAG = CourseDetailFragmentInfo.class.getSimpleName();
    /**
     * Course payload read by nearly every init method and click handler; set by newInstance and
     * restored from the arguments in onCreate, and when it is null initView stops before building
     * anything.
     */
    private CourseDetailData courseDetailData;

    @Bind(R.id.catalogListView)
    StickyListHeadersListView stickyListHeadersListView;
    public View v;
    LinearLayout header;
    LinearLayout footer;
    TextView assortBookMore;
    ImageView eBookCover;
    TextView eBookTitle;
    TextView eBookSize;
    TextView eBookAction;
    RelativeLayout eBookContainer;
    RelativeLayout courseBookAndEnoteHolder;
    RelativeLayout noticeContainer;
    RelativeLayout realBookContainer;
    ImageView realBookCover;
    TextView realBookTitle;
    LinearLayout realBookAuthorHolder;
    TextView realBookAuthorName;
    TextView realBookAction;
    RelativeLayout commentContainer;
    RelativeLayout recommendContainer;
    TextView recommendMore;
    ListView recommendLv;
    RelativeLayout courseIntroductionContainer;
    ImageView expandCourseIntroduce;
    TextView courseIntroductionTv;
    ImageView img_teacher;
    ImageView img_praise;
    ImageView img_course;
    /**
     * Created in onCreate and stopped in onDestroyView; the long-click listener hands the three
     * introduction images to it for QR code recognition.
     */
    private QRCodeRecognizer qrCodeRecognizer;
    RelativeLayout teacherContainer;
    private String dataUrl;

    TextView lessonProgress;
    TextView teacherName;

    //付费课程隐藏课程介绍标题
    private TextView courseIntroductionLimitTimeTitle;
    private TextView courseLimitTime;
    TextView offlineCacheManage;
    private View courseIntroductionDivider;


    /**
     * Recommended courses, holding at most the one course passed to newInstance, since that is its
     * only assignment.
     */
    private List<Course> course;
    /**
     * Set in initCourseIntroduceView when the course is neither free, priced "0" nor bought;
     * go2Comment forwards it as "showBuy".
     */
    private boolean commentShowBuy;
    /**
     * Copied from the user info by initCommentView.
     */
    private boolean isLogin;

    private TCLoginMgr mTcloginMgr;
    private TCRegisterMgr mTCRegisterMgr;


    /**
     * The data and url go straight into fields. Only the data and url are also put in the arguments
     * Bundle, so after recreation course and both login managers are null. course stays null, not
     * empty, when no course is passed, and initRecommendView then hides the recommend block.
     */
    public static FMDetailFragment newInstance(CourseDetailData data, Course course, String url) {
        FMDetailFragment fragment = new FMDetailFragment();
        Bundle args = new Bundle();
        fragment.courseDetailData = data;
        fragment.dataUrl = url;
        fragment.mTcloginMgr = TCLoginMgr.getInstance();
        fragment.mTCRegisterMgr = TCRegisterMgr.getInstance();
        List<Course> courseList = new ArrayList<>();
        if (course != null) {
            courseList.add(course);
            fragment.course = courseList;
        }

        args.putSerializable("data", data);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseDetailData = (CourseDetailData) getArguments().getSerializable("data");
            // Reading the data and url back from the arguments is what restores them after the
            // fragment is recreated, because only the Bundle is kept.
            dataUrl = getArguments().getString("url");
        }
        qrCodeRecognizer = new QRCodeRecognizer(getActivity(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fm_detail_info, container, false);
        super.init(this, false, true, v);
        // initView needs stickyListHeadersListView, which only the view binder assigns, so the
        // list must be bound before this call.
        initView();
        MobclickAgent.onPageStart("details_info");
        // From here on setUserVisibleHint reports page start and end to analytics; before the view
        // exists those calls are ignored.
        isVisible = true;
        return v;
    }

    private boolean isVisible;

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible) {
            if (isVisibleToUser) {
                MobclickAgent.onPageStart("details_info");
            } else {
                MobclickAgent.onPageEnd("details_info");
            }
        }
    }

    /**
     * Lesson adapter; it stays null when there is no course data, and onResume, onItemClick and
     * both event handlers check for that.
     */
    private FMDetailAdapter fmDetailAdapter;

    private void initView() {
        if (courseDetailData == null) {
            return;
        }

        // True when the user has bought the course or it is free; the adapter gets it so it can
        // decide how lesson rows behave.
        boolean isFreeOrBuy = courseDetailData.getUser_info().getIs_bought()
                || courseDetailData.getCourse_basic_info().getIs_free();

        // Header and footer are inflated against the wrapped list for layout params but not
        // attached, then added as list header and footer. The header takes list position 0, which
        // onItemClick and the tab scrolls rely on.
        header = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_course_deatail_info, stickyListHeadersListView.getWrappedList(), false);
        footer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.footer_course_detail_info, stickyListHeadersListView.getWrappedList(), false);
        rl_xyhp = (RelativeLayout) footer.findViewById(R.id.rl_xyhp);
        stickyListHeadersListView.addHeaderView(header);
        stickyListHeadersListView.addFooterView(footer);

        // findView needs header and footer to exist, and every init call below reads the views it
        // finds, so this order must hold.
        findView();

        initBookView();
        initViewNotice();
        initTeacherView();
        initRecommendView();
        initCourseIntroduceView();
        initCourseListHeadView();
        initViewListener();

        initLiveView();


        // Lesson rows come from the formatted list data, together with the access flag, the login
        // flag and the list itself.
        fmDetailAdapter = new FMDetailAdapter(courseDetailData.getFormattedListData(), isFreeOrBuy, courseDetailData.getUser_info().getIs_login(), stickyListHeadersListView, getActivity());
        stickyListHeadersListView.setAdapter(fmDetailAdapter);

        // Header section offsets only make sense after layout, so initPosition runs from the first
        // global layout; the listener removes itself so later layouts don't measure again.
        stickyListHeadersListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (stickyListHeadersListView != null) {
                    stickyListHeadersListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                initPosition();
            }
        });

    }

    private void initLiveView() {
        //直播倒计时参数
        long startTime = courseDetailData.getCourse_basic_info().getLive_start_time();
        long endTime = courseDetailData.getCourse_basic_info().getLive_stop_time();


    }

    private void initViewListener() {

        recommendMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2MoreRecommend();
            }
        });

        // recommendLv has no header view, so the clicked position indexes course directly and
        // routes to that course's url and url_op.
        recommendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                new Router(course.get(position).getUrl(), course.get(position).getUrl_op()).action(getActivity());
            }
        });

        offlineCacheManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Lesson taps go to this fragment's onItemClick.
        stickyListHeadersListView.setOnItemClickListener(this);
        stickyListHeadersListView.getWrappedList().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The book "more" link and the teacher block both open their screens with the same page
        // url under the key "url".
        assortBookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Finds the header, footer and tab views and stores them in fields. The four tab rows, labels
     * and underlines are looked up in the fragment root v, not in the header.
     */
    private void findView() {
        if (header == null) {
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
        //付费课程隐藏课程介绍标题添加<
        courseIntroductionDivider = header.findViewById(R.id.courseIntroductionDivider);
        courseIntroductionLimitTimeTitle = (TextView) header.findViewById(R.id.courseIntroductionLimitTimeTitle);
        courseLimitTime = (TextView) header.findViewById(R.id.courseLimitTime);
        //付费课程隐藏课程介绍标题添加>
        commentContainer = (RelativeLayout) header.findViewById(R.id.commentContainer);
        recommendContainer = (RelativeLayout) header.findViewById(R.id.recommendContainer);
        recommendMore = (TextView) header.findViewById(R.id.recommendMore);
        recommendLv = (ListView) header.findViewById(R.id.recommendLv);
        courseIntroductionContainer = (RelativeLayout) header.findViewById(R.id.courseIntroductionContainer);
        courseIntroductionTv = (TextView) header.findViewById(R.id.courseIntroductionTv);
        expandCourseIntroduce = (ImageView) header.findViewById(R.id.expandCourseIntroduce);

        // Each of the three images gets the QR long-click listener only if the layout contains it;
        // img_praise comes from the footer, the other two from the header.
        img_course = (ImageView) header.findViewById(R.id.img_course);
        if (img_course != null) {
            img_course.setOnLongClickListener(longClickListener);
        }
        img_teacher = (ImageView) header.findViewById(R.id.img_teacher);
        if (img_teacher != null) {
            img_teacher.setOnLongClickListener(longClickListener);
        }
        img_praise = (ImageView) footer.findViewById(R.id.img_praise);
        if (img_praise != null) {
            img_praise.setOnLongClickListener(longClickListener);
        }

        rl_kc = (RelativeLayout) header.findViewById(R.id.rl_kc);
        rl_kcb = (RelativeLayout) header.findViewById(R.id.rl_kcb);
        lessonProgress = (TextView) header.findViewById(R.id.lessonProgress);


        //头部菜单
        ll_kcjs = (LinearLayout) v.findViewById(R.id.ll_kcjs);
        ll_zjls = (LinearLayout) v.findViewById(R.id.ll_zjls);
        ll_kcb = (LinearLayout) v.findViewById(R.id.ll_kcb);
        ll_yhpl = (LinearLayout) v.findViewById(R.id.ll_yhpl);
        // All four tabs route to this fragment's onClick, which switches on the view id.
        ll_kcjs.setOnClickListener(this);
        ll_zjls.setOnClickListener(this);
        ll_kcb.setOnClickListener(this);
        ll_yhpl.setOnClickListener(this);

        tv_kcjs = (TextView) v.findViewById(R.id.tv_kcjs);
        tv_zjls = (TextView) v.findViewById(R.id.tv_zjls);
        tv_kcb = (TextView) v.findViewById(R.id.tv_kcb);
        tv_yhpl = (TextView) v.findViewById(R.id.tv_yhpl);
        view_kcjs = (View) v.findViewById(R.id.view_kcjs);
        view_zjls = (View) v.findViewById(R.id.view_zjls);
        view_kcb = (View) v.findViewById(R.id.view_kcb);
        view_yhpl = (View) v.findViewById(R.id.view_yhpl);
    }

    private RelativeLayout rl_kc,rl_kcb;

    private RelativeLayout rl_xyhp;
    private LinearLayout ll_kcjs, ll_zjls,ll_kcb,ll_yhpl;
    private TextView tv_kcjs, tv_zjls,tv_kcb,tv_yhpl;
    private View view_kcjs, view_zjls,view_kcb,view_yhpl;
    /**
     * Keyed by tab view id; each value is the negated bottom edge, in pixels, of the header
     * section that tab scrolls past. initPosition fills it and onClick lowers the values.
     */
    private SparseIntArray cachePosition = new SparseIntArray();
    private void initPosition(){
        // Returns once the three offsets exist, so they are measured only once. Each entry is the
        // negated bottom of the section's visible rect inside the header: a section ending 600 px
        // down stores -600. The comment tab needs no entry because it scrolls to the last row.
        if(cachePosition.size() >= 3){
            return;
        }

        Rect r = new Rect();
        header.getChildVisibleRect(rl_kc, r, new Point());
        cachePosition.append(R.id.ll_kcjs,-r.bottom);
        Log.d(TAG, "cachePosition -1 "+cachePosition.get(R.id.ll_kcjs));
        header.getChildVisibleRect(teacherContainer, r, new Point());
        cachePosition.append(R.id.ll_zjls,-r.bottom);
        Log.d(TAG, "cachePosition -2 "+cachePosition.get(R.id.ll_zjls));
        header.getChildVisibleRect(rl_kcb, r, new Point());
        cachePosition.append(R.id.ll_kcb,-r.bottom);
        Log.d(TAG, "cachePosition -3 "+cachePosition.get(R.id.ll_kcb));

    }

    @Override
    public void onClick(View v) {

        // Any exception, for instance a tab view missing from the layout, is logged instead of
        // ending the click with a crash.
        try{
            Rect r = new Rect();
            // Each case colors its own label and underline green and the other labels black with
            // their underlines gone, then posts the scroll so it runs after this handler returns.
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

                    //记录最小偏移
                    header.getChildVisibleRect(rl_kc, r, new Point());
                    // Keeps the smallest value seen: with -300 cached and a rect bottom of 450
                    // now, -450 replaces it.
                    if(-r.bottom < cachePosition.get(R.id.ll_kcjs)) {
                        cachePosition.append(R.id.ll_kcjs, -r.bottom);
                    }
                    stickyListHeadersListView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The introduction tab scrolls straight to the top of the header.
                            stickyListHeadersListView.getWrappedList().setSelectionFromTop(0, 0);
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
                    //记录最小偏移
                    header.getChildVisibleRect(teacherContainer, r, new Point());
                    if(-r.bottom < cachePosition.get(R.id.ll_zjls)) {
                        cachePosition.append(R.id.ll_zjls,-r.bottom);
                    }
                    stickyListHeadersListView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolls to the header at position 0 with the cached offset as its
                            // top: with -600 the header top sits 600 px above the list top, so the
                            // part below teacherContainer lines up with the top edge.
                            stickyListHeadersListView.getWrappedList().smoothScrollToPositionFromTop(0, cachePosition.get(R.id.ll_zjls));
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
                    //记录最小偏移
                    header.getChildVisibleRect(rl_kcb, r, new Point());
                    if(-r.bottom < cachePosition.get(R.id.ll_kcb)) {
                        cachePosition.append(R.id.ll_kcb,-r.bottom);
                    }
                    stickyListHeadersListView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Position 1 is the first lesson row, just below the header.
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
                            // The last position is the footer, so the comment tab shows the end of
                            // the list.
                            stickyListHeadersListView.setSelection(stickyListHeadersListView.getCount() - 1);
                        }
                    });
                    break;
            }
        }catch (Exception e){
            Log.e(TAG, "[onClick] error", e);
        }
    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (null != v) {
                // The identity check limits recognition to the three images; returning false
                // leaves the long click unconsumed.
                if (v == img_course || v == img_teacher || v == img_praise) {
                    qrCodeRecognizer.recognizeByView(v);
                }
            }
            return false;
        }
    };

    private void initBookView() {
        if (courseDetailData == null) {
            return;
        }

        // The holder shows if either a real book or e-notes exist, and the "more" link shows only
        // when both do.
        boolean isNeedBook = courseDetailData.getRealbook_info() != null;
        boolean isNeedNote = courseDetailData.getEnotes_info() != null;
        if (isNeedBook || isNeedNote) {
            courseBookAndEnoteHolder.setVisibility(View.VISIBLE);
        }

        if (isNeedBook && isNeedNote) {
            assortBookMore.setVisibility(View.VISIBLE);
        }

        if (courseDetailData.getRealbook_info() != null) {
            final CourseDetailData.RealbookInfoEntity data = courseDetailData.getRealbook_info();
            Picasso.with(getActivity()).load(data.getImg_src()).error(R.mipmap.bg_book_default).into(realBookCover);
            realBookTitle.setText(data.getTitle());
            if (data.getAuthor() != null) {
                // One clickable TextView per author tag, each routing to that tag's own url; with
                // no author list the author name label is hidden instead.
                for (final TagEntity tagEntity : data.getAuthor()) {
                    TextView authorTag = new TextView(getActivity());
                    authorTag.setText(tagEntity.getTitle());
                    authorTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Router(tagEntity.getUrl(), tagEntity.getUrl_op()).action(getActivity());
                        }
                    });
                    realBookAuthorHolder.addView(authorTag);
                }
            } else {
                realBookAuthorName.setVisibility(View.GONE);
            }
            // Button text is the price followed by the word for buy.
            realBookAction.setText(data.getMoney() + "购买");
            realBookAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the purchase url with the system browser as the default route type.
                    new Router(data.getUrl(), data.getUrl_op()).setDefaultType(Router.Type.SYSTEM_BROWSER).action(getActivity());
                }
            });
            realBookContainer.setVisibility(View.VISIBLE);
        }


        // E-notes are filled only when there is no real book, so at most one of the two cards gets
        // populated.
        if (courseDetailData.getEnotes_info() != null && !isNeedBook) {
            final CourseDetailData.EnotesInfoEntity data = courseDetailData.getEnotes_info();
            Picasso.with(getActivity()).load(data.getImg_src()).error(R.mipmap.bg_book_default).into(eBookCover);
            eBookTitle.setText(data.getTitle());
            eBookSize.setText(data.getFilesize());
            eBookAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs an analytics event, tells the user to download on a computer or in a
                    // browser, and shares the notes link through a copy-link share.
                    MobclickAgent.onEvent(getActivity(), "details_info_book_send"); // 电子讲义领取了分享
                    App.showToast("获取链接后，请用电脑QQ或浏览器下载电子讲义。");
                    ShareManager shareManager = new ShareManager(getActivity());
                    shareManager.shareBrowserCopyLink(data.getTitle(), data.getDes(), data.getImg_src(), data.getUrl());
                }
            });
            eBookContainer.setVisibility(View.VISIBLE);
        }

    }

    private TextView noticeTv;

    private void initViewNotice() {
        if (courseDetailData == null) {
            return;
        }
        // The defaults hide the block and clear the text, so a null or empty notice leaves no
        // stale text behind.
        int noticeContainerVisibility = View.GONE;
        String noticeTvText = "";
        if (!TextUtils.isEmpty(courseDetailData.getCourse_basic_info().getNotice())) {
            noticeContainerVisibility = View.VISIBLE;
            noticeTvText = courseDetailData.getCourse_basic_info().getNotice();
        }
        noticeContainer.setVisibility(noticeContainerVisibility);
        noticeTv.setText(noticeTvText);
    }

    private void initTeacherView() {
        StringBuffer stringBuffer = new StringBuffer();
        if (courseDetailData != null && courseDetailData.getCourse_basic_info() != null
                && courseDetailData.getCourse_basic_info().getTeacher() != null) {
            // Teacher titles are joined with no separator, so "A" and "B" become "AB"; if any
            // level of the chain is null the name is empty.
            for (TagEntity tagEntity : courseDetailData.getCourse_basic_info().getTeacher()) {
                stringBuffer.append(tagEntity.getTitle());
            }
        }
        teacherName.setText(stringBuffer.toString());
    }

    private void initCommentView() {
        if (courseDetailData == null) {
            return;
        }

        // The comment block is only ever made visible here, when the count is present and not "0";
        // this method never hides it again.
        if (!TextUtils.isEmpty(courseDetailData.getEval_info().getEval_num()) && !"0".equals(courseDetailData.getEval_info().getEval_num())) {
            commentContainer.setVisibility(View.VISIBLE);
        }
        isLogin = courseDetailData.getUser_info().getIs_login();
    }

    private CourseListAdapter adapter;

    private void initRecommendView() {
        // A null or empty course list hides the recommend block.
        if (course == null || course.size() == 0) {
            recommendContainer.setVisibility(View.GONE);
            return;
        }
        recommendContainer.setVisibility(View.VISIBLE);
        adapter = new CourseListAdapter(getActivity(), course, false);
        // Recommend rows get a light blue background and no dividers.
        adapter.setBackGroundColor("#d4ecf8");
        recommendLv.setDividerHeight(0);
        recommendLv.setAdapter(adapter);
    }

    /**
     * Loads an image with Glide, caching the source on disk, and sets the ImageView's height so
     * the image keeps its aspect ratio at the view's current width. The placeholder and error
     * image are used only when placeholderResId is positive.
     */
    public static void loadIntoUseFitWidth(final Context context, final String imageUrl, final int placeholderResId, final ImageView imageView) {
        RequestListener<String, GlideDrawable> requestListener = new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (imageView == null) {
                    return false;
                }

                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // The height follows the width ratio: a view 720 px wide with no padding and a
                // 360×200 image give scale 2.0 and height 400 plus vertical padding. If the view
                // has no width yet, the scale is 0 and the height is just the padding.
                int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                float scale = (float) vw / (float) resource.getIntrinsicWidth();
                int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                params.height = vh;
                imageView.setLayoutParams(params);
                imageView.setImageDrawable(resource.getCurrent());
                // Returning false lets Glide still hand the resource to the target as usual.
                return false;
            }
        };
        if (placeholderResId > 0) {
            Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(requestListener).placeholder(placeholderResId).error(placeholderResId).into(imageView);
        } else {
            Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(requestListener).into(imageView);
        }
    }

    /**
     * Read by ToggleCourseIntroduce to choose which introduction views to show.
     */
    private boolean isFlexible = true;
    /**
     * Password given to both pwdRegist and pwdLogin, so an account registered here is then logged
     * into with the same value.
     */
    private String pass = "YOUR_PASSWORD";

    /**
     * Shows the description block only when a description exists, loads the three images and sets
     * the validity deadline. It then either toggles the introduction views or marks the comment
     * screen to offer purchase.
     */
    private void initCourseIntroduceView() {
        CourseDetailData.CourseBasicInfoEntity data = courseDetailData.getCourse_basic_info();
        if (courseDetailData == null || TextUtils.isEmpty(data.getDes())) {
            courseIntroductionContainer.setVisibility(View.GONE);
        } else {
            courseIntroductionContainer.setVisibility(View.VISIBLE);
            courseIntroductionTv.setText(data.getDes());
        }
        if (data.getCourse_url() != null && !data.getCourse_url().equals("") &&
                data.getTeacher_desc() != null && !data.getTeacher_desc().equals("") &&
                data.getUser_comments() != null && !data.getUser_comments().equals("")) {

            // The three images load only when all three urls are non-empty, and Picasso's memory
            // cache is neither read nor written for them.
            Picasso.with(getContext())
                    .load(data.getCourse_url())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(img_course);

            Picasso.with(getContext())
                    .load(data.getTeacher_desc())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(img_teacher);

            Picasso.with(getContext())
                    .load(data.getUser_comments())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(img_praise);

        }

        //付费课程隐藏课程介绍标题添加<
        courseLimitTime.setText(data.getValid_deadline());

        // Free courses, courses priced "0" and bought courses get ToggleCourseIntroduce; any other
        // course sets commentShowBuy instead.
        if (data != null && (data.getIs_free() || "0".equals(data.getPrice()))) {
            ToggleCourseIntroduce();
        } else if (courseDetailData.getUser_info() != null && courseDetailData.getUser_info().getIs_bought()) {
            ToggleCourseIntroduce();
        } else if (data != null) {
            commentShowBuy = true;
        }
    }

    private void initCourseListHeadView() {
        if (courseDetailData == null) {
            return;
        }
        lessonProgress.setText(courseDetailData.getCourse_basic_info().getDuration_desc_3th());
    }

    private void initCourseList() {
        if (courseDetailData == null) {
            return;
        }
        stickyListHeadersListView.setAdapter(fmDetailAdapter);
    }

    /**
     * Does nothing when the description is null or either view is missing. Because isFlexible is
     * set to false right before the test, the else branch runs: the description text is hidden
     * while the course image, divider, deadline title and deadline show. isFlexible then ends up
     * true.
     */
    public void ToggleCourseIntroduce() {
        if (courseDetailData.getCourse_basic_info().getDes() != null) {
            if (courseIntroductionTv == null
                    || img_course == null) {
                return;
            }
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
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshOfflineEntityEvent event) {
        boolean match = false;
        try {
            match = event.getGroupId().equals(courseDetailData.getCourse_basic_info().getGlobal_id());
        } catch (Exception e) {
        }
        if (match && null != fmDetailAdapter) {
            fmDetailAdapter.updateItem(event.getGroupId(), event.getSectionId(), event.getLessonId(), event.getMediaId());
        }
    }

    @Subscribe
    public void onEventMainThread(VideoBeginPlayEvent event) {
        boolean match = false;
        try {
            match = event.getCourseId().equals(courseDetailData.getCourse_basic_info().getGlobal_id());
        } catch (Exception e) {
        }
        if (match && null != fmDetailAdapter) {
            for (Lesson meditem: fmDetailAdapter.lessonListData)
            meditem.setPlaying(event.getLessonId().equals(meditem.getLessonId()));
            fmDetailAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws the lesson rows on every resume, since lesson state can change while another
        // screen is in front.
        if (fmDetailAdapter != null) {
            fmDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writing comments needs a login plus a free or bought course. The login state is read from
     * the user info.
     */
    private boolean showWriteComment() {
        boolean isBuy = courseDetailData.getUser_info().getIs_bought();
        boolean isFree = courseDetailData.getCourse_basic_info().getIs_free();
        return courseDetailData.getUser_info().getIs_login() && (isFree || isBuy);
    }

    public void go2Comment() {
        // Packs course id, review count, whether writing and buying are offered, both prices,
        // login state, title, cover and the getKefu_group_id value under "queue" for the comment
        // screen.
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
        bundle.putString("queue", courseDetailData.getKefu_group_id());
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * The recommendation list and the offline manager below both open with the course's global id,
     * under "groupId" and "resource_group_id".
     */
    public void go2MoreRecommend() {
        Intent intent = new Intent(getActivity(), CouponRecommendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", courseDetailData.getCourse_basic_info().getGlobal_id());
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    public void gotoDownloadManagement() {
        Intent intent = new Intent(getActivity(), MyCourseOfflineManageActivity.class);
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
        // The recognizer made in onCreate is stopped before the view is torn down.
        qrCodeRecognizer.stop();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fmDetailAdapter == null) {
            return;
        }

        // Position 0 is the header, so lessons take positions 1 to size: with 5 lessons, 1–5 map
        // to indices 0–4, and the header or the footer at 6 is ignored.
        if (position <= 0 || position > fmDetailAdapter.lessonListData.size()) {
            return;
        }

        int positionFM = position - 1;
        List<Lesson> lessonList = fmDetailAdapter.lessonListData;
        Lesson meditem = lessonList.get(positionFM);

        // A logged-out user is sent to the login route and a RefreshWhenBack event is posted,
        // before any check on the lesson.
        if (!courseDetailData.getUser_info().getIs_login()) {
            App.showToast("请先登录");
            new Router(courseDetailData.getLogin_url(), courseDetailData.getLogin_url_op()).action(getActivity());
            EventBus.getDefault().post(new RefreshWhenBack());
            return;
        }

        if (meditem == null) {
            return;
        }

        // A playable lesson opens the player: the shared audio service gets the tapped index and
        // the offline flag is cleared before the activity starts, with the course's global id as
        // "audio_globle_id".
        if (meditem.isCanplay()) {
            Intent intent = new Intent(getContext(), FMPlayerActivity.class);
            intent.putExtra("audio_globle_id", courseDetailData.getCourse_basic_info().getGlobal_id());
            AudioPlayerService.getInstance().setPosition(positionFM);
            Def.isOffline = false;
            startActivity(intent);
        } else {
            // Not playable: a lesson that isn't ready only gets a toast, and if the user has
            // bought the course nothing further happens.
            if (!meditem.getIsVideoReady()) {
                App.showToast("暂未上线");
                return;
            }

            if (!courseDetailData.getUser_info().getIs_login()) {
                App.showToast("请先登录");
                new Router(courseDetailData.getLogin_url(), courseDetailData.getLogin_url_op()).action(getActivity());
                EventBus.getDefault().post(new RefreshWhenBack());
                return;
            }

            if (!courseDetailData.getUser_info().getIs_bought()) {
                String message = "";
                if (null != courseDetailData.getCourse_basic_info()) {
                    // The message follows the pay type: 1 asks for an auth code or a purchase, 2
                    // for an auth code, 3 for a purchase, and any other value or missing basic
                    // info asks for access in general.
                    switch (courseDetailData.getCourse_basic_info().getPay_type()) {
                        case 1:
                            message = "请输入授权码或购买后收听";
                            break;
                        case 2:
                            message = "请输入授权码后收听";
                            break;
                        case 3:
                            message = "请购买后收听";
                            break;
                        default:
                            message = "请先获取观看权限";
                            break;
                    }
                }else{
                    message = "请先获取观看权限";
                }

                if(!message.isEmpty()) {
                    App.showToast(message);
                }
            }
        }
    }

    @Override
    public void onSuccess() {
        // After login succeeds the user info is queried; an empty nickname opens the nickname
        // dialog, otherwise a toast is shown and the live room opens.
        TCUserInfoMgr.getInstance().queryUserInfo(new ITCUserInfoMgrListener() {

            @Override
            public void OnQueryUserInfo(int errCode, String errString) {
                if (TextUtils.isEmpty(TCUserInfoMgr.getInstance().getNickName())) {
                    showEditNicknameDia();
                } else {
                    App.showToast("进入直播");
                    //登录成功后跳转
                    jumpLive();
                }
            }

            @Override
            public void OnSetUserInfo(int errCode, String errString) {

            }
        });
    }

    @Override
    public void onSuccess(String msg) {
        // Logs in with the truncated user id and the same password used to register.
        mTcloginMgr.pwdLogin(getSubCurrentUserID(), pass);
    }

    @Override
    public void onFailure(int errCode, String errString) {
        // Registers the truncated user id, setting this fragment as register callback first so the
        // result comes back here; an empty id skips registration.
        String userId = getSubCurrentUserID();
        if (!TextUtils.isEmpty(userId)) {
            mTCRegisterMgr.setTCRegisterCallback(this);
            mTCRegisterMgr.pwdRegist(userId, pass);
        }
    }

    private String getSubCurrentUserID() {
        String userId = UserInfo.getCurrentUserInfo().userId;
        if (!TextUtils.isEmpty(userId)) {
            // Keeps at most the first 24 characters: a 30-character id becomes its first 24, a
            // 10-character id is unchanged. For a null or empty id an exception is built only to
            // print its stack trace, and that value is returned as is.
            userId = userId.substring(0, Math.min(24, userId.length())); // 截取前24位
        } else {
            try {
                throw new Exception("获取用户名失败，请重新登录尝试");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userId;
    }

    private void showEditNicknameDia() {
        // The field starts with the default nickname and the cursor at its end.
        final EditText et = new EditText(getActivity());
        et.setText("游客");
        et.setSelection(et.getText().length());
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.NickNameDialog).setCancelable(true).setTitle("修改昵称").setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String nickName = et.getText().toString();
                // A blank name shows a toast and sets the superclass's mShowing flag to false by
                // reflection, so the dismiss that follows the button press sees the dialog as
                // already closed and leaves it on screen.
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
                    // A non-blank name goes to the user info manager; a non-zero result code shows
                    // the rejection toast with the returned message.
                    TCUserInfoMgr.getInstance().setUserNickName(nickName, new ITCUserInfoMgrListener() {
                        @Override
                        public void OnQueryUserInfo(int errCode, String errString) {
                            App.showToast(errString);
                        }

                        @Override
                        public void OnSetUserInfo(int errorCode, String msg) {
                            if (errorCode != 0) {
                                App.showToast("昵称不合法，请更换" + msg);
                            }
                        }
                    });
                }
            }
        }).create();
        // Back press and outside touches can't cancel the dialog, so its one positive button is
        // the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The size is set after show, at full screen width and a third of screen height: 1080×1920
        // gives 1080×640.
        int width = ScreenDensityUtil.calcScreenSize(getActivity())[0];//获取屏幕宽度
        int hight = ScreenDensityUtil.calcScreenSize(getActivity())[1] / 3;//屏幕高度的三分之一
        dialog.getWindow().setLayout(width, hight);
    }

    private void jumpLive() {
        // Passes the pull url, the chat room group id and the live start and stop times to the
        // live activity.
        Intent intent = new Intent(getActivity(), TencentLiveActivity.class);
        //直播拉流地址
        intent.putExtra("live_url", courseDetailData.getCourse_basic_info().getLive_pull_url());

        //传入聊天室群ID
        intent.putExtra("roomId", courseDetailData.getCourse_basic_info().getIm_group_id());

        //直播倒计时参数
        long startTime = courseDetailData.getCourse_basic_info().getLive_start_time();
        intent.putExtra("begTime", courseDetailData.getCourse_basic_info().getLive_start_time());
        long endTime = courseDetailData.getCourse_basic_info().getLive_stop_time();
        intent.putExtra("endTime", courseDetailData.getCourse_basic_info().getLive_stop_time());
        startActivity(intent);
    }
}
