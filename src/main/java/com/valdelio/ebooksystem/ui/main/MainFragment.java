/*
 * Hosts the main screen: a three-page pager of course, study and user-center fragments, with
 * checkable tab buttons kept in step with it. The pager adapter is built once, inside the first
 * success or failure of the user-center request started in onCreate. Later requests from onResume
 * only refresh userCenterData, isSign and the stored user type. EventBus events, received between
 * onStart and onStop, switch pages, hide or show the tab bar and recheck a bubble badge. The first
 * setup also checks expiring cards and app updates, and opens the study page when the launching
 * intent asks for it.
 */
package com.valdelio.ebooksystem.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.event.MainViewPagerToggleEvent;
import com.valdelio.ebooksystem.event.MyBubbleCheck;
import com.valdelio.ebooksystem.event.SelectFavouriteEvent;
import com.valdelio.ebooksystem.event.ToMyStusdyEvent;
import com.valdelio.ebooksystem.event.UserLogoutEvent;
import com.valdelio.ebooksystem.model.checkApp.CheckAppUpdateData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.NoSlideViewPager;
import com.valdelio.ebooksystem.ui.coupon.ExpireCard;
import com.valdelio.ebooksystem.ui.discovery.DiscoveryFragment;
import com.valdelio.ebooksystem.ui.myCourse.CourseFragment;
import com.valdelio.ebooksystem.ui.mystudy.MyStudyFragment;
import com.valdelio.ebooksystem.ui.privacy.PrivacyManager;
import com.valdelio.ebooksystem.ui.userCenter.UserCenterData;
import com.valdelio.ebooksystem.ui.userCenter.UserCenterFragment;
import com.valdelio.ebooksystem.ui.web.CommonWebPageFragment;
import com.valdelio.ebooksystem.utils.ChannelUtil;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.utils.checkApp.CheckAppManager;
import com.valdelio.ebooksystem.xinge.bean.XGPushInfo;
import com.umeng.analytics.AnalyticsConfig;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.functions.Action1;

public class MainFragment extends Fragment {

    private static final String TAG = MainFragment.class.getSimpleName();

    private MainActivity activity;
    /**
     * True until the first onResume. This lets onCreate make the first user-info fetch, so
     * onResume skips fetching once and then refetches on every later resume.
     */
    private boolean isFirstStart = true;

    @Bind(R.id.viewpager)
    NoSlideViewPager viewPager;

    @Bind(R.id.divider_line)
    View dividerLine;
    @Bind(R.id.tab_layout)
    LinearLayout tabLayout;


    /**
     * Checks the tapped button at once and moves the pager to the button's index in naviButtons.
     * The page-change listener then unchecks the other buttons through syncNaviButtonState.
     */
    @OnClick({R.id.category, R.id.home, R.id.course, R.id.userCenter})
    public void naviButtonOnClick(CheckedTextView v) {
        v.setChecked(true);
        int index = naviButtons.indexOf(v);
        viewPager.setCurrentItem(index);
    }

    @Bind({R.id.category, R.id.course, R.id.userCenter})
    List<CheckedTextView> naviButtons;

