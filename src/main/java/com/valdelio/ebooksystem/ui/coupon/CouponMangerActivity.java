/*
 * Shows the user's coupons in three tabs (unused, used, expired), backed by a ViewPager and a
 * TabLayout. Every onResume requests the card data from ZaxueService using the URL from the
 * "manger_card" intent extra. The data flows through buildTabs, which makes titles with counts and
 * one TabFragment per list, and then into initTabLayout, which attaches a new adapter. The loading
 * layer is shown in onCreate and hidden once the tabs are set up or the request fails. The tab
 * lists, fragment list and map are fields shared by buildTabs and the inner adapter.
 */
package com.valdelio.ebooksystem.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class CouponMangerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.top_center_tv)
    TextView topCenterTv;
    @Bind(R.id.loadingLayout)
    FrameLayout loadingLayout;
    @Bind(R.id.tab_coupon_indicator)
    TabLayout tabLayout;
    @Bind(R.id.tab_vp)
    ViewPager tabVp;
    @Bind(R.id.include_top_back_img)
    ImageView includeTopBackImg;
    @Bind(R.id.add_coupon_right)
    LinearLayout addCouponRight;
    private String url;
    private String valid_card_arr = "valid_card_arr";//未使用
    private String used_card_arr = "used_card_arr";//已使用
    private String expire_card_arr = "expire_card_arr";//已过期
    private List<String> tabList = new ArrayList<>();
    private List<String> tablistCoutn = new ArrayList<>();
    /**
     * Date pattern of four-digit year, two-digit month and two-digit day separated by dots.
     * TabFragment formats each coupon's begin and end time with it.
     */
    public static final String FROMAT = "yyyy.MM.dd";
    /**
     * Tab position (0 unused, 1 used, 2 expired) mapped to that tab's coupon list. A value may be
     * null when the response lacks the list.
     */
    private Map<Integer, ArrayList<Card_Data.ValidCardArrEntity>> mdatas = new HashMap<>();
    /**
     * Fragments handed out by the adapter's getItem, one per tab, rebuilt in order 0 to 2 by each
     * buildTabs call.
     */
    private ArrayList<Fragment> lists = new ArrayList<>();

    private TabFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.init(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Null when the starting intent carries no "manger_card" extra, and that null is passed on
        // to the request.
        url = getIntent().getStringExtra("manger_card");
        // Must come before any use of the bound fields below, which are null until bind runs.
        ButterKnife.bind(this);
        loadingLayout.setVisibility(View.VISIBLE);
        // The support ViewPager treats limits below 1 as 1, so the neighbouring tab is still kept
        // alive.
        tabVp.setOffscreenPageLimit(0);
        tabVp.setOnPageChangeListener(this);
        // Hidden here, and setAddNewCoupon only acts while it is visible, so the add screen cannot
        // be opened from this activity as written.
        addCouponRight.setVisibility(View.GONE);
        initView();
        // Logs the first tab's event here because the initial page is shown without a
        // page-selected callback.
        MobclickAgent.onEvent(this, "my_unused");
    }

    private void initView() {
        topCenterTv.setText("优惠券管理");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume instead of onCreate reloads the lists and counts each time the user
        // returns to this screen.
        initData();
    }

    private void initData() {
        ZaxueService.manageCard(url)
                .compose(RxUtil.<Card_Data>mainAsync())
                .subscribe(new Action1<Card_Data>() {
                    @Override
                    public void call(Card_Data card_data) {
                        buildTabs(card_data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the loading layer is hidden and no tabs are built; the next resume retries.
                        throwable.printStackTrace();
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(CouponMangerActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    @OnClick(R.id.include_top_back_img)
    public void FinshThisActivity() {
        finish();
    }


    /**
     * Each count becomes an empty string when its list is null or empty, and a title then carries
     * no count. Example: 3 unused, 0 used and 2 expired cards give "未使用(3)", "已使用" and "已过期(2)".
     */
    private void buildTabs(Card_Data card_data) {
        tabList.clear();
        lists.clear();
        String countText = "";
        ArrayList<Card_Data.ValidCardArrEntity> valid_card_arr0 = card_data.getValid_card_arr();
        if (valid_card_arr0 == null || card_data.getValid_card_arr().size() == 0) {
            // Inserting at indices 0, 1 and 2 puts this response's counts at the front. The get
            // calls below read them even though entries from earlier loads remain behind them in
            // the list.
            tablistCoutn.add(0, countText);
        } else {
            countText = card_data.getValid_card_arr().size() + "";
            tablistCoutn.add(0, countText);
        }
        if (card_data.getUsed_card_arr() == null || card_data.getUsed_card_arr().size() == 0) {
            tablistCoutn.add(1, "");
        } else {
            countText = card_data.getUsed_card_arr().size() + "";
            tablistCoutn.add(1, countText);
        }
        if (card_data.getExpire_card_arr() == null || card_data.getExpire_card_arr().size() == 0) {
            tablistCoutn.add(2, "");
        } else {
            countText = card_data.getExpire_card_arr().size() + "";
            tablistCoutn.add(2, countText);
        }
        if ("".equals(tablistCoutn.get(0))) {
            tabList.add("未使用");
        } else {
            tabList.add("未使用(" + tablistCoutn.get(0) + ")");
        }
        if ("".equals(tablistCoutn.get(1))) {
            tabList.add("已使用");

        } else {
            tabList.add("已使用(" + tablistCoutn.get(1) + ")");
        }
        if ("".equals(tablistCoutn.get(2))) {
            tabList.add("已过期");

        } else {
            tabList.add("已过期(" + tablistCoutn.get(2) + ")");
        }
        // Null or empty lists are passed through unchanged, and TabFragment shows its tips view
        // for them.
        mdatas.put(0, card_data.getValid_card_arr());
        mdatas.put(1, card_data.getUsed_card_arr());
        mdatas.put(2, card_data.getExpire_card_arr());
        // Exactly three fragments, matching the adapter's fixed count of three.
        for (int i = 0; i < 3; i++) {
            TabFragment f = TabFragment.newInstance(mdatas.get(i), i);
            lists.add(f);
        }
        // Runs only after tabList and lists are filled, because the new adapter reads both right
        // away for titles and pages.
        initTabLayout();
    }

    @OnClick(R.id.add_coupon_right)
    public void setAddNewCoupon() {
        if (addCouponRight.getVisibility() == View.VISIBLE) {
            startActivity(new Intent(this, AddNewCouponActivity.class));
        }
    }

    private void initTabLayout() {
        // Fixed mode spreads the three tabs across the full width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A fresh adapter on every load makes the pager ask getItem again, so the newly built
        // fragments replace the previous ones.
        adapter = new TabFragmentAdapter(getSupportFragmentManager());
        tabVp.setOnPageChangeListener(this);
        tabVp.setAdapter(adapter);
        // Creates one tab per adapter page and takes each title from getPageTitle, then follows
        // page swipes.
        tabLayout.setupWithViewPager(tabVp);
        tabLayout.setTabsFromPagerAdapter(adapter);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public String getUMTag() {
        return "my_coupon";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {//1.优惠券：未使用2.优惠券：已使用3.优惠券：已过期
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this, "my_unused");
                break;
            case 1:
                MobclickAgent.onEvent(this, "my_used");
                break;
            case 2:
                MobclickAgent.onEvent(this, "my_out");
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class TabFragmentAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fm;
        /**
         * The adapter itself never reads this counter.
         */
        private int mChildCount = 0;

        public TabFragmentAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance made in buildTabs instead of creating one. The state adapter
            // may destroy a far-off page and later ask for it again, and it then gets this same
            // object.
            return lists.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * Removes every current fragment from the manager, runs the removal immediately and then
         * tells the pager the data changed.
         */
        public void setFragments() {
            if (lists != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : lists) {
                    ft.remove(f);
                }
                ft.commit();
                fm.executePendingTransactions();
            }
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the titles built in buildTabs, so the three tab labels follow the latest
            // counts.
            return tabList.get(position);

        }

        @Override
        public int getCount() {
            // Hard-coded to three to match the three tabs and fragments that buildTabs always
            // creates.
            return 3;
        }
    }

}
