/*
 * Shows one page of home content as a list. It fetches page data for its url, flattens the
 * server's blocks into one list of Course rows tagged with a show type, and hands that list to
 * CourseListAdapter. A row tap takes one of three paths: direct navigation through Router, a
 * course-detail check for pay type 2, or a permission check for rows with sp_mark 1. On page index
 * 0 it also shows a floating image button; the button's info is fetched once into mButtonInfo, and
 * its slide in and out is gated by the canAnimate and isSlidIn flags. Data loads when the page
 * becomes visible with nothing loaded, on pull to refresh, from the error view, and on a refresh
 * event that carries this page's index.
 */
package com.valdelio.ebooksystem.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.event.RefreshProfessionalCoursesItem;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.model.home.HomeFragmentContentData;
import com.valdelio.ebooksystem.model.home.PopPageInfo;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.ui.coupon.AddNewCouponActivity;
import com.valdelio.ebooksystem.ui.course.CourseListAdapter;
import com.valdelio.ebooksystem.ui.customview.refresh.MySwipeRefreshLayout;
import com.valdelio.ebooksystem.ui.loading.LoadingFragment;
import com.valdelio.ebooksystem.utils.DeviceUtil;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.utils.Trace;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.model.XXRFSPMeta;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeFragmentContent extends LoadingFragment {
    private final String TAG = HomeFragmentContent.class.getSimpleName();

    /**
     * Only index 0 fetches and shows the floating button, and refresh events are matched against
     * this value.
     */
    private int currentItem;//页面索引
    /**
     * Becomes true once button info with a status other than 0 arrives, and false again for status
     * -1. onVisible uses it to show or hide the button on page 0.
     */
    private boolean adsorptionIsShow;
    private String str_course_url;
    /**
     * Written by the course-detail filter on an io thread and returned by getCourseDetail.
     */
    boolean is_bought;
    private String url;
    private String titleUniq;
    /**
     * Flattened rows for the adapter. It is either passed to the second factory or rebuilt by
     * convertData after each successful load.
     */
    private ArrayList<Course> afterConverData;
    /**
     * Last page data from the server. It stays null until a load succeeds, and onVisible uses it
     * to decide whether to load.
     */
    private HomeFragmentContentData homeFragmentContentData;
    /**
     * Floating button info. Once it is set, initDataAbsortButton sends no more requests and taps
     * act on it instead.
     */
    private PopPageInfo mButtonInfo;
    /**
     * False while a slide animation runs. Taps and the timed slide-out do nothing until the
     * animation ends.
     */
    private boolean canAnimate = true;
    /**
     * True when the button sits at offset 0 and is fully shown. False after it has slid right by
     * slideDistance.
     */
    private boolean isSlidIn = true;
    /**
     * Cached pixel offset for the slide; 0 means it has not been computed yet.
     */
    private int slideDistance;

    @Bind(R.id.courseList)
    ListView courseList;
    @Bind(R.id.adsorption_view)
    ImageView adsorptionView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the 4-second timer that slides the button back out after it has slid in.
     */
    private Subscription subscription;
    /**
     * The most recent slide animation; onInvisible ends it.
     */
    private AnimatorSet set;

    /**
     * Builds a page for a url and an index. For index 0 it starts fetching the floating button
     * info at once.
     */
    public static HomeFragmentContent newInstance(String pageName, int currentItem) {
        HomeFragmentContent fragment = new HomeFragmentContent();
        Bundle args = new Bundle();
        args.putString("url", pageName);
        args.putInt("currentItem", currentItem);
        fragment.setArguments(args);
        // The url and currentItem fields are also set directly and kept in the arguments;
        // onCreate reads both back from them if the fragment is recreated.
        fragment.url = pageName;
        fragment.currentItem = currentItem;
        if (currentItem == 0) {
            fragment.initDataAbsortButton();
        }
        return fragment;
    }

    /**
     * Builds a page from rows that are already converted. No currentItem argument is stored, so
     * onCreate reads the index as 0, but the containsKey test there keeps it from fetching button
     * info.
     */
    public static HomeFragmentContent newInstance(ArrayList<Course> afterConverData, String pageName) {
        HomeFragmentContent fragment = new HomeFragmentContent();
        fragment.afterConverData = afterConverData;
        //** 保存数据
        Bundle args = new Bundle();
        args.putString("url", pageName);
        fragment.setArguments(args);
        fragment.url = pageName;
        return fragment;
    }

    public HomeFragmentContent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to an empty url and index 0.
        this.url = getArguments() != null ? getArguments().getString("url") : "";
        this.currentItem = getArguments() != null ? getArguments().getInt("currentItem") : 0;
        // This branch runs only when the fragment is recreated. The new instance has a null
        // mButtonInfo and did not go through newInstance, so page 0 starts the button fetch here
        // instead.
        if (savedInstanceState != null && currentItem == 0 && getArguments() != null && getArguments().containsKey("currentItem")) {
            initDataAbsortButton();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        final View rootView = inflater.inflate(R.layout.fragment_home_page_content, container, false);
        super.init(this,false,true,rootView);
        // If rows were passed to the factory, the list shows at once. Otherwise afterConverData is
        // null and the call returns without doing anything.
        initView();
        // The floating button starts fully shown and slides right at once, leaving isSlidIn
        // false so the first tap pulls it back.
        adsorptionViewAnimationRight();
        // Pull to refresh reloads the whole page. Both result callbacks in initData stop the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A tap while the button is fully shown acts on its info. A tap while it is slid right only
     * brings it back. Taps made during an animation are dropped.
     */
    @OnClick(R.id.adsorption_view)
    public void setAdsorptionView(View view) {
        if (canAnimate) {
            if (isSlidIn) {
                switchPop();
            } else {
                adsorptionViewAnimationLeft();
            }
        }
    }

    /**
     * Acts on the status of the fetched info. For example, status -3 opens PopActivity with the
     * whole info as a serializable extra, and status 0 or any unlisted value does nothing. If no
     * info has arrived yet, the tap starts the fetch instead.
     */
    private void switchPop() {
        if (mButtonInfo == null) {
            initDataAbsortButton();
        } else {
            switch (mButtonInfo.getStatus()) {
                case "-1":
                    App.showToast(mButtonInfo.getMsg());
                    break;
                case "-2":
                    doJump();
                    break;
                case "-3":
                    Intent intent = new Intent(getActivity(), PopActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mButtonInfo);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    break;
                case "0":
                    break;
            }
        }
    }

    private void doJump() {
        // The redirect url, its operation and the title all come from mButtonInfo, and no course
        // list is passed along.
        Router router = new Router((mButtonInfo.getRedirect_url()), mButtonInfo.getRedirect_url_op(), mButtonInfo.getTitle(),null);
        router.action(getActivity());
    }

    /**
     * Slides the button right by slideDistance with a bounce. canAnimate stays false for the whole
     * animation so taps cannot start a second one.
     */
    private void adsorptionViewAnimationRight() {
        if (canAnimate && adsorptionView != null) {
            if (slideDistance == 0) {
                slideDistance = getSlideDistance();
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(adsorptionView, "translationX", 0, slideDistance);
            set = new AnimatorSet();
            set.play(animator);
            set.setInterpolator(new BounceInterpolator());
            // Each slide lasts 1000 ms.
            set.setDuration(1000);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Both flags change only in the end callback, so isSlidIn flips once the
                    // button has reached its new place.
                    canAnimate = true;
                    isSlidIn = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    canAnimate = false;
                }
            });
            set.start();
        }
    }

    /**
     * Slides the button back from slideDistance to 0 with an overshoot. When the slide ends, it
     * schedules the slide-out for 4 seconds later.
     */
    private void adsorptionViewAnimationLeft() {
        if (slideDistance == 0) {
            slideDistance = getSlideDistance();
        }
        if (canAnimate && adsorptionView != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(adsorptionView, "translationX", slideDistance, 0);
            set = new AnimatorSet();
            set.play(animator);
            set.setInterpolator(new OvershootInterpolator());
            set.setDuration(1000);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    canAnimate = true;
                    isSlidIn = true;
                    // After 4 seconds the button slides right again. If another animation is
                    // running at that moment, canAnimate is false and the right slide does
                    // nothing.
                    subscription = Observable.just(null).timer(4, TimeUnit.SECONDS).compose(RxUtil.<Long>mainAsync()).subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            adsorptionViewAnimationRight();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Trace.e("error");
                        }
                    });
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    canAnimate = false;
                }
            });
            set.start();
        }
    }

    /**
     * The slide is a 40dp offset turned into pixels; for example, at density 3.0 it is 120px.
     */
    private int getSlideDistance() {
        slideDistance = ScreenUtils.dip2px(getActivity(), 40);
        return slideDistance;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Loads only when neither server data nor factory rows exist, so coming back to a loaded
        // page does not fetch again.
        if (homeFragmentContentData == null) {
            if (afterConverData == null || afterConverData.size() == 0) {
                initData();
            }
        }
        // Errors from analytics are logged and do not stop the visibility update below.
        try {
            if (homeFragmentContentData != null) {
                // A non-empty url logs a columnPage event and an empty one logs a channelPage
                // event. Both are keyed by the page's title_uniq.
                if (!TextUtils.isEmpty(url)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("pageName", homeFragmentContentData.getTitle_uniq());
                    MobclickAgent.onEvent(getActivity(), "columnPage", map);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("pageName", homeFragmentContentData.getTitle_uniq());
                    MobclickAgent.onEvent(getActivity(), "channelPage", map);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "[onVisible] error", e);
        }
        // Only page 0 has the floating button, and each time the page shows, its visibility
        // follows adsorptionIsShow.
        if (currentItem == 0) {
            if (adsorptionIsShow) {
                adsorptionView.setVisibility(View.VISIBLE);
            } else {
                adsorptionView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // A running slide jumps to its end, which runs its end listener, so canAnimate is restored
        // before the page hides.
        set.end();
    }

    /**
     * Shows the loading state and fetches page data for url. On success it stores the data,
     * rebuilds afterConverData and sets a new adapter. An empty url only shows a toast; the
     * request is still sent.
     */
    private void initData() {
        LoadingStart();
        if (TextUtils.isEmpty(url)) {
            App.showToast("url为空");
        }
        ZaxueService.getHomeFragmentContentData(url).compose(RxUtil.<HomeFragmentContentData>mainAsync()).subscribe(new Action1<HomeFragmentContentData>() {
            @Override
            public void call(HomeFragmentContentData homeFragmentContentData) {
                // A null refresh layout means the views were unbound, so the result is dropped and
                // no state changes.
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                HomeFragmentContent.this.homeFragmentContentData = homeFragmentContentData;
                convertData();
                initView();
                LoadingSuccess();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // On failure the old rows stay in afterConverData, and only the error state is
                // shown.
                LoadingError();
                ErrorManager.handle(throwable);
            }
        });

    }

    @Override
    public void errorViewClick() {
        super.errorViewClick();
        // Tapping the error view retries the same load for the same url.
        initData();
    }

    /**
     * 获取吸附按钮数据
     */
    private void initDataAbsortButton() {
        // Fetches only while no info is held. Status 0 is filtered out, which leaves mButtonInfo
        // null so a later call fetches again. Any other status marks the button as shown before
        // the subscriber runs.
        if (mButtonInfo == null) {
            ZaxueService.getAbsorbButtonInfo().compose(RxUtil.<PopPageInfo>mainAsync()).filter(new Func1<PopPageInfo, Boolean>() {
                @Override
                public Boolean call(PopPageInfo popPageInfo) {
                    if ("0".equals(popPageInfo.getStatus())) {
                        return false;
                    } else {
                        adsorptionIsShow = true;
                        adsorptionView.setVisibility(View.VISIBLE);
                        return true;
                    }
                }
            }).subscribe(new Action1<PopPageInfo>() {
                @Override
                public void call(PopPageInfo popPageInfo) {
                    // Status -1 hides the button again and shows its message. The info is still
                    // kept and its thumbnail still loaded, so a later tap shows the message again.
                    if ("-1".equals(popPageInfo.getStatus())) {
                        adsorptionIsShow = false;
                        adsorptionView.setVisibility(View.GONE);
                        App.showToast(popPageInfo.getMsg());
                    }
                    mButtonInfo = popPageInfo;
                    Picasso.with(getActivity()).load(popPageInfo.getImg_src_thumbnail()).into(adsorptionView);
                }

            }, new Action1<Throwable>() {
                // A failed fetch leaves mButtonInfo null, so the next tap on the button calls
                // initDataAbsortButton again.
                @Override
                public void call(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Turns each block into rows in server order: an optional divider row, an optional head row,
     * then the rows for its show type. When there are no blocks it returns before touching
     * afterConverData, so the previous list stays.
     */
    private void convertData() {
        if (homeFragmentContentData == null || homeFragmentContentData.getBlock_arr() == null || homeFragmentContentData.getBlock_arr().size() == 0) {
            return;
        } else {
            titleUniq = homeFragmentContentData.getTitle_uniq();
        }
        // The row list is rebuilt from scratch on each load.
        afterConverData = new ArrayList<>();

        for (HomeFragmentContentData.BlockArrEntity blockArrEntity : homeFragmentContentData.getBlock_arr()) {
            // A block whose data type is not course_link_arr ends the whole conversion. Blocks
            // after it are not converted, but rows already added stay.
            if (!"course_link_arr".equals(blockArrEntity.getData_type())) {
                return;
            }
            String showType = blockArrEntity.getShow_type();
            // An unknown show type skips only this block, before any divider or head row is added
            // for it.
            if (!("list".equals(showType)
                    || "banner".equals(showType)
                    || "line".equals(showType)
                    || "multiline_icon".equals(showType)
                    || "multiline_text".equals(showType)
                    || "float_text_with_empty_note".equals(showType)
                    || "list_two_img".equals(showType)
                    || "head_line".equals(showType)
                    || "list_banner_img".equals(showType))) {
                continue;
            }
            //添加数据分割线，厚度根据服务器返回的head_blank_type定
            String headBlankType = blockArrEntity.getHead_blank_type();
            // The divider row gets height 0, 0.5 or 10 for none, thin and normal. Any other
            // non-empty value still adds a divider row, but its height is never set.
            if (!TextUtils.isEmpty(headBlankType)) {//空白的结构类型
                Course course = new Course();
                course.setShow_type("HeaderDivider");
                switch (headBlankType) {
                    case "none":
                        course.setDividerHeader(0);
                        break;
                    case "thin":
                        course.setDividerHeader(0.5);
                        break;
                    case "normal":
                        course.setDividerHeader(10);
                        break;
                    default:
                        break;
                }
                afterConverData.add(course);
            }
            Course course = new Course();
            // The head row copies the block's title, more title, url and has_more flag. Tapping it
            // only navigates when has_more is true.
            if (blockArrEntity.getHas_head()) {
                course.setShow_type("head");
                course.setBlogTitle(blockArrEntity.getTitle());
                course.setMoreTitle(blockArrEntity.getMore_title());
                course.setUrl(blockArrEntity.getUrl());
                course.setTitle(blockArrEntity.getTitle());
                course.setUrl_op(blockArrEntity.getUrl_op());
                course.setHas_more(blockArrEntity.getHas_more());
                course.setGlobal_id(blockArrEntity.getGlobal_id());
                course.setTitle_uniq(titleUniq);

                afterConverData.add(course);
            }
            switch (blockArrEntity.getShow_type()) {
                case "list":
                    convertListData(blockArrEntity);
                    break;
                case "banner":
                    convertBannerData(blockArrEntity);
                    break;
                case "line":
                    convertLineData(blockArrEntity);
                    break;
                case "multiline_icon":
                    convertMultilineIcon(blockArrEntity);
                    break;
                case "multiline_text":
                    convertMultilineText(blockArrEntity);
                    break;
                case "float_text_with_empty_note":
                    convertEmptySchool(blockArrEntity);
                    break;
                case "list_two_img":
                    convertListTwoImg(blockArrEntity);
                    break;
                case "head_line":
                    convertHeadLine(blockArrEntity);
                    break;
                case "list_banner_img":
                    convertListBannerImg(blockArrEntity);
                default:
                    break;
            }
        }

    }

    /**
     * Puts up to show_num items into one list_banner_img row; for example, show_num 4 with 3 items
     * gives 3. The items from res_arr are changed in place. Here each item's title_uniq is set to
     * the block title.
     */
    private void convertListBannerImg(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        ArrayList<Course> blockList = blockArrEntity.getRes_arr();
        int showNum = blockArrEntity.getShow_num();
        int blogListSize = blockList.size();
        showNum = Math.min(showNum, blogListSize);
        double imgScale = blockArrEntity.getImage_scale();
        Course course = new Course();
        course.setShow_type("list_banner_img");
        course.setTitle_uniq(titleUniq);
        List<Course> dataList = new LinkedList<>();
        for (int i = 0; i < showNum; i++) {
            Course course1 = blockList.get(i);
            course1.setBlogTitle(blockArrEntity.getTitle());
            course1.setBlogIndex(i);
            course1.setTitle_uniq(blockArrEntity.getTitle());
            course1.setImgScale(imgScale);

            dataList.add(course1);
        }
        course.setListBannerImgEntities(dataList);
        afterConverData.add(course);
    }

    /**
     * Uses only the first item, which gives the row its url and url_op and is the single entry in
     * its list. It expects res_arr to hold at least one item, since get(0) throws on an empty
     * list.
     */
    private void convertHeadLine(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        Course course = new Course();
        course.setShow_type("head_line");
        course.setTitle_uniq(titleUniq);
        List<Course> dataList = new ArrayList<>();

        Course course1 = blockArrEntity.getRes_arr().get(0);
        course.setUrl(course1.getUrl());
        course.setBlogTitle(blockArrEntity.getTitle());
        course.setUrl_op(course1.getUrl_op());
        course1.setBlogIndex(0);
        course1.setTitle_uniq(titleUniq);
        dataList.add(course1);
        course.setHeadLineEntities(dataList);
        afterConverData.add(course);
    }

    /**
     * Puts up to show_num items into one list_two_img row. Each item gets the block title, its
     * index within the block and the block's image_scale.
     */
    private void convertListTwoImg(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        ArrayList<Course> blockList = blockArrEntity.getRes_arr();
        int showNum = blockArrEntity.getShow_num();
        int blogListSize = blockList.size();
        showNum = Math.min(showNum, blogListSize);
        double imgScale = blockArrEntity.getImage_scale();
        Course course = new Course();
        course.setShow_type("list_two_img");
        course.setTitle_uniq(titleUniq);
        List<Course> dataList = new ArrayList<>();
        for (int i = 0; i < showNum; i++) {
            Course course1 = blockList.get(i);
            course1.setBlogTitle(blockArrEntity.getTitle());
            course1.setBlogIndex(i);
            course1.setTitle_uniq(titleUniq);
            course1.setImgScale(imgScale);

            dataList.add(course1);
        }
        course.setListTowImgEntities(dataList);
        afterConverData.add(course);
    }

    /**
     * A null or empty res_arr is treated as the empty case: the row carries the block's empty
     * note, url, url_op and title, so the empty state can still navigate. Otherwise the row holds
     * up to show_num items, each given the block's title position.
     */
    private void convertEmptySchool(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        int showNum = blockArrEntity.getShow_num();
        int blogListSize = blockArrEntity.getRes_arr() == null || blockArrEntity.getRes_arr().size() == 0 ? 0 : blockArrEntity.getRes_arr().size();
        showNum = Math.min(showNum, blogListSize);
        String titlePosition = blockArrEntity.getTitle_position();
        Course course = new Course();
        course.setShow_type("float_text_with_empty_note");
        course.setTitle_uniq(titleUniq);
        List<Course> dataList = new ArrayList<>();
        if (blockArrEntity.getRes_arr() == null || blockArrEntity.getRes_arr().size() == 0) {
            course.setNoteForEmpty(blockArrEntity.getNote_for_empty());
            course.setUrl(blockArrEntity.getUrl());
            course.setUrl_op(blockArrEntity.getUrl_op());//跳转的东西
            course.setTitle(blockArrEntity.getTitle());
            course.setBlogTitle(blockArrEntity.getTitle());
            course.setBlogIndex(0);
        } else {
            for (int i = 0; i < showNum; i++) {
                Course course1 = blockArrEntity.getRes_arr().get(i);
                course1.setBlogTitle(blockArrEntity.getTitle());
                course1.setBlogIndex(i);
                course1.setTitle_uniq(titleUniq);
                course1.setTitle_position(titlePosition);

                course1.setBlogTitle(blockArrEntity.getTitle());
                course1.setBlogIndex(i);
                dataList.add(course1);
            }
        }
        course.setFloatTextWithEmptyNote(dataList);
        afterConverData.add(course);
    }

    /**
     * Builds a single row whose show type is multiLineText, not the server's multiline_text. It
     * carries each_line_num together with up to show_num items.
     */
    private void convertMultilineText(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        ArrayList<Course> blockList = blockArrEntity.getRes_arr();
        int showNum = blockArrEntity.getShow_num();
        int blogListSize = blockList.size();
        showNum = Math.min(showNum, blogListSize);
        int eachLineNum = blockArrEntity.getEach_line_num();

        String titlePosition = blockArrEntity.getTitle_position();
        Course course = new Course();
        course.setShow_type("multiLineText");
        course.setTitle_uniq(titleUniq);
        course.setEachLineNum(eachLineNum);
        List<Course> dataList = new ArrayList<>();
        for (int i = 0; i < showNum; i++) {
            Course course1 = blockList.get(i);
            course1.setBlogTitle(blockArrEntity.getTitle());
            course1.setBlogIndex(i);
            course1.setTitle_uniq(titleUniq);
            course1.setTitle_position(titlePosition);

            dataList.add(course1);

        }
        course.setMultilineIconOrTextEntities(dataList);
        afterConverData.add(course);
    }

    /**
     * Same as the text variant but with show type multiLineIcon. Both store their items through
     * setMultilineIconOrTextEntities.
     */
    private void convertMultilineIcon(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        ArrayList<Course> blockList = blockArrEntity.getRes_arr();
        int showNum = blockArrEntity.getShow_num();
        int blogListSize = blockList.size();
        showNum = Math.min(showNum, blogListSize);
        int eachLineNum = blockArrEntity.getEach_line_num();

        String titlePosition = blockArrEntity.getTitle_position();
        Course course = new Course();
        course.setShow_type("multiLineIcon");
        course.setTitle_uniq(titleUniq);
        course.setEachLineNum(eachLineNum);
        List<Course> dataList = new ArrayList<>();
        for (int i = 0; i < showNum; i++) {
            Course course1 = blockList.get(i);
            course1.setBlogTitle(blockArrEntity.getTitle());
            course1.setBlogIndex(i);
            course1.setTitle_uniq(titleUniq);
            course1.setTitle_position(titlePosition);

            dataList.add(course1);

        }
        course.setMultilineIconOrTextEntities(dataList);
        afterConverData.add(course);
    }

    /**
     * One banner row holds up to show_num items, each stamped with the block title and its index.
     */
    private void convertBannerData(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        ArrayList<Course> blockList = blockArrEntity.getRes_arr();
        int showNum = blockArrEntity.getShow_num();
        int blogListSize = blockList.size();
        showNum = Math.min(showNum, blogListSize);

        Course course = new Course();
        course.setShow_type("banner");
        course.setTitle_uniq(titleUniq);
        List<Course> dataList = new ArrayList<>();
        for (int i = 0; i < showNum; i++) {
            Course course1 = blockList.get(i);
            course1.setBlogTitle(blockArrEntity.getTitle());
            course1.setBlogIndex(i);
            course1.setTitle_uniq(titleUniq);

            dataList.add(course1);

        }
        course.setBannerEntities(dataList);
        afterConverData.add(course);
    }

    /**
     * One line row holds up to show_num items, stamped the same way as the banner items.
     */
    private void convertLineData(HomeFragmentContentData.BlockArrEntity blockArrEntity) {
        ArrayList<Course> blockList = blockArrEntity.getRes_arr();
        int showNum = blockArrEntity.getShow_num();
        int blogListSize = blockList.size();
        showNum = Math.min(showNum, blogListSize);
        Course course = new Course();
        course.setShow_type("line");
        course.setTitle_uniq(titleUniq);
        List<Course> lineEntities = new ArrayList<>();
        for (int i = 0; i < showNum; i++) {
            Course course1 = blockList.get(i);
            course1.setTitle_uniq(titleUniq);
            course1.setBlogTitle(blockArrEntity.getTitle());
            course1.setBlogIndex(i);
            lineEntities.add(course1);
        }
        course.setLineEntitys(lineEntities);
        afterConverData.add(course);
    }

    /**
     * Each item becomes its own top-level row with show type course. This differs from the other
     * converters, which wrap items in one row, so list items are tapped one by one.
     */
    private void convertListData(HomeFragmentContentData.BlockArrEntity entity) {
        ArrayList<Course> blockList = entity.getRes_arr();
        int showNum = entity.getShow_num();
        int blogListSize = blockList.size();
        showNum = Math.min(showNum, blogListSize);
        for (int i = 0; i < showNum; i++) {
            Course course = blockList.get(i);
            str_course_url = course.getUrl();
            course.setShow_type("course");
            course.setTitle_uniq(titleUniq);
            course.setBlogTitle(entity.getTitle());
            course.setBlogIndex(i);
            afterConverData.add(course);
        }
    }

    private void initView() {
        if (afterConverData == null) {
            return;
        }
        // Does nothing until rows exist; initRecommendBlock also returns early for an empty list.
        initRecommendBlock(afterConverData);
    }

    private void initRecommendBlock(final ArrayList<Course> afterConverData) {
        if (afterConverData == null || afterConverData.size() <= 0)
            return;
        // A new adapter is set on every call, so a refresh replaces the list's contents. The click
        // listener reads the same list passed to the adapter.
        courseList.setAdapter(new CourseListAdapter(getActivity(), afterConverData, true));
        courseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String pageName = afterConverData.get(position).getUrl();
                UrlOperation urlOp = afterConverData.get(position).getUrl_op();
                ArrayList<Course> list = new ArrayList<>();
                String title = afterConverData.get(position).getTitle();
                String url = afterConverData.get(position).getUrl();

                // A row without a url looks for blocks whose title matches the row's title and
                // hands that block's items to Router; if several match, the last one wins. A row
                // with neither url nor title ignores the tap.
                if (TextUtils.isEmpty(pageName)) {
                   if (TextUtils.isEmpty(title)) {
                       return;
                   } else if (homeFragmentContentData != null) {
                       List<HomeFragmentContentData.BlockArrEntity> blockArrEntityList = homeFragmentContentData.getBlock_arr();
                       for (HomeFragmentContentData.BlockArrEntity blockArrEntity : blockArrEntityList) {
                           if (title.equals(blockArrEntity.getTitle()))
                               list = blockArrEntity.getRes_arr();
                       }
                   }
                }
                if ("head".equals(afterConverData.get(position).getShow_type())) {// 点击延伸标题结构
                    if (!afterConverData.get(position).isHas_more())
                        return;
                }
                Course course = afterConverData.get(position);
                if (course != null) {
                    // sp_mark null, empty or 0 marks a normal course: pay type 2 checks the course
                    // detail first, and any other pay type navigates directly. sp_mark 1 runs the
                    // permission check. Any other value does nothing.
                    if (course.getSp_mark() == null || course.getSp_mark().isEmpty() || course.getSp_mark().equalsIgnoreCase("0")) {
                        if (course.getPay_type() == 2) {
                            //** 进入课程详情再“买”
                            getCourseDetail(course.getUrl(), position, title, list);
                        } else {
                            //** 直接学习
                            Router router = new Router((course.getUrl()), course.getUrl_op(), title, list);
                            router.action(getActivity());
                        }
                    } else if (course.getSp_mark().equalsIgnoreCase("1")) {
                        //** retrieve userinfo
                        checkUserPermission(course, title, list);
                    }
                }
            }
        });
    }

    /**
     * Asks the server whether this user and device may open the course, sending empty strings for
     * uid and phone when no user is present. Status 0 navigates with a new, empty UrlOperation.
     * Any other status maps the message no auth to the coupon screen and no login to the login
     * screen; other messages are shown as a toast.
     */
    private void checkUserPermission(final Course course, final String title, final ArrayList<Course> mData) {
        try {
            UserInfo user = UserInfo.getCurrentUserInfo();
            String uid, phone, device;
            uid = (user != null && user.userId != null) ? user.userId : "";
            phone = (user != null && user.mobile != null) ? user.mobile : "";
            device = DeviceUtil.getDeviceID(getActivity());
            ZaxueService.getXXRFSPMeta("full", Def.Xxr4Year, uid, phone, device)
                    .compose(RxUtil.<XXRFSPMeta>mainAsync()).subscribe(new Action1<XXRFSPMeta>() {
                @Override
                public void call(XXRFSPMeta response) {
                    // A response without a status or content counts as a failed check, and no
                    // navigation happens.
                    if (response == null || response.getStatus() == null || response.getContent() == null) {
                        App.showToast("无法校验授权信息，请稍后重试");
                        return;
                    }

                    final String status = response.getStatus();
                    String msg = response.getMsg();
                    if (status == null) {
                        App.showToast("请先获取课程授权");
                        return;
                    }
                    if (!status.equalsIgnoreCase("0")) {
                        if (msg != null && msg.equalsIgnoreCase("no auth")) {
                            App.showToast("请先获取课程授权");
                            startActivity(new Intent(getActivity(), AddNewCouponActivity.class));
                        } else if (msg != null && msg.equalsIgnoreCase("no login")) {
                            App.showToast("请先登录");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        } else if (msg != null && !msg.isEmpty()) {
                            App.showToast(msg);
                        } else {
                            App.showToast("无法校验授权信息，未知错误");
                        }
                        return;
                    }
                    new Router(course.getUrl(), new UrlOperation(), title, mData).action(getActivity());
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ErrorManager.handle(throwable);
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while building the request, for example while reading user or
            // device info, are only logged.
            Log.e(TAG, "[checkUserPermission] error", e);
        }
    }

    /**
     * Fetches the course detail on an io thread, and the navigation choice is made inside the
     * filter. A user who is not logged in gets the login webview with go-back set to main. A
     * logged-in user opens the course if it is free, already bought, or the stored user type is
     * non-zero; otherwise the coupon screen opens. The returned value is is_bought as it stands
     * when the call returns, before this request has updated it.
     */
    public boolean getCourseDetail(String url, final int position, final String title, final ArrayList<Course> mData) {
        ZaxueService.getCourseDetailData(url)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CourseDetailData, Boolean>() {
                    @Override
                    public Boolean call(CourseDetailData courseDetailData) {
                        boolean is_login = courseDetailData.getUser_info().getIs_login();
                        boolean is_free = courseDetailData.getCourse_basic_info().getIs_free();
                        is_bought = courseDetailData.getUser_info().getIs_bought();
                        // Any non-zero stored user type lets the user study without buying.
                        int getUserType = SharedPreferenceUtil.getUserType();
                        if (!is_login) {
                            //** 未登录，跳转至登录页
                            App.showToast("请先登录");
                            Router router = new Router("/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D", null);

                            router.setDefaultType(Router.Type.WEBVIEW)
                                    .setGobackType(Router.GoBackType.BACK_TO_MAIN)
                                    .setHeadType(UrlOperation.ShowHeadType.HIDE)
                                    .action(getActivity());
                        } else {
                            if (is_free || is_bought || getUserType != 0) {
                                //** 已登陆且免费、已购买或非普通用户，跳转至直接学习
                                Router router = new Router(afterConverData.get(position).getUrl(), afterConverData.get(position).getUrl_op(), title,mData);
                                router.action(getActivity());
                            } else {
                                //** 登录且收费且未购买该视频，跳转至添加优惠券页面
                                startActivity(new Intent(getActivity(), AddNewCouponActivity.class));
                            }
                        }
                        return null;
                    }
                }).doOnNext(new Action1<CourseDetailData>() {
            @Override
            public void call(CourseDetailData courseDetailData) {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CourseDetailData>() {
            @Override
            public void call(CourseDetailData courseDetailData) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
        return is_bought;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the three views to null. Callbacks that arrive later in initData check
        // swipeRefreshLayout for null to detect this.
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshProfessionalCoursesItem refreshItem) {
        // Every page receives the event, and only the page whose index matches reloads its data.
        if (refreshItem.currentItem == currentItem) {
            // ***** 当前页面被刷新了
            initData();
        }
    }
}
