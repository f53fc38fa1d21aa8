/*
 * Builds the scrolling page for one course from an IncCourseData.DataBeanX: a head row with the
 * teacher's name, description and picture, then one row per column. getItemViewType picks each
 * column's row kind from its channel's show_type and, for lists, from the type of the column's
 * last data item. onCreateViewHolder inflates a matching holder, and onBindViewHolder fills it,
 * asking getItemViewType again for each branch it tests. Multiline-text columns become a flow of
 * tappable tags. List columns get a header line through setTitle and a nested vertical
 * RecyclerView driven by IncCourseItemAdapter. Taps on tags hand the item's url, operation and
 * title to Router.action with the hosting activity.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.model.myCourse.IncCourseData;
import com.valdelio.ebooksystem.utils.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 非线性课程适配器
 */
public class IncCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to Router.action on tag taps and to every nested IncCourseItemAdapter; the tag
     * inflater below is also built from it.
     */
    private final FragmentActivity activity;
    /**
     * Inflates the tag text views inside the flow layout, while the row holders use an inflater
     * from context instead.
     */
    private final LayoutInflater mInflater;
    private final Context context;
    /**
     * Course payload: teacher info fills the head row, and the column list sets how many rows
     * follow it.
     */
    private final IncCourseData.DataBeanX mData;
    /**
     * Scratch value rewritten by every getItemViewType call. It holds the show_type of the
     * position asked last, so it only matches a row right after that call.
     */
    private String show_type;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. MULTILINE_TEXT is 0, the same value the fallback branch of getItemViewType
     * returns.
     */
    private static int HEAD = 2;
    private static int FOOT = 3;
    private static int MULTILINE_TEXT = 0;
    private static int LIST = 1;
    private static int RECORD = 4;
    /**
     * Type of the last data item in the column asked for last; like show_type, it is overwritten
     * on each getItemViewType call.
     */
    private String type;
    private static int OTHER = 5;

    /**
     * 构造函数
     *
     * @param activity 活动窗体
     * @param context  上下文
     * @param mData    数据
     */
    public IncCourseAdapter(FragmentActivity activity, Context context, IncCourseData.DataBeanX mData) {
        this.activity = activity;
        this.context = context;
        this.mData = mData;
        mInflater = LayoutInflater.from(activity);
        // The column count is read once here, so columns added to mData later are not counted by
        // getItemCount until a new adapter is built.
        size = mData.getColumns().size();
    }

    /**
     * Column count fixed at construction. Row 0 is the head, and rows 1 through size show the
     * column at index position - 1.
     */
    private final int size;

    /**
     * Maps a row to its code. Position 0 is HEAD. For a column, show_type "multiline_text" gives
     * MULTILINE_TEXT, and "list" gives RECORD when the last item's type is "record" (case ignored)
     * and OTHER otherwise. Any other show_type gives 0. Example: a list column whose items end
     * with type "record" yields 4.
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the head and has no column, hence the skip. The loop leaves type set to
        // the type of the column's last data item, and the list branch below reads that value. An
        // empty column leaves type null.
        if (position != 0 && position != size + 1) {
            type = null;
            int size = mData.getColumns().get(position - 1).getData().size();
            for (int i = 0; i < size; i++) {
                type = mData.getColumns().get(position - 1).getData().get(i).getType();
            }
        }
        if (position == 0) {
            return HEAD;
        } else {
            // show_type must be non-null because equalsIgnoreCase is called on it; the value also
            // stays in the field for later reads.
            show_type = mData.getColumns().get(position - 1).getConfig().getChannel().getDefaultX().getShow_type();
            if (show_type.equalsIgnoreCase("multiline_text")) {
                return MULTILINE_TEXT;
            } else if (show_type.equalsIgnoreCase("list")) {
                // Calling equalsIgnoreCase on the literal keeps a null type from an empty column
                // on the OTHER branch instead of throwing.
                if ("record".equalsIgnoreCase(type)) {
                    return RECORD;
                } else {
                    return OTHER;
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * RECORD and OTHER both inflate inc_item_2 and bind the same way, but as separate view types
     * they sit in separate recycling pools. Every code not tested here, OTHER included, lands in
     * the final branch.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MULTILINE_TEXT) {
            return new IncItem1ViewHolder(LayoutInflater.from(context).inflate(R.layout.inc_item_1, parent, false));
        } else if (viewType == HEAD) {
            return new IncItemHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.inc_item_head, parent, false));
        } else if (viewType == FOOT) {
            return new IncItemFootViewHolder(LayoutInflater.from(context).inflate(R.layout.inc_item_foot, parent, false));
        } else if (viewType == RECORD) {
            return new IncItem2ViewHolder(LayoutInflater.from(context).inflate(R.layout.inc_item_2, parent, false));
        } else {
            return new IncItem3ViewHolder(LayoutInflater.from(context).inflate(R.layout.inc_item_2, parent, false));
        }
    }

    /**
     * Recomputes the view type for each branch test, which also refreshes the show_type and type
     * fields. Each branch casts holder to the class onCreateViewHolder made for that code.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == MULTILINE_TEXT) {

            final IncItem1ViewHolder viewHolder = (IncItem1ViewHolder) holder;

            int size = mData.getColumns().get(position - 1).getData().size();
            // Caps the tag count at show_num. With 5 items and show_num "3", only the first 3
            // become tags; with show_num "8", all 5 do. show_num must parse as an int, or parseInt
            // throws NumberFormatException.
            String show_num = mData.getColumns().get(position - 1).getConfig().getChannel().getDefaultX().getShow_num();
            if (Integer.parseInt(show_num) <= size) {
                size = Integer.parseInt(show_num);
            }

            // Parallel lists indexed by tag position, so the click listener can find the url,
            // operation and title of the tapped tag.
            final List<String> titles = new ArrayList<>();
            final List<String> urls = new ArrayList<>();
            final List<UrlOperation> operations = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                titles.add(mData.getColumns().get(position - 1).getData().get(i).getTitle());
                urls.add(mData.getColumns().get(position - 1).getData().get(i).getUrl());
                operations.add(mData.getColumns().get(position - 1).getData().get(i).getUrl_op());
            }

            IncCourseData.DataBeanX.ColumnsBean.ConfigBean config = mData.getColumns().get(position - 1).getConfig();

            // A new TagAdapter is set on every bind, so a recycled holder shows only this column's
            // titles.
            viewHolder.mFlowLayout.setAdapter(new TagAdapter<String>(titles) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is a fresh TextView from inc_item_1_text, inflated against the flow
                    // layout for its layout params but not attached to it.
                    TextView tv = (TextView) mInflater.inflate(R.layout.inc_item_1_text, viewHolder.mFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });

            viewHolder.mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    // The tapped tag index picks the matching entries from the three lists built
                    // above; the last Router argument is passed as null.
                    Router router = new Router(urls.get(position), operations.get(position), titles.get(position).toString(), null);
                    router.action(activity);
                    return true;
                }
            });
        } else if (getItemViewType(position) == RECORD) {
            IncItem2ViewHolder holder1 = (IncItem2ViewHolder) holder;
            // The column header is drawn with setTitle. The nested list gets a fresh
            // IncCourseItemAdapter over this column's data, laid out vertically by a new
            // LinearLayoutManager on each bind.
            IncCourseData.DataBeanX.ColumnsBean.ConfigBean config = mData.getColumns().get(position - 1).getConfig();
            setTitle(config, holder1.dis_tv_title, holder1.dis_tv_line);
            IncCourseItemAdapter incCourseItemAdapter = new IncCourseItemAdapter(activity, context, mData, mData.getColumns().get(position - 1));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            holder1.inc_rcv_2.setLayoutManager(linearLayoutManager);
            holder1.inc_rcv_2.setAdapter(incCourseItemAdapter);
        } else if (getItemViewType(position) == OTHER) {
            // Same binding as the RECORD branch, on the holder class made for OTHER.
            IncItem3ViewHolder holder1 = (IncItem3ViewHolder) holder;
            IncCourseData.DataBeanX.ColumnsBean.ConfigBean config = mData.getColumns().get(position - 1).getConfig();
            setTitle(config, holder1.dis_tv_title, holder1.dis_tv_line);
            IncCourseItemAdapter incCourseItemAdapter = new IncCourseItemAdapter(activity, context, mData, mData.getColumns().get(position - 1));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            holder1.inc_rcv_2.setLayoutManager(linearLayoutManager);
            holder1.inc_rcv_2.setAdapter(incCourseItemAdapter);
        } else if (getItemViewType(position) == HEAD) {
            IncItemHeadViewHolder holder1 = (IncItemHeadViewHolder) holder;
            // Head row: name and description text come from teacher_info, and Glide loads the
            // picture, showing the default book image until it arrives.
            holder1.tvName.setText(mData.getTeacher_info().getName());
            holder1.tvContent.setText(mData.getTeacher_info().getDes());
            Glide.with(context)
                    .load(mData.getTeacher_info().getImg_src())
                    .placeholder(context.getResources().getDrawable(R.mipmap.bg_book_default))
                    .into(holder1.ivPic);
        } else {
            // Any remaining code binds as the foot row with a fixed no-more-content line.
            IncItemFootViewHolder holder1 = (IncItemFootViewHolder) holder;
            holder1.tv_foot.setText("-没有更多内容-");
        }
    }

    @Override
    public int getItemCount() {
        // One head row plus one row per column.
        return size + 1;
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
            setTitle2(tv_line,aDefault.getHead_blank_type().equalsIgnoreCase("none"),aDefault.getHead_blank_type().equalsIgnoreCase("thin"),aDefault.getHead_blank_type().equalsIgnoreCase("normal"));
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(aDefault.getTitle() == null ? "" : aDefault.getTitle());
        } else {
            setTitle2(tv_line,aDefault.getHead_blank_type().equalsIgnoreCase("none"),aDefault.getHead_blank_type().equalsIgnoreCase("thin"),aDefault.getHead_blank_type().equalsIgnoreCase("normal"));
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
    private void setTitle2(TextView tv_line,boolean none,boolean thin,boolean normal) {
        if (none) {
            tv_line.setHeight(DensityUtil.dp2px(context,0));
        } else if (thin) {
            tv_line.setVisibility(View.VISIBLE);
            tv_line.setHeight(DensityUtil.dp2px(context,1));
        } else if (normal) {
            tv_line.setVisibility(View.VISIBLE);
            tv_line.setHeight(DensityUtil.dp2px(context,10));
        }
    }

    /**
     * 普通课程视图
     */
    class IncItem1ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Flow layout that receives the column's tags in onBindViewHolder.
         */
        private TagFlowLayout mFlowLayout;
        private TextView dis_tv_title;
        private TextView dis_tv_line;
        public IncItem1ViewHolder(@NonNull View itemView) {
            super(itemView);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            mFlowLayout = itemView.findViewById(R.id.id_flowlayout);
        }
    }

    /**
     * 录播课视图
     */
    class IncItem2ViewHolder extends RecyclerView.ViewHolder {
        private TextView dis_tv_title;
        private TextView dis_tv_line;
        private RecyclerView inc_rcv_2;

        public IncItem2ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Nested list that a per-bind IncCourseItemAdapter fills with the column's items.
            inc_rcv_2 = itemView.findViewById(R.id.inc_rcv_2);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
        }
    }

    /**
     * 其他视图
     */
    class IncItem3ViewHolder extends RecyclerView.ViewHolder {
        private TextView dis_tv_title;
        private TextView dis_tv_line;
        private RecyclerView inc_rcv_2;

        public IncItem3ViewHolder(@NonNull View itemView) {
            super(itemView);
            inc_rcv_2 = itemView.findViewById(R.id.inc_rcv_2);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
        }
    }

    /**
     * 头视图
     */
    class IncItemHeadViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName, tvContent;

        public IncItemHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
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
