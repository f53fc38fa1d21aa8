/*
 * Binds the entries of one discovery record as rows, each with a rounded cover, a title, and
 * either a free label or a price; a click hands the entry's URL, URL option and title to Router.
 * The constructor reads the record's config, the show_num limit and the entry list once.
 * getItemCount caps the rows at the smaller of show_num and the entry count. The private setTitle
 * helpers style a title view and a spacer view from the channel's default config.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.valdelio.ebooksystem.utils.DensityUtil;
import com.valdelio.ebooksystem.utils.customview.GlideRoundTransform;

import java.util.List;

public class ItemHorizonTowAdapter extends RecyclerView.Adapter {


    private final Context context;

    private final List<DiscoveryData.DataBeanX.DataBean> data;
    /**
     * Captured once in the constructor; entries added to the record later are not counted.
     */
    private final int size;
    private DiscoveryData.DataBeanX.ConfigBean.ChannelBean.DefaultBean defaultX;
    /**
     * Kept as a string and parsed on every getItemCount call, so a non-numeric value throws
     * NumberFormatException.
     */
    private final String show_num;
    private final Activity activity;
    private final DiscoveryData.DataBeanX recordData;
    private final DiscoveryData.DataBeanX.ConfigBean config;
    private DiscoveryData.DataBeanX.DataBean.DetailBean detail;
    private String pay_type, is_free;


    public ItemHorizonTowAdapter(Activity activity, Context context,
                                 DiscoveryData.DataBeanX recordData) {
        this.activity = activity;
        this.context = context;
        this.recordData = recordData;
        // Walks config, then channel, then default, so each of these must be non-null when the
        // adapter is created.
        config = recordData.getConfig();
        show_num = (config.getChannel().getDefaultX().getShow_num());
        data = recordData.getData();
        size = data.size();

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHorizonTow1ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_horizon_two_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ItemHorizonTow1ViewHolder item = (ItemHorizonTow1ViewHolder) holder;
        Glide.with(context).load(data.get(position).getDetail().getImg_src())
                .placeholder(context.getResources().getDrawable(R.mipmap.bg_course_default))
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(item.iv_record_two_pic);
        item.tv_record_two_title.setText(data.get(position).getDetail().getTitleX() == null ? "" : data.get(position).getDetail().getTitleX());
        // An is_free value of "1", compared case-insensitively, shows the free label; otherwise
        // the price is shown, and a null price is shown as "0".
        if (data.get(position).getDetail().getIs_free().equalsIgnoreCase("1")) {
            item.tv_price.setText("免费");
        } else {
            item.tv_price.setText(data.get(position).getDetail().getPrice() == null ? "0" : data.get(position).getDetail().getPrice());
        }
        item.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's title is passed to Router, while the URL and URL option come from the
                // entry's detail.
                new Router(data.get(position).getDetail().getUrl(), data.get(position).getDetail().getUrl_op(), data.get(position).getTitle(), null).action(activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, show_num "4" with 6 entries gives 4 rows; show_num "10" with 6 entries
        // gives 6 rows.
        if (Integer.parseInt(show_num) > size) {
            return size;
        } else {
            return Integer.parseInt(show_num);
        }
    }

    class ItemHorizonTow1ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_tag_top;
        private TextView tv_record_two_title;
        private TextView tv_price;
        private ImageView iv_record_two_pic;
        private LinearLayout ll_all;

        public ItemHorizonTow1ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_all = itemView.findViewById(R.id.ll_all);
            iv_record_two_pic = itemView.findViewById(R.id.iv_record_two_pic);
            tv_record_two_title = itemView.findViewById(R.id.tv_record_two_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_tag_top = itemView.findViewById(R.id.iv_tag_top);

        }
    }

    /**
     * A "normal" style gives the title a white background and any other style gives the search
     * background colour. The spacer is then sized from head_blank_type, and the title text is
     * shown only when has_head is "1".
     */
    private void setTitle(String style, DiscoveryData.DataBeanX.ConfigBean config_bean, TextView tv_style_title, TextView textView) {
        if (style.equalsIgnoreCase("normal")) {
            tv_style_title.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            tv_style_title.setBackgroundColor(context.getResources().getColor(R.color.dis_search_bg));
        }
        defaultX = config_bean.getChannel().getDefaultX();
        if (defaultX.getHas_head().equalsIgnoreCase("1")) {//has_head
            // Both branches size the spacer the same way; only the title's visibility differs.
            setTitle2(textView, defaultX.getHead_blank_type().equalsIgnoreCase("none"),
                    defaultX.getHead_blank_type().equalsIgnoreCase("thin"),
                    defaultX.getHead_blank_type().equalsIgnoreCase("normal"));
            tv_style_title.setVisibility(View.VISIBLE);
            tv_style_title.setText(config_bean.getChannel().getDefaultX().getTitle() == null ? "" : config_bean.getChannel().getDefaultX().getTitle());
        } else {//!has_head
            setTitle2(textView, defaultX.getHead_blank_type().equalsIgnoreCase("none"),
                    defaultX.getHead_blank_type().equalsIgnoreCase("thin"),
                    defaultX.getHead_blank_type().equalsIgnoreCase("normal"));
            tv_style_title.setVisibility(View.GONE);
        }
    }

    /**
     * "none" sets the spacer height to 0 dp without touching its visibility, "thin" shows it at 1
     * dp, and "normal" shows it at 10 dp; any other value leaves the view unchanged.
     */
    private void setTitle2(TextView textView, boolean none, boolean thin, boolean normal) {
        if (none) {//none
            textView.setHeight(DensityUtil.dp2px(context, 0));
        } else if (thin) {//thin
            textView.setVisibility(View.VISIBLE);
            textView.setHeight(DensityUtil.dp2px(context, 1));
        } else if (normal) {//normal
            textView.setVisibility(View.VISIBLE);
            textView.setHeight(DensityUtil.dp2px(context, 10));
        }
    }
}
