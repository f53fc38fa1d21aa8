/*
 * Binds discovery-channel link entries into a RecyclerView, choosing one of four row layouts per
 * entry from its show_type and routing taps through Router. The constructor reads the channel's
 * default config once. getItemViewType maps show_type to a numeric type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder calls getItemViewType again to pick the
 * holder cast. Row 0 draws the section header through setTitle (the "more" link, title and
 * divider), while later rows use setTitle2 only to size the divider. getItemCount caps the rows at
 * show_num.
 */
package com.valdelio.ebooksystem.ui.discovery.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.valdelio.ebooksystem.utils.DensityUtil;
import com.valdelio.ebooksystem.utils.customview.GlideRoundTransform;

import java.util.List;

public class LinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries backing the rows, indexed directly by adapter position in every bind and click
     * handler.
     */
    private final List<DiscoveryData.DataBeanX.DataBean> data;
    private final DiscoveryData.DataBeanX.ConfigBean config;
    private final String show_num;
    private final Activity activity;
    private final Context context;
    /**
     * Scratch value overwritten by each getItemViewType call, so it only ever holds the last type
     * computed, for whichever position was asked last.
     */
    private int currentType;
    /**
     * Not final because setTitle reassigns it from linkData on every header bind; non-header rows
     * and the "more" click listener read whatever it holds at that moment.
     */
    private DiscoveryData.DataBeanX.ConfigBean.ChannelBean.DefaultBean defaultX;
    private final DiscoveryData.DataBeanX linkData;

    public LinkAdapter(Activity activity, Context context, DiscoveryData.DataBeanX data) {
        this.activity = activity;
        this.context = context;
        this.linkData = data;
        this.config = data.getConfig();
        // The constructor dereferences getChannel().getDefaultX() with no null checks, so the data
        // passed in must carry a channel with a default entry.
        this.show_num = config.getChannel().getDefaultX().getShow_num();
        this.defaultX = config.getChannel().getDefaultX();
        this.data = data.getData();
    }

    @Override
    public int getItemViewType(int position) {
        // Matching ignores case, so "Pic_On_Top" gives 14. A null or unrecognised show_type gives
        // -1, which both onCreateViewHolder and onBindViewHolder treat as the left-picture layout.
        String show_type = data.get(position).getShow_type();
        if (show_type != null) {
            if (show_type.equalsIgnoreCase("pic_on_top")) {
                currentType = 14;
            } else if (show_type.equalsIgnoreCase("pic_at_left")) {
                currentType = 15;
            } else if (show_type.equalsIgnoreCase("pic_at_right")) {
                currentType = 16;
            } else if (show_type.equalsIgnoreCase("item_card")) {
                currentType = 17;
            } else {
                currentType = -1;
            }
        } else {
            currentType = -1;
        }
        return currentType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 14 to 17 must stay in step with getItemViewType. The fallback inflates the same
        // layout as 15, so a -1 row still matches the LinkLeftViewHolder cast in onBindViewHolder.
        if (viewType == 14) {
            return new LinkTopViewHolder(LayoutInflater.from(context).inflate(R.layout.link_item_top_view, parent, false));
        } else if (viewType == 15) {
            return new LinkLeftViewHolder(LayoutInflater.from(context).inflate(R.layout.link_item_left_view, parent, false));
        } else if (viewType == 16) {
            return new LinkRightViewHolder(LayoutInflater.from(context).inflate(R.layout.link_item_right_view, parent, false));
        } else if (viewType == 17) {
            return new LinkViewHolder(LayoutInflater.from(context).inflate(R.layout.link_item_view, parent, false));
        } else {
            return new LinkLeftViewHolder(LayoutInflater.from(context).inflate(R.layout.link_item_left_view, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DiscoveryData.DataBeanX.DataBean dataBean = data.get(position);
        // The type is recomputed from data.get(position), and the cast below holds only while it
        // matches the type RecyclerView created this holder for.
        if (getItemViewType(position) == 14) {
            LinkTopViewHolder linkTopHolder = (LinkTopViewHolder) holder;
            // Only position 0 gets the full header; later rows size the divider and hide their
            // title and "more" views.
            if (position == 0) {
                setTitle(config, linkTopHolder.dis_tv_title, linkTopHolder.dis_tv_line, linkTopHolder.tv_more);
            } else {
                // Exactly one of the three flags is true for "none", "thin" or "normal", compared
                // without case. For any other value all three are false and setTitle2 leaves the
                // divider as it was. The title and "more" views are hidden because a recycled
                // holder may still show row 0's header.
                setTitle2(linkTopHolder.dis_tv_line, (defaultX.getHead_blank_type().equalsIgnoreCase("none")), (defaultX.getHead_blank_type().equalsIgnoreCase("thin")), (defaultX.getHead_blank_type().equalsIgnoreCase("normal")));
                linkTopHolder.dis_tv_title.setVisibility(View.GONE);
                linkTopHolder.tv_more.setVisibility(View.GONE);
            }
            // The image is center-cropped, then rounded with radius 5 by GlideRoundTransform. u33
            // shows until the load finishes.
            Glide.with(context)
                    .load(dataBean.getImg_src())
                    .placeholder(R.mipmap.u33)
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 5)})
                    .into(linkTopHolder.iv_pic);
            // A null title becomes an empty string, so a recycled TextView does not keep an
            // earlier row's text.
            linkTopHolder.tv_title.setText(dataBean.getTitle() != null ? dataBean.getTitle() : "");
            linkTopHolder.link_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured as final at bind time, and the entry is looked up again
                    // only when the click happens.
                    new Router(data.get(position).getUrl(), data.get(position).getUrl_op(), data.get(position).getTitle(), null).action(activity);
                }
            });
        } else if (getItemViewType(position) == 17) {
            LinkViewHolder linkViewHolder = (LinkViewHolder) holder;
            if (position == 0) {
                setTitle(config, linkViewHolder.dis_tv_title, linkViewHolder.dis_tv_line, linkViewHolder.tv_more);
            } else {
                setTitle2(linkViewHolder.dis_tv_line, (defaultX.getHead_blank_type().equalsIgnoreCase("none")), (defaultX.getHead_blank_type().equalsIgnoreCase("thin")), (defaultX.getHead_blank_type().equalsIgnoreCase("normal")));
                linkViewHolder.dis_tv_title.setVisibility(View.GONE);
                linkViewHolder.tv_more.setVisibility(View.GONE);
            }
            Glide.with(context).load(data.get(position).getImg_src())
                    .placeholder(R.mipmap.u33)
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 5)})
                    .into(linkViewHolder.link_iv);
            linkViewHolder.link_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router(data.get(position).getUrl(), data.get(position).getUrl_op(), data.get(position).getTitle(), null).action(activity);
                }
            });
        } else if (getItemViewType(position) == 16) {
            LinkRightViewHolder linkRightViewHolder = (LinkRightViewHolder) holder;
            if (position == 0) {
                setTitle(config, linkRightViewHolder.dis_tv_title, linkRightViewHolder.dis_tv_line, linkRightViewHolder.tv_more);
            } else {
                setTitle2(linkRightViewHolder.dis_tv_line, (defaultX.getHead_blank_type().equalsIgnoreCase("none")), (defaultX.getHead_blank_type().equalsIgnoreCase("thin")), (defaultX.getHead_blank_type().equalsIgnoreCase("normal")));
                linkRightViewHolder.dis_tv_title.setVisibility(View.GONE);
                linkRightViewHolder.tv_more.setVisibility(View.GONE);
            }
            Glide.with(context)
                    .load(data.get(position).getImg_src())
                    .placeholder(R.mipmap.u33)
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 5)})
                    .into(linkRightViewHolder.iv_pic);
            linkRightViewHolder.tv_title.setText(dataBean.getTitle() != null ? dataBean.getTitle() : "");
            linkRightViewHolder.link_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router(data.get(position).getUrl(), data.get(position).getUrl_op(), data.get(position).getTitle(), null).action(activity);
                }
            });
        } else {
            // Covers type 15 and the -1 fallback, matching the holders onCreateViewHolder builds
            // for both.
            LinkLeftViewHolder linkLeftHolder = (LinkLeftViewHolder) holder;
            if (position == 0) {
                setTitle(config, linkLeftHolder.dis_tv_title, linkLeftHolder.dis_tv_line, linkLeftHolder.tv_more);
            } else {
                setTitle2(linkLeftHolder.dis_tv_line, (defaultX.getHead_blank_type().equalsIgnoreCase("none")), (defaultX.getHead_blank_type().equalsIgnoreCase("thin")), (defaultX.getHead_blank_type().equalsIgnoreCase("normal")));
                linkLeftHolder.dis_tv_title.setVisibility(View.GONE);
                linkLeftHolder.tv_more.setVisibility(View.GONE);
            }
            // Left rows are the only ones that use bg_course_default as the placeholder. The other
            // three layouts use u33.
            Glide.with(context)
                    .load(data.get(position).getImg_src())
                    .placeholder(R.mipmap.bg_course_default)
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 5)})
                    .into(linkLeftHolder.iv_pic);
            linkLeftHolder.tv_title.setText(dataBean.getTitle() != null ? dataBean.getTitle() : "");
            linkLeftHolder.link_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router(data.get(position).getUrl(), data.get(position).getUrl_op(), data.get(position).getTitle(), null).action(activity);
                }
            });
        }
    }

    /**
     * The count comes from show_num, capped at the list size; a non-numeric value throws
     * NumberFormatException. Null gives 0 rows.
     */
    @Override
    public int getItemCount() {
        // Example: show_num "6" with 4 entries gives 4, and "2" with 4 entries gives 2.
        return Math.min(Integer.parseInt(show_num == null ? "0" : show_num), data.size());
    }

    /**
     * The three picture holders look up the same view IDs and differ only in the layout they wrap,
     * so every layout must define all six IDs.
     */
    class LinkTopViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;
        private TextView tv_title;
        private LinearLayout link_all;
        private TextView dis_tv_line, dis_tv_title, tv_more;

        public LinkTopViewHolder(View view) {
            super(view);
            dis_tv_line = view.findViewById(R.id.dis_tv_line);
            dis_tv_title = view.findViewById(R.id.dis_tv_title);
            tv_more = view.findViewById(R.id.tv_more);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_title = view.findViewById(R.id.tv_title);
            link_all = view.findViewById(R.id.link_all);
        }
    }

    class LinkLeftViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;
        private TextView tv_title;
        private LinearLayout link_all;
        private TextView dis_tv_line, dis_tv_title, tv_more;

        public LinkLeftViewHolder(View view) {
            super(view);
            dis_tv_line = view.findViewById(R.id.dis_tv_line);
            dis_tv_title = view.findViewById(R.id.dis_tv_title);
            tv_more = view.findViewById(R.id.tv_more);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_title = view.findViewById(R.id.tv_title);
            link_all = view.findViewById(R.id.link_all);
        }
    }

    class LinkRightViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;
        private TextView tv_title;
        private LinearLayout link_all;
        private TextView dis_tv_line, dis_tv_title, tv_more;

        public LinkRightViewHolder(View view) {
            super(view);
            dis_tv_line = view.findViewById(R.id.dis_tv_line);
            dis_tv_title = view.findViewById(R.id.dis_tv_title);
            tv_more = view.findViewById(R.id.tv_more);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_title = view.findViewById(R.id.tv_title);
            link_all = view.findViewById(R.id.link_all);
        }
    }

    /**
     * The card holder binds link_iv instead of iv_pic and has no title TextView. Its layout still
     * needs the header views, because setTitle and setTitle2 use them.
     */
    class LinkViewHolder extends RecyclerView.ViewHolder {
        private ImageView link_iv;
        private LinearLayout link_all;
        private TextView dis_tv_line, dis_tv_title, tv_more;

        public LinkViewHolder(@NonNull View view) {
            super(view);
            dis_tv_line = view.findViewById(R.id.dis_tv_line);
            dis_tv_title = view.findViewById(R.id.dis_tv_title);
            tv_more = view.findViewById(R.id.tv_more);
            link_iv = view.findViewById(R.id.link_iv);
            link_all = view.findViewById(R.id.link_all);
        }
    }

    /**
     * Builds the header on row 0. It first refreshes defaultX from linkData, then shows "more"
     * only when has_more is exactly "1", compared with case. has_head is then checked without case
     * to decide whether the title is shown.
     */
    private void setTitle(DiscoveryData.DataBeanX.ConfigBean configBean, TextView title, TextView line, TextView more) {
        defaultX = linkData.getConfig().getChannel().getDefaultX();
        // Only the exact string "1" shows the link. Any other value, such as "true", hides it with
        // GONE so it takes no space.
        if (defaultX.getHas_more().equals("1")) {
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads defaultX when clicked, not when bound, so it uses
                    // whatever value the field holds at that point.
                    new Router(defaultX.getUrl(), defaultX.getUrl_op(), defaultX.getTitle(), null).action(activity);
                }
            });
        } else {
            more.setVisibility(View.GONE);
        }
        // Both branches size the divider the same way; has_head only decides whether the title is
        // shown.
        if (defaultX.getHas_head().equalsIgnoreCase("1")) {
            setTitle2(line, (defaultX.getHead_blank_type().equalsIgnoreCase("none")), (defaultX.getHead_blank_type().equalsIgnoreCase("thin")), (defaultX.getHead_blank_type().equalsIgnoreCase("normal")));
            title.setVisibility(View.VISIBLE);
            // The text comes from configBean's default entry and falls back to an empty string
            // when that entry's title is null.
            title.setText(configBean.getChannel().getDefaultX().getTitle() == null ? "" : configBean.getChannel().getDefaultX().getTitle());
        } else {
            setTitle2(line, (defaultX.getHead_blank_type().equalsIgnoreCase("none")), (defaultX.getHead_blank_type().equalsIgnoreCase("thin")), (defaultX.getHead_blank_type().equalsIgnoreCase("normal")));
            title.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the divider height to 0dp for none, 1dp for thin and 10dp for normal, converted by
     * DensityUtil.dp2px. The flags are checked in that order, so the first true flag wins. When
     * none is true, the divider keeps its earlier height and visibility.
     */
    private void setTitle2(TextView line, boolean none, boolean thin, boolean normal) {
        // The none case only collapses the height and leaves visibility alone, so a divider that
        // was GONE stays GONE and a visible one becomes zero tall.
        if (none) {
            //无间距
            line.setHeight(DensityUtil.dp2px(context, 0f));

        } else if (thin) {
            //细间距
            line.setVisibility(View.VISIBLE);
            line.setHeight(DensityUtil.dp2px(context, 1f));

        } else if (normal) {
            //正常间距
            line.setVisibility(View.VISIBLE);
            line.setHeight(DensityUtil.dp2px(context, 10f));

        }
    }
}
