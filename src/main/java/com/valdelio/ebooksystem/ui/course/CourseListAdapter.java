/*
 * Turns a list of Course records into ListView rows, where each record's show_type string picks
 * one of eleven row kinds: a plain course card or a home-page block such as a header, a banner, an
 * image strip, an icon or text grid, or a tag cloud. getView resolves the kind through
 * getItemViewType, inflates that kind's layout and binds it through ViewHolder. It then passes the
 * holder and the record to the matching fill method. Grid-style blocks first cut their child
 * records into rows with convertData2MultilineIconOrText, then build one LinearLayout per row in
 * code. Most tap handlers log a blockDetail analytics event and then open the child's url through
 * Router, while icon cells whose title contains 小程序 launch a WeChat mini program instead.
 */
package com.valdelio.ebooksystem.ui.course;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.TagEntity;
import com.valdelio.ebooksystem.ui.customview.FlowLayout;
import com.valdelio.ebooksystem.ui.home.SimpleImageBanner;
import com.valdelio.ebooksystem.utils.ScreenDensityUtil;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.DepthTransformer;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseListAdapter extends BaseAdapter {

    private static final String TAG = CourseListAdapter.class.getSimpleName();
    /**
     * Holds the caller's list by reference, without a copy. getCount treats null as empty, and
     * every other method assumes position is a valid index into this list.
     */
    private List<Course> courses;
    private final LayoutInflater inflater;
    /**
     * The hosting Activity, used for inflation, Picasso loads, screen-size helpers, analytics
     * events and Router.action.
     */
    private Activity context;
    /**
     * These are the row kinds returned by getItemViewType. doSelect maps each show_type string to
     * one of them, with TypeCourse as the fallback.
     */
    private static final int TypeCourse = 0;
    private static final int TypeHead = 1;
    private static final int TypeBanner = 2;
    private static final int TypeLine = 3;
    private static final int TypeMultilineIcon = 4;
    private static final int TypeMultilineText = 5;
    private static final int TypeFloatTextWidthEmptyNote = 6;
    private static final int TypeHeaderDivider = 7;
    private static final int TypeListTwoImg = 8;
    private static final int TypeHeadLine = 9;
    private static final int TypeListBannerImg = 10;
    private boolean showFooterDivider;
    /**
     * An optional background color for course cards, in a format Color.parseColor accepts such as
     * "#FFFFFF". A null or empty value leaves the layout's own background.
     */
    private String bgColor;

    /**
     * Only course cards inflated after this call pick up the new color, because getView reads
     * bgColor when it inflates a card.
     */
    public void setBackGroundColor(String color) {
        bgColor = color;
    }

    public CourseListAdapter(Activity context, List<Course> courses, boolean showFooterDivider) {
        this.context = context;
        this.courses = courses;
        this.showFooterDivider = showFooterDivider;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows no rows rather than failing.
        if (courses == null) {
            return 0;
        }
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the Course at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The null check comes before doSelect because a switch on a null String throws
        // NullPointerException. A record with no show_type is drawn as a plain course card.
        if (courses.get(position).getShow_type() == null) {
            return TypeCourse;
        } else {
            return doSelect(position);
        }
    }

    /**
     * Matching uses String.equals, so it is exact and case-sensitive. Any unknown string, such as
     * "Course", falls back to TypeCourse.
     */
    private int doSelect(int position) {
        switch (courses.get(position).getShow_type()) {
            case "course":
                return TypeCourse;
            case "head":
                return TypeHead;
            case "multiLineIcon":
                return TypeMultilineIcon;
            case "multiLineText":
                return TypeMultilineText;
            case "float_text_with_empty_note":
                return TypeFloatTextWidthEmptyNote;
            case "banner":
                return TypeBanner;
            case "line":
                return TypeLine;
            case "HeaderDivider":
                return TypeHeaderDivider;
            case "list_two_img":
                return TypeListTwoImg;
            case "head_line":
                return TypeHeadLine;
            case "list_banner_img":
                return TypeListBannerImg;
            default:
                return TypeCourse;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and replaces convertView, so each fill method
        // starts from the layout's fresh state. Child views added to containers therefore do not
        // pile up as rows scroll back into view.
        int type = getItemViewType(position);
        switch (type) {
            case TypeCourse:
                convertView = inflater.inflate(R.layout.course_list_item, parent, false);
                // Only course cards take bgColor. Color.parseColor throws IllegalArgumentException
                // on a string it cannot parse.
                if (!TextUtils.isEmpty(bgColor)) {
                    convertView.setBackgroundColor(Color.parseColor(bgColor));
                }
                break;
            case TypeHead:
                convertView = inflater.inflate(R.layout.view_home_block_header, parent, false);
                break;
            case TypeMultilineIcon:
                convertView = inflater.inflate(R.layout.view_home_block_multiline_icon, parent, false);
                break;
            case TypeMultilineText:
                convertView = inflater.inflate(R.layout.view_home_block_multiline_text, parent, false);
                break;
            case TypeFloatTextWidthEmptyNote:
                convertView = inflater.inflate(R.layout.view_home_block_school_text, parent, false);
                break;
            case TypeBanner:
                convertView = inflater.inflate(R.layout.view_home_block_banner, parent, false);
                break;
            case TypeLine:
                convertView = inflater.inflate(R.layout.view_home_block_line, parent, false);
                break;
            case TypeHeaderDivider:
                convertView = inflater.inflate(R.layout.view_home_block_header_divider, parent, false);
                break;
            case TypeListTwoImg:
                convertView = inflater.inflate(R.layout.view_home_block_list_two_img, parent, false);
                break;
            case TypeHeadLine:
                convertView = inflater.inflate(R.layout.view_home_block_head_line, parent, false);
                break;
            case TypeListBannerImg:
                convertView = inflater.inflate(R.layout.view_home_block_list_banner_img, parent, false);
                break;
        }
        // Every row kind is bound through the same holder class. Ids missing from the inflated
        // layout leave their fields null, so each fill method must touch only the fields present
        // in its own layout.
        final ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);

        Course course = courses.get(position);
        switch (type) {
            case TypeCourse:
                getCourse(holder, course);
                break;
            case TypeHead:
                getHeader(holder, course);
                break;
            case TypeMultilineIcon:
                getMultilineIcon(holder, course);
                break;
            case TypeMultilineText:
                getMultilineText(holder, course);
                break;
            case TypeFloatTextWidthEmptyNote:
                getSchool(holder, course);
                break;
            case TypeBanner:
                getBanner(holder, course);
                break;
            case TypeLine:
                getLine(holder, course);
                break;
            case TypeHeaderDivider:
                getHeaderDivider(holder, course);
                break;
            case TypeListTwoImg:
                getListTwoImg(holder, course);
                break;
            case TypeHeadLine:
                getHeadLine(holder, course);
            case TypeListBannerImg:
                getListBannerImg(holder, course);
                break;
        }
        return convertView;
    }

    /**
     * Shows only the first head-line entity's title. An empty or missing list leaves the text as
     * the layout inflated it.
     */
    private void getHeadLine(ViewHolder holder, Course course) {
        if (course == null || course.getHeadLineEntities() == null || course.getHeadLineEntities().size() == 0) {
            return;
        }
        Course headLineCourse = course.getHeadLineEntities().get(0);
        holder.headLineTv.setText(headLineCourse.getTitle());
    }

    /**
     * Lays out the child images two per row, each row a horizontal LinearLayout appended to
     * listTwoImg. For example, five children give rows of 2, 2 and 1, and the lone image keeps its
     * half-width size rather than stretching.
     */
    private void getListTwoImg(ViewHolder holder, Course course) {
        if (course == null || course.getListTowImgEntities() == null || course.getListTowImgEntities().size() == 0) {
            return;
        }
        //两个一组
        final HashMap<Integer, List<Course>> afterCourse = convertData2MultilineIconOrText(course.getListTowImgEntities(), 2);
        if (afterCourse == null) {
            return;
        }
        for (int i = 0; i<afterCourse.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layout2 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layout2.setMargins(0, 0, 0, 0);
            linearLayout.setLayoutParams(layout2);
            final int row = i;
            for (int j = 0; j < afterCourse.get(row).size(); j++) {
                // The image is inflated with no parent, so the XML layout params of its root are
                // not applied and attachToRoot has no effect. That is why width, height and
                // margins are set in code below.
                ImageView imageView = (ImageView) inflater.inflate(R.layout.view_home_block_list_two_inner, null, true);
                // The width is half the screen width after 35 dp is taken off, and the height
                // divides that width by the child's imgScale. With calcScreenSize(...)[0] at 1080
                // and 35 dp at 105 px, the width is (1080 - 105) / 2 = 487 by integer division. An
                // imgScale of 1.5 then gives a height of (int) 324.67 = 324.
                int calcWidth = (ScreenDensityUtil.calcScreenSize(context)[0] - ScreenDensityUtil.dip2px(context, 35)) / 2;
                int calcHeight = (int) (calcWidth / afterCourse.get(row).get(j).getImgScale());

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(calcWidth,  calcHeight);
                layout.setMargins(ScreenDensityUtil.dip2px(context, 11), ScreenDensityUtil.dip2px(context, 6), 0,  ScreenDensityUtil.dip2px(context, 6));
                imageView.setLayoutParams(layout);
                // The default course image shows while the cover loads.
                Picasso.with(context).load(afterCourse.get(row).get(j).getImg_src()).placeholder(R.mipmap.bg_course_default).into(imageView);
                linearLayout.addView(imageView);
                // row and col are copied into finals so the click handler can look up its child in
                // afterCourse when the image is tapped.
                final int col = j;
                imageView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        final Course course = afterCourse.get(row).get(col);
                        // Logs a blockDetail event whose three values share the prefix
                        // title_uniq#blogTitle. With title_uniq "home", blogTitle "hot" and
                        // blogIndex 2, they are "home#hot", "home#hot#content" and "home#hot#2".
                        // Any exception is printed and swallowed, so the navigation below still
                        // runs.
                        try {
                            Map<String, String> itemParam = new HashMap<>();
                            itemParam.put("blockName", course.getTitle_uniq() + "#" + course.getBlogTitle());
                            itemParam.put("itemType", course.getTitle_uniq()+ "#" + course.getBlogTitle() + "#content");
                            itemParam.put("itemIndex", course.getTitle_uniq() + "#" + course.getBlogTitle() + "#" + course.getBlogIndex());
                            MobclickAgent.onEvent(context, "blockDetail", itemParam);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Router router = new Router(course.getUrl(), course.getUrl_op(), course.getTitle(), null);
                        router.action(context);
                    }
                });
            }
            holder.listTwoImg.addView(linearLayout);
        }
    }

    /**
     * Stacks each banner entity as its own full-width row in listBannerImg, with a 10 px bottom
     * margin on each row. Taps here go straight to Router without logging an analytics event.
     */
    private void getListBannerImg(ViewHolder holder, Course course) {
        if (course == null || course.getListBannerImgEntities() == null || course.getListBannerImgEntities().size() <= 0) {
            return;
        }
        for (int i=0;i<course.getListBannerImgEntities().size();i++) {
            final Course curCourse = course.getListBannerImgEntities().get(i);

            ImageView imageView = (ImageView)inflater.inflate(R.layout.view_home_block_list_banner_inner, null, true);
            Picasso.with(context).load(curCourse.getImg_src()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Router router = new Router(curCourse.getUrl(), curCourse.getUrl_op(), curCourse.getTitle(), null);
                    router.action(context);
                }
            });

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layout.setMargins(0, 0, 0, 10);
            linearLayout.setLayoutParams(layout);
            linearLayout.addView(imageView);
            holder.listBannerImg.addView(linearLayout);
        }
    }

    /**
     * Sets the divider's height from the record's dividerHeader value, converted from dp to
     * pixels. The params are set back on the view so the new height takes effect.
     */
    private void getHeaderDivider(ViewHolder holder, Course course) {
        ViewGroup.LayoutParams layoutParams = holder.headerDivider.getLayoutParams();
        layoutParams.height = ScreenDensityUtil.dip2px(context, course.getDividerHeader());
        holder.headerDivider.setLayoutParams(layoutParams);
    }

    /**
     * Arranges the text items three per row. Each row keeps a 7 dp side margin, and each cell
     * takes a third of the remaining width. With the screen at 1080 px and 7 dp at 21 px, a cell
     * is (1080 - 42) / 3 = 346 px.
     */
    private void getMultilineText(ViewHolder holder, Course course) {
        if (course == null || course.getMultilineIconOrTextEntities() == null || course.getMultilineIconOrTextEntities().size() == 0) {
            return;
        }

        final int margin = ScreenDensityUtil.dip2px(context, 7);
        //三个一行
        final HashMap<Integer, List<Course>> afterCourse = convertData2MultilineIconOrText(course.getMultilineIconOrTextEntities(),3);
        if (afterCourse == null) {
            return;
        }

        for (int i = 0; i<afterCourse.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layout2 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layout2.setMargins(margin, 0, margin, 0);
            linearLayout.setLayoutParams(layout2);
            final int row = i;
            for (int j = 0; j < afterCourse.get(row).size(); j++) {
                View relativeLayoutInner = inflater.inflate(R.layout.view_home_block_multiline_text_inner, null, true);
                TextView title = (TextView)relativeLayoutInner.findViewById(R.id.multilineTextInnerTv);
                int calcWidth = (ScreenDensityUtil.calcScreenSize(context)[0] - 2 * margin)/3;
                relativeLayoutInner.setLayoutParams(new RelativeLayout.LayoutParams(calcWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
                title.setText(afterCourse.get(row).get(j).getTitle());
                final int col = j;
                relativeLayoutInner.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        final Course course = afterCourse.get(row).get(col);
                        try {
                            Map<String, String> itemParam = new HashMap<>();
                            itemParam.put("blockName", course.getTitle_uniq() + "#" + course.getBlogTitle());
                            itemParam.put("itemType", course.getTitle_uniq()+ "#" + course.getBlogTitle() + "#content");
                            itemParam.put("itemIndex", course.getTitle_uniq() + "#" + course.getBlogTitle() + "#" + course.getBlogIndex());
                            MobclickAgent.onEvent(context, "blockDetail", itemParam);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Router router = new Router(course.getUrl(), course.getUrl_op(), course.getTitle(), null);
                        router.action(context);
                    }
                });
                linearLayout.addView(relativeLayoutInner);
            }

            holder.linearLayoutMultiText.addView(linearLayout);
        }
    }


    /**
     * Passes the list's own size as the chunk size, so all icon items land in a single row. Each
     * cell then gets an equal share of the full screen width, so four items on a 1080 px screen
     * make 270 px cells. The row wraps its content and has a 5 px margin on every side.
     */
    private void getMultilineIcon(ViewHolder holder, Course course) {

        if (course == null || course.getMultilineIconOrTextEntities() == null || course.getMultilineIconOrTextEntities().size() == 0) {
            return;
        }

        final HashMap<Integer, List<Course>> afterCourse = convertData2MultilineIconOrText(course.getMultilineIconOrTextEntities(), course.getMultilineIconOrTextEntities().size());
        if (afterCourse == null) {
            return;
        }

        for (int i = 0; i<afterCourse.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layout2 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layout2.setMargins(5, 5, 5, 5);
            linearLayout.setLayoutParams(layout2);
            final int row = i;
            for (int j = 0; j < afterCourse.get(row).size(); j++) {
                View relativeLayoutInner = inflater.inflate(R.layout.view_home_block_multiline_icon_inner, null, true);
                ImageView imageView = (ImageView)relativeLayoutInner.findViewById(R.id.multilineIconInnerImg);
                TextView title = (TextView)relativeLayoutInner.findViewById(R.id.multilineIconInnerTv);
                int calcWidth = ScreenDensityUtil.calcScreenSize(context)[0]/afterCourse.get(row).size();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(calcWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                relativeLayoutInner.setLayoutParams(layoutParams);
                Picasso.with(context).load(afterCourse.get(row).get(j).getImg_src()).into(imageView);
                title.setText(afterCourse.get(row).get(j).getTitle());
                final int col = j;
                relativeLayoutInner.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        final Course course = afterCourse.get(row).get(col);
                        // Titles containing 小程序 launch the WeChat mini program, and all other
                        // items are routed. Icon taps log no analytics event in either case.
                        if (course.getTitle().contains("小程序")) {
                            shareToMiniprogram(course);
                        } else {
                            Router router = new Router(course.getUrl(), course.getUrl_op(), course.getTitle(), null);
                            router.action(context);
                        }
                    }
                });
                linearLayout.addView(relativeLayoutInner);
            }

            holder.relativeLayoutMultiline.addView(linearLayout);
        }

    }

    /**
     * Builds a WXLaunchMiniProgram request for the release type of the mini program at a fixed
     * page path. It sends the request through an IWXAPI created for the given app id. Any
     * exception is logged rather than rethrown.
     */
    private void shareToMiniprogram(Course course) {
        try {
            final String APP_ID = "YOUR_WECHAT_APP_ID"; // 填写你的 appId
            IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID"; // 小程序原始id
            req.path = "pages/index/index?channel=zxapp_android";            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } catch (Exception e) {
            Log.e(TAG, "[shareToMiniprogram] error", e);
        }

    }

    /**
     * Splits courseList into consecutive chunks of sepNum items, keyed by chunk index from 0.
     * Seven items with sepNum 3 give {0: items 0-2, 1: items 3-5, 2: item 6}. Null entries are
     * dropped, so a chunk can be shorter than sepNum or even empty, but its key is still present.
     * sepNum must be positive, because zero would never advance i. Callers read keys 0 to size() -
     * 1, and these keys are always consecutive.
     */
    @Nullable
    private HashMap<Integer, List<Course>> convertData2MultilineIconOrText(List<Course> courseList, int sepNum) {
        HashMap<Integer, List<Course>> afterCourse = new HashMap<>();
        for (int i = 0; i<courseList.size(); i+=sepNum) {
            List<Course> onceList = new ArrayList<>();
            int limit = sepNum + i;
            // Caps the last chunk at the end of the list so a short tail does not index past it.
            limit = (limit <= courseList.size()) ? limit : courseList.size();
            for (int k = i; k<limit; k++) {
                if (courseList.size() > k) {
                    if (null != courseList.get(k)) {
                        onceList.add(courseList.get(k));
                    }
                } else {
                    return null;
                }
            }
            afterCourse.put(i/sepNum, onceList);
        }
        return afterCourse;
    }


    /**
     * headerMore keeps its layout text when moreTitle is empty. Its visibility depends only on
     * has_more, not on whether any text was set.
     */
    private void getHeader(ViewHolder holder, Course course) {
        holder.headerName.setText(course.getTitle());
        if (!TextUtils.isEmpty(course.getMoreTitle())) {
            holder.headerMore.setText(course.getMoreTitle());
        }
        if (course.isHas_more()) {
            holder.headerMore.setVisibility(View.VISIBLE);
        } else {
            holder.headerMore.setVisibility(View.GONE);
        }
    }

    /**
     * With no float items, the empty note is shown, and tapping it routes to the block record
     * itself. Otherwise the note is hidden and the flow layout gets one tag text view per item,
     * each of which routes to its own item.
     */
    private void getSchool(ViewHolder holder, final Course course) {
        if (course.getFloatTextWithEmptyNote() == null || course.getFloatTextWithEmptyNote().size() == 0) {
            holder.linearLayoutBlockSchoolTv.setVisibility(View.VISIBLE);
            holder.linearLayoutBlockSchoolFlowLayout.setVisibility(View.GONE);
            holder.linearLayoutBlockSchoolTv.setText(course.getNoteForEmpty());
            holder.linearLayoutBlockSchoolTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Map<String, String> itemParam = new HashMap<>();
                        itemParam.put("blockName", course.getTitle_uniq() + "#" + course.getBlogTitle());
                        itemParam.put("itemType", course.getTitle_uniq() + "#" + course.getBlogTitle() + "#content");
                        itemParam.put("itemIndex", course.getTitle_uniq() + "#" + course.getBlogTitle() + "#" + course.getBlogIndex());
                        MobclickAgent.onEvent(context, "blockDetail", itemParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Router router = new Router(course.getUrl(), course.getUrl_op(), course.getTitle(), null);
                    router.action(context);
                }
            });
        } else {
            holder.linearLayoutBlockSchoolTv.setVisibility(View.GONE);
            holder.linearLayoutBlockSchoolFlowLayout.setVisibility(View.VISIBLE);
            // The flow layout is cleared before adding, so each item appears only once even if the
            // layout already holds children.
            holder.linearLayoutBlockSchoolFlowLayout.removeAllViews();
            for (final Course course1 : course.getFloatTextWithEmptyNote()) {
                // The tag is inflated against the flow layout with attachToRoot false. It keeps
                // its XML layout params and is then attached by the explicit addView.
                TextView textView = (TextView)inflater.inflate(R.layout.home_block_school_item, holder.linearLayoutBlockSchoolFlowLayout, false);
                textView.setText(course1.getTitle());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Map<String, String> itemParam = new HashMap<>();
                            itemParam.put("blockName", course1.getTitle_uniq() + "#" + course1.getBlogTitle());
                            itemParam.put("itemType", course1.getTitle_uniq()+ "#" + course1.getBlogTitle() + "#content");
                            itemParam.put("itemIndex", course1.getTitle_uniq() + "#" + course1.getBlogTitle() + "#" + course1.getBlogIndex());
                            MobclickAgent.onEvent(context, "blockDetail", itemParam);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Router router = new Router(course1.getUrl(), course1.getUrl_op(), course1.getTitle(), null);
                        router.action(context);
                    }
                });
                holder.linearLayoutBlockSchoolFlowLayout.addView(textView);
            }
        }
    }

    /**
     * A single banner entity is shown as a still image, and two or more go to the auto-scrolling
     * topBanner. An empty or missing list leaves both views as inflated.
     */
    private void getBanner(ViewHolder holder, Course course) {
        final List<Course> bannerEntities = course.getBannerEntities();
        if (course == null || course.getBannerEntities() == null || course.getBannerEntities().size() == 0) {
            return;
        }
        if (course.getBannerEntities().size() == 1) {
            holder.topBanner.setVisibility(View.GONE);
            holder.topBanneronePic.setVisibility(View.VISIBLE);
            ScreenUtils.calcScreenSize(context);
            int width = App.mScreenWidth;
            int height = 430;
            // The height keeps a 430:1080 ratio to the width. A 1080 px width gives 430 px, and a
            // 720 px width gives (int) 286.67 = 286.
            holder.topBanneronePic.setLayoutParams(new LinearLayout.LayoutParams(width, (int)(width * height * 1.0f / 1080)));
            Picasso.with(context).load(course.getBannerEntities().get(0).getImg_src()).placeholder(R.mipmap.bg_banner_default).into(holder.topBanneronePic);
            holder.topBanneronePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Map<String, String> itemParam = new HashMap<>();
                        itemParam.put("blockName", bannerEntities.get(0).getTitle_uniq() + "#" + bannerEntities.get(0).getBlogTitle());
                        itemParam.put("itemType", bannerEntities.get(0).getTitle_uniq()+ "#" + bannerEntities.get(0).getBlogTitle() + "#content");
                        itemParam.put("itemIndex", bannerEntities.get(0).getTitle_uniq() + "#" + bannerEntities.get(0).getBlogTitle() + "#" + bannerEntities.get(0).getBlogIndex());
                        MobclickAgent.onEvent(context, "blockDetail", itemParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Router router = new Router(bannerEntities.get(0).getUrl(), bannerEntities.get(0).getUrl_op(), bannerEntities.get(0).getTitle(), null);
                    router.action(context);
                }
            });
        } else {
            holder.topBanner.setVisibility(View.VISIBLE);
            holder.topBanneronePic.setVisibility(View.GONE);
            // The chained setters' result is cast to SimpleImageBanner, and startScroll then
            // begins auto-scrolling with the zoom-in select animation and the depth page
            // transform.
            SimpleImageBanner simpleImageBanner = (SimpleImageBanner)holder.topBanner.setSource(bannerEntities).setSelectAnimClass(ZoomInEnter.class)
                    .setTransformerClass(DepthTransformer.class);
            simpleImageBanner.startScroll();
            holder.topBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                @Override
                public void onItemClick(int position) {
                    try {
                        Map<String, String> itemParam = new HashMap<>();
                        itemParam.put("blockName", bannerEntities.get(position).getTitle_uniq() + "#" + bannerEntities.get(position).getBlogTitle());
                        itemParam.put("itemType", bannerEntities.get(position).getTitle_uniq()+ "#" + bannerEntities.get(position).getBlogTitle() + "#content");
                        itemParam.put("itemIndex", bannerEntities.get(position).getTitle_uniq() + "#" + bannerEntities.get(position).getBlogTitle() + "#" + bannerEntities.get(position).getBlogIndex());
                        MobclickAgent.onEvent(context, "blockDetail", itemParam);
                    } catch (Exception e) {

                    }
                    Router router = new Router(bannerEntities.get(position).getUrl(), bannerEntities.get(position).getUrl_op(), bannerEntities.get(position).getTitle(), null);
                    router.action(context);
                }
            });
        }
    }

    /**
     * Fills the hotCourse strip with one cropped 120 by 88 dp image per line entity, with a 7 dp
     * gap after each. The strip is cleared first so entities are not added twice. A failed load
     * shows the default course image.
     */
    private void getLine(ViewHolder holder, Course course) {
        if (course.getLineEntitys() == null || course.getLineEntitys().size() == 0) {
            return;
        }
        holder.hotCourse.removeAllViews();
        for (final Course course1 : course.getLineEntitys()) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ScreenDensityUtil.dip2px(context, 120), ScreenDensityUtil.dip2px(context, 88));
            layout.setMargins(0, 0, ScreenDensityUtil.dip2px(context, 7), 0);
            imageView.setLayoutParams(layout);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Map<String, String> itemParam = new HashMap<>();
                        itemParam.put("blockName", course1.getTitle_uniq() + "#" + course1.getBlogTitle());
                        itemParam.put("itemType", course1.getTitle_uniq()+ "#" + course1.getBlogTitle() + "#content");
                        itemParam.put("itemIndex", course1.getTitle_uniq() + "#" + course1.getBlogTitle() + "#" + course1.getBlogIndex());
                        MobclickAgent.onEvent(context, "blockDetail", itemParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Router router = new Router(course1.getUrl(), course1.getUrl_op(), course1.getTitle(), null);
                    router.action(context);
                }
            });
            Picasso.with(context).load(course1.getImg_src()).error(R.mipmap.bg_course_default).into(imageView);
            holder.hotCourse.addView(imageView);
        }
    }

    /**
     * Fills a course card. The course_group block near the end changes visibilities already set in
     * the price block, hiding originPrice and showing the save-price labels. The order of these
     * blocks therefore matters.
     */
    private void getCourse(ViewHolder holder, Course course) {
        holder.title.setText(course.getTitle());
        if (showFooterDivider) {
            holder.footerDivider.setVisibility(View.VISIBLE);
        } else {
            holder.footerDivider.setVisibility(View.GONE);
        }

        String duration = course.getDuration();
        // Both an empty value and the literal "0" count as no duration, and GONE removes the view
        // from the layout.
        if (TextUtils.isEmpty(duration) || duration.equals("0")) {
            holder.length.setVisibility(View.GONE);
        } else {
            holder.length.setVisibility(View.VISIBLE);
            holder.length.setText(duration);
        }

        String score = course.getEval_score();
        if (TextUtils.isEmpty(score) || score.equals("0") || "course_group".equals(course.getType())) {
            holder.score.setVisibility(View.GONE);
        } else {
            holder.score.setVisibility(View.VISIBLE);
            holder.score.setText(course.getEval_score());
        }

        holder.watchCount.setText(course.getView_num());
        // INVISIBLE rather than GONE keeps the count's space in the layout when there is no count.
        if (TextUtils.isEmpty(course.getView_num())) {
            holder.watchCount.setVisibility(View.INVISIBLE);
        } else {
            holder.watchCount.setVisibility(View.VISIBLE);
        }

        if ("course_group".equals(course.getType())) {
            holder.watchRecommend.setVisibility(View.VISIBLE);
        } else {
            holder.watchRecommend.setVisibility(View.INVISIBLE);
        }

        // is_free must be exactly the string "1". Free courses show the label 免费 and blank every
        // other price field.
        if (course.getIs_free() != null && course.getIs_free().equals("1")) {
            holder.priceSpecial.setText("免费");
            holder.price.setText("");
            holder.priceOrigin.setText("");
            holder.originPrice.setText("");
        } else {
            holder.priceSpecial.setText("");
            // Prices get a ￥ prefix, and an empty value shows nothing rather than a bare symbol.
            holder.price.setText(TextUtils.isEmpty(course.getPrice()) ? "" : "￥" + course.getPrice());
            holder.originPrice.setText(TextUtils.isEmpty(course.getOrigin_price()) ? "" : "￥" + course.getOrigin_price());
            // The strike-through flag is OR-ed into the existing paint flags so the other flags
            // stay set.
            holder.originPrice.setPaintFlags(holder.originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Equal prices hide the original, so price "99" with origin "99" shows only ￥99. A
            // null price keeps the original visible.
            if (course.getPrice() != null && course.getPrice().equals(course.getOrigin_price())) {
                holder.originPrice.setVisibility(View.GONE);
            } else {
                holder.originPrice.setVisibility(View.VISIBLE);
            }
            // In the paid branch, link records always hide the original price and the cover
            // shadow, whatever the prices are.
            if ("link".equals(course.getType())) {
                holder.originPrice.setVisibility(View.GONE);
                holder.coverShadow.setVisibility(View.GONE);
            }

            if (course.getPrice() != null && course.getPrice().equals(course.getOrigin_price())) {
                holder.priceOrigin.setText("");
            }
        }

        if ("course_group".equals(course.getType())) {
            holder.priceOrigin.setVisibility(View.VISIBLE);
            // A savePrice of "20" shows 省￥20. A value of exactly "0" hides the label again right
            // after it was made visible.
            holder.savePrice.setText("省￥" + course.getSavePrice());
            holder.savePrice.setVisibility(View.VISIBLE);
            holder.originPrice.setVisibility(View.INVISIBLE);
            if ("0".equals(course.getSavePrice())) {
                holder.savePrice.setVisibility(View.GONE);
            }
        } else {
            holder.priceOrigin.setVisibility(View.INVISIBLE);
            holder.savePrice.setVisibility(View.INVISIBLE);
        }

        // The tag row is cleared, then one tag view is inflated per TagEntity. A null tag list
        // leaves the row empty.
        holder.tagHolder.removeAllViews();
        if (course.getTags() != null) {
            for (TagEntity tagEntity : course.getTags()) {
                TextView view = (TextView) inflater.inflate(R.layout.orange_tag_text_view_small, holder.tagHolder, false);
                view.setText(tagEntity.getTitle());
                holder.tagHolder.addView(view);
            }
        }

        // The same default image serves as the placeholder while loading and as the fallback on
        // error.
        Picasso.with(context)
                .load(course.getImg_src())
                .placeholder(R.mipmap.bg_course_default)
                .error(R.mipmap.bg_course_default)
                .into(holder.coverPic);
    }

    /**
     * Holds every view used by any row kind. Each field is nullable because a given layout
     * contains only some of these ids, and the binder looks them up as optional, so absent views
     * stay null.
     */
    static class ViewHolder {
        @org.jetbrains.annotations.Nullable @Bind(R.id.coverPic)
        ImageView coverPic;
        @org.jetbrains.annotations.Nullable @Bind(R.id.watchCount)
        TextView watchCount;
        @org.jetbrains.annotations.Nullable @Bind(R.id.courseTitle)
        TextView title;
        @org.jetbrains.annotations.Nullable @Bind(R.id.courseTagHolder)
        LinearLayout tagHolder;
        @org.jetbrains.annotations.Nullable @Bind(R.id.score)
        TextView score;
        @org.jetbrains.annotations.Nullable @Bind(R.id.length)
        TextView length;
        @org.jetbrains.annotations.Nullable @Bind(R.id.price)
        TextView price;
        @org.jetbrains.annotations.Nullable @Bind(R.id.priceOrigin)
        TextView priceOrigin;
        @org.jetbrains.annotations.Nullable @Bind(R.id.priceSpecial)
        TextView priceSpecial;
        @org.jetbrains.annotations.Nullable @Bind(R.id.watchRecommend)
        TextView watchRecommend;
        @org.jetbrains.annotations.Nullable @Bind(R.id.saveOrigin)
        TextView savePrice;
        @org.jetbrains.annotations.Nullable @Bind(R.id.originPrice)
        TextView originPrice;
        @org.jetbrains.annotations.Nullable @Bind(R.id.header_name)
        TextView headerName;
        @org.jetbrains.annotations.Nullable @Bind(R.id.header_more)
        TextView headerMore;
        @org.jetbrains.annotations.Nullable @Bind(R.id.topBanneronePic)
        ImageView topBanneronePic;
        @org.jetbrains.annotations.Nullable @Bind(R.id.topBanner)
        SimpleImageBanner topBanner;
        @org.jetbrains.annotations.Nullable @Bind(R.id.hotCourse)
        LinearLayout hotCourse;
        @org.jetbrains.annotations.Nullable @Bind(R.id.coverShadow)
        ImageView coverShadow;
        @org.jetbrains.annotations.Nullable @Bind(R.id.relativeMultiline)
        LinearLayout relativeLayoutMultiline;
        @org.jetbrains.annotations.Nullable @Bind(R.id.relativeMultiText)
        LinearLayout linearLayoutMultiText;
        @org.jetbrains.annotations.Nullable @Bind(R.id.homeBlockSchool)
        LinearLayout linearLayoutBlockSchool;
        @org.jetbrains.annotations.Nullable @Bind(R.id.homeBlockSchoolTv)
        TextView linearLayoutBlockSchoolTv;
        @org.jetbrains.annotations.Nullable @Bind(R.id.homeBlockSchoolFlowLayout)
        FlowLayout linearLayoutBlockSchoolFlowLayout;
        @org.jetbrains.annotations.Nullable @Bind(R.id.footerDivider)
        View footerDivider;
        @org.jetbrains.annotations.Nullable @Bind(R.id.headerDivider)
        LinearLayout headerDivider;
        @org.jetbrains.annotations.Nullable @Bind(R.id.listTwoImg)
        LinearLayout listTwoImg;
        @org.jetbrains.annotations.Nullable @Bind(R.id.headLineTitle)
        TextView headLineTv;
        @org.jetbrains.annotations.Nullable @Bind(R.id.listBannerImg)
        LinearLayout listBannerImg;

        /**
         * ButterKnife.bind fills the fields from the given row view through the matching view
         * binder.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
