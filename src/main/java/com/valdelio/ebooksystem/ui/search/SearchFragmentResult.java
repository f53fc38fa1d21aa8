/*
 * Shows search results as three ViewPager pages sorted by popularity, recency and price, with a
 * drop-down grid panel for filtering by study stage, update status and payment type. newInstance
 * passes the search term and base URL, onCreate reads them back and builds the three option lists,
 * and onCreateView creates the pages and binds the views. Every result URL comes from getQueryUrl,
 * which joins the base URL, the sort code kept in mCurrentPositionData and the filter fragments
 * stored by onItemClick. Tab changes and filter choices post EventBus events carrying the rebuilt
 * URL, and setHeader2Normal keeps the three filter tabs' styling consistent with what has been
 * chosen.
 */
package com.valdelio.ebooksystem.ui.search;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.event.ToggleSearchResultSortingEvent;
import com.valdelio.ebooksystem.event.setDefaultQuery;
import com.valdelio.ebooksystem.model.search.SearchHeader2Data;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.course.CourseListFragment;
import com.valdelio.ebooksystem.utils.ScreenDensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchFragmentResult extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {
    /**
     * Search term and base request URL from the arguments; queryUrl is rewritten in place by
     * prepareHandleQueryUri on every getQueryUrl call.
     */
    private String query = "";
    private String queryUrl = "";
    /**
     * Each filter keeps three values: its option list, the request fragment of the chosen option
     * that getQueryUrl appends (empty until something is chosen), and the chosen option's title,
     * whose emptiness decides between resting and selected tab styling.
     */
    private List<SearchHeader2Data> paymentTypeData;
    private String paymentTypeQuery;
    private String paymentTypeView;
    private List<SearchHeader2Data> updateStatusesData;
    private String updateStatueQuery;
    private String updateStatueView;
    private List<SearchHeader2Data> studyStagesData;
    private String studyStageQuery;
    private String studyStageView;
    /**
     * Holds the items of whichever filter list is open; the grid adapter shows this list and
     * onItemClick indexes it by tapped position, so it must keep its source list's order.
     */
    private List<SearchHeader2Data> currentData = new ArrayList<>();
    private SearchHeader2Adapter adapter;

    @Bind(R.id.header2_gridview) GridView header2Gridview;
    @Bind(R.id.header2) RelativeLayout header2;
    @Bind(R.id.tabLayout) TabLayout tabLayout;

    @Bind(R.id.study_stage_tv) TextView studyStageTv;
    @Bind(R.id.study_stage_rl) RelativeLayout studyStageRl;
    @Bind(R.id.update_stage_tv) TextView updateStageTv;
    @Bind(R.id.update_stage_rl) RelativeLayout updateStageRl;
    @Bind(R.id.payment_types_tv) TextView paymentTypesTv;
    @Bind(R.id.payment_types_rl) RelativeLayout paymentTypesRl;

    @Bind(R.id.viewpager) ViewPager viewpager;

    /**
     * Minimum gap between accepted price-direction flips in onTabReselected, compared by
     * checkIfExecutable against mLastOperatedTime.
     */
    private final static int INTERVAL_CLICK_TIME = 3000; // 时间间隔3000ms
    private long mLastOperatedTime = 0L;
    /**
     * Index of the selected tab, posted along with filter changes.
     */
    private int mCurrentPosition;
    /**
     * Sort code handed to getQueryUrl: 0, 1 or 2 for the tabs, or -2 when the price tab is in
     * descending order.
     */
    private int mCurrentPositionData;

    /**
     * Arguments are restored when the system re-creates the fragment, so onCreate reads the two
     * strings back from them.
     */
    public static SearchFragmentResult newInstance(String query, String queryUrl) {
        SearchFragmentResult fragment = new SearchFragmentResult();

        Bundle args = new Bundle();
        args.putString("query", query);
        args.putString("queryUrl", queryUrl);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps chosen filters, sort state and option lists across
        // configuration changes while the views are rebuilt.
        setRetainInstance(true);
        // Without arguments both strings stay empty; a key absent from a present bundle yields
        // null from getString.
        if (getArguments() != null) {
            query = getArguments().getString("query");
            queryUrl = getArguments().getString("queryUrl");
        }
        initData();
    }

    /**
     * The add order of each list is the order shown in the grid, and onItemClick relies on it when
     * it marks list.get(position) selected. Every item of one list is built with the same third
     * argument (0, 1 or 2), and onItemClick dispatches on getType() with exactly those three
     * cases.
     */
    private void initData() {

        studyStagesData = new ArrayList<>();
        SearchHeader2Data studyStages1 = new SearchHeader2Data("全部", "all", 0);
        SearchHeader2Data studyStages2 = new SearchHeader2Data("导学", "dx", 0);
        SearchHeader2Data studyStages3 = new SearchHeader2Data("基础", "jc", 0);
        SearchHeader2Data studyStages4 = new SearchHeader2Data("强化", "qh", 0);
        SearchHeader2Data studyStages5 = new SearchHeader2Data("冲刺", "cc", 0);
        SearchHeader2Data studyStages6 = new SearchHeader2Data("点睛", "dj", 0);
        studyStagesData.clear();
        studyStagesData.add(studyStages1);
        studyStagesData.add(studyStages2);
        studyStagesData.add(studyStages3);
        studyStagesData.add(studyStages4);
        studyStagesData.add(studyStages5);
        studyStagesData.add(studyStages6);
        updateStatusesData = new ArrayList<>();
        SearchHeader2Data updateStatues1 = new SearchHeader2Data("全部", "all", 1);
        SearchHeader2Data updateStatues2 = new SearchHeader2Data("预售中", "not_start", 1);
        SearchHeader2Data updateStatues3 = new SearchHeader2Data("更新中", "undergoing", 1);
        SearchHeader2Data updateStatues4 = new SearchHeader2Data("已完结", "done", 1);
        updateStatusesData.add(updateStatues1);
        updateStatusesData.add(updateStatues2);
        updateStatusesData.add(updateStatues3);
        updateStatusesData.add(updateStatues4);
        paymentTypeData = new ArrayList<>();
        SearchHeader2Data paymentTypes1 = new SearchHeader2Data("全部", "2", 2);
        SearchHeader2Data paymentTypes2 = new SearchHeader2Data("免费", "1", 2);
        SearchHeader2Data paymentTypes3 = new SearchHeader2Data("付费", "0", 2);
        paymentTypeData.add(paymentTypes1);
        paymentTypeData.add(paymentTypes2);
        paymentTypeData.add(paymentTypes3);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        super.init(this, true, false);
        // Each page is a CourseListFragment given its index and the URL getQueryUrl builds for
        // that index, so page 2 starts in ascending price order.
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            CharSequence[] titles = {"最热", "最新", "价格"};

            @Override
            public Fragment getItem(int position) {
                return CourseListFragment.newInstance(position, getQueryUrl(position), query);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The price title is a span with an inline icon rather than plain text; the tab
                // listener later replaces it through tab.setText.
                if (position == 2) {
                    return getSortingIcon(true, false);
                }
                return titles[position];
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate the lists.
        viewPager.setOffscreenPageLimit(3);

        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);

        //添加tab
        tabLayout.setupWithViewPager(viewPager);

        //给tab设置点击事件
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Moves the pager itself and records the tab and its sort code before posting
            // setDefaultQuery with the rebuilt URL and tab index.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                mCurrentPosition = tab.getPosition();
                // Example: the first tap on the price tab finds a null tag, so the code is 2 and
                // the URL ends in &s=price_asc; if the tab was last left tagged DESC, the code
                // becomes -2.
                mCurrentPositionData= (tab.getPosition() == 2 && "DESC".equals(tab.getTag())) ? -2 : tab.getPosition();
                EventBus.getDefault().post(new setDefaultQuery(getQueryUrl(mCurrentPositionData)
                        , tab.getPosition()));

                // The tag is set to ASC only on the first selection, matching the ascending URL
                // already posted above.
                if (tab.getPosition() == 2) {
                    if (tab.getTag() == null) {
                        tab.setTag("ASC");
                    }
                    if ("ASC".equals(tab.getTag())) {
                        tab.setText(getSortingIcon(true, true));

                    } else {
                        tab.setText(getSortingIcon(false, true));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Both branches show the same unchecked icon, because getSortingIcon ignores
                // direction when unselected; the tag is kept so reselecting the tab restores its
                // direction.
                if (tab.getPosition() == 2) {
                    if ("ASC".equals(tab.getTag())) {
                        tab.setText(getSortingIcon(true, false));

                    } else {
                        tab.setText(getSortingIcon(false, false));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only a repeat tap on the price tab flips the direction, and flips within 3000 ms
                // of the last accepted one are dropped. Example: with tag ASC, a tap at time T
                // passes, switches to DESC and posts &s=price_desc; another tap at T+1000 does
                // nothing.
                if (tab.getPosition() == 2) {
                    if (!checkIfExecutable())
                        return; // 一定时间间隔内不会重复执行排序

                    if ("ASC".equals(tab.getTag())) {
                        tab.setTag("DESC");
                        tab.setText(getSortingIcon(false, true));
                        mCurrentPositionData = -2;
                        EventBus.getDefault().post(new ToggleSearchResultSortingEvent(getQueryUrl(-2), 2));  //desc
                    } else {
                        tab.setTag("ASC");
                        tab.setText(getSortingIcon(true, true));
                        mCurrentPositionData = 2;
                        EventBus.getDefault().post(new ToggleSearchResultSortingEvent(getQueryUrl(2), 2));
                    }
                }
            }
        });

        // The pager setup above works on views found directly, but header2Gridview is null until
        // this bind, so the grid listener must come after it.
        ButterKnife.bind(this, view);
        header2Gridview.setOnItemClickListener(this);

        return view;
    }

    /**
     * Lets the first URL preparation keep whatever parameters the incoming URL already has; every
     * later call strips them.
     */
    boolean once = true;
    /**
     * With no base URL but a non-empty search term, falls back to a default search path with the
     * term URL-encoded; if encoding fails, the empty URL stays. Example:
     * "/p?q=a&s=hottest&is_free=1" comes back unchanged the first time and as "/p?q=a" afterwards,
     * so later URLs carry only the sort and filters that getQueryUrl appends.
     */
    private String prepareHandleQueryUri(String queryUri) {
        if(TextUtils.isEmpty(queryUri) && !TextUtils.isEmpty(query)) {
            try {
                queryUri = "/index.php?c=search_ctrl&m=get_search_result&sn=0&rn=20&q="+URLEncoder.encode(query, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }

        //初次不去除参数直接返回
        if(once) {
            once=false;
            return queryUri;
        }
        //后续进行判断，去除queryUrl中的s，progress，learn_phrase，is_free参数
        String cleanUri=queryUri.replaceAll("&s=\\w+","").replaceAll("\\b&progress=(\\w+)\\b","").replaceAll("\\b&learn_phrase=(\\w+)\\b","").replaceAll("\\b&is_free=(\\w+)\\b","");
        once=false;
        return cleanUri;
    }

    /**
     * Appends the sort parameter for which, then the non-empty filter fragments in study, update,
     * payment order. Example: base "/p?q=a", which 1 and no filters give "/p?q=a&s=newest"; any
     * code other than 0, 1, 2 or -2 gives &s=default.
     */
    private String getQueryUrl(int which) {
        // Storing the result back means the default-path fallback and the one-time skip take
        // effect only once; later calls see an already stripped URL.
        queryUrl = prepareHandleQueryUri(queryUrl);
        String sort_by=null;
        switch (which) {
            case 0:
                sort_by = "&s=hottest";
                break;
            case 1:
                sort_by = "&s=newest";
                break;
            case 2:
                sort_by = "&s=price_asc";
                break;
            case -2:
                sort_by = "&s=price_desc";
                break;
            default:
                sort_by = "&s=default";
        }
        StringBuffer sb = new StringBuffer();
        if(!TextUtils.isEmpty(studyStageQuery)) {
            sb.append(studyStageQuery);
        }
        if(!TextUtils.isEmpty(updateStatueQuery)) {
            sb.append(updateStatueQuery);
        }
        if(!TextUtils.isEmpty(paymentTypeQuery)) {
            sb.append(paymentTypeQuery);
        }
        return queryUrl + sort_by + sb.toString() ;
    }

    /**
     * Returns true and records the time only when strictly more than INTERVAL_CLICK_TIME has
     * passed since the last accepted call. The initial 0 lets the first call through, and a gap of
     * exactly 3000 ms is rejected.
     */
    private boolean checkIfExecutable() {
        long currTime = System.currentTimeMillis();
        if (currTime - mLastOperatedTime > INTERVAL_CLICK_TIME) {
            mLastOperatedTime = currTime;
            return true;
        }
        return false;
    }

    /**
     * Picks the rise or reduce icon for a selected tab and the same unchecked icon for either
     * direction when unselected, then returns the price label carrying that icon.
     */
    private CharSequence getSortingIcon(boolean isAsc, boolean selected) {
        int res;

        if (isAsc) {
            res = selected ? R.mipmap.icon_price_rise : R.mipmap.icon_price_unchecked;
        } else {
            res = selected ? R.mipmap.icon_price_reduce : R.mipmap.icon_price_unchecked;
        }

        Drawable drawable;
        // The theme-aware overload exists from API 21; both branches need the fragment attached to
        // an activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getResources().getDrawable(res, getActivity().getTheme());
        } else {
            drawable = getResources().getDrawable(res);
        }
        // A drawable has empty bounds until they are set, so the icon is given its intrinsic size
        // here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // The icon replaces the character at index 3, the first of the trailing spaces.
        SpannableString span = new SpannableString("价格   ");
        // draw is overridden to centre the icon vertically instead of using the bottom alignment
        // passed to the constructor: transY = (bottom - iconHeight) / 2, so a bottom of 60 and a
        // 24 px icon give 18. save and restore keep the translation away from the rest of the tab
        // text.
        span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM) {
            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text,
                             int start, int end, float x,
                             int top, int y, int bottom, @NonNull Paint paint) {
                Drawable b = getDrawable();
                canvas.save();
                int transY = (bottom - b.getBounds().bottom) / 2;
                canvas.translate(x, transY);
                b.draw(canvas);
                canvas.restore();
            }
        }, 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Opens the option panel for study stages. setHeader2Normal runs first because it resets all
     * three tabs to 28 dp; this tab is then raised to 36 dp, bottom-aligned, with the checked
     * background. Four columns lay the six options out in two rows, and a fresh adapter over the
     * refilled currentData replaces the previous one.
     */
    @OnClick(R.id.study_stage_rl)
    public void setStudyStage() {
        if (header2.getVisibility() == View.GONE) {
            header2.setVisibility(View.VISIBLE);
        }
        header2Gridview.setNumColumns(4);
        setHeader2Normal();
        currentData.clear();
        currentData.addAll(studyStagesData);
        adapter = new SearchHeader2Adapter(getActivity(), currentData);
        header2Gridview.setAdapter(adapter);
        studyStageRl.setBackgroundResource(R.drawable.search_pic_tab_checked);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ScreenDensityUtil.dip2px(getActivity(), 36), 1);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(ScreenDensityUtil.dip2px(getActivity(), 12), 0,0,0);
        studyStageRl.setLayoutParams(layoutParams);
        // With no stage chosen yet the open tab shows the unselected icon; once a stage is chosen,
        // its title shows without an icon.
        if (TextUtils.isEmpty(studyStageView)) {
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_price_unselected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            studyStageTv.setCompoundDrawables(null, null, drawable,null);
        }
    }

    /**
     * Does the same as setStudyStage for update statuses; four columns fit its four options in one
     * row.
     */
    @OnClick(R.id.update_stage_rl)
    public void setUpdateStage() {
        if (header2.getVisibility() == View.GONE) {
            header2.setVisibility(View.VISIBLE);
        }
        header2Gridview.setNumColumns(4);
        setHeader2Normal();
        currentData.clear();
        currentData.addAll(updateStatusesData);
        adapter = new SearchHeader2Adapter(getActivity(), currentData);
        header2Gridview.setAdapter(adapter);
        updateStageRl.setBackgroundResource(R.drawable.search_pic_tab_checked);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ScreenDensityUtil.dip2px(getActivity(), 36), 1);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(ScreenDensityUtil.dip2px(getActivity(), 12), 0,0,0);
        updateStageRl.setLayoutParams(layoutParams);
        if (TextUtils.isEmpty(updateStatueView)) {
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_price_unselected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            updateStageTv.setCompoundDrawables(null, null, drawable,null);
        }
    }

    /**
     * Does the same as setStudyStage for payment types, with three columns for three options and a
     * 12 dp right margin that the other two tabs lack.
     */
    @OnClick(R.id.payment_types_rl)
    public void setPaymentTypes() {
        if (header2.getVisibility() == View.GONE) {
            header2.setVisibility(View.VISIBLE);
        }
        header2Gridview.setNumColumns(3);
        setHeader2Normal();
        currentData.clear();
        currentData.addAll(paymentTypeData);
        adapter = new SearchHeader2Adapter(getActivity(), currentData);
        header2Gridview.setAdapter(adapter);
        paymentTypesRl.setBackgroundResource(R.drawable.search_pic_tab_checked);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ScreenDensityUtil.dip2px(getActivity(), 36), 1);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(ScreenDensityUtil.dip2px(getActivity(), 12), 0,ScreenDensityUtil.dip2px(getActivity(), 12),0);
        paymentTypesRl.setLayoutParams(layoutParams);
        if (TextUtils.isEmpty(paymentTypeView)) {
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_price_unselected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            paymentTypesTv.setCompoundDrawables(null, null, drawable,null);
        }
    }

    /**
     * Tapping the panel's own area closes it and restores every tab's resting style without
     * changing any filter.
     */
    @OnClick(R.id.header2)
    public void setSelfGone() {
        header2.setVisibility(View.GONE);
        setHeader2Normal(); //描边
    }

    /**
     * Sends a search_result analytics event with the page index as a string on each scroll
     * callback, which can fire many times during one swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        HashMap<String, String> map = new HashMap<>();
        map.put("search_result", position+"");
        MobclickAgent.onEvent(getActivity(), "search_result", map);
    }
    @Override
    public void onPageSelected(int position) {
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The retained fragment outlives its views, so the bound fields are cleared here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * position indexes both currentData and the source list, which holds because the opening set*
     * method copied that list into currentData in order. The copy shares the item objects, so the
     * selected flags set here appear in the grid after notifyDataSetChanged.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchHeader2Data item = currentData.get(position);
        ((CheckedTextView)view).setChecked(true);
        switch (item.getType()) {
            case 0:
                // Example: tapping the third stage stores that item's request fragment, marks only
                // that item selected, and puts its title on the tab in orange at the 28 dp resting
                // height. Picking the first option also counts as a choice, since its title is
                // non-empty.
                studyStageQuery = item.getRequest();
                for (SearchHeader2Data studyStagesDatum : studyStagesData) {
                    studyStagesDatum.setSelected(false);
                }
                studyStagesData.get(position).setSelected(true);
                studyStageView = item.getTitle();
                studyStageRl.setBackgroundResource(R.drawable.search_header_2_selected);
                studyStageTv.setText(currentData.get(position).getTitle());
                studyStageTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0); //去除三角
                studyStageTv.setTextColor(Color.parseColor("#ff7326"));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ScreenDensityUtil.dip2px(getActivity(), 28), 1);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMargins(ScreenDensityUtil.dip2px(getActivity(), 12), 0,0,0);
                studyStageRl.setLayoutParams(layoutParams);
                break;
            case 1:
                updateStatueQuery = item.getRequest();
                for (SearchHeader2Data updateStatusesDatum : updateStatusesData) {
                    updateStatusesDatum.setSelected(false);
                }
                updateStatusesData.get(position).setSelected(true);
                updateStatueView = item.getTitle();
                updateStageRl.setBackgroundResource(R.drawable.search_header_2_selected);
                updateStageTv.setText(currentData.get(position).getTitle());
                updateStageTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0); //去除三角
                updateStageTv.setTextColor(Color.parseColor("#ff7326"));
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, ScreenDensityUtil.dip2px(getActivity(), 28), 1);
                layoutParams2.gravity = Gravity.CENTER;
                layoutParams2.setMargins(ScreenDensityUtil.dip2px(getActivity(), 12), 0,0,0);
                updateStageRl.setLayoutParams(layoutParams2);
                break;
            case 2:
                paymentTypeQuery = item.getRequest();
                for (SearchHeader2Data paymentTypeDatum : paymentTypeData) {
                    paymentTypeDatum.setSelected(false);
                }
                paymentTypeView = item.getTitle();
                paymentTypeData.get(position).setSelected(true);
                paymentTypeView = item.getTitle();
                paymentTypesRl.setBackgroundResource(R.drawable.search_header_2_selected);
                paymentTypesTv.setText(currentData.get(position).getTitle());
                paymentTypesTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0); //去除三角
                paymentTypesTv.setTextColor(Color.parseColor("#ff7326"));
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, ScreenDensityUtil.dip2px(getActivity(), 28), 1);
                layoutParams3.gravity = Gravity.CENTER;
                layoutParams3.setMargins(ScreenDensityUtil.dip2px(getActivity(), 12), 0,ScreenDensityUtil.dip2px(getActivity(), 12),0);
                paymentTypesRl.setLayoutParams(layoutParams3);
                break;
        }

        // The event carries the URL for the current sort code and tab, so a filter change keeps
        // the active sort; on the descending price tab the code is -2 and the URL has
        // &s=price_desc followed by the filter fragments.
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new ToggleSearchResultSortingEvent(getQueryUrl(mCurrentPositionData), mCurrentPosition));
        header2.setVisibility(View.GONE);
    }

    /**
     * Returns all three filter tabs to a 28 dp centred resting state. A tab with nothing chosen
     * gets the normal background and the ic_price_desc_unselected icon; a tab with a choice gets
     * the selected background and keeps the icon-free look set by onItemClick. This undoes the 36
     * dp open style applied by any set* method.
     */
    private void setHeader2Normal() {
        if (TextUtils.isEmpty(studyStageView)) {
            studyStageRl.setBackgroundResource(R.drawable.search_header_2_normal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ScreenDensityUtil.dip2px(getActivity(), 28), 1);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(ScreenDensityUtil.dip2px(getActivity(), 12), 0,0,0);
            studyStageRl.setLayoutParams(layoutParams);
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_price_desc_unselected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            studyStageTv.setCompoundDrawables(null, null, drawable,null);
        } else {
            studyStageRl.setBackgroundResource(R.drawable.search_header_2_selected);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ScreenDensityUtil.dip2px(getActivity(), 28), 1);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(ScreenDensityUtil.dip2px(getActivity(), 12), 0,0,0);
            studyStageRl.setLayoutParams(layoutParams);
        }
        if (TextUtils.isEmpty(updateStatueView)) {
            updateStageRl.setBackgroundResource(R.drawable.search_header_2_normal);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, ScreenDensityUtil.dip2px(getActivity(), 28), 1);
            layoutParams2.gravity = Gravity.CENTER;
            layoutParams2.setMargins(ScreenDensityUtil.dip2px(getActivity(), 12), 0,0,0);
            updateStageRl.setLayoutParams(layoutParams2);
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_price_desc_unselected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            updateStageTv.setCompoundDrawables(null, null, drawable,null);
        } else {
            updateStageRl.setBackgroundResource(R.drawable.search_header_2_selected);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, ScreenDensityUtil.dip2px(getActivity(), 28), 1);
            layoutParams2.gravity = Gravity.CENTER;
            layoutParams2.setMargins(ScreenDensityUtil.dip2px(getActivity(), 12), 0,0,0);
            updateStageRl.setLayoutParams(layoutParams2);
        }
        // The payment tab also gets a 12 dp right margin here, matching setPaymentTypes and
        // onItemClick.
        if (TextUtils.isEmpty(paymentTypeView)) {
            paymentTypesRl.setBackgroundResource(R.drawable.search_header_2_normal);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, ScreenDensityUtil.dip2px(getActivity(), 28), 1);
            layoutParams3.gravity = Gravity.CENTER;
            layoutParams3.setMargins(ScreenDensityUtil.dip2px(getActivity(), 12), 0,ScreenDensityUtil.dip2px(getActivity(), 12),0);
            paymentTypesRl.setLayoutParams(layoutParams3);
            Drawable drawable= getResources().getDrawable(R.mipmap.ic_price_desc_unselected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            paymentTypesTv.setCompoundDrawables(null, null, drawable,null);
        } else {
            paymentTypesRl.setBackgroundResource(R.drawable.search_header_2_selected);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, ScreenDensityUtil.dip2px(getActivity(), 28), 1);
            layoutParams3.gravity = Gravity.CENTER;
            layoutParams3.setMargins(ScreenDensityUtil.dip2px(getActivity(), 12), 0,ScreenDensityUtil.dip2px(getActivity(), 12),0);
            paymentTypesRl.setLayoutParams(layoutParams3);
        }
    }

    /**
     * Returns the same string that onPageScrolled uses as its analytics event name.
     */
    @Override
    public String getUMTag() {
        return "search_result";
    }
}