    /**
     * Set from the latest successful user-center response; a failed request leaves the previous
     * value.
     */
    public boolean isSign;
    SectionsPagerAdapter sectionsPagerAdapter;
    public UserCenterData userCenterData;
    /**
     * Kept so a new fetch can cancel one still running, and so onDestroy can cancel the last one.
     */
    private Subscription userInfoSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFirstStart) {
            UserInfoData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsConfig.setChannel(ChannelUtil.getChannel(getActivity()));
        View rootView = inflater.inflate(R.layout.main_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * On Android N and later, colours the semi-transparent status bar by writing a private
     * DecorView field through reflection. Any failure, such as the field not existing on a device,
     * is swallowed and the bar keeps its colour.
     */
    public void statusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                @SuppressLint("PrivateApi") Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getActivity().getWindow().getDecorView(),
                        ContextCompat.getColor(getActivity(), R.color.bg_orange));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (MainActivity) getActivity();

        initView();
    }

    private void ApplyPermissions() {
    }

    private void initView() {
        ApplyPermissions();
    }

    private CommonWebPageFragment questionBankFragment;


    /**
     * Cancels any earlier request first, so only the latest response updates the fields.
     */
    private void UserInfoData() {
        if (userInfoSubscription != null) {
            userInfoSubscription.unsubscribe();
        }
        userInfoSubscription = ZaxueService
        .getUserCenter().compose(RxUtil.mainAsync())
                .subscribe(new Action1<UserCenterData>() {
            @Override
            public void call(UserCenterData data) {
                userCenterData = data;
                isSign = userIsSign(data);

                // A signed-out user is stored as user type 0; a signed-in user gets the type from
                // the response.
                if (!isSign) {
                    try {
                        SharedPreferenceUtil.setUserType(0);
                    } catch (Exception e) {
                        Log.e(TAG, "[UserInfoData] error", e);
                    }
                }

                if (isSign) {
                    SharedPreferenceUtil.setUserType(data.getUser_type());
                }
                // Once the adapter exists, the rest of this callback is skipped. Refreshes from
                // onResume therefore never rebuild the pager or repeat the bubble, update and
                // intent checks.
                if (sectionsPagerAdapter != null) {
                    return;
                }
                sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
                // A limit of 4 is more than the three pages, so every tab fragment stays alive
                // when switching.
                viewPager.setOffscreenPageLimit(4);
                viewPager.setAdapter(sectionsPagerAdapter);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        syncNaviButtonState();
                        EventBus.getDefault().post(new MainViewPagerToggleEvent(position));
                        // Only page 1 triggers a refresh, and only when questionBankFragment has
                        // been set.
                        if (position == 1) {
                            if (questionBankFragment != null) {
                                questionBankFragment.refresh();
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                checkShowMyBubble();
                checkAppUpdateList();

                showMyCourseIfNeeded();
            }


        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // On failure, isSign keeps its value from the last success. A signed-in user's
                // stored type is left unchanged, while a user who was never signed in is stored as
                // type 0.
                if (!isSign) {
                    try {
                        SharedPreferenceUtil.setUserType(0);
                    } catch (Exception e) {
                        Log.e(TAG, "[UserInfoData] error", e);
                    }
                }
                if (sectionsPagerAdapter != null) {
                    return;
                }
                // Like the success path, this path builds the adapter on the child fragment
                // manager.
                sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

                // The pager is set up the same way as on success, so the tabs still work without
                // user data.
                viewPager.setOffscreenPageLimit(4);
                viewPager.setAdapter(sectionsPagerAdapter);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        syncNaviButtonState();
                        EventBus.getDefault().post(new MainViewPagerToggleEvent(position));
                        if (position == 1) {
                            if (questionBankFragment != null) {
                                questionBankFragment.refresh();
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                checkShowMyBubble();
                checkAppUpdateList();

                showMyCourseIfNeeded();
            }
        });
    }

    /**
     * Opens page 1 (study) when the activity was launched with an author-code extra equal to
     * Def.VALUE_AUTHOR_CODE. Any other value, or a missing one, leaves the current page.
     */
    public void showMyCourseIfNeeded() {
        Intent i = getActivity().getIntent();
        if (i != null && i.hasExtra(Def.KEY_AUTHOR_CODE)) {
            String authorCode = i.getStringExtra(Def.KEY_AUTHOR_CODE);
            if (authorCode != null) {
                if (authorCode.equals(Def.VALUE_AUTHOR_CODE)) {
                    viewPager.setCurrentItem(1);
                }
            }
        }
    }

    /**
     * A user counts as signed in only when the status is exactly "0". For example, status "1", a
     * null status or null data all give false.
     */
    private boolean userIsSign(UserCenterData userData) {
        if (userData == null || userData.getStatus() == null) {
            return false;
        }
        return "0".equals(userData.getStatus());
    }

    private void checkAppUpdateList() {
        ZaxueService.checkAppUpdate().compose(RxUtil.mainAsync())
                .subscribe(new Action1<CheckAppUpdateData>() {
                    @Override
                    public void call(CheckAppUpdateData checkAppUpdateData) {
                        // Hands the update link and the activity to CheckAppManager before next()
                        // runs; errors from this check are ignored.
                        CheckAppManager.getInstance(checkAppUpdateData.getLink(), getActivity());
                        CheckAppManager.next();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // update check failures are ignored
                    }
                });
    }

    private void checkShowMyBubble() {
                ZaxueService.getExpireCard().compose(RxUtil.mainAsync())
                .subscribe(new Action1<ExpireCard>() {
                    @Override
                    public void call(ExpireCard expireCard) {
                        // The bubble shows when at least one card is expiring or the push info
                        // asks for it. INVISIBLE rather than GONE keeps its layout space. Request
                        // errors go to ErrorManager and leave the visibility as it was.
                        if (expireCard.getExpire_card_num() > 0 || XGPushInfo.showBubble()) {
                            bubbleImg.setVisibility(View.VISIBLE);
                        } else {
                            bubbleImg.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorManager.handle(throwable);
                    }
                });
    }

    /**
     * Sticky, so a MyBubbleCheck posted while the fragment was stopped is still delivered when
     * onStart registers it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MyBubbleCheck event) {
        checkShowMyBubble();
    }

    @Bind(R.id.bubbleImg)
    ImageView bubbleImg;

    /**
     * Jumps to page 1 (study). Because the subscription is sticky, the last posted event is also
     * delivered when onStart registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void toMyStudy(ToMyStusdyEvent eventToMyStusdyEvent) {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop limits event delivery to the time the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isFirstStart) {
            UserInfoData();
        } else {
            isFirstStart = false;
        }

        // Advances the CheckAppManager sequence on each resume while the focus-tag flag is set.
        if (SharedPreferenceUtil.isFocusTagSelected()) {
            CheckAppManager.next();
        }
    }

    private void showUserProtocolIfNeeded() {
        // Posted with a 1 ms delay on the current thread's looper, so the privacy prompt appears
        // after the work in progress has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                PrivacyManager.showPrivacyForTheFirstTime(getActivity());
            }
        }, 1);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    public void onDestroy() {
        // Cancels a pending user-info request so its callback does not touch this fragment after
        // it is destroyed.
        if (userInfoSubscription != null) {
            userInfoSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Checks only the button whose index equals the current page. For example, page 2 checks
     * userCenter and unchecks category and course.
     */
    void syncNaviButtonState() {
        for (int i = 0; i < naviButtons.size(); ++i) {
            CheckedTextView btn = naviButtons.get(i);
            btn.setChecked(i == viewPager.getCurrentItem());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectFavouriteEvent event) {
        if (event == null) {
            return;
        }
        Log.d(TAG, "SelectFavouriteEvent type: " + event.getType());
        // Hides the tab bar and divider when favourite selection begins; any other event type
        // shows both again.
        if (event.getType() == SelectFavouriteEvent.SelectFavouriteEventType.SELECT_FAVOR_WILL_BEGIN) {
            dividerLine.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserLogoutEvent event) {
        // Only an account deletion resets the pager to page 0, and plain logouts keep the page.
        // The null check covers an event that arrives while no view is bound.
        if (event != null && event.isDeleteAccount) {
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * The id picks the fragment in getItem, and the name becomes the page title.
     */
    class TabInfo {
        public String id;
        public String name;

        TabInfo(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private List<TabInfo> tabInfos;

        /**
         * Built lazily, once. The order course, study, mine fixes pages 0, 1 and 2 and lines up
         * with the naviButtons order.
         */
        private List<TabInfo> getTabInfos() {
            if (tabInfos == null) {
                tabInfos = new LinkedList<>();
                tabInfos.add(new TabInfo("course", "课程"));
                tabInfos.add(new TabInfo("study", "学习"));
                tabInfos.add(new TabInfo("mine", "我的"));
            }
            return tabInfos;
        }

        private TabInfo getTabInfo(int position) {
            List<TabInfo> tabInfos = getTabInfos();
            // Wraps the position by the tab count; for example, position 4 with three tabs gives 1
            // (study). getCount keeps pager positions within 0 to 2.
            int realPosition = position % tabInfos.size();
            return tabInfos.get(realPosition);
        }


        @Override
        public Fragment getItem(int position) {
            TabInfo tabInfo = getTabInfo(position);

            // Ids are matched ignoring case. An id outside the three known ones falls back to
            // DiscoveryFragment.
            if (tabInfo.id.equalsIgnoreCase("course")) {
                return CourseFragment.newInstance(null);
            } else if (tabInfo.id.equalsIgnoreCase("study")) {
                return MyStudyFragment.newInstance(null, null);
            } else if (tabInfo.id.equalsIgnoreCase("mine")) {
                return UserCenterFragment.newInstance();
            } else {
                // use discovery fragment as default
                return DiscoveryFragment.newInstance("", "");
            }

        }

        @Override
        public int getCount() {
            return getTabInfos().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            TabInfo tabInfo = getTabInfo(position);
            return tabInfo.name;
        }
    }
}
