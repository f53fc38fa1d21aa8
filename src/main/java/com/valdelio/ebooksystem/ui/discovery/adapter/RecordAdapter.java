/*
 * Renders one discovery section as a vertical list of content rows. Each item's show_type string
 * picks one of several row layouts, and a matching ViewHolder is filled with that item's detail:
 * cover image, corner badge, price, duration, view count, title and tags. getItemViewType turns
 * the string into an integer code, onCreateViewHolder maps that code to a layout and holder class,
 * and onBindViewHolder asks for the code again to choose its fill branch, so all three must agree
 * on every code. The row at position 0 also draws the section header through setTitle and
 * setTitle2, using the section's channel config. Taps on rows, tag chips and the header's more
 * link each build a Router from the item or the config and call action on the stored Activity.
 */
package com.valdelio.ebooksystem.ui.discovery.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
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
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.valdelio.ebooksystem.utils.DensityUtil;
import com.valdelio.ebooksystem.utils.StringUtils;
import com.valdelio.ebooksystem.utils.customview.GlideRoundTransform;
import com.valdelio.ebooksystem.utils.customview.RadioImageView;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.XXRFSPActivity;

import java.util.List;

/**
 * Adapter over a single DiscoveryData.DataBeanX: its data list supplies the rows, and its config
 * supplies the header and the row cap. The fields show_type, currentType and detail are scratch
 * state that each getItemViewType call or bind branch rewrites, so no value in them lasts past one
 * call. For that reason the click listeners below look items up again by position instead of
 * reading these fields.
 */
