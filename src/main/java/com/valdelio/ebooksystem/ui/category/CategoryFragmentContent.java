/*
 * Fills the content area for one catalog tag with three sections: a scrolling banner, a row of hot
 * course images, and groups of second- and third-level tags. The factory method used picks the
 * source. Full page data is drawn directly, while a tag entry has its page data fetched from the
 * entry's url when the fragment becomes visible. The banner and hot course sections hide
 * themselves when their data is missing, and if no section had data the empty state is shown. Taps
 * on banner items, course images and tags each log an analytics event and open the item's url
 * through Router.
 */
package com.valdelio.ebooksystem.ui.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.category.CategoryPageData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.home.SimpleImageBanner;
import com.valdelio.ebooksystem.ui.loading.LoadingFragment;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ScreenDensityUtil;
import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.DepthTransformer;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.wefika.flowlayout.FlowLayout;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 课程目录内容Fragment.
 */
public class CategoryFragmentContent extends LoadingFragment {

    @Bind(R.id.topBanner)
    SimpleImageBanner topBanner;

    @Bind(R.id.hotCourse)
    LinearLayout hotCourse;
    @Bind(R.id.hotCourseHolder)
    ViewGroup hotCourseHolder;

    @Bind(R.id.categoryTagGroupsHolder)
    ViewGroup categoryTagGroupsHolder;

    private CategoryPageData categoryPageData;
    /**
     * When set, this takes precedence in onVisible, and the page data is loaded from its url.
     */
    private CategoryPageData.FirstLevelTagEntity firstLevelTagEntity;

    /**
     * Created on the first tag inflation and reused for every later group and tag.
     */
    private LayoutInflater inflater;

    /**
     * Stays true only if none of the three sections found data; any section with data sets it to
     * false, and nothing sets it back.
     */
    private boolean isNoData = true;

    public CategoryFragmentContent() {
    }

    public static Fragment newInstance(CategoryPageData categoryPageData) {
        CategoryFragmentContent fragment = new CategoryFragmentContent();
        fragment.categoryPageData = categoryPageData;
        return fragment;
    }

