/*
 * Lists the data items of one course column as rows, each with a rounded cover image, duration,
 * view count, title and a horizontal tag strip, followed by one foot row. The constructor pulls
 * the column's data and its channel default config. show_num from that config caps how many items
 * show, and getItemViewType and getItemCount apply the same cap, so the foot lands just after the
 * last shown item. Tapping a row or any of its tags hands the item's url, operation and title to
 * Router.action with the hosting activity.
 */
package com.valdelio.ebooksystem.ui.course.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.model.myCourse.IncCourseData;
import com.valdelio.ebooksystem.utils.DensityUtil;
import com.valdelio.ebooksystem.utils.StringUtils;
import com.valdelio.ebooksystem.utils.customview.GlideRoundTransform;

import java.util.List;

/**
 * 非线性课程列表适配器
 */
public class IncCourseItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentActivity activity;
    private final Context context;
    private final IncCourseData.DataBeanX mData;
    /**
     * The column's items; rows index into it directly, so row n shows data.get(n).
     */
    private final List<IncCourseData.DataBeanX.ColumnsBean.DataBean> data;
    private final IncCourseData.DataBeanX.ColumnsBean.ConfigBean config;
    private final IncCourseData.DataBeanX.ColumnsBean.ConfigBean.ChannelBean.DefaultBean aDefault;
    /**
     * Item count, taken once at construction.
     */
    private final int size;
    private final String has_head;
    /**
     * Per-column cap on shown rows, kept as the raw string and parsed on each use, so it must be a
     * numeric string.
     */
    private final String show_num;
    private static int FOOT = 3;
    private static int RECORD = 4;
    /**
     * Written on each RECORD bind and only read within that bind. The click listeners reload the
     * detail from data by their captured position, so they do not depend on this field.
     */
    private IncCourseData.DataBeanX.ColumnsBean.DataBean.DetailBean detail;

    /**
     * 构造函数
     *
     * @param activity 活动窗体
     * @param context  上下文
     * @param mData    原数据
     * @param columnsBean   子节点数据
     */
    public IncCourseItemAdapter(FragmentActivity activity, Context context, IncCourseData.DataBeanX mData, IncCourseData.DataBeanX.ColumnsBean columnsBean) {
        this.activity = activity;
        this.context = context;
        this.mData = mData;
        data = columnsBean.getData();
        config = columnsBean.getConfig();
        aDefault = config.getChannel().getDefaultX();
        size = data.size();

        has_head = aDefault.getHas_head();
        show_num = aDefault.getShow_num();
    }

    /**
     * The row at index visible is the foot, and every row before it is an item. Example: 6 items
     * and show_num "4" give visible 4, so rows 0 to 3 are RECORD and row 4 is FOOT. With no items,
     * row 0 is the foot alone.
     */
    @Override
    public int getItemViewType(int position) {
        int visible = Integer.parseInt(show_num) <= size ? Integer.parseInt(show_num) : size;
        if (position == visible) {
            return FOOT;
        } else {
            return RECORD;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any code other than RECORD gets the foot holder.
        if (viewType == RECORD) {
            return new IncCourseItemViewHolder(LayoutInflater.from(context).inflate(R.layout.inc_item_2_item, parent, false));
        } else {
            return new IncItemFootViewHolder(LayoutInflater.from(context).inflate(R.layout.inc_item_foot, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == RECORD) {
            IncCourseItemViewHolder holder1 = (IncCourseItemViewHolder) holder;

            detail = data.get(position).getDetail();

            // The cover is center-cropped, then passed through GlideRoundTransform with 5 as its
            // argument; the default book image shows until it loads.
            Glide.with(context).load(detail.getImg_srcX())
                    .placeholder(context.getResources().getDrawable(R.mipmap.bg_book_default))
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                    .into(holder1.iv_pic);

            // A null duration is treated as "0", and any other value must parse as a long or
            // parseLong throws. When generateHourMinutes returns an empty string, the time label
            // is hidden.
            String durationStr = StringUtils.generateHourMinutes(Long.parseLong(detail.getDuration() == null ? "0" : detail.getDuration()));
            holder1.tv_time.setText(durationStr);

            if (durationStr.equalsIgnoreCase("")) {
                holder1.tv_time.setVisibility(View.GONE);
            }

            // The view count is hidden when the item's operation tn is "webview" (case ignored)
            // and shown otherwise. url_opX and its tn must be non-null.
            if (detail.getUrl_opX().getTn().equalsIgnoreCase("webview")) {
                holder1.tv_num.setVisibility(View.GONE);
            } else {
                holder1.tv_num.setVisibility(View.VISIBLE);
            }

            // A null view_num reaches getView_num as an empty string.
            String view_num = StringUtils.getView_num(detail.getView_num() == null ? "" : detail.getView_num());
            holder1.tv_num.setText(view_num);

            // A null title is shown as an empty string.
            holder1.tv_title.setText(detail.getTitleX() != null ? detail.getTitleX() : "");

            // Each row gets its own tag adapter. A tap on any tag routes exactly like a tap on the
            // row itself, using this row's captured position.
            final IncCourseItem1Adapter incCourseItem1Adapter = new IncCourseItem1Adapter(activity, context, detail.getTags(), new IncCourseItem1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    String url = data.get(position).getDetail().getUrlX();
                    UrlOperation op = data.get(position).getDetail().getUrl_opX();
                    String title = data.get(position).getDetail().getTitleX();

                    Router router = new Router(url, op, title, null);
                    router.action(activity);
                }
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            // Horizontal, so the tags sit in one scrolling line.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder1.rcv_tag.setLayoutManager(linearLayoutManager);
            holder1.rcv_tag.setAdapter(incCourseItem1Adapter);

            // Whole-row click reads the url, operation and title for this position and lets Router
            // act on them with the activity.
            holder1.ll_inc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = data.get(position).getDetail().getUrlX();
                    UrlOperation op = data.get(position).getDetail().getUrl_opX();
                    String title = data.get(position).getDetail().getTitleX();

                    Router router = new Router(url, op, title, null);
                    router.action(activity);
                }
            });
        } else {
            // Foot row with a fixed no-more-content line.
            IncItemFootViewHolder holder1 = (IncItemFootViewHolder) holder;
            holder1.tv_foot.setText("-没有更多内容-");
        }
    }

    @Override
    public int getItemCount() {
        // Shown items plus the foot. For example, show_num "10" over 3 items gives 3 + 1 = 4 rows.
        return (Integer.parseInt(show_num) <= size ? Integer.parseInt(show_num) : size) + 1;
    }

    /**
     * 设置标题
     *
     * @param config    配置节点
     * @param tvTitle   标题
     * @param tv_line   界限
     */
    private void setTitle(IncCourseData.DataBeanX.ColumnsBean.ConfigBean config, TextView tvTitle, TextView tv_line) {
        IncCourseData.DataBeanX.ColumnsBean.ConfigBean.ChannelBean.DefaultBean aDefault = config.getChannel().getDefaultX();
        if (aDefault.getHas_head().equalsIgnoreCase("1")) {
            setTitle2(tv_line, aDefault.getHead_blank_type().equalsIgnoreCase("none"), aDefault.getHead_blank_type().equalsIgnoreCase("thin"), aDefault.getHead_blank_type().equalsIgnoreCase("normal"));
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(aDefault.getTitle() == null ? "" : aDefault.getTitle());
        } else {
            setTitle2(tv_line, aDefault.getHead_blank_type().equalsIgnoreCase("none"), aDefault.getHead_blank_type().equalsIgnoreCase("thin"), aDefault.getHead_blank_type().equalsIgnoreCase("normal"));
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题2
     *
     * @param tv_line  界限
     * @param none     none
     * @param thin     thin
     * @param normal    默认
     */
    private void setTitle2(TextView tv_line, boolean none, boolean thin, boolean normal) {
        if (none) {
            tv_line.setHeight(DensityUtil.dp2px(context, 0));
        } else if (thin) {
            tv_line.setVisibility(View.VISIBLE);
            tv_line.setHeight(DensityUtil.dp2px(context, 1));
        } else if (normal) {
            tv_line.setVisibility(View.VISIBLE);
            tv_line.setHeight(DensityUtil.dp2px(context, 10));
        }
    }

    /**
     * 视图
     */
    class IncCourseItemViewHolder extends RecyclerView.ViewHolder {
        private TextView dis_tv_title;
        private TextView dis_tv_line;
        /**
         * Cover image, tag strip, title, duration and view-count views filled by onBindViewHolder;
         * ll_inc takes the row click.
         */
        private ImageView iv_pic;
        private RecyclerView rcv_tag;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_num;
        private RelativeLayout rl_inc_item;
        private LinearLayout ll_inc;

        public IncCourseItemViewHolder(@NonNull View itemView) {
            super(itemView);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            rcv_tag = itemView.findViewById(R.id.rcv_tag);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_title = itemView.findViewById(R.id.tv_title);
            rl_inc_item = itemView.findViewById(R.id.rl_inc_item);
            ll_inc = itemView.findViewById(R.id.ll_inc);
        }
    }

    /**
     * 脚视图
     */
    class IncItemFootViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_foot;

        public IncItemFootViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_foot = itemView.findViewById(R.id.tv_foot);
        }
    }
}
