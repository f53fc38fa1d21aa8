/*
 * Renders a discovery feed in a RecyclerView, one row per DiscoveryData section. getItemViewType
 * turns a section's show_type string into an integer view type, and for list sections also looks
 * at the type of its child entries. onCreateViewHolder inflates a layout and holder for that
 * integer. onBindViewHolder switches on the same integer again to fill a header and attach a
 * nested adapter (banner pager, horizontal or vertical list, grid) built from the section.
 * getItemViewType keeps its working values in the fields show_type, type and currentType, so they
 * only reflect the latest call; banner and "more" taps go through Router, and question taps go to
 * a QuestionClickListener.
 */
package com.valdelio.ebooksystem.ui.discovery.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.valdelio.ebooksystem.ui.myCourse.adapter.BannerRollAdapter;
import com.valdelio.ebooksystem.utils.DensityUtil;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * View type codes: 0 banner, 1 banner_roll, 2 multiline_icon, 4 multiline_icon_scroll, 13 tab;
 * list sections become 5 link, 6 live, 7 record, 9 broadcast/paper/book_series or 10
 * question/answer. -1 means unrecognized and gets the default holder. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on every one of these codes.
 */
public class DiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Activity activity;
    private final Context context;
    /**
     * Source of every row; null until setData is called, and getItemCount reports 0 while it is
     * null.
     */
    private DiscoveryData discoveryData;
    /**
     * Result of the latest getItemViewType call; it starts at 0 and is returned unchanged when
     * there is no section list to classify.
     */
    private int currentType;
    /**
     * Scratch value written by getItemViewType for the position it is classifying.
     */
    private String show_type;
    private String type;
    private List<ImageView> indicatorImages = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private int lastPosition = 0;
    /**
     * Working copy of the section's each_line_num; the scroll branch overwrites it with "4" or "5"
     * after parsing.
     */
    private String each_line_num ;
    /**
     * Holds the MultilineScrollAdapter of the most recently bound scroll row; each type 4 bind
     * replaces it.
     */
    private MultilineScrollAdapter adapter;
    private DiscoveryData.DataBeanX.ConfigBean.ChannelBean.DefaultBean defaultX;
    /**
     * Receiver for question "more" taps; it is read at tap time, so it may be set before or after
     * rows are bound.
     */
    private QuestionClickListener clickListener;

    /**
     * Replaces the whole feed and empties indicatorImages. Nothing here notifies the RecyclerView,
     * so the caller has to trigger a refresh (for example notifyDataSetChanged) for the rows to
     * change.
     */
    public void setData(DiscoveryData d) {
        discoveryData = d;
        indicatorImages.clear();
    }

    /**
     * activity is kept for Router navigation and display metrics; context is used for inflating
     * layouts, building nested adapters and reading resources.
     */
    public DiscoveryAdapter(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Maps the section's default show_type, ignoring case, to a code; a null or unrecognized
     * show_type gives -1. List sections (3) are then refined by child type, and an unknown child
     * type gives -1, so 3 itself is never returned. Example: show_type "List" with children of
     * type "record" then "Live" ends with type "Live" and returns 6.
     */
    @Override
    public int getItemViewType(int position) {
        if (discoveryData != null && discoveryData.getData() != null) {
            show_type = discoveryData.getData().get(position).getConfig().getChannel().getDefaultX().getShow_type();
            // Only the last child's type survives this loop, so a "list" section is classified by
            // its final entry; an empty child list leaves type null.
            type = null;
            for (int i = 0; i < discoveryData.getData().get(position).getData().size(); i++) {
                type = discoveryData.getData().get(position).getData().get(i).getType();
            }
            // Checked before equalsIgnoreCase so that a missing show_type maps to -1 instead of
            // dereferencing null.
            if (show_type == null) {
                return -1;
            }
            if (show_type.equalsIgnoreCase("banner")) {
                currentType = 0;
            } else if (show_type.equalsIgnoreCase("banner_roll")) {
                currentType = 1;
            } else if (show_type.equalsIgnoreCase("multiline_icon")) {
                currentType = 2;
            } else if (show_type.equalsIgnoreCase("multiline_icon_scroll")) {
                currentType = 4;
            } else if (show_type.equalsIgnoreCase("list")) {
                currentType = 3;
            } else if (show_type.equalsIgnoreCase("tab")) {
                currentType = 13;
            } else {
                return -1;
            }
            // Only list sections are refined. broadcast, paper and book_series share code 9, and
            // question and answer share code 10.
            if (currentType == 3) {
                if (type == null) {
                    return -1;
                } else if (type.equalsIgnoreCase("link")) {
                    currentType = 5;
                } else if (type.equalsIgnoreCase("record")) {
                    currentType = 7;
                } else if (type.equalsIgnoreCase("live")) {
                    currentType = 6;
                } else if (type.equalsIgnoreCase("broadcast") || type.equalsIgnoreCase("paper")|| type.equalsIgnoreCase("book_series")) {
                    currentType = 9;
                } else if (type.equalsIgnoreCase("question")||type.equalsIgnoreCase("answer")) {
                    currentType = 10;
                }else{
                    return -1;
                }
            }
        }
        return currentType;
    }


    /**
     * Handles every code getItemViewType can return. Codes 6 and 7 inflate the same record_view
     * layout but use different holder classes. Code 13 and any other value, including -1, inflate
     * default_view; 13 gets DisTabViewHolder and the rest get ItemDefaultViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            itemView = mLayoutInflater.inflate(R.layout.banner_view, parent, false);
            return new DisBannerViewHolder(context, itemView);
        } else if (viewType == 1) {
            itemView = mLayoutInflater.inflate(R.layout.banner_roll_view, parent, false);
            return new DisBannerRollViewHolder(context, itemView);
        } else if (viewType == 2) {
            itemView = mLayoutInflater.inflate(R.layout.multiline_icon_view, parent, false);
            return new DisMultilineIconViewHolder(context, itemView);
        } else if (viewType == 4) {
            itemView = mLayoutInflater.inflate(R.layout.multiline_icon_scroll_view, parent, false);
            return new DisMultilineIconScrollViewHolder(context, itemView);
        } else if (viewType == 5) {
            itemView = mLayoutInflater.inflate(R.layout.link_view, parent, false);
            return new DisLinkViewHolder(context, itemView);
        } else if (viewType == 6) {
            itemView = mLayoutInflater.inflate(R.layout.record_view, parent, false);
            return new DisLiveViewHolder(context, itemView);
        } else if (viewType == 7) {
            itemView = mLayoutInflater.inflate(R.layout.record_view, parent, false);
            return new DisRecordViewHolder(context, itemView);
        } else if (viewType == 9) {
            itemView = mLayoutInflater.inflate(R.layout.broadcast_view, parent, false);
            return new DisBroadcastViewHolder(context, itemView);
        } else if (viewType == 10) {
            itemView = mLayoutInflater.inflate(R.layout.question_view, parent, false);
            return new DisQuestionViewHolder(context, itemView);
        } else if (viewType == 13) {
            itemView = mLayoutInflater.inflate(R.layout.default_view, parent, false);
            return new DisTabViewHolder(context, itemView);
        } else {
            itemView = mLayoutInflater.inflate(R.layout.default_view, parent, false);
            return new ItemDefaultViewHolder(context, itemView);
        }

    }

    /**
     * Re-derives the view type for the position and fills the matching holder. Every bind creates
     * a fresh nested adapter and layout manager instead of reusing ones held by the holder.
     * Sections whose child list is null or empty are not bound at all, so the views of their
     * holders keep whatever they already show.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiscoveryData.DataBeanX d = discoveryData.getData().get(position);
        if (discoveryData != null && discoveryData.getData() != null && discoveryData.getData().size() > 0) {
            // A null section entry is skipped without touching the holder.
            if (discoveryData.getData().get(position) == null) {
                return;
            }
            // Only sections with at least one child are bound; config and data below both come
            // from this same section.
            if (discoveryData.getData().get(position).getData() != null && discoveryData.getData().get(position).getData().size() > 0) {
                DiscoveryData.DataBeanX.ConfigBean config = d.getConfig();
                List<DiscoveryData.DataBeanX.DataBean> data = d.getData();
                // Each branch casts holder to the class that onCreateViewHolder chose for the same
                // code. getItemViewType is called again for each branch test and recomputes the
                // code from the data.
                if (getItemViewType(position) == 0) {
                    DisBannerViewHolder bannerViewHolder = (DisBannerViewHolder) holder;
                    //设置标题
                    setTitle(config, bannerViewHolder.dis_tv_title, bannerViewHolder.dis_tv_line, bannerViewHolder.tv_more);

                    // show_num must be a decimal integer string; a non-numeric value makes
                    // Integer.parseInt throw NumberFormatException.
                    int show_num = Integer.parseInt(config.getChannel().getDefaultX().getShow_num());
                    // Removes trailing entries one at a time from the section's list until it
                    // holds show_num items. With 5 items and show_num 3, index 3 is removed twice,
                    // leaving items 0 to 2. A list that is already short enough is left alone.
                    while (data.size() > show_num) {
                        data.remove(show_num);
                    }

                    // The pages are the trimmed items, each drawn by a new BannerCardViewHolder.
                    // Autoplay, banner style 1 and the Scale transformer are all set before
                    // start().
                    bannerViewHolder.banner.setAutoPlay(true)
                            .setPages(data, new BannerCardViewHolder())
                            .setBannerStyle(1)
                            .setBannerAnimation(Transformer.Scale)
                            .start();
                    bannerViewHolder.banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(List list, int position) {
                            // This position is the banner page index, which shadows the adapter
                            // position. It indexes the same trimmed list that was handed to
                            // setPages.
                            new Router(data.get(position).getUrl(), data.get(position).getUrl_op(), data.get(position).getTitle(), null)
                                    .action(activity);
                        }
                    });
                } else if (getItemViewType(position) == 1) {
                    DisBannerRollViewHolder bannerRollViewHolder = (DisBannerRollViewHolder) holder;
                    //设置标题
                    setTitle(config, bannerRollViewHolder.dis_tv_title, bannerRollViewHolder.dis_tv_line, bannerRollViewHolder.tv_more);
                    // The roll adapter receives the whole section d, and the horizontal
                    // LinearLayoutManager lays its items out in one scrolling row.
                    BannerRollAdapter bannerRollAdapter = new BannerRollAdapter(activity,context,d);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    bannerRollViewHolder.dis_bannner_roll_rcv.setLayoutManager(layoutManager);
                    bannerRollViewHolder.dis_bannner_roll_rcv.setAdapter(bannerRollAdapter);

                } else if (getItemViewType(position) == 2) {
                    DisMultilineIconViewHolder multilineIconViewHolder = (DisMultilineIconViewHolder) holder;
                    //设置标题
                    setTitle(config, multilineIconViewHolder.dis_tv_title, multilineIconViewHolder.dis_tv_line, multilineIconViewHolder.tv_more);
                    // each_line_num picks the grid width. An empty string counts as 0, values up
                    // to 4 give 4 columns and anything larger gives 5, so "3" yields 4 columns and
                    // "6" yields 5. A non-numeric string throws NumberFormatException.
                    each_line_num = config.getChannel().getDefaultX().getEach_line_num();
                    if (Integer.parseInt(each_line_num.equals("") ? "0" : each_line_num) <= 4) {
                        gridLayoutManager = new GridLayoutManager(context, 4);
                    } else {
                        gridLayoutManager = new GridLayoutManager(context, 5);
                    }
                    multilineIconViewHolder.dis_multiline_icon.setLayoutManager(gridLayoutManager);
                    MultilineAdapter multilineAdapter = new MultilineAdapter(activity,context,d);
                    multilineIconViewHolder.dis_multiline_icon.setAdapter(multilineAdapter);
                } else if (getItemViewType(position) == 4) {
                    // Columns are sized from the full display width in pixels, not from the width
                    // of the parent RecyclerView.
                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    DisMultilineIconScrollViewHolder multilineIconScrollViewHolder = (DisMultilineIconScrollViewHolder) holder;
                    setTitle(config, multilineIconScrollViewHolder.dis_tv_title, multilineIconScrollViewHolder.dis_tv_line, multilineIconScrollViewHolder.tv_more);
                    each_line_num = config.getChannel().getDefaultX().getEach_line_num();
                    // Same rule as the grid branch, but the result is written back into
                    // each_line_num as "4" or "5" so it can be parsed again for the column width.
                    if (Integer.parseInt(each_line_num.equals("") ? "0" : each_line_num) <= 4) {
                        each_line_num = "4";
                    } else {
                        each_line_num = "5";
                    }
                    // Example: a 1080 px wide display gives 216 px per item when each_line_num is
                    // above 4, and 270 px when it is 4 or less.
                    int itemWidth = dm.widthPixels / Integer.parseInt(each_line_num);
                    adapter = new MultilineScrollAdapter(activity,context,d);
                    multilineIconScrollViewHolder.dis_gridview_mul_scroll.setAdapter(adapter);

                    // The GridView is made as wide as all its items together; 12 items at 270 px
                    // gives 3240 px, so the row extends past the display width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            adapter.getCount() * itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    multilineIconScrollViewHolder.dis_gridview_mul_scroll.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
                    multilineIconScrollViewHolder.dis_gridview_mul_scroll.setColumnWidth(dm.widthPixels / Integer.parseInt(each_line_num)); // 列表项宽
                    // NO_STRETCH keeps each column at exactly the computed width, and setting the
                    // column count to the item count puts every item in a single row.
                    multilineIconScrollViewHolder.dis_gridview_mul_scroll.setStretchMode(GridView.NO_STRETCH);
                    int count = adapter.getCount();
                    multilineIconScrollViewHolder.dis_gridview_mul_scroll.setNumColumns(count); // 列数量
                } else if (getItemViewType(position) == 5) {
                    // Link, broadcast and question rows have no title views, so setTitle is not
                    // called for them.
                    DiscoveryData.DataBeanX data1 = discoveryData.getData().get(position);
                    DisLinkViewHolder disLinkViewHolder = (DisLinkViewHolder) holder;
                    LinkAdapter linkAdapter = new LinkAdapter(activity,context, data1);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    disLinkViewHolder.link_rcv.setLayoutManager(layoutManager);
                    disLinkViewHolder.link_rcv.setAdapter(linkAdapter);
                } else if (getItemViewType(position) == 6) {
                    // Each child's show_type chooses a layout. item_horizon_two gives a 2-column
                    // grid with ItemHorizonTowAdapter on a white background; anything else gives a
                    // vertical RecordAdapter. Every iteration replaces the manager and adapter, so
                    // the last child decides what is shown, and the title is set only when the
                    // first child is item_horizon_two. Example: children [item_horizon_two, other]
                    // set the title but end with RecordAdapter.
                    List<DiscoveryData.DataBeanX.DataBean> list1 = discoveryData.getData().get(position).getData();
                    DiscoveryData.DataBeanX data1 = discoveryData.getData().get(position);
                    DisLiveViewHolder disLiveViewHolder = (DisLiveViewHolder) holder;
                    for (int i = 0; i < list1.size(); i++) {
                        String item_type = list1.get(i).getShow_type();
                        if (item_type != null && item_type.equalsIgnoreCase("item_horizon_two")) {
                            if (i == 0) {
                                setTitle(config, disLiveViewHolder.dis_tv_title, disLiveViewHolder.dis_tv_line, disLiveViewHolder.tv_more);
                            }
                            GridLayoutManager manager = new GridLayoutManager(context, 2);
                            ItemHorizonTowAdapter itemHorizonTowAdapter = new ItemHorizonTowAdapter(activity,context, data1);
                            disLiveViewHolder.record_rcv.setLayoutManager(manager);
                            disLiveViewHolder.record_rcv.setAdapter(itemHorizonTowAdapter);
                            // Only the grid variant sets a white background; the linear variant
                            // leaves the background as it was.
                            disLiveViewHolder.record_rcv.setBackgroundColor(context.getResources().getColor(R.color.white));
                        } else {
                            RecordAdapter recordAdapterAdapter = new RecordAdapter(activity,context, data1);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            disLiveViewHolder.record_rcv.setLayoutManager(layoutManager);
                            disLiveViewHolder.record_rcv.setAdapter(recordAdapterAdapter);
                        }
                    }
                } else if (getItemViewType(position) == 7) {
                    // Same per-child selection as the live branch; only the holder class differs.
                    List<DiscoveryData.DataBeanX.DataBean> list1 = discoveryData.getData().get(position).getData();
                    DiscoveryData.DataBeanX data1 = discoveryData.getData().get(position);
                    DisRecordViewHolder disRecordViewHolder = (DisRecordViewHolder) holder;
                    for (int i = 0; i < list1.size(); i++) {
                        String item_type = list1.get(i).getShow_type();
                        if (item_type != null && item_type.equalsIgnoreCase("item_horizon_two")) {
                            if (i == 0) {
                                setTitle(config, disRecordViewHolder.dis_tv_title, disRecordViewHolder.dis_tv_line, disRecordViewHolder.tv_more);
                            }
                            GridLayoutManager manager = new GridLayoutManager(context, 2);
                            ItemHorizonTowAdapter itemHorizonTowAdapter = new ItemHorizonTowAdapter(activity,context, data1);
                            disRecordViewHolder.record_rcv.setLayoutManager(manager);
                            disRecordViewHolder.record_rcv.setAdapter(itemHorizonTowAdapter);
                            disRecordViewHolder.record_rcv.setBackgroundColor(context.getResources().getColor(R.color.white));
                        } else {
                            RecordAdapter recordAdapterAdapter = new RecordAdapter(activity,context, data1);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            disRecordViewHolder.record_rcv.setLayoutManager(layoutManager);
                            disRecordViewHolder.record_rcv.setAdapter(recordAdapterAdapter);
                        }
                    }
                } else if (getItemViewType(position) == 9) {
                    DiscoveryData.DataBeanX data1 = discoveryData.getData().get(position);
                    DisBroadcastViewHolder disBroadcastViewHolder = (DisBroadcastViewHolder) holder;
                    // One BroadCastAdapter serves broadcast, paper and book_series sections, since
                    // they share code 9.
                    BroadCastAdapter broadCastAdapter = new BroadCastAdapter(activity,context, data1);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    disBroadcastViewHolder.dis_broad_rcv.setLayoutManager(layoutManager);
                    disBroadcastViewHolder.dis_broad_rcv.setAdapter(broadCastAdapter);
                } else if (getItemViewType(position) == 10) {
                    DiscoveryData.DataBeanX data1 = discoveryData.getData().get(position);
                    DisQuestionViewHolder disQuestionViewHolder = (DisQuestionViewHolder) holder;
                    QuestionAdapter questionAdapter = new QuestionAdapter(activity,context, data1);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    disQuestionViewHolder.question_rcv.setLayoutManager(layoutManager);
                    disQuestionViewHolder.question_rcv.setAdapter(questionAdapter);
                    // The question adapter reports an id when its "more" control is tapped. The id
                    // is forwarded to clickListener, or dropped if none is registered.
                    questionAdapter.setClickListener(new QuestionAdapter.OnMoreClickListener() {
                        @Override
                        public void onMoreClickListener(String id) {
                            if (clickListener != null) {
                                clickListener.questionClickListener(id);
                            }
                        }
                    });
                } else if (getItemViewType(position) == 13) {
                    // Tab and default rows have nothing bound; the cast only checks the holder
                    // class.
                    DisTabViewHolder disTabViewHolder = (DisTabViewHolder) holder;

                } else {
                    ItemDefaultViewHolder itemDefaultViewHolder = (ItemDefaultViewHolder) holder;
                }
            }
        }


    }

    /**
     * Registers the single receiver for question taps; a later call replaces it, and passing null
     * turns forwarding off.
     */
    public void setClickListener(QuestionClickListener  clickListener){
        this.clickListener =clickListener;
    }
    /**
     * Fills the header shared by the banner, banner_roll, icon, live and record rows from the
     * section's default config. has_more must equal "1" exactly for the more label to show, while
     * has_head is compared to "1" ignoring case. The separator line is sized by head_blank_type
     * either way; only the title visibility differs, and a null title is shown as empty text.
     */
    private void setTitle(DiscoveryData.DataBeanX.ConfigBean config, TextView disTvTitle, TextView disTvLine, TextView tvMore) {
        // defaultX is a shared field that each bind overwrites; the "more" click handler keeps its
        // own copy, so it uses the section it was attached to.
        defaultX = config.getChannel().getDefaultX();
        final DiscoveryData.DataBeanX.ConfigBean.ChannelBean.DefaultBean tappedDefault = defaultX;
        if (defaultX.getHas_more().equals("1")) {
            tvMore.setVisibility(View.VISIBLE);
            // The click routes to the section's own url, url_op and title, using the activity
            // given to the constructor.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router router = new Router(
                            tappedDefault.getUrl(),
                            tappedDefault.getUrl_op(),
                            tappedDefault.getTitle(),
                            null
                    );
                    router.action(activity);
                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
        }

        if (defaultX.getHas_head().equalsIgnoreCase("1")) {
            setTitle2(disTvLine,defaultX.getHead_blank_type().equalsIgnoreCase("none"),defaultX.getHead_blank_type().equalsIgnoreCase("thin"),defaultX.getHead_blank_type().equalsIgnoreCase("normal"));
            disTvTitle.setVisibility(View.VISIBLE);
            disTvTitle.setText(config.getChannel().getDefaultX().getTitle()==null?"":config.getChannel().getDefaultX().getTitle());
        } else {
            setTitle2(disTvLine,defaultX.getHead_blank_type().equalsIgnoreCase("none"),defaultX.getHead_blank_type().equalsIgnoreCase("thin"),defaultX.getHead_blank_type().equalsIgnoreCase("normal"));
            disTvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the separator's height by passing 0, 1 or 10 to DensityUtil.dp2px. "none" only
     * collapses the height and does not change visibility; "thin" and "normal" also make the line
     * visible. Any other value leaves the line's height and visibility as they were, which on a
     * recycled holder is whatever an earlier bind set.
     */
    private void setTitle2(TextView disTvLine,boolean isNone,boolean isThin ,boolean isNormal) {
        if (isNone) {
            disTvLine.setHeight(DensityUtil.dp2px(context, 0));
        } else if (isThin) {
            disTvLine.setVisibility(View.VISIBLE);
            disTvLine.setHeight(DensityUtil.dp2px(context, 1));
        } else if (isNormal) {
            disTvLine.setVisibility(View.VISIBLE);
            disTvLine.setHeight(DensityUtil.dp2px(context, 10));
        }
    }
    /**
     * One row per section, and 0 while no data has been set.
     */
    @Override
    public int getItemCount() {
        return discoveryData != null ? discoveryData.getData().size() : 0;
    }

    /**
     * Holder for code 0. Every holder with a header looks up the same three ids (dis_tv_title,
     * dis_tv_line, tv_more), which lets setTitle serve all of them.
     */
    class DisBannerViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;
        private TextView dis_tv_title;
        private TextView dis_tv_line;
        private TextView tv_more;
        LinearLayout indicator;

        public DisBannerViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            indicator = itemView.findViewById(R.id.indicator);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            tv_more = itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Holder for code 1: the header views plus the nested RecyclerView that shows the rolling
     * items.
     */
    class DisBannerRollViewHolder extends RecyclerView.ViewHolder {
        private TextView dis_tv_title;
        private TextView dis_tv_line;
        private TextView tv_more;
        private RecyclerView dis_bannner_roll_rcv;


        public DisBannerRollViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            dis_bannner_roll_rcv = itemView.findViewById(R.id.dis_bannner_roll_rcv);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
        }
    }


    /**
     * Holder for code 2; the field dis_multiline_icon is bound to the view id
     * dis_rcv_multiline_icon.
     */
    class DisMultilineIconViewHolder extends RecyclerView.ViewHolder {
        private TextView dis_tv_title;
        private TextView dis_tv_line;
        private TextView tv_more;
        private RecyclerView dis_multiline_icon;

        public DisMultilineIconViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            dis_multiline_icon = itemView.findViewById(R.id.dis_rcv_multiline_icon);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Holder for code 4: the GridView sized in onBindViewHolder, and the HorizontalScrollView
     * dis_hzsroll from the same layout.
     */
    class DisMultilineIconScrollViewHolder extends RecyclerView.ViewHolder {
        private HorizontalScrollView dis_hzsroll;
        private GridView dis_gridview_mul_scroll;
        private TextView dis_tv_title;
        private TextView dis_tv_line;
        private TextView tv_more;

        public DisMultilineIconScrollViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            dis_hzsroll = itemView.findViewById(R.id.dis_hzsroll);
            dis_gridview_mul_scroll = itemView.findViewById(R.id.dis_gridview_mul_scroll);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
        }
    }
    /**
     * Holder for code 5: only the nested list, with no header.
     */
    class DisLinkViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView link_rcv;

        public DisLinkViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            link_rcv = itemView.findViewById(R.id.link_rcv);
        }
    }

    /**
     * Holder for code 6. It has the same fields and ids as DisRecordViewHolder because both are
     * built on record_view.
     */
    class DisLiveViewHolder extends RecyclerView.ViewHolder {
        private TextView dis_tv_title;
        private TextView dis_tv_line;
        private TextView tv_more;
        private RecyclerView record_rcv;

        public DisLiveViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            record_rcv = itemView.findViewById(R.id.record_rcv);
        }
    }

    /**
     * Holder for code 7, built on record_view like the live holder.
     */
    class DisRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView dis_tv_title;
        private TextView dis_tv_line;
        private TextView tv_more;
        private RecyclerView record_rcv;

        public DisRecordViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            record_rcv = itemView.findViewById(R.id.record_rcv);
        }
    }

    /**
     * Holder for code 9: only the nested broadcast list.
     */
    class DisBroadcastViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView dis_broad_rcv;

        public DisBroadcastViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            dis_broad_rcv = itemView.findViewById(R.id.dis_broad_rcv);
        }
    }

    /**
     * Holder for code 10: only the nested question list.
     */
    class DisQuestionViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView question_rcv;

        public DisQuestionViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            question_rcv = itemView.findViewById(R.id.question_rcv);
        }
    }
    class DisAnswerViewHolder extends RecyclerView.ViewHolder {

        public DisAnswerViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for code 13 over default_view; it keeps no view references and nothing is bound to
     * it.
     */
    class DisTabViewHolder extends RecyclerView.ViewHolder {

        public DisTabViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for -1 and any unmatched code. Being static, it holds no reference to the adapter.
     */
    static class ItemDefaultViewHolder extends RecyclerView.ViewHolder {
        public ItemDefaultViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Page renderer handed to Banner.setPages. createView inflates banner_item without a parent
     * and keeps its views in fields. onBind loads the item's img_src with Glide into that image
     * view, showing bg_banner_default until the image arrives.
     */
    class BannerCardViewHolder implements BannerViewHolder<DiscoveryData.DataBeanX.DataBean> {
        private CardView mCardView;
        private ImageView iv_banner;

        @Override
        public View createView(Context context) {
            //返回page的布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mCardView = view.findViewById(R.id.group);
            iv_banner = view.findViewById(R.id.iv_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int position, DiscoveryData.DataBeanX.DataBean data) {
            Glide.with(context).load(data.getImg_src()).placeholder(R.mipmap.bg_banner_default).into(iv_banner);
        }
    }
    /**
     * Callback for question rows; it receives the id reported by QuestionAdapter's more click.
     */
    public interface QuestionClickListener{
        void questionClickListener(String id);
    }
}