    public static Fragment newInstance(CategoryPageData.FirstLevelTagEntity firstLevelTagEntity) {
        CategoryFragmentContent fragment = new CategoryFragmentContent();
        fragment.firstLevelTagEntity = firstLevelTagEntity;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_category_content, container, false);
        super.init(CategoryFragmentContent.this, view);
        super.setEmptyString("暂无数据\n敬请期待");
        return view;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // initData returns at once when page data is already held, so repeated calls here do not
        // fetch again.
        if (firstLevelTagEntity != null) {
            initData();
        } else {
            initView(categoryPageData);
        }
    }

    private void initData() {
        // There is nothing to fetch without a tag entry, and data already held needs no second
        // fetch.
        if (categoryPageData != null || firstLevelTagEntity == null) {
            return;
        }
        if (categoryPageData == null) {
            LoadingStart();
        }
        ZaxueService.getCategoryPageData(firstLevelTagEntity.getUrl())
                .compose(RxUtil.mainAsync())
                .subscribe(new Action1<CategoryPageData>() {
                    @Override
                    public void call(CategoryPageData categoryPageData) {
                        initView(categoryPageData);
                        LoadingSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorManager.handle(throwable);
                        LoadingError();
                    }
                });
    }

    private void initView(CategoryPageData categoryPageData) {
        // A null result leaves the sections untouched but still reaches the empty check below.
        if (categoryPageData != null) {
            this.categoryPageData = categoryPageData;
            initBanner(categoryPageData.getBanner());
            initHotCourse(categoryPageData.getRecommend_course());
            // The current tag id selects which second-level ids from tag_level are shown.
            initTags(categoryPageData.getCur_tag_id(), categoryPageData.getTag_level(), categoryPageData.getTag_meta());
        }
        if (isNoData) {
            LoadingSuccessButEmpty();
        }
    }

    private void initBanner(final List<Course> banner) {
        // Any non-null list, even an empty one, starts the banner and counts as data.
        if (banner != null && banner.size() >= 0) {
            topBanner.setSource(banner).setSelectAnimClass(ZoomInEnter.class).setTransformerClass(DepthTransformer.class).startScroll();
            topBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                @Override
                public void onItemClick(int position) {
                    // Analytics or routing failures are caught and printed, so a bad banner item
                    // does not crash the tap.
                    try {
                        //UM添加banner的点击事件
                        HashMap<String, String> map = new HashMap<>();
                        map.put("catalog_banner", position + "");
                        MobclickAgent.onEvent(getActivity(), "catalog_banner", map);

                        // Router receives the item's url and url_op and acts on the host activity.
                        new Router(banner.get(position).getUrl(),
                                banner.get(position).getUrl_op()).action(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            isNoData = false;
        } else {
            topBanner.setVisibility(View.GONE);
        }
    }

    private void initHotCourse(List<CategoryPageData.RecommendCourseEntity> recommendCourses) {
        if (recommendCourses != null && recommendCourses.size() > 0) {
            // Clears images from an earlier fill so that drawing again does not duplicate them.
            hotCourse.removeAllViews();
            int index = 0;
            for (final CategoryPageData.RecommendCourseEntity course : recommendCourses) {
                ImageView imageView = new ImageView(getActivity());
                // Each image is 94 by 68 dp converted to pixels, while the margins and padding
                // below are raw pixel values.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenDensityUtil.dip2px(getActivity(), 94), ScreenDensityUtil.dip2px(getActivity(), 68));
                params.setMargins(4, 4, 4, 4);
                imageView.setLayoutParams(params);
                imageView.setPadding(2, 2, 2, 2);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The tag holds the zero-based position that the click handler logs; the third
                // course logs 2.
                imageView.setTag(index);
                index++;

                // Failed loads fall back to the default course image.
                Picasso.with(getActivity()).load(course.getImg_src()).error(R.mipmap.bg_course_default).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //热门课程点击的埋点
                        HashMap<String, String> map = new HashMap<>();
                        map.put("catalog_hot", ((Integer) v.getTag()) + "");
                        MobclickAgent.onEvent(getActivity(), "catalog_hot", map);

                        new Router(course.getUrl(), course.getUrl_op()).action(getActivity());
                    }
                });
                hotCourse.addView(imageView);
            }
            hotCourseHolder.setVisibility(View.VISIBLE);
            isNoData = false;
        } else {
            hotCourseHolder.setVisibility(View.GONE);
        }
    }

    /**
     * TagLevel maps a tag id to its child ids, and map gives each id's title, url and url_op.
     */
    private void initTags(String curId, final HashMap<String, String[]> TagLevel, final HashMap<String, CategoryPageData.TagMetaEntity> map) {
        if (TagLevel != null) {
            // Example: TagLevel {1: [11, 12], 11: [111, 112]} with curId 1 adds group 11 holding
            // tags 111 and 112, while group 12 has no entry of its own and is not added. secondIds
            // is iterated directly, so curId needs an entry.
            String[] secondIds = TagLevel.get(curId);
            categoryTagGroupsHolder.removeAllViews();
            for (final String id : secondIds) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(getActivity());
                }
                View view = inflater.inflate(R.layout.category_second_grop, categoryTagGroupsHolder, false);
                ((TextView) view.findViewById(R.id.secondTitle)).setText(map.get(id).getTitle());
                FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.courseTagHolder);
                // Only second-level ids with their own entry, even an empty one, get a group.
                if (TagLevel.get(id) != null) {
                    String[] thirdIds = TagLevel.get(id);
                    for (String thirdid : thirdIds) {
                        final CategoryPageData.TagMetaEntity tagMeta = map.get(thirdid);
                        // Third-level ids with no metadata are skipped.
                        if (tagMeta != null) {
                            View tagView = inflater.inflate(R.layout.category_third_tag, flowLayout, false);
                            ((TextView) tagView.findViewById(R.id.tagTitle)).setText(tagMeta.getTitle());
                            flowLayout.addView(tagView, new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            tagView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    hashMap.put("catalog_class3", tagMeta.getTitle());
                                    MobclickAgent.onEvent(getActivity(), "catalog_class3", hashMap);

                                    new Router(tagMeta.getUrl(), tagMeta.getUrl_op(), tagMeta.getTitle(), null).action(getActivity());
                                }
                            });
                        }
                    }
                    categoryTagGroupsHolder.addView(view);
                }
            }
            // Any non-null tag map counts as data, even if no group was added.
            isNoData = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // topBanner is null before binding and after unbind, so the scroll calls are skipped then.
        if (topBanner != null) {
            topBanner.goOnScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (topBanner != null) {
            topBanner.pauseScroll();
        }
    }

    @Override
    public void errorViewClick() {
        super.errorViewClick();
        // Retries the fetch for the tag entry; when data is already held or there is no entry,
        // initData returns at once.
        initData();
    }

}
