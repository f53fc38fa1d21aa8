/*
 * Shows a tabbed pager of courses loaded from a URL passed in the launching intent. onCreate reads
 * the URL and title extras, picks public or increase mode from the URL, and calls getData. getData
 * fetches either the public tab list or the increase course data off the main thread, stores it,
 * and then calls initView. initView builds a pager adapter whose page count, titles and fragments
 * all come from the stored data, and ties the tab strip to it. The back arrow finishes the
 * activity, and the code text opens AddNewCouponActivity.
 */
package com.valdelio.ebooksystem.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.myCourse.IncCourseData;
import com.valdelio.ebooksystem.model.myCourse.PubCourseTabData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.coupon.AddNewCouponActivity;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.gyf.immersionbar.ImmersionBar;

import rx.functions.Action1;

public class IncAndPubCourseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.increase_viewpager)
    ViewPager increaseViewpager;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.tv_pub_title)
    TextView tvPubTitle;
    private IncCourseData mIncCourseData;
    private PubCourseTabData mPubCourseTabData;
    /**
     * Set once in onCreate and read by getData and by every adapter method. Each branch
     * dereferences only its own data field, so the flag must match whichever field was filled.
     */
    private boolean type_pub;

    /**
     * Intent extra keys that a caller uses to pass the list endpoint and the header title.
     */
    public static final String COURSE_URL = "course_url";
    public static final String COURSE_TITLE = "course_title";
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_increase_course);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        url = getIntent().getStringExtra(COURSE_URL);
        title = getIntent().getExtras().getString(COURSE_TITLE);
        if (getIntent() != null && !TextUtils.isEmpty(url)) {
            // public course lists are recognized by their endpoint
            type_pub = url.contains("get_pub_courses");
            // The title shows at once. The tabs appear only when the asynchronous fetch succeeds.
            getData(title, url);
            tvPubTitle.setText(title);
        }
    }

    /**
     * In public mode the tab list comes from a fixed call that takes no URL. The URL is passed
     * later to each PubCourseFragment, which uses it for its own list request.
     */
    private void getData(String title, String url) {
        if (type_pub) {
            ZaxueService.getPubCourseTabData()
                    .compose(RxUtil.mainAsync())
                    .subscribe(new Action1<PubCourseTabData>() {
                        @Override
                        public void call(PubCourseTabData pubCourseTabData) {
                            mPubCourseTabData = pubCourseTabData;
                            // initView runs only after the data field is assigned, so the adapter
                            // never reads a null list.
                            initView();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure no adapter is set, and the pager and tabs stay empty.
                            ErrorManager.handle(throwable);
                        }
                    });
        } else {
            ZaxueService.getIncCourseData(url)
                    .compose(RxUtil.mainAsync())
                    .subscribe(new Action1<IncCourseData>() {
                        @Override
                        public void call(IncCourseData incCourseData) {
                            mIncCourseData = incCourseData;
                            initView();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ErrorManager.handle(throwable);
                        }
                    });
        }
    }

    private void initView() {
        // Keeping four pages on each side alive means that moving among nearby tabs does not
        // recreate a PubCourseFragment, which would repeat its network request. From page 5, pages
        // 1 through 9 stay built.
        increaseViewpager.setOffscreenPageLimit(4);
        increaseViewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (type_pub) {
                    // The position indexes the tab list. The tab's id becomes the fragment's
                    // subject type, and the original URL is passed along with it.
                    return PubCourseFragment.newInstance(position, mPubCourseTabData.getData().get(position).getId(), url);
                } else {
                    return IncreaseCourseFragment.newInstance(position, mIncCourseData.getData().get(position));
                }
            }

            @Override
            public int getCount() {
                if (type_pub) {
                    return mPubCourseTabData.getData().size();
                } else {
                    return mIncCourseData.getData().size();
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (type_pub) {
                    return mPubCourseTabData.getData().get(position).getText();
                } else {
                    return mIncCourseData.getData().get(position).getTitle();
                }
            }

            // Leaving this empty ignores the pager's saved bundle, so pages are rebuilt through
            // getItem rather than restored from saved fragment state.
            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {

            }
        });
        increaseViewpager.addOnPageChangeListener(this);
        // Scrollable mode lets a long tab list overflow horizontally instead of squeezing every
        // title into the screen width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // This must follow setAdapter, because the tab strip creates one tab per page from
        // getPageTitle.
        tabLayout.setupWithViewPager(increaseViewpager);
    }

    /**
     * Page callbacks are required by the listener interface but take no action.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.iv_back, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                Intent intent = new Intent(this, AddNewCouponActivity.class);
                startActivity(intent);
                break;
        }
    }
}