class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Last show_type read by getItemViewType; overwritten on every call, including the repeated
     * calls inside onBindViewHolder.
     */
    private String show_type;
    /**
     * Item count taken once in the constructor; later changes to the list do not reach
     * getItemCount through this value.
     */
    private final int size;
    /**
     * Used for layout inflation, Glide requests, resource colours and drawables, and dp-to-pixel
     * conversion.
     */
    private final Context context;
    /**
     * Passed to every Router.action call, so all navigation from rows, tags and the more link
     * starts from this Activity.
     */
    private final Activity activity;
    /**
     * Row cap from the channel's default config, kept as a string and parsed by getItemCount each
     * time it is asked.
     */
    private final String show_num;
    /**
     * Rows of the section; every lookup, at bind time and at tap time, indexes this list by
     * adapter position.
     */
    private final List<DiscoveryData.DataBeanX.DataBean> data;
    /**
     * Code produced by the latest getItemViewType call; only its return value is used.
     */
    private int currentType;
    private String pay_type;
    private String is_free;
    /**
     * Section config; its channel's default entry drives the header and the row cap.
     */
    private final DiscoveryData.DataBeanX.ConfigBean config;
    private final DiscoveryData.DataBeanX recordData;
    /**
     * Detail of the row currently being bound; each bind branch assigns it before reading from it.
     */
    private DiscoveryData.DataBeanX.DataBean.DetailBean detail;
    /**
     * Channel default entry stored by setTitle; the more link's listener reads it when tapped.
     */
    private DiscoveryData.DataBeanX.ConfigBean.ChannelBean.DefaultBean defaultX;

    /**
     * Pulls the config, the show_num cap and the item list out of data. The chain
     * data.getConfig().getChannel().getDefaultX() is dereferenced without checks, so the config
     * must carry a channel with a default entry, and data.getData() must be non-null for size() to
     * succeed.
     */
    public RecordAdapter(Activity activity, Context context, DiscoveryData.DataBeanX data) {
        this.activity = activity;
        this.context = context;
        this.recordData = data;
        this.config = data.getConfig();
        this.show_num = config.getChannel().getDefaultX().getShow_num();
        this.data = data.getData();
        // Size is fixed here, so getItemCount cannot report more rows than the list held at
        // construction.
        this.size = this.data.size();
        notifyDataSetChanged();
    }

    /**
     * Maps the item's show_type, ignoring case, to a row code: pic_on_top 14, pic_at_left 15,
     * pic_at_right 16, item_card 17, item_card_pic_on_top 18, item_card_pic_at_left 19,
     * item_card_pic_at_right 20, item_horizon_two 21, record 7. For example "Pic_At_Right" yields
     * 16 and "banner" yields -1. RecyclerView pools and reuses holders by this code, so a new code
     * needs matching cases in onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // Reads the item at position; a position outside the list makes List.get throw
        // IndexOutOfBoundsException.
        show_type = data.get(position).getShow_type();
        if (show_type != null) {
            if (show_type.equalsIgnoreCase("pic_on_top")) {
                currentType = 14;
            } else if (show_type.equalsIgnoreCase("pic_at_left")) {
                currentType = 15;
            } else if (show_type.equalsIgnoreCase("pic_at_right")) {
                currentType = 16;
            } else if (show_type.equalsIgnoreCase("item_card")) {
                currentType = 17;
            } else if (show_type.equalsIgnoreCase("item_card_pic_on_top")) {
                currentType = 18;
            } else if (show_type.equalsIgnoreCase("item_card_pic_at_left")) {
                currentType = 19;
            } else if (show_type.equalsIgnoreCase("item_card_pic_at_right")) {
                currentType = 20;
            } else if (show_type.equalsIgnoreCase("item_horizon_two")) {
                currentType = 21;
            } else if (show_type.equalsIgnoreCase("record")) {
                currentType = 7;
            } else {
                // Code -1 still gets a row: onCreateViewHolder's default case and the bind branch
                // that tests for 15 or -1 both treat it as pic-at-left.
                currentType = -1;
            }
        } else {
            //默认
            currentType = 15;
        }

        // The code is derived from the list each time, not cached per position, so a changed
        // show_type takes effect on the next call.
        return currentType;
    }

    /**
     * Inflates the layout for the code from getItemViewType and wraps it in the holder class that
     * onBindViewHolder later casts to. Passing parent with attachToRoot false lets the layout's
     * params resolve against the RecyclerView while leaving attachment to RecyclerView. Codes 14
     * and 7 share RecordViewHolder; code 15, -1 and any other unlisted code all get
     * PicAtLeftViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 15://left
                viewHolder = new PicAtLeftViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.record_pic_left_view, parent, false));
                break;
            case 16://right
                viewHolder = new PicAtRightViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.record_pic_right_view, parent, false));
                break;
            // Codes 14 and 7 share this layout, which matches the first bind branch that accepts
            // either code.
            case 14://top
            case 7://big
                viewHolder = new RecordViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.record_item_view, parent, false));
                break;
            // Codes 17 to 20 use card layouts, whose headers setTitle colours with the card
            // background.
            case 17:
                viewHolder = new ItemCardViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.record_item_card_view, parent, false));
                break;
            case 18:
                viewHolder = new ItemCardPicOnTopViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.record_item_card_top_view, parent, false));
                break;
            case 19:
                viewHolder = new ItemCardPicAtLeftViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.record_item_card_left_view, parent, false));
                break;
            case 20:
                viewHolder = new ItemCardPicAtRightViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.record_item_card_right_view, parent, false));
                break;
            // Code 21 gets a holder that keeps only a nested RecyclerView from its layout.
            case 21:
                viewHolder = new ItemHorizonTowViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.record_item_horizon_two_view, parent, false));
                break;
            // Any unlisted code, including -1, falls back to the pic-at-left layout, the same one
            // used for 15.
            default://pic_at_left
                viewHolder = new PicAtLeftViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.record_pic_left_view, parent, false));
                break;

        }

        return viewHolder;
    }

    /**
     * Calls getItemViewType for this position to choose a branch, and each branch casts holder to
     * the class onCreateViewHolder built for that code; a mismatch would throw ClassCastException.
     * Every branch follows the same steps: show or hide the header, load detail, load images with
     * Glide, set price, duration and view-count text, then attach click handlers. Listeners
     * capture the bind-time position and read data.get(position) when tapped instead of the shared
     * detail field, which later binds overwrite.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType is called again here and in each else-if; apart from rewriting its
        // scratch fields it only reads the list, so the repeated calls agree.
        if (getItemViewType(position) == 14 || getItemViewType(position) == 7) {
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            // Only the first row shows the section header (title, divider line, "more" link).
            // Later rows skip setTitle and hide the title and "more" link.
            if (position == 0) {
                // The "normal" type gives the header a white background.
                setTitle("normal", config, recordViewHolder.dis_tv_title, recordViewHolder.dis_tv_line, recordViewHolder.tv_more,recordViewHolder.rl_title_top);
            } else {
                recordViewHolder.dis_tv_title.setVisibility(View.GONE);
                recordViewHolder.tv_more.setVisibility(View.GONE);
            }
            // detail is set before the image and price code below reads it.
            detail = data.get(position).getDetail();
            // The long vertical image wins when it is non-null and non-empty; otherwise img_src is
            // loaded. Both requests show the u33 placeholder while loading, then apply CenterCrop
            // followed by GlideRoundTransform with 5 as its argument, in that order.
            if (data.get(position).getDetail().getImg_url_long_v() != null && !data.get(position).getDetail().getImg_url_long_v().equalsIgnoreCase("")) {
                Glide.with(context).load(data.get(position).getDetail().getImg_url_long_v())
                        .placeholder(R.mipmap.u33).transform(new CenterCrop(context)
                        , new GlideRoundTransform(context, 5))
                        .into(recordViewHolder.broadcast_iv);
            } else {
                Glide.with(context).load(data.get(position).getDetail().getImg_src())
                        .placeholder(R.mipmap.u33).transform(new CenterCrop(context)
                        , new GlideRoundTransform(context, 5))
                        .into(recordViewHolder.broadcast_iv);
            }
            // The corner badge is loaded only when img_tag is non-null; otherwise this call is
            // skipped and the ImageView is left as it was.
            if (detail.getImg_tag() != null) {
                Glide.with(context).load(detail.getImg_tag()).
                        transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(recordViewHolder.iv_pic_small);
            }
            // Price rules shared by the branches: is_free "1" shows 免费 and hides the original
            // price. Otherwise a non-null price equal to origin_price shows only "¥" plus price, a
            // different origin_price appears struck through beside it, and a null price hides both
            // views. Example: price "19.9" with origin "29.9" shows "29.9" struck and "¥19.9";
            // price "" with origin "" shows empty text. getIs_free() is dereferenced unchecked, so
            // it must be non-null.
            String is_free = detail.getIs_free();
            String price = detail.getPrice();
            String origin_price = detail.getOrigin_price();
            if (is_free.equalsIgnoreCase("1")) {
                recordViewHolder.tv_original_price.setVisibility(View.GONE);
                recordViewHolder.tv_price.setText("免费");
            } else {
                if (price != null) {
                    // equals on the non-null price means a null origin_price counts as different
                    // and takes the struck-through path.
                    if (price.equals(origin_price)) {
                        recordViewHolder.tv_original_price.setVisibility(View.GONE);
                        recordViewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                    } else {
                        recordViewHolder.tv_original_price.setVisibility(View.VISIBLE);
                        recordViewHolder.tv_original_price.setText(origin_price);
                        // setFlags sets the paint's flags to exactly STRIKE_THRU_TEXT_FLAG, which
                        // draws a line through the original price.
                        recordViewHolder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        recordViewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                    }
                } else {
                    recordViewHolder.tv_original_price.setVisibility(View.GONE);
                    recordViewHolder.tv_price.setVisibility(View.GONE);
                }
            }
            // A null duration is treated as "0" before Long.parseLong; a non-numeric string would
            // make parseLong throw NumberFormatException. The formatted text is set even when
            // empty, and the check below hides the view in that case.
            String duration = StringUtils.generateHourMinutes(Long.parseLong(detail.getDuration() != null ?
                    detail.getDuration() : "0"));
            recordViewHolder.broadcast_tv_time.setText(duration);
            if (duration.equalsIgnoreCase("")) {
                recordViewHolder.broadcast_tv_time.setVisibility(View.GONE);
            } else {
                recordViewHolder.broadcast_tv_time.setVisibility(View.VISIBLE);
            }
            // Items whose url_op tn is webview hide the watch count. getUrl_op() and getTn() are
            // read here without null checks, so every bound detail needs both.
            if (data.get(position).getDetail().getUrl_op().getTn().equalsIgnoreCase("webview")) {
                recordViewHolder.broadcast_tv_watch.setVisibility(View.GONE);
            } else {
                recordViewHolder.broadcast_tv_watch.setVisibility(View.VISIBLE);
            }
            // Null title, description and view count become empty strings, so text from a recycled
            // holder is always replaced.
            recordViewHolder.broadcast_tv_title.setText(detail.getTitleX() == null ? "" : detail.getTitleX());
            recordViewHolder.broadcast_tv_desc.setText(detail.getDesc() == null ? "" : detail.getDesc());
            recordViewHolder.broadcast_tv_watch.setText(detail.getView_num() != null ? detail.getView_num() : "");

            // A tap anywhere in ll_record routes to the detail's url and url_op. The title passed
            // is the item's own getTitle(), not the detail's getTitleX() that the pic-left and
            // pic-right branches pass.
            recordViewHolder.ll_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router(data.get(position).getDetail().getUrl(), data.get(position).getDetail().getUrl_op(), data.get(position).getTitle(), null).action(activity);
                }
            });


        } else if (getItemViewType(position) == 15 || getItemViewType(position) == -1)//默认左图右文(-1)
        {
            // The cast holds because onCreateViewHolder builds PicAtLeftViewHolder for 15, for -1
            // and for every other unlisted code.
            PicAtLeftViewHolder leftViewHolder = (PicAtLeftViewHolder) holder;
            if (position == 0) {
                // The header on the first row uses the white "normal" style, as in the record
                // branch.
                setTitle("normal", config, leftViewHolder.dis_tv_title, leftViewHolder.dis_tv_line, leftViewHolder.tv_more,leftViewHolder.rl_title_top);
            } else {
                leftViewHolder.dis_tv_title.setVisibility(View.GONE);
                leftViewHolder.tv_more.setVisibility(View.GONE);
            }
            detail = data.get(position).getDetail();
            // Unlike the record branch, this layout ignores img_url_long_v and always loads
            // img_src, with bg_book_default as placeholder and the same crop and rounding.
            Glide.with(context).load(detail.getImg_src())
                    .placeholder(context.getResources().getDrawable(R.mipmap.bg_book_default))
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                    .into(leftViewHolder.iv_pic);
            if (detail.getImg_tag() != null) {
                Glide.with(context).load(detail.getImg_tag()).
                        transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(leftViewHolder.iv_pic_small);
            }
            String is_free = detail.getIs_free();
            String price = detail.getPrice();
            String origin_price = detail.getOrigin_price();
            // Same price rules as the record branch: free, equal, differing or null price.
            if (is_free.equalsIgnoreCase("1")) {
                leftViewHolder.tv_original_price.setVisibility(View.GONE);
                leftViewHolder.tv_price.setText("免费");
            } else {
                if (price != null) {
                    if (price.equals(origin_price)) {
                        leftViewHolder.tv_original_price.setVisibility(View.GONE);
                        leftViewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                    } else {
                        leftViewHolder.tv_original_price.setVisibility(View.VISIBLE);
                        leftViewHolder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        leftViewHolder.tv_original_price.setText(origin_price);
                        leftViewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                    }
                } else {
                    leftViewHolder.tv_original_price.setVisibility(View.GONE);
                    leftViewHolder.tv_price.setVisibility(View.GONE);
                }
            }
            // Duration parsing and hiding follow the record branch: null becomes "0", and an empty
            // formatted string hides tv_time.
            String duration = StringUtils.generateHourMinutes(Long.parseLong(detail.getDuration() != null ?
                    detail.getDuration() : "0"));

            leftViewHolder.tv_time.setText(duration);
            if (duration.equalsIgnoreCase("")) {
                leftViewHolder.tv_time.setVisibility(View.GONE);
            } else {
                leftViewHolder.tv_time.setVisibility(View.VISIBLE);
            }
            // For this layout the view count lives in tv_num, hidden for webview targets.
            if (detail.getUrl_op().getTn().equalsIgnoreCase("webview")) {
                leftViewHolder.tv_num.setVisibility(View.GONE);
            } else {
                leftViewHolder.tv_num.setVisibility(View.VISIBLE);
            }
            String num = detail.getView_num() == null ? "" : detail.getView_num();
            leftViewHolder.tv_num.setText(num);
            leftViewHolder.tv_title.setText(detail.getTitleX() != null ? detail.getTitleX() : "");
            // A new RecordTagsAdapter is built on every bind from detail.getTagsX(). Tapping any
            // tag routes exactly as a row tap without sp_mark would: the detail's url, url_op and
            // getTitleX().
            RecordTagsAdapter adapter = new RecordTagsAdapter(activity, context, detail.getTagsX(), new RecordTagsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    String url = data.get(position).getDetail().getUrl();
                    UrlOperation op = data.get(position).getDetail().getUrl_op();
                    String title = data.get(position).getDetail().getTitleX();
                    Router router = new Router(url, op, title, null);
                    router.action(activity);
                }
            });
            // A fresh horizontal LinearLayoutManager is set on each bind, so the tags scroll
            // sideways in a single row.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            leftViewHolder.rcv_tag.setLayoutManager(manager);
            leftViewHolder.rcv_tag.setAdapter(adapter);

            // Row taps branch on sp_mark. When it equals "1", the item's url is not used: a Router
            // is built with empty url and title and a new UrlOperation whose tn is
            // xxr_4_papers_text when the item's tn is exactly that, or xxr_4_papers_text_brief for
            // any other tn. If url_op is null in that case, the tap does nothing. getSp_mark() is
            // compared with equals, so it must be non-null.
            leftViewHolder.ll_inc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).getDetail().getSp_mark().equals("1")) {
                        new Intent(activity, XXRFSPActivity.class);
                        if (data.get(position).getDetail().getUrl_op() != null) {
                            // The literal-first equals accepts a null tn, which then routes to the
                            // brief variant.
                            if ("xxr_4_papers_text".equals(data.get(position).getDetail().getUrl_op().getTn())) {
                                UrlOperation operation = new UrlOperation();
                                operation.setTn("xxr_4_papers_text");
                                new Router("", operation, "", null).action(activity);
                            } else {
                                UrlOperation operation = new UrlOperation();
                                operation.setTn("xxr_4_papers_text_brief");
                                new Router("", operation, "", null).action(activity);
                            }
                        }
                    } else {
                        // Items whose sp_mark is not "1" route with the detail's url, url_op and
                        // getTitleX(), the same as the tag chips.
                        String url = data.get(position).getDetail().getUrl();
                        UrlOperation op = data.get(position).getDetail().getUrl_op();
                        String title = data.get(position).getDetail().getTitleX();
                        Router router = new Router(url, op, title, null);

                        router.action(activity);
                    }
                }
            });
        } else if (getItemViewType(position) == 16) {
            // Code 16 fills the same views as the pic-at-left branch; the differences are the
            // layout and a row tap that always routes to the detail's url, with no sp_mark check.
            PicAtRightViewHolder rightViewHolder = (PicAtRightViewHolder) holder;
            if (position == 0) {
                // First-row header in the white "normal" style.
                setTitle("normal", config, rightViewHolder.dis_tv_title, rightViewHolder.dis_tv_line, rightViewHolder.tv_more,rightViewHolder.rl_title_top);
            } else {
                rightViewHolder.dis_tv_title.setVisibility(View.GONE);
                rightViewHolder.tv_more.setVisibility(View.GONE);
            }
            detail = data.get(position).getDetail();
            // Loads img_src only, with the bg_book_default placeholder, as in the pic-at-left
            // branch.
            Glide.with(context).load(detail.getImg_src())
                    .placeholder(context.getResources().getDrawable(R.mipmap.bg_book_default))
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                    .into(rightViewHolder.iv_pic);
            if (detail.getImg_tag() != null) {
                Glide.with(context).load(detail.getImg_tag()).
                        transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(rightViewHolder.iv_pic_small);
            }
            String is_free = detail.getIs_free();
            String price = detail.getPrice();
            String origin_price = detail.getOrigin_price();
            // Same price rules as above; here the original price text is set before the strike
            // flag, and either order gives the same result.
            if (is_free.equalsIgnoreCase("1")) {
                rightViewHolder.tv_original_price.setVisibility(View.GONE);
                rightViewHolder.tv_price.setText("免费");
            } else {
                if (price != null) {
                    if (price.equals(origin_price)) {
                        rightViewHolder.tv_original_price.setVisibility(View.GONE);
                        rightViewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                    } else {
                        rightViewHolder.tv_original_price.setVisibility(View.VISIBLE);
                        rightViewHolder.tv_original_price.setText(origin_price);
                        rightViewHolder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        rightViewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                    }
                } else {
                    rightViewHolder.tv_original_price.setVisibility(View.GONE);
                    rightViewHolder.tv_price.setVisibility(View.GONE);
                }
            }
            // A null duration becomes "0"; an empty formatted result hides tv_time below.
            String duration = StringUtils.generateHourMinutes(Long.parseLong(detail.getDuration() != null ?
                    detail.getDuration() : "0"));
            rightViewHolder.tv_time.setText(duration);
            if (duration.equalsIgnoreCase("")) {
                rightViewHolder.tv_time.setVisibility(View.GONE);
            } else {
                rightViewHolder.tv_time.setVisibility(View.VISIBLE);
            }
            // The view count is hidden for webview targets and shown for all others.
            if (detail.getUrl_op().getTn().equalsIgnoreCase("webview")) {
                rightViewHolder.tv_num.setVisibility(View.GONE);
            } else {
                rightViewHolder.tv_num.setVisibility(View.VISIBLE);
            }
            String view_num = detail.getView_num() == null ? "" : detail.getView_num();
            rightViewHolder.tv_num.setText(view_num);
            rightViewHolder.tv_title.setText(detail.getTitleX() == null ? "" : detail.getTitleX());
            // The tag chips route with the detail's url, url_op and getTitleX(), the same as the
            // row tap below.
            RecordTagsAdapter adapter = new RecordTagsAdapter(activity, context, detail.getTagsX(), new RecordTagsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    String url = data.get(position).getDetail().getUrl();
                    UrlOperation op = data.get(position).getDetail().getUrl_op();
                    String title = data.get(position).getDetail().getTitleX();
                    Router router = new Router(url, op, title, null);
                    router.action(activity);
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rightViewHolder.rcv_tag.setLayoutManager(manager);
            rightViewHolder.rcv_tag.setAdapter(adapter);
            // The row tap uses ll_inc, the same target view as the pic-at-left layout, but has no
            // sp_mark branch.
            rightViewHolder.ll_inc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = data.get(position).getDetail().getUrl();
                    UrlOperation op = data.get(position).getDetail().getUrl_op();
                    String title = data.get(position).getDetail().getTitleX();
                    Router router = new Router(url, op, title, null);
                    router.action(activity);
                }
            });

        } else if (getItemViewType(position) == 17) {
            // Code 17 is the plain card row: a big image, title, price and tags, with no duration
            // or view-count handling in this branch.
            ItemCardViewHolder cardViewHolder = (ItemCardViewHolder) holder;
            if (position == 0) {
                // The "card" type colours the header with dis_search_bg instead of white.
                setTitle("card", config, cardViewHolder.dis_tv_title, cardViewHolder.dis_tv_line, cardViewHolder.tv_more,cardViewHolder.rl_title_top);
            } else {
                cardViewHolder.dis_tv_title.setVisibility(View.GONE);
                cardViewHolder.tv_more.setVisibility(View.GONE);
            }
            detail = data.get(position).getDetail();
            // The big card image uses the bg_banner_default placeholder, unlike the book
            // placeholder in the pic-left and pic-right rows.
            Glide.with(context).load(detail.getImg_src())
                    .placeholder(context.getResources().getDrawable(R.mipmap.bg_banner_default))
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                    .into(cardViewHolder.iv_pic_big);
            if (detail.getImg_tag() != null) {
                Glide.with(context).load(detail.getImg_tag()).
                        transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(cardViewHolder.iv_pic_small);
            }
            // The title is set before the price here; the two writes do not depend on each other.
            cardViewHolder.tv_title.setText(detail.getTitleX() == null ? "" : detail.getTitleX());

            String is_free = detail.getIs_free();
            String price = detail.getPrice();
            String origin_price = detail.getOrigin_price();
            // Free items show 免费 and hide the original price, as in the other branches.
            if (is_free.equalsIgnoreCase("1")) {
                cardViewHolder.tv_original_price.setVisibility(View.GONE);
                cardViewHolder.tv_price.setText("免费");
            } else {
                if (price != null) {
                    if (price.equals(origin_price)) {
                        cardViewHolder.tv_original_price.setVisibility(View.GONE);
                        cardViewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                    } else {
                        cardViewHolder.tv_original_price.setVisibility(View.VISIBLE);
                        cardViewHolder.tv_original_price.setText(origin_price);
                        cardViewHolder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    }
                    // In this branch tv_price is written after the inner if/else, so both the
                    // equal and the differing origin_price cases end with "¥" plus price, or empty
                    // text when price is "".
                    cardViewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                } else {
                    cardViewHolder.tv_original_price.setVisibility(View.GONE);
                    cardViewHolder.tv_price.setVisibility(View.GONE);
                }
            }
            // Tag taps route with the detail's url, url_op and getTitleX().
            RecordTagsAdapter adapter = new RecordTagsAdapter(activity, context, detail.getTagsX(), new RecordTagsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    String url = data.get(position).getDetail().getUrl();
                    UrlOperation op = data.get(position).getDetail().getUrl_op();
                    String title = data.get(position).getDetail().getTitleX();
                    Router router = new Router(url, op, title, null);
                    router.action(activity);
                }
            });
            // Horizontal manager so the card's tags lie in one sideways row.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            cardViewHolder.rcv_tag.setLayoutManager(manager);
            cardViewHolder.rcv_tag.setAdapter(adapter);
            // Card taps go through ll_record and pass getTitleX() as the title.
            cardViewHolder.ll_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = data.get(position).getDetail().getUrl();
                    UrlOperation op = data.get(position).getDetail().getUrl_op();
                    String title = data.get(position).getDetail().getTitleX();
                    Router router = new Router(url, op, title, null);
                    router.action(activity);
                }
            });

        } else if (getItemViewType(position) == 18)
        {
            // Code 18 is the card version of the record row: same image preference, price,
            // duration and watch-count logic as codes 14 and 7, but with the card header style.
            ItemCardPicOnTopViewHolder viewHolder = (ItemCardPicOnTopViewHolder) holder;
            if (position == 0) {
                // Card header style, background dis_search_bg.
                setTitle("card", config, viewHolder.dis_tv_title, viewHolder.dis_tv_line, viewHolder.tv_more,viewHolder.rl_title_top);
            } else {
                viewHolder.dis_tv_title.setVisibility(View.GONE);
                viewHolder.tv_more.setVisibility(View.GONE);
            }
            detail = data.get(position).getDetail();
            // Prefers a non-empty img_url_long_v over img_src, both with the u33 placeholder.
            if (data.get(position).getDetail().getImg_url_long_v() != null && !data.get(position).getDetail().getImg_url_long_v().equalsIgnoreCase("")) {
                Glide.with(context).load(data.get(position).getDetail().getImg_url_long_v())
                        .placeholder(R.mipmap.u33).transform(new CenterCrop(context)
                        , new GlideRoundTransform(context, 5))
                        .into(viewHolder.broadcast_iv);
            } else {
                Glide.with(context).load(data.get(position).getDetail().getImg_src())
                        .placeholder(R.mipmap.u33).transform(new CenterCrop(context)
                        , new GlideRoundTransform(context, 5))
                        .into(viewHolder.broadcast_iv);
            }
            // Badge loaded only when img_tag is non-null.
            if (detail.getImg_tag() != null) {
                Glide.with(context).load(detail.getImg_tag()).
                        transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(viewHolder.iv_pic_small);
            }
            String is_free = detail.getIs_free();
            String price = detail.getPrice();
            String origin_price = detail.getOrigin_price();
            // Same price rules as the record branch.
            if (is_free.equalsIgnoreCase("1")) {
                viewHolder.tv_original_price.setVisibility(View.GONE);
                viewHolder.tv_price.setText("免费");
            } else {
                if (price != null) {
                    if (price.equals(origin_price)) {
                        viewHolder.tv_original_price.setVisibility(View.GONE);
                        viewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                    } else {
                        viewHolder.tv_original_price.setVisibility(View.VISIBLE);
                        viewHolder.tv_original_price.setText(origin_price);
                        viewHolder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        viewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                    }
                } else {
                    viewHolder.tv_original_price.setVisibility(View.GONE);
                    viewHolder.tv_price.setVisibility(View.GONE);
                }
            }
            // A null duration becomes "0" before parsing; a non-numeric value throws
            // NumberFormatException.
            String duration = StringUtils.generateHourMinutes(Long.parseLong(detail.getDuration() != null ? detail.getDuration() : "0"));
            viewHolder.broadcast_tv_time.setText(duration);
            if (duration.equalsIgnoreCase("")) {
                viewHolder.broadcast_tv_time.setVisibility(View.GONE);
            } else {
                viewHolder.broadcast_tv_time.setVisibility(View.VISIBLE);
            }
            // A webview tn hides the watch count; url_op and its tn must be non-null here.
            if (data.get(position).getDetail().getUrl_op().getTn().equalsIgnoreCase("webview")) {
                viewHolder.broadcast_tv_watch.setVisibility(View.GONE);
            } else {
                viewHolder.broadcast_tv_watch.setVisibility(View.VISIBLE);
            }
            viewHolder.broadcast_tv_title.setText(detail.getTitleX() == null ? "" : detail.getTitleX());
            viewHolder.broadcast_tv_desc.setText(detail.getDesc() == null ? "" : detail.getDesc());
            viewHolder.broadcast_tv_watch.setText(detail.getView_num() != null ? detail.getView_num() : "");
            // As in the record branch, the title passed to the Router is the item's getTitle().
            viewHolder.ll_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router(data.get(position).getDetail().getUrl(),
                            data.get(position).getDetail().getUrl_op(),
                            data.get(position).getTitle(), null).action(activity);
                }
            });

        } else if (getItemViewType(position) == 19)
        {
            // Code 19 fills the same views as the pic-at-left branch, but with the card header
            // style and a row tap that ignores sp_mark.
            ItemCardPicAtLeftViewHolder viewHolder = (ItemCardPicAtLeftViewHolder) holder;
            if (position == 0) {
                // Card header style, background dis_search_bg.
                setTitle("card", config, viewHolder.dis_tv_title, viewHolder.dis_tv_line, viewHolder.tv_more,viewHolder.rl_title_top);
            } else {
                viewHolder.dis_tv_title.setVisibility(View.GONE);
                viewHolder.tv_more.setVisibility(View.GONE);
            }
            detail = data.get(position).getDetail();
            // Loads img_src with the bg_book_default placeholder, cropped and rounded.
            Glide.with(context).load(detail.getImg_src())
                    .placeholder(context.getResources().getDrawable(R.mipmap.bg_book_default))
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                    .into(viewHolder.iv_pic);
            if (detail.getImg_tag() != null) {
                Glide.with(context).load(detail.getImg_tag()).
                        transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(viewHolder.iv_pic_small);
            }
            String is_free = detail.getIs_free();
            String price = detail.getPrice();
            String origin_price = detail.getOrigin_price();
            // Same price rules as the record branch; the strike flag is set before the text here.
            if (is_free.equalsIgnoreCase("1")) {
                viewHolder.tv_original_price.setVisibility(View.GONE);
                viewHolder.tv_price.setText("免费");
            } else {
                if (price != null) {
                    if (price.equals(origin_price)) {
                        viewHolder.tv_original_price.setVisibility(View.GONE);
                        viewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                    } else {
                        viewHolder.tv_original_price.setVisibility(View.VISIBLE);
                        viewHolder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        viewHolder.tv_original_price.setText(origin_price);
                        viewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                    }
                } else {
                    viewHolder.tv_original_price.setVisibility(View.GONE);
                    viewHolder.tv_price.setVisibility(View.GONE);
                }
            }
            // Duration is handled as in the other branches: null becomes "0", and an empty result
            // hides tv_time.
            String duration = StringUtils.generateHourMinutes(Long.parseLong(detail.getDuration() != null ?
                    detail.getDuration() : "0"));
            viewHolder.tv_time.setText(duration);
            if (duration.equalsIgnoreCase("")) {
                viewHolder.tv_time.setVisibility(View.GONE);
            } else {
                viewHolder.tv_time.setVisibility(View.VISIBLE);
            }
            // The view count is hidden for webview targets.
            if (detail.getUrl_op().getTn().equalsIgnoreCase("webview")) {
                viewHolder.tv_num.setVisibility(View.GONE);
            } else {
                viewHolder.tv_num.setVisibility(View.VISIBLE);
            }
            String num = detail.getView_num() == null ? "" : detail.getView_num();
            viewHolder.tv_num.setText(num);
            viewHolder.tv_title.setText(detail.getTitleX() != null ? detail.getTitleX() : "");
            // Tag taps route with the detail's url, url_op and getTitleX().
            RecordTagsAdapter adapter = new RecordTagsAdapter(activity, context, detail.getTagsX(), new RecordTagsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    String url = data.get(position).getDetail().getUrl();
                    UrlOperation op = data.get(position).getDetail().getUrl_op();
                    String title = data.get(position).getDetail().getTitleX();
                    Router router = new Router(url, op, title, null);
                    router.action(activity);
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.rcv_tag.setLayoutManager(manager);
            viewHolder.rcv_tag.setAdapter(adapter);
            // ll_inc taps route straight to the detail's url, url_op and getTitleX().
            viewHolder.ll_inc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = data.get(position).getDetail().getUrl();
                    UrlOperation op = data.get(position).getDetail().getUrl_op();
                    String title = data.get(position).getDetail().getTitleX();
                    Router router = new Router(url, op, title, null);
                    router.action(activity);
                }
            });

        } else if (getItemViewType(position) == 20)
        {
            // Code 20 mirrors the code 19 branch with the right-image card layout; every binding
            // and tap target is the same.
            ItemCardPicAtRightViewHolder viewHolder = (ItemCardPicAtRightViewHolder) holder;
            if (position == 0) {
                // Card header style, background dis_search_bg.
                setTitle("card", config, viewHolder.dis_tv_title, viewHolder.dis_tv_line, viewHolder.tv_more,viewHolder.rl_title_top);
            } else {
                viewHolder.dis_tv_title.setVisibility(View.GONE);
                viewHolder.tv_more.setVisibility(View.GONE);
            }
            detail = data.get(position).getDetail();
            // Loads img_src with the bg_book_default placeholder.
            Glide.with(context).load(detail.getImg_src())
                    .placeholder(context.getResources().getDrawable(R.mipmap.bg_book_default))
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                    .into(viewHolder.iv_pic);
            if (detail.getImg_tag() != null) {
                Glide.with(context).load(detail.getImg_tag()).
                        transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(viewHolder.iv_pic_small);
            }
            String is_free = detail.getIs_free();
            String price = detail.getPrice();
            String origin_price = detail.getOrigin_price();
            // Same price rules as the record branch.
            if (is_free.equalsIgnoreCase("1")) {
                viewHolder.tv_original_price.setVisibility(View.GONE);
                viewHolder.tv_price.setText("免费");
            } else {
                if (price != null) {
                    if (price.equals(origin_price)) {
                        viewHolder.tv_original_price.setVisibility(View.GONE);
                        viewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                    } else {
                        viewHolder.tv_original_price.setVisibility(View.VISIBLE);
                        viewHolder.tv_original_price.setText(origin_price);
                        viewHolder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        viewHolder.tv_price.setText(price.equals("") ? "" : "¥" + price);
                    }
                } else {
                    viewHolder.tv_original_price.setVisibility(View.GONE);
                    viewHolder.tv_price.setVisibility(View.GONE);
                }
            }
            // Null duration becomes "0"; an empty formatted result hides tv_time.
            String duration = StringUtils.generateHourMinutes(Long.parseLong(detail.getDuration() != null ?
                    detail.getDuration() : "0"));
            viewHolder.tv_time.setText(duration);
            if (duration.equalsIgnoreCase("")) {
                viewHolder.tv_time.setVisibility(View.GONE);
            } else {
                viewHolder.tv_time.setVisibility(View.VISIBLE);
            }
            // The view count is hidden for webview targets.
            if (detail.getUrl_op().getTn().equalsIgnoreCase("webview")) {
                viewHolder.tv_num.setVisibility(View.GONE);
            } else {
                viewHolder.tv_num.setVisibility(View.VISIBLE);
            }
            String num = detail.getView_num() == null ? "" : detail.getView_num();
            viewHolder.tv_num.setText(num);
            viewHolder.tv_title.setText(detail.getTitleX() != null ? detail.getTitleX() : "");
            // Tag taps route like the row tap below.
            RecordTagsAdapter adapter = new RecordTagsAdapter(activity, context, detail.getTagsX(), new RecordTagsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    String url = data.get(position).getDetail().getUrl();
                    UrlOperation op = data.get(position).getDetail().getUrl_op();
                    String title = data.get(position).getDetail().getTitleX();
                    Router router = new Router(url, op, title, null);
                    router.action(activity);
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.rcv_tag.setLayoutManager(manager);
            viewHolder.rcv_tag.setAdapter(adapter);
            // ll_inc taps route with the detail's url, url_op and getTitleX().
            viewHolder.ll_inc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = data.get(position).getDetail().getUrl();
                    UrlOperation op = data.get(position).getDetail().getUrl_op();
                    String title = data.get(position).getDetail().getTitleX();
                    Router router = new Router(url, op, title, null);
                    router.action(activity);
                }
            });

        }
    }

    /**
     * Shows at most show_num rows, taking the smaller of the parsed cap and size. Example:
     * show_num "3" with 5 items gives 3; "10" with 5 items gives 5. show_num must parse as an int,
     * or Integer.parseInt throws NumberFormatException.
     */
    @Override
    public int getItemCount() {
        return Integer.parseInt(show_num) > size ? size : Integer.parseInt(show_num);
    }

    /**
     * Holds the views of record_pic_left_view, used for code 15, -1 and any unlisted code. Each
     * view is looked up once by id in the constructor so that binding can reuse it; findViewById
     * returns null for an id the layout lacks, and binding would then throw when it touches that
     * field.
     */
    class PicAtLeftViewHolder extends RecyclerView.ViewHolder {
        private TextView dis_tv_line;
        private TextView dis_tv_title;
        private TextView tv_more;
        private ImageView iv_pic;
        private RecyclerView rcv_tag;
        private TextView tv_time;
        private TextView tv_num;
        private TextView tv_title;
        private RelativeLayout rl_inc_item;
        private LinearLayout ll_inc;
        private TextView tv_price;
        private TextView tv_original_price;
        private RadioImageView iv_pic_small;
        /**
         * Header container that setTitle colours white or with the search background.
         */
        private RelativeLayout rl_title_top;

        public PicAtLeftViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_title_top = itemView.findViewById(R.id.rl_title_top);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            rcv_tag = itemView.findViewById(R.id.rcv_tag);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_title = itemView.findViewById(R.id.tv_title);
            rl_inc_item = itemView.findViewById(R.id.rl_inc_item);
            ll_inc = itemView.findViewById(R.id.ll_inc);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            iv_pic_small = itemView.findViewById(R.id.iv_pic_small);
        }
    }

    /**
     * Same set of views as PicAtLeftViewHolder, looked up from record_pic_right_view for code 16;
     * binding uses ll_inc as the tap target.
     */
    class PicAtRightViewHolder extends RecyclerView.ViewHolder {
        private TextView dis_tv_line;
        private TextView dis_tv_title;
        private TextView tv_more;
        private ImageView iv_pic;
        private RecyclerView rcv_tag;
        private TextView tv_time;
        private TextView tv_num;
        private TextView tv_title;
        private RelativeLayout rl_inc_item;
        private LinearLayout ll_inc;
        private TextView tv_price;
        private TextView tv_original_price;
        private RadioImageView iv_pic_small;
        private RelativeLayout rl_title_top;

        public PicAtRightViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_title_top = itemView.findViewById(R.id.rl_title_top);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            rcv_tag = itemView.findViewById(R.id.rcv_tag);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_title = itemView.findViewById(R.id.tv_title);
            rl_inc_item = itemView.findViewById(R.id.rl_inc_item);
            ll_inc = itemView.findViewById(R.id.ll_inc);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            iv_pic_small = itemView.findViewById(R.id.iv_pic_small);
        }
    }

    /**
     * Holds the views of record_item_view for codes 14 and 7: the large broadcast_iv image, title,
     * description, watch count, time, prices and badge, with ll_record as the tap target.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_title_top;
        private LinearLayout ll_record;
        private LinearLayout broad_ll_big;
        private TextView dis_tv_line;
        private TextView dis_tv_title;
        private TextView tv_more;
        private ImageView broadcast_iv;
        private TextView broadcast_tv_title;
        private TextView broadcast_tv_desc;
        private TextView broadcast_tv_watch;
        private TextView broadcast_tv_time;
        private TextView tv_price;
        private TextView tv_original_price;
        private RadioImageView iv_pic_small;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_title_top = itemView.findViewById(R.id.rl_title_top);
            ll_record = itemView.findViewById(R.id.ll_record);
            broad_ll_big = itemView.findViewById(R.id.broad_ll_big);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            broadcast_iv = itemView.findViewById(R.id.broadcast_iv);
            broadcast_tv_title = itemView.findViewById(R.id.broadcast_tv_title);
            broadcast_tv_desc = itemView.findViewById(R.id.broadcast_tv_desc);
            broadcast_tv_watch = itemView.findViewById(R.id.broadcast_tv_watch);
            broadcast_tv_time = itemView.findViewById(R.id.broadcast_tv_time);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            iv_pic_small = itemView.findViewById(R.id.iv_pic_small);
        }
    }

    /**
     * Holds the views of record_item_card_view for code 17: a big image, title, tag row and
     * prices, with ll_record as the tap target.
     */
    class ItemCardViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_title_top;
        private LinearLayout ll_record;
        private TextView dis_tv_line;
        private TextView dis_tv_title;
        private TextView tv_more;
        private ImageView iv_pic_big;
        private TextView tv_title;
        private TextView tv_content;
        private RecyclerView rcv_tag;
        private TextView tv_view_num;
        private TextView tv_price;
        private TextView tv_original_price;
        private RadioImageView iv_pic_small;

        public ItemCardViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_title_top = itemView.findViewById(R.id.rl_title_top);
            ll_record = itemView.findViewById(R.id.ll_record);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            iv_pic_big = itemView.findViewById(R.id.iv_pic_big);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            rcv_tag = itemView.findViewById(R.id.rcv_tag);
            tv_view_num = itemView.findViewById(R.id.tv_view_num);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            iv_pic_small = itemView.findViewById(R.id.iv_pic_small);
        }
    }

    /**
     * Same set of views as RecordViewHolder, looked up from record_item_card_top_view for code 18.
     */
    class ItemCardPicOnTopViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_title_top;
        private LinearLayout ll_record;
        private LinearLayout broad_ll_big;
        private TextView dis_tv_line;
        private TextView dis_tv_title;
        private TextView tv_more;
        private ImageView broadcast_iv;
        private TextView broadcast_tv_title;
        private TextView broadcast_tv_desc;
        private TextView broadcast_tv_watch;
        private TextView broadcast_tv_time;
        private TextView tv_price;
        private TextView tv_original_price;
        private RadioImageView iv_pic_small;

        public ItemCardPicOnTopViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_title_top = itemView.findViewById(R.id.rl_title_top);
            ll_record = itemView.findViewById(R.id.ll_record);
            broad_ll_big = itemView.findViewById(R.id.broad_ll_big);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            broadcast_iv = itemView.findViewById(R.id.broadcast_iv);
            broadcast_tv_title = itemView.findViewById(R.id.broadcast_tv_title);
            broadcast_tv_desc = itemView.findViewById(R.id.broadcast_tv_desc);
            broadcast_tv_watch = itemView.findViewById(R.id.broadcast_tv_watch);
            broadcast_tv_time = itemView.findViewById(R.id.broadcast_tv_time);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            iv_pic_small = itemView.findViewById(R.id.iv_pic_small);
        }
    }

    /**
     * Same set of views as PicAtLeftViewHolder, looked up from record_item_card_left_view for code
     * 19.
     */
    class ItemCardPicAtLeftViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_title_top;
        private TextView dis_tv_line;
        private TextView dis_tv_title;
        private TextView tv_more;
        private ImageView iv_pic;
        private RecyclerView rcv_tag;
        private TextView tv_time;
        private TextView tv_num;
        private TextView tv_title;
        private RelativeLayout rl_inc_item;
        private LinearLayout ll_inc;
        private TextView tv_price;
        private TextView tv_original_price;
        private RadioImageView iv_pic_small;

        public ItemCardPicAtLeftViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_title_top = itemView.findViewById(R.id.rl_title_top);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            rcv_tag = itemView.findViewById(R.id.rcv_tag);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_title = itemView.findViewById(R.id.tv_title);
            rl_inc_item = itemView.findViewById(R.id.rl_inc_item);
            ll_inc = itemView.findViewById(R.id.ll_inc);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            iv_pic_small = itemView.findViewById(R.id.iv_pic_small);
        }
    }

    /**
     * Same set of views as PicAtLeftViewHolder, looked up from record_item_card_right_view for
     * code 20.
     */
    class ItemCardPicAtRightViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_title_top;
        private TextView dis_tv_line;
        private TextView dis_tv_title;
        private TextView tv_more;
        private ImageView iv_pic;
        private RecyclerView rcv_tag;
        private TextView tv_time;
        private TextView tv_num;
        private TextView tv_title;
        private RelativeLayout rl_inc_item;
        private LinearLayout ll_inc;
        private TextView tv_price;
        private TextView tv_original_price;
        private RadioImageView iv_pic_small;

        public ItemCardPicAtRightViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_title_top = itemView.findViewById(R.id.rl_title_top);
            dis_tv_line = itemView.findViewById(R.id.dis_tv_line);
            dis_tv_title = itemView.findViewById(R.id.dis_tv_title);
            tv_more = itemView.findViewById(R.id.tv_more);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            rcv_tag = itemView.findViewById(R.id.rcv_tag);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_title = itemView.findViewById(R.id.tv_title);
            rl_inc_item = itemView.findViewById(R.id.rl_inc_item);
            ll_inc = itemView.findViewById(R.id.ll_inc);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            iv_pic_small = itemView.findViewById(R.id.iv_pic_small);
        }
    }

    /**
     * Holds only the nested RecyclerView of record_item_horizon_two_view, inflated for code 21.
     */
    class ItemHorizonTowViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rcv_record_item;

        public ItemHorizonTowViewHolder(@NonNull View itemView) {
            super(itemView);
            rcv_record_item = itemView.findViewById(R.id.rcv_record_item);
        }
    }

    /**
     * Fills the header on the first row from config.getChannel().getDefaultX(). The background
     * depends on type: "normal" gives white and anything else dis_search_bg. The more link shows
     * when has_more is "1", the title shows when has_head is "1", and the divider is sized through
     * setTitle2 either way. It stores the default entry in defaultX for the more link's listener.
     * has_more, has_head and head_blank_type are dereferenced without checks, so each must be
     * non-null.
     */
    private void setTitle(String type, DiscoveryData.DataBeanX.ConfigBean config, TextView dis_tv_title,
                          TextView dis_tv_line, TextView tv_more,RelativeLayout rl_title_top) {
        defaultX = config.getChannel().getDefaultX();
        if (type.equalsIgnoreCase("normal")) {
            rl_title_top.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            rl_title_top.setBackgroundColor(context.getResources().getColor(R.color.dis_search_bg));
        }
        // has_more is compared with case-sensitive equals and has_head with equalsIgnoreCase, but
        // with the literal "1" both match only the exact string "1".
        if (defaultX.getHas_more().equals("1")) {
            tv_more.setVisibility(View.VISIBLE);
            // The listener reads defaultX when tapped; it is set from the final config, so every
            // header's more link routes to the same url, url_op and title.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router router = new Router(defaultX.getUrl(),
                            defaultX.getUrl_op(), defaultX.getTitle(), null);
                    router.action(activity);
                }
            });
        } else {
            tv_more.setVisibility(View.GONE);
        }
        if (defaultX.getHas_head().equalsIgnoreCase("1")) {
            // The divider is sized the same way whether or not the title shows; only the title's
            // visibility differs between the two branches.
            setTitle2(dis_tv_line,
                    defaultX.getHead_blank_type().equalsIgnoreCase("none"),
                    defaultX.getHead_blank_type().equalsIgnoreCase("thin"),
                    defaultX.getHead_blank_type().equalsIgnoreCase("normal"));
            dis_tv_title.setVisibility(View.VISIBLE);

            // Reads the title through the same getter chain that defaultX came from, and turns
            // null into an empty string.
            dis_tv_title.setText(config.getChannel().getDefaultX().getTitle() == null ?
                    "" : config.getChannel().getDefaultX().getTitle());
        } else {
            setTitle2(dis_tv_line,
                    defaultX.getHead_blank_type().equalsIgnoreCase("none"),
                    defaultX.getHead_blank_type().equalsIgnoreCase("thin"),
                    defaultX.getHead_blank_type().equalsIgnoreCase("normal"));
            dis_tv_title.setVisibility(View.GONE);
        }

    }

    /**
     * Sizes the divider line from the head_blank_type flags, checked in the order none, thin,
     * normal: none gives height 0, thin 1 dp and normal 10 dp, converted to pixels by
     * DensityUtil.dp2px. Only the first true flag acts. When no flag is true, because the type is
     * not one of these three, the line keeps its current height and visibility.
     */
    private void setTitle2(TextView line, boolean none, boolean thin, boolean normal) {
        if (none) {
            // The none case sets the height to 0 without changing visibility, so the line takes no
            // space even while it is visible.
            line.setHeight(DensityUtil.dp2px(context, 0));
        } else if (thin) {
            // Thin and normal make the line visible before sizing it, so a line hidden by its
            // layout still appears for these types.
            line.setVisibility(View.VISIBLE);
            line.setHeight(DensityUtil.dp2px(context, 1));
        } else if (normal) {
            line.setVisibility(View.VISIBLE);
            line.setHeight(DensityUtil.dp2px(context, 10));
        }
    }
}
