/*
 * Shows a discovery channel's entries as a RecyclerView list of "broadcast", "paper" and
 * "book_series" cards, all inflated from one shared item layout. The constructor reads the channel
 * config and the entry list once, and getItemCount caps the row count at the config's show_num.
 * For each row, onBindViewHolder fills either the large picture-on-top block or the small
 * picture-at-right block, chosen by the entry's show_type. Row 0 also draws the channel header
 * through setTitle and setTitle2. Tapping a card or the header's more link builds a Router from
 * the entry or config URLs and runs it against the host activity.
 */
package com.valdelio.ebooksystem.ui.discovery.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.valdelio.ebooksystem.utils.DensityUtil;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.valdelio.ebooksystem.utils.StringUtils;
import com.valdelio.ebooksystem.utils.customview.GlideRoundTransform;

import java.util.List;

public class BroadCastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The channel payload this adapter was built from; the config and entry list below are both
     * taken from it in the constructor.
     */
    private final DiscoveryData.DataBeanX broadCastData;
    private final DiscoveryData.DataBeanX.ConfigBean config;
    /**
     * Maximum number of rows to show, held as a string and parsed on every getItemCount call, so
     * it must be a decimal integer.
     */
    private final String show_num;
    /**
     * Size of the entry list when the adapter was built; later changes to the list are not
     * reflected in the row cap.
     */
    private final int size;
    private final Activity activity;
    /**
     * The entries in display order; a row position indexes straight into this list.
     */
    private final List<DiscoveryData.DataBeanX.DataBean> data;
    /**
     * Scratch value written by getItemViewType, which returns it; it starts at 0.
     */
    private int currentType;
    /**
     * Detail of the entry being bound, overwritten at the start of each onBindViewHolder branch
     * and read only within that call.
     */
    private DiscoveryData.DataBeanX.DataBean.DetailBean detail;
    /**
     * The channel's default config, stored by setTitle so that the more-link listener can read it
     * when clicked.
     */
    private DiscoveryData.DataBeanX.ConfigBean.ChannelBean.DefaultBean defaultX;

    /**
     * Dereferences config, channel and default config without null checks, so a payload missing
     * any of them throws here.
     */
    public BroadCastAdapter(Activity activity, Context context, DiscoveryData.DataBeanX broadCastData) {

        this.activity = activity;
        this.context = context;
        this.broadCastData = broadCastData;
        config = broadCastData.getConfig();
        // This string feeds getItemCount; it is stored as-is and only parsed later.
        show_num = config.getChannel().getDefaultX().getShow_num();
        data = broadCastData.getData();
        size = data.size();

        notifyDataSetChanged();
    }


    /**
     * Maps the entry's type string, ignoring case, to a view type code: "broadcast" gives 9,
     * "paper" gives 8 and "book_series" gives 12. A null type throws NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).getType().equalsIgnoreCase("broadcast")) {
            currentType = 9;
        } else if (data.get(position).getType().equalsIgnoreCase("paper")) {
            currentType = 8;
        } else if (data.get(position).getType().equalsIgnoreCase("book_series")) {
            currentType = 12;
        }
        return currentType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each of the three codes creates its own holder class, but all three inflate the same
        // broadcast_item_view layout without attaching it to the parent, as RecyclerView requires.
        if (viewType == 9) {
            return new BroadCastViewHolder(LayoutInflater.from(context).inflate(R.layout.broadcast_item_view, parent, false));
        } else if (viewType == 8) {
            return new PaperViewHolder(LayoutInflater.from(context).inflate(R.layout.broadcast_item_view, parent, false));
        } else if (viewType == 12) {
            return new BookSeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.broadcast_item_view, parent, false));
        }
        return null;
    }

    /**
     * Branches on the view type code again and casts the holder to match it, so the holder that
     * onCreateViewHolder built for a code must be the one cast here. Each branch sets the header,
     * picks one of the two layout blocks by show_type, loads the image, fills the text and wires
     * the click.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The clock, eye and collection icons are loaded on every bind and placed to the left of
        // the counter texts below.
        Drawable timeImg = context.getResources().getDrawable(R.mipmap.time);
        Drawable eyeImg = context.getResources().getDrawable(R.mipmap.eye);
        Drawable collectionImg = context.getResources().getDrawable(R.mipmap.collection);
        // Calling getItemViewType again also overwrites currentType; it gives the same code the
        // holder was created for as long as the entry at this position has not changed.
        if (getItemViewType(position) == 9) {
            BroadCastViewHolder broadCastViewHolder = (BroadCastViewHolder) holder;
            // The branches use this detail bean for their text; the image URL is read again
            // through data.get(position).
            detail = data.get(position).getDetail();

            // Only the first row shows the channel header. Rows after it hide the header title and
            // the more link.
            if (position == 0) {
                setTitle(config, broadCastViewHolder.dis_tv_title, broadCastViewHolder.dis_tv_line, broadCastViewHolder.tv_more);
            } else {
                broadCastViewHolder.dis_tv_title.setVisibility(View.GONE);
                broadCastViewHolder.tv_more.setVisibility(View.GONE);
            }
            // Entries whose show_type is neither "pic_on_top" nor "pic_at_right" leave both blocks
            // in whatever visibility the recycled holder last had.
            if (data.get(position).getShow_type().equalsIgnoreCase("pic_on_top")) {

                broadCastViewHolder.broad_ll_small.setVisibility(View.GONE);
                broadCastViewHolder.broad_ll_big.setVisibility(View.VISIBLE);

                // Glide shows the placeholder while loading, then applies CenterCrop followed by
                // GlideRoundTransform with 5. The crop runs first, so the second transform works
                // on the already cropped bitmap.
                Glide.with(context)
                        .load(data.get(position).getDetail().getImg_url())
                        .placeholder(R.mipmap.u33)
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(broadCastViewHolder.broadcast_iv);


                // The duration line gets the clock icon on its left, with a gap of 3 converted by
                // ScreenUtils.dip2px.
                broadCastViewHolder.broadcast_tv_watch.setCompoundDrawablesWithIntrinsicBounds(timeImg, null, null, null);
                broadCastViewHolder.broadcast_tv_watch.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 3));
                // A null or empty duration is treated as "0". Any other non-numeric string throws
                // NumberFormatException from Long.parseLong.
                String time = StringUtils.generateHourMinutes(Long.parseLong(detail.getDuration_time() == null || detail.getDuration_time().isEmpty() ? "0" : detail.getDuration_time()));
                // If generateHourMinutes returns an empty string, the duration line is hidden
                // instead of showing blank space.
                broadCastViewHolder.broadcast_tv_watch.setText(time);
                if (time.equalsIgnoreCase("")) {
                    broadCastViewHolder.broadcast_tv_watch.setVisibility(View.GONE);
                }
                // A null title or description becomes "", so the TextView is cleared instead of
                // keeping text from a recycled row.
                broadCastViewHolder.broadcast_tv_title.setText(detail.getTitleX() == null ? "" : detail.getTitleX());
                broadCastViewHolder.broadcast_tv_desc.setText(detail.getDesc() == null ? "" : detail.getDesc());

                broadCastViewHolder.broadcast_tv_star.setCompoundDrawablesWithIntrinsicBounds(eyeImg, null, null, null);
                broadCastViewHolder.broadcast_tv_star.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 3));
                // For a broadcast, the star line shows the read count next to the eye icon.
                broadCastViewHolder.broadcast_tv_star.setText(detail.getCount_read() == null ? "" : detail.getCount_read());
                broadCastViewHolder.broadcast_tv_star.setVisibility(View.VISIBLE);

            } else if (data.get(position).getShow_type().equalsIgnoreCase("pic_at_right")) {

                // Small layout: the image sits at the right of the title, with two counters below.
                broadCastViewHolder.broad_ll_small.setVisibility(View.VISIBLE);
                broadCastViewHolder.broad_ll_big.setVisibility(View.GONE);

                Glide.with(context)
                        .load(data.get(position).getDetail().getImg_url())
                        .placeholder(R.mipmap.u40)
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(broadCastViewHolder.paper_iv);

                // Fixed tag label, the same one the paper branch uses; only the book-series branch
                // sets a different label.
                broadCastViewHolder.paper_tv_tag.setText("文章");
                broadCastViewHolder.paper_tv_title.setText(data.get(position).getDetail().getTitleX());
                broadCastViewHolder.broadcast_tv_star_1.setCompoundDrawablesWithIntrinsicBounds(eyeImg, null, null, null);
                broadCastViewHolder.broadcast_tv_star_1.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 3));
                // In the small layout, the eye-icon line shows the collect count and the
                // collection-icon line shows the read count.
                broadCastViewHolder.broadcast_tv_star_1.setText(detail.getCount_collect() == null ? "" : detail.getCount_collect());
                broadCastViewHolder.broadcast_tv_star_1.setVisibility(View.VISIBLE);

                broadCastViewHolder.broadcast_tv_watch_1.setCompoundDrawablesWithIntrinsicBounds(collectionImg, null, null, null);
                broadCastViewHolder.broadcast_tv_watch_1.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 3));
                broadCastViewHolder.broadcast_tv_watch_1.setText(detail.getCount_read() == null ? "" : detail.getCount_read());
            }

            // The whole card becomes clickable; setClick reads the entry again when tapped.
            setClick(position, broadCastViewHolder.broadcast_ll);
        } else if (getItemViewType(position) == 8) {
            // The paper branch matches the broadcast branch, except that the large block shows the
            // read count in place of a duration.
            PaperViewHolder paperViewHolder = (PaperViewHolder) holder;
            detail = data.get(position).getDetail();

            if (position == 0) {
                setTitle(config, paperViewHolder.dis_tv_title, paperViewHolder.dis_tv_line, paperViewHolder.tv_more);
            } else {
                paperViewHolder.dis_tv_title.setVisibility(View.GONE);
                paperViewHolder.tv_more.setVisibility(View.GONE);
            }
            if (data.get(position).getShow_type().equalsIgnoreCase("pic_on_top")) {

                paperViewHolder.broad_ll_small.setVisibility(View.GONE);
                paperViewHolder.broad_ll_big.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .load(data.get(position).getDetail().getImg_url())
                        .placeholder(R.mipmap.u33)
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(paperViewHolder.broadcast_iv);


                paperViewHolder.broadcast_tv_watch.setCompoundDrawablesWithIntrinsicBounds(eyeImg, null, null, null);
                paperViewHolder.broadcast_tv_watch.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 3));
                // A null read count shows as empty text; this branch never hides the line.
                String readCount = detail.getCount_read() == null ? "" : detail.getCount_read();

                paperViewHolder.broadcast_tv_watch.setText(readCount);

                paperViewHolder.broadcast_tv_title.setText(detail.getTitleX() == null ? "" : detail.getTitleX());
                paperViewHolder.broadcast_tv_desc.setText(detail.getDesc() == null ? "" : detail.getDesc());

                paperViewHolder.broadcast_tv_star.setCompoundDrawablesWithIntrinsicBounds(eyeImg, null, null, null);
                paperViewHolder.broadcast_tv_star.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 3));
                // In the large paper layout, the star line carries the agree count, not the read
                // count used by the broadcast branch.
                paperViewHolder.broadcast_tv_star.setText(detail.getCount_agree() == null ? "" : detail.getCount_agree());
                paperViewHolder.broadcast_tv_star.setVisibility(View.VISIBLE);

            } else if (data.get(position).getShow_type().equalsIgnoreCase("pic_at_right")) {

                paperViewHolder.broad_ll_small.setVisibility(View.VISIBLE);
                paperViewHolder.broad_ll_big.setVisibility(View.GONE);

                Glide.with(context)
                        .load(data.get(position).getDetail().getImg_url())
                        .placeholder(R.mipmap.u40)
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(paperViewHolder.paper_iv);

                // The tag label here matches the broadcast branch's small layout.
                paperViewHolder.paper_tv_tag.setText("文章");
                paperViewHolder.paper_tv_title.setText(data.get(position).getDetail().getTitleX());
                paperViewHolder.broadcast_tv_star_1.setCompoundDrawablesWithIntrinsicBounds(eyeImg, null, null, null);
                paperViewHolder.broadcast_tv_star_1.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 3));

                // As in the broadcast branch, the eye-icon line holds the collect count and the
                // collection-icon line holds the read count.
                paperViewHolder.broadcast_tv_star_1.setText(detail.getCount_collect() == null ? "" : detail.getCount_collect());
                paperViewHolder.broadcast_tv_star_1.setVisibility(View.VISIBLE);

                paperViewHolder.broadcast_tv_watch_1.setCompoundDrawablesWithIntrinsicBounds(collectionImg, null, null, null);
                paperViewHolder.broadcast_tv_watch_1.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 3));
                paperViewHolder.broadcast_tv_watch_1.setText(detail.getCount_read() == null ? "" : detail.getCount_read());
            }
            setClick(position, paperViewHolder.broadcast_ll);
        } else if (getItemViewType(position) == 12) {
            // The book-series branch follows the paper branch, but it hides the agree and collect
            // lines and uses its own tag label.
            BookSeriesViewHolder bookSeriesViewHolder = (BookSeriesViewHolder) holder;
            detail = data.get(position).getDetail();

            if (position == 0) {
                setTitle(config, bookSeriesViewHolder.dis_tv_title, bookSeriesViewHolder.dis_tv_line, bookSeriesViewHolder.tv_more);
            } else {
                bookSeriesViewHolder.dis_tv_title.setVisibility(View.GONE);
                bookSeriesViewHolder.tv_more.setVisibility(View.GONE);
            }
            if (data.get(position).getShow_type().equalsIgnoreCase("pic_on_top")) {

                bookSeriesViewHolder.broad_ll_small.setVisibility(View.GONE);
                bookSeriesViewHolder.broad_ll_big.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .load(data.get(position).getDetail().getImg_url())
                        .placeholder(R.mipmap.u33)
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(bookSeriesViewHolder.broadcast_iv);


                // In the large book-series layout, only the eye-icon read-count line stays
                // visible.
                bookSeriesViewHolder.broadcast_tv_watch.setCompoundDrawablesWithIntrinsicBounds(eyeImg, null, null, null);
                bookSeriesViewHolder.broadcast_tv_watch.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 3));
                String readCount = detail.getCount_read() == null ? "" : detail.getCount_read();

                bookSeriesViewHolder.broadcast_tv_watch.setText(readCount);

                bookSeriesViewHolder.broadcast_tv_title.setText(detail.getTitleX() == null ? "" : detail.getTitleX());
                bookSeriesViewHolder.broadcast_tv_desc.setText(detail.getDesc() == null ? "" : detail.getDesc());

                bookSeriesViewHolder.broadcast_tv_star.setCompoundDrawablesWithIntrinsicBounds(eyeImg, null, null, null);
                bookSeriesViewHolder.broadcast_tv_star.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 3));
                bookSeriesViewHolder.broadcast_tv_star.setText(detail.getCount_agree() == null ? "" : detail.getCount_agree());
                // The agree-count text is still set, but the line is hidden for book series.
                bookSeriesViewHolder.broadcast_tv_star.setVisibility(View.GONE);

            } else if (data.get(position).getShow_type().equalsIgnoreCase("pic_at_right")) {

                bookSeriesViewHolder.broad_ll_small.setVisibility(View.VISIBLE);
                bookSeriesViewHolder.broad_ll_big.setVisibility(View.GONE);

                Glide.with(context)
                        .load(data.get(position).getDetail().getImg_url())
                        .placeholder(R.mipmap.u40)
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(bookSeriesViewHolder.paper_iv);

                // Tag label used only for book-series cards in the small layout.
                bookSeriesViewHolder.paper_tv_tag.setText("书系");
                bookSeriesViewHolder.paper_tv_title.setText(data.get(position).getDetail().getTitleX());
                bookSeriesViewHolder.broadcast_tv_star_1.setCompoundDrawablesWithIntrinsicBounds(eyeImg, null, null, null);
                bookSeriesViewHolder.broadcast_tv_star_1.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 3));
                bookSeriesViewHolder.broadcast_tv_star_1.setText(detail.getCount_collect() == null ? "" : detail.getCount_collect());
                // The collect count is filled in and then hidden, so only the read-count line
                // shows in this layout.
                bookSeriesViewHolder.broadcast_tv_star_1.setVisibility(View.GONE);

                bookSeriesViewHolder.broadcast_tv_watch_1.setCompoundDrawablesWithIntrinsicBounds(collectionImg, null, null, null);
                bookSeriesViewHolder.broadcast_tv_watch_1.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 3));
                bookSeriesViewHolder.broadcast_tv_watch_1.setText(detail.getCount_read() == null ? "" : detail.getCount_read());
            }
            // The click handling is the same for all three types.
            setClick(position, bookSeriesViewHolder.broadcast_ll);
        }
    }

    /**
     * Replaces any earlier listener on the recycled card. The listener captures position and looks
     * up the entry only when tapped, then routes only if the detail has a target URL. It passes
     * the entry's url_op and title, with null as the fourth argument.
     */
    private void setClick(int position, LinearLayout ll) {
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(position).getDetail().getTarget_url() != null) {
                    new Router(data.get(position).getDetail().getTarget_url(), data.get(position).getUrl_op(), data.get(position).getDetail().getTitleX(), null).action(activity);
                }


            }
        });
    }

    /**
     * Returns the smaller of show_num and the list size. For example, show_num "3" with 5 entries
     * gives 3 rows, while "10" with 5 entries gives 5. A non-numeric show_num throws
     * NumberFormatException.
     */
    @Override
    public int getItemCount() {
        if (Integer.parseInt(show_num) > size) {
            return size;
        } else {
            return Integer.parseInt(show_num);
        }

    }

    /**
     * Header setup, called only for row 0. has_more controls the more link, has_head controls the
     * title, and head_blank_type sets the separator height either way.
     */
    private void setTitle(DiscoveryData.DataBeanX.ConfigBean config, TextView dis_tv_title, TextView dis_tv_line, TextView tv_more) {
        defaultX = config.getChannel().getDefaultX();
        // The more link shows only when has_more is exactly "1". Clicking it routes to the default
        // config's url and url_op, with its title.
        if (defaultX.getHas_more().equals("1")) {
            tv_more.setVisibility(View.VISIBLE);
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router(defaultX.getUrl(), defaultX.getUrl_op(), defaultX.getTitle(), null).action(activity);

                }
            });
        } else {
            tv_more.setVisibility(View.GONE);
        }
        if (defaultX.getHas_head().equalsIgnoreCase("1")) {
            // Both branches of has_head pass the same three flags from head_blank_type, so the
            // separator is sized whether or not the title is shown.
            setTitle2(dis_tv_line, defaultX.getHead_blank_type().equalsIgnoreCase("none"), defaultX.getHead_blank_type().equalsIgnoreCase("thin"), defaultX.getHead_blank_type().equalsIgnoreCase("normal"));
            dis_tv_title.setVisibility(View.VISIBLE);
            // The title is read again through config rather than through defaultX, which points to
            // the same default bean here.
            dis_tv_title.setText(config.getChannel().getDefaultX().getTitle() == null ? "" : config.getChannel().getDefaultX().getTitle());
        } else {
            setTitle2(dis_tv_line, defaultX.getHead_blank_type().equalsIgnoreCase("none"), defaultX.getHead_blank_type().equalsIgnoreCase("thin"), defaultX.getHead_blank_type().equalsIgnoreCase("normal"));
            dis_tv_title.setVisibility(View.GONE);
        }
    }

    /**
     * At most one flag is acted on, checked in the order none, thin, normal. Any other
     * head_blank_type leaves the separator as it was.
     */
    private void setTitle2(TextView dis_tv_line, boolean none, boolean thin, boolean normal) {
        if (none) {
            // "none" sets the height to 0 but leaves the visibility unchanged, while "thin" gives
            // 1 and "normal" gives 10, both converted by DensityUtil.dp2px and made visible.
            dis_tv_line.setHeight(DensityUtil.dp2px(context, 0));
        } else if (thin) {
            dis_tv_line.setVisibility(View.VISIBLE);
            dis_tv_line.setHeight(DensityUtil.dp2px(context, 1));
        } else if (normal) {
            dis_tv_line.setVisibility(View.VISIBLE);
            dis_tv_line.setHeight(DensityUtil.dp2px(context, 10));
        }
    }


    /**
     * Holder for view type 9. It looks up every view of the shared layout, including both the
     * large and the small block, because show_type picks which block is visible at bind time.
     */
    class BroadCastViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout broadcast_ll;
        private TextView dis_tv_title;
        private TextView dis_tv_line;
        private TextView tv_more;

        private LinearLayout broad_ll_small;
        private TextView paper_tv_title;
        private ImageView paper_iv;
        private TextView paper_tv_tag;
        private TextView broadcast_tv_star_1;
        private TextView broadcast_tv_watch_1;
        private LinearLayout broad_ll_big;
        private ImageView broadcast_iv;
        private TextView broadcast_tv_title;
        private TextView broadcast_tv_desc;
        private TextView broadcast_tv_star;
        private TextView broadcast_tv_watch;


        /**
         * Each lookup relies on broadcast_item_view containing that id. If an id is missing,
         * findViewById returns null and the first bind that touches that view throws.
         */
        public BroadCastViewHolder(@NonNull View itemView) {
            super(itemView);

            broad_ll_big = itemView.findViewById(R.id.broad_ll_big);
            broad_ll_small = itemView.findViewById(R.id.broad_ll_small);

            tv_more = itemView.findViewById(R.id.tv_more);
            broadcast_ll = itemView.findViewById(R.id.broadcast_ll);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            paper_tv_title = itemView.findViewById(R.id.paper_tv_title);
            paper_iv = itemView.findViewById(R.id.paper_iv);
            paper_tv_tag = itemView.findViewById(R.id.paper_tv_tag);
            broadcast_tv_watch_1 = itemView.findViewById(R.id.broadcast_tv_watch_1);
            broadcast_tv_star_1 = itemView.findViewById(R.id.broadcast_tv_star_1);
            broadcast_iv = itemView.findViewById(R.id.broadcast_iv);
            broadcast_tv_title = itemView.findViewById(R.id.broadcast_tv_title);
            broadcast_tv_desc = itemView.findViewById(R.id.broadcast_tv_desc);
            broadcast_tv_watch = itemView.findViewById(R.id.broadcast_tv_watch);
            broadcast_tv_star = itemView.findViewById(R.id.broadcast_tv_star);
        }
    }

    /**
     * Holder for view type 8, with the same fields and lookups as the broadcast holder; a separate
     * class lets onBindViewHolder's cast match the type code.
     */
    class PaperViewHolder extends RecyclerView.ViewHolder {


        private LinearLayout broadcast_ll;
        private TextView dis_tv_title;
        private TextView dis_tv_line;
        private TextView tv_more;

        private LinearLayout broad_ll_small;
        private TextView paper_tv_title;
        private ImageView paper_iv;
        private TextView paper_tv_tag;
        private TextView broadcast_tv_star_1;
        private TextView broadcast_tv_watch_1;
        private LinearLayout broad_ll_big;
        private ImageView broadcast_iv;
        private TextView broadcast_tv_title;
        private TextView broadcast_tv_desc;
        private TextView broadcast_tv_star;
        private TextView broadcast_tv_watch;


        /**
         * Looks up the same ids in the same order as the other two holders, so a layout change has
         * to keep all three working.
         */
        public PaperViewHolder(@NonNull View itemView) {
            super(itemView);

            broad_ll_big = itemView.findViewById(R.id.broad_ll_big);
            broad_ll_small = itemView.findViewById(R.id.broad_ll_small);

            tv_more = itemView.findViewById(R.id.tv_more);
            broadcast_ll = itemView.findViewById(R.id.broadcast_ll);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            paper_tv_title = itemView.findViewById(R.id.paper_tv_title);
            paper_iv = itemView.findViewById(R.id.paper_iv);
            paper_tv_tag = itemView.findViewById(R.id.paper_tv_tag);
            broadcast_tv_watch_1 = itemView.findViewById(R.id.broadcast_tv_watch_1);
            broadcast_tv_star_1 = itemView.findViewById(R.id.broadcast_tv_star_1);
            broadcast_iv = itemView.findViewById(R.id.broadcast_iv);
            broadcast_tv_title = itemView.findViewById(R.id.broadcast_tv_title);
            broadcast_tv_desc = itemView.findViewById(R.id.broadcast_tv_desc);
            broadcast_tv_watch = itemView.findViewById(R.id.broadcast_tv_watch);
            broadcast_tv_star = itemView.findViewById(R.id.broadcast_tv_star);
        }
    }

    /**
     * Holder for view type 12, structurally the same as the other two holders.
     */
    class BookSeriesViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout broadcast_ll;
        private TextView dis_tv_title;
        private TextView dis_tv_line;
        private TextView tv_more;

        private LinearLayout broad_ll_small;
        private TextView paper_tv_title;
        private ImageView paper_iv;
        private TextView paper_tv_tag;
        private TextView broadcast_tv_star_1;
        private TextView broadcast_tv_watch_1;
        private LinearLayout broad_ll_big;
        private ImageView broadcast_iv;
        private TextView broadcast_tv_title;
        private TextView broadcast_tv_desc;
        private TextView broadcast_tv_star;
        private TextView broadcast_tv_watch;


        /**
         * The ids are the same as in the other holders; book-series binding later hides the star
         * and star_1 lines found here.
         */
        public BookSeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            broad_ll_big = itemView.findViewById(R.id.broad_ll_big);
            broad_ll_small = itemView.findViewById(R.id.broad_ll_small);

            tv_more = itemView.findViewById(R.id.tv_more);
            broadcast_ll = itemView.findViewById(R.id.broadcast_ll);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            paper_tv_title = itemView.findViewById(R.id.paper_tv_title);
            paper_iv = itemView.findViewById(R.id.paper_iv);
            paper_tv_tag = itemView.findViewById(R.id.paper_tv_tag);
            broadcast_tv_watch_1 = itemView.findViewById(R.id.broadcast_tv_watch_1);
            broadcast_tv_star_1 = itemView.findViewById(R.id.broadcast_tv_star_1);
            broadcast_iv = itemView.findViewById(R.id.broadcast_iv);
            broadcast_tv_title = itemView.findViewById(R.id.broadcast_tv_title);
            broadcast_tv_desc = itemView.findViewById(R.id.broadcast_tv_desc);
            broadcast_tv_watch = itemView.findViewById(R.id.broadcast_tv_watch);
            broadcast_tv_star = itemView.findViewById(R.id.broadcast_tv_star);
        }
    }
}
