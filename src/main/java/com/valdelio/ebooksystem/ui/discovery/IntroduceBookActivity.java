/*
 * Shows a book category screen. The intent supplies a URL and a title, getData fetches the
 * category, and initData splits the response blocks into an auto-playing banner and a set of tabs,
 * each tab backed by an IntroduceBooksFragment in a ViewPager. A collapsing app bar drives the
 * toolbar's fade and controls when pull-to-refresh is allowed; a refresh re-fetches only from the
 * first tab. The static pageNum is shared with the fragments: getData resets it to 1 and the
 * fragments advance it as they load more pages. Loading, error and empty states go through the
 * inherited LoadingActivity controls, and tapping the error view retries the same URL.
 */
package com.valdelio.ebooksystem.ui.discovery;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.discovery.IntroduceBooksData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.customview.refresh.MySwipeRefreshLayout;
import com.valdelio.ebooksystem.ui.discovery.adapter.MainTabAdapter;
import com.valdelio.ebooksystem.ui.loading.LoadingActivity;
import com.valdelio.ebooksystem.ui.loading.LoadingControl;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.WebUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 分类详情
 */
public class IntroduceBookActivity extends LoadingActivity implements
        SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Intent extra key for the category URL; without a non-empty value no request is made.
     */
    public static final String BOOK_URL = "book_url";

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.headerView)
    RelativeLayout headerView;
    private MainTabAdapter mAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Shared paging counter that IntroduceBooksFragment reads and writes, so all tabs step through
     * one page number rather than one each.
     */
    public static int pageNum = 1;
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private String url;
    private String title;
    public static final String BOOK_TITLE = "book_title";

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    /**
     * Tab titles from the last "tab" block, deduplicated in initFragments and handed to the tab
     * adapter.
     */
    List<String> titles = new ArrayList<>();
    private List<IntroduceBooksData.DataBean.BlockArrBean> block_arr;
    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_book);
        super.init(this, false, false, true);

        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        url = getIntent().getStringExtra(BOOK_URL);
        title = getIntent().getExtras().getString(BOOK_TITLE);
        // WebUtil normalises the URL before use, and the result is kept in url so that retries and
        // refreshes reuse the same address.
        if (getIntent() != null && !TextUtils.isEmpty(url)) {
            url = WebUtil.formatUrl(url);
            getData(url);
        }

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar);
        collapsingToolbarLayout.setTitleEnabled(false);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(this);

        mSwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar_intro);
        // Toolbar 高度设为默认的两倍
        int height = getToolbarHeight(this) * 2;
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        params.height = height;
        toolbar.setLayoutParams(params);
        // headerView is a bound field, so its binding must already be in place by this point.
        headerView.setMinimumHeight(height);

        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toobarAsBackButton(toolbar);

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Clicking a banner page opens its target: the item at that position is taken from the
        // page list, and its URL, url_op and title are handed to Router.
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                Log.e("TAG", "position == " + position);
                IntroduceBooksData.DataBean.BlockArrBean.ResArrBean datas = (IntroduceBooksData.DataBean.BlockArrBean.ResArrBean) list.get(position);
                Log.e("TAG", "datas == " + datas.getTitle());
                new Router(datas.getUrl(), datas.getUrl_op(), datas.getTitle(), null).action(IntroduceBookActivity.this);
            }
        });
    }

    /**
     * 获取Toolbar高度
     *
     */
    public static int getToolbarHeight(Context context) {
        // Resolves the theme's actionBarSize. getDimension falls back to 0 when the theme does not
        // define it, and the int cast drops any fractional pixel.
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                new int[]{R.attr.actionBarSize});
        int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
        // recycle returns the TypedArray to the framework's pool, so it must not be read after
        // this line.
        styledAttributes.recycle();

        return toolbarHeight;
    }

    /**
     *  使用Toolbar作为ActionBar
     */
    public void toobarAsBackButton(Toolbar toolbar){
        // getSupportActionBar returns the toolbar only after setSupportActionBar has run, so this
        // method must be called after the toolbar is installed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initFragments(IntroduceBooksData.DataBean.BlockArrBean data) {
        // Fragments are rebuilt from scratch on each call, one for each title left after
        // duplicates are dropped.
        mFragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            // Walks backwards from the end so that removing index j does not shift the indices
            // still to be checked. Titles equal to titles[i] ignoring case are removed; for
            // example ["New","new","Hot"] becomes ["New","Hot"] and yields two fragments.
            for (int j = titles.size() - 1; j > i; j --) {
                if (titles.get(i).equalsIgnoreCase(titles.get(j))) {
                    titles.remove(j);
                }
            }
            // Each fragment receives the whole tab block plus its index and picks its own entry
            // from the block's res_arr.
            mFragments.add(IntroduceBooksFragment.getInstance(title, data, i));
        }

        // The first load creates the adapter and links the tabs to the pager; later loads, such as
        // a refresh, pass the new lists to the existing adapter.
        if (mAdapter == null) {
            mAdapter = new MainTabAdapter(getSupportFragmentManager(), mFragments, titles);
            mViewPager.setAdapter(mAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setTabsFromPagerAdapter(mAdapter);
        } else {
            mAdapter.addData(mFragments, titles);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 点击事件
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onErrorViewClick() {
        super.onErrorViewClick();
        // Retries with the URL stored in onCreate.
        getData(url);
    }

    /**
     * Builds the banner's pages: createView inflates one item layout and keeps its image view, and
     * onBind loads each item's image into it, showing a placeholder until the image arrives.
     */
    class BannerCardViewHolder implements BannerViewHolder<IntroduceBooksData.DataBean.BlockArrBean.ResArrBean> {
        private CardView mCardView;
        private ImageView iv_banner;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mCardView = (CardView) view.findViewById(R.id.group);
            iv_banner = (ImageView) view.findViewById(R.id.iv_banner);

            return view;
        }

        @Override
        public void onBind(Context context, int position, IntroduceBooksData.DataBean.BlockArrBean.ResArrBean data) {
            Glide.with(context)
                    .load(data.getImg_src())
                    .placeholder(R.mipmap.u74)
                    .into(iv_banner);
        }
    }

    private void getData(String url) {
        // Resetting the shared page counter here makes the tabs start paging again from page 1
        // after a reload.
        pageNum = 1;
        ZaxueService.getBooksData(url)
                .compose(RxUtil.<IntroduceBooksData>mainAsync())
                .subscribe(new Action1<IntroduceBooksData>() {
                    @Override
                    public void call(IntroduceBooksData data) {
                        // The state is set to SUCCESS before the body is examined; initData may
                        // then switch it to EMPTY.
                        setLoadingState(LoadingControl.LoadingState.SUCCESS);
                        if (data != null) {
                            initData(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the error state is shown, which lets onErrorViewClick retry.
                        setLoadingState(LoadingControl.LoadingState.ERROR);
                        ErrorManager.handle(throwable);
                    }
                });
    }

    private void initData(IntroduceBooksData data) {
        if (data.getData() != null && data.getData().getBlock_arr() != null && data.getData().getBlock_arr().size() > 0) {
            block_arr = data.getData().getBlock_arr();
            int size = block_arr.size();
            for (int i = 0; i < size; i++) {
                // Blocks are matched on show_type ignoring case. A "banner" block fills the
                // banner, a "tab" block rebuilds the titles and tabs, and any other type is
                // skipped.
                if (block_arr.get(i).getShow_type().equalsIgnoreCase("banner")) {
                    final List<IntroduceBooksData.DataBean.BlockArrBean.ResArrBean> datas = block_arr.get(i).getRes_arr();
                    // setPages pairs the items with BannerCardViewHolder, which builds and fills
                    // each page.
                    banner.setAutoPlay(true).setPages(datas, new BannerCardViewHolder())
                            .setBannerStyle(1)
                            .setBannerAnimation(Transformer.Scale).start();
                } else if (block_arr.get(i).getShow_type().equalsIgnoreCase("tab")) {
                    int tabCount = block_arr.get(i).getRes_arr().size();
                    // titles is cleared first, so a later tab block or a refresh replaces the list
                    // instead of extending it.
                    titles.clear();
                    for (int j = 0; j < tabCount; j ++) {
                        titles.add(block_arr.get(i).getRes_arr().get(j).getTitle());
                    }
                    initFragments(block_arr.get(i));
                }
            }
        }

        // Also covers a response whose block list is missing or empty.
        if (data == null || data.getData() == null || data.getData().getBlock_arr() == null
                || data.getData().getBlock_arr().isEmpty()) {
            setLoadingState(LoadingControl.LoadingState.EMPTY);
            setEmptyMessage("什么也没找到~");
        }
    }

    /**
     * 监听appBarLayout滑动回调
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean enable = false;
        // Refresh is allowed only while the app bar is fully expanded (offset 0), so a pull
        // gesture at any other point scrolls the content instead.
        if (verticalOffset == 0) {
            // 顶部刷新
            enable = true;
        } else {
            // 滑动中或底部刷新
            enable = false;
        }
        mSwipeRefreshLayout.setEnabled(enable);

        // The toolbar fades in as the bar collapses. With a 300px scroll range and an offset of
        // -150, percent is 0.5 and the toolbar is half opaque; at offset 0 it is fully
        // transparent.
        float percent = (float) Math.abs(verticalOffset) / (float)appBarLayout.getTotalScrollRange() * 1.0f;
        toolbar.setAlpha(percent);

        // While the toolbar is fully transparent it forwards its touch events to the banner, so
        // taps and swipes over the toolbar area still reach the banner. Once the toolbar is
        // visible it stops forwarding.
        if (percent == 0) {
            toolbar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return findViewById(R.id.banner).dispatchTouchEvent(event);
                }
            });
        } else {
            toolbar.setOnTouchListener(null);
        }
    }

    @Override
    public void onRefresh() {
        // Only the first tab triggers a full reload; the spinner is stopped after two seconds
        // whether or not a request was made.
        if (mViewPager.getCurrentItem() == 0) {
            getData(url);
        }
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached while the activity is resumed and removed in onPause, so offset
        // callbacks do not arrive while it is in the background.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

}
