/*
 * Binds each live session in one LiveListData to a row: cover image, optional small tag image,
 * price text, duration, view count, title and a strip of up to four tags. The adapter keeps the
 * same LiveListData object the activity received and reads rows from its inner list by position.
 * addList grows that list for later pages. Tapping the row body or any tag builds a Router from
 * that row's url, url operation and title and runs it with the activity.
 */
package com.valdelio.ebooksystem.ui.mystudy.adapter;

import android.content.Context;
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
import com.valdelio.ebooksystem.model.live.LiveListData;
import com.valdelio.ebooksystem.ui.mystudy.SubscribeActivity;
import com.valdelio.ebooksystem.utils.StringUtils;
import com.valdelio.ebooksystem.utils.customview.GlideRoundTransform;
import com.valdelio.ebooksystem.utils.customview.RadioImageView;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.LiveListViewHolder> {

    private final SubscribeActivity activity;
    private final Context context;
    /**
     * getItemCount and every bind read data.getData().getList(), so that inner list must be
     * non-null. The activity only builds this adapter when the list is non-null and non-empty.
     */
    private final LiveListData data;

    public LiveListAdapter(SubscribeActivity activity, Context context, LiveListData liveListData) {
        this.activity = activity;
        this.context = context;
        this.data = liveListData;

    }

    /**
     * Adds a further page's rows below the ones shown.
     */
    public void addList(List<LiveListData.DataBean.ListBean> list) {
        if (list != null) {
            // Appends into the shared list rather than replacing it, and notifyDataSetChanged
            // redraws every row. A null page is ignored, and an empty one adds nothing.
            data.getData().getList().addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public LiveListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.live_list_item, parent, false);
        return new LiveListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveListViewHolder holder, final int position) {
        // position indexes the shared inner list, whose size is the item count.
        LiveListData.DataBean.ListBean listBean = data.getData().getList().get(position);
        Glide.with(context).load(listBean.getImg_src())
                .placeholder(context.getResources().getDrawable(R.mipmap.bg_book_default))
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                .into(holder.iv_pic);
        // With no tag image the small image is cleared.
        if (listBean.getImg_tag() != null) {
            Glide.with(context)
                    .load(listBean.getImg_tag())
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                    .into(holder.iv_pic_small);
        } else {
            // Clearing cancels any request still bound to this recycled view, so a tag image
            // started for an earlier row cannot land on this one.
            Glide.clear(holder.iv_pic_small);
            holder.iv_pic_small.setImageDrawable(null);
        }

        String is_free = listBean.getIs_free();
        String price = listBean.getPrice();
        String original_price = listBean.getOrigin_price();


        // is_free must be non-null or this throws. A free row shows the price text and hides the
        // original price.
        if (is_free.equalsIgnoreCase("1")) {
            holder.tv_original_price.setVisibility(View.GONE);
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv_price.setText("免费");
        } else {
            if (price != null) {
                holder.tv_price.setVisibility(View.VISIBLE);
                // Examples: price "30" with origin "30" shows "¥30" and hides the original. Price
                // "30" with origin "50" shows "¥30" beside a struck-through "50". Price "" equal
                // to origin shows "¥0".
                if (price.equals(original_price)) {
                    holder.tv_original_price.setVisibility(View.GONE);
                    holder.tv_price.setText("¥" + (price.equals("") ? "0" : price));
                } else {
                    holder.tv_original_price.setVisibility(View.VISIBLE);
                    holder.tv_original_price.setText(original_price);
                    holder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_price.setText("¥" + (price.equals("") ? "0" : price));
                }
            } else {
                // A paid row with no price hides both price views.
                holder.tv_original_price.setVisibility(View.GONE);
                holder.tv_price.setVisibility(View.GONE);
            }
        }

        // A missing duration becomes "0". Any other value must parse as a long, or parseLong
        // throws NumberFormatException during binding.
        String duration = listBean.getDuration() != null ? listBean.getDuration() : "0";
        String shichang = StringUtils.generateHourMinutes(Long.parseLong(duration));
        holder.tv_time.setText(shichang);


        // The time view is hidden only when the string is empty and shown otherwise.
        if (shichang.equalsIgnoreCase("")) {
            holder.tv_time.setVisibility(View.GONE);
        } else {
            holder.tv_time.setVisibility(View.VISIBLE);
        }

        // url_op and its tn must be non-null here. Rows whose tn is "webview", in any letter case,
        // hide the view count.
        if (listBean.getUrl_op().getTn().equalsIgnoreCase("webview")) {
            holder.tv_num.setVisibility(View.GONE);
        } else {
            holder.tv_num.setVisibility(View.VISIBLE);
        }


        // A null view count shows as empty text.
        String viewNum = listBean.getView_num() == null ? "" : listBean.getView_num(); //人气值
        holder.tv_num.setText(viewNum);

        holder.tv_title.setText(listBean.getTitle() != null ? listBean.getTitle() : "");

        // A new tags adapter and a horizontal layout manager are made on each bind, so a recycled
        // row never keeps the previous row's tags.
        LiveCourseTagsAdapter liveCourseTagsAdapter = new LiveCourseTagsAdapter(activity,context, listBean.getTags(), new LiveCourseTagsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                //点击了标签
                String url = data.getData().getList().get(position).getUrl();
                UrlOperation url_op = data.getData().getList().get(position).getUrl_op();
                String title = data.getData().getList().get(position).getTitle();
                new Router(url, url_op, title, null).action(activity);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rcv_tag.setLayoutManager(layoutManager);
        holder.rcv_tag.setAdapter(liveCourseTagsAdapter);

        // Tapping the row body runs the same route as tapping a tag.
        holder.ll_inc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = data.getData().getList().get(position).getUrl();
                UrlOperation url_op = data.getData().getList().get(position).getUrl_op();
                String title = data.getData().getList().get(position).getTitle();

                new Router(url, url_op, title, null).action(activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.getData().getList().size();
    }

    /**
     * Caches each view lookup once per inflated row, so binding does not search the layout again.
     */
    class LiveListViewHolder extends RecyclerView.ViewHolder {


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


        public LiveListViewHolder(@NonNull View itemView) {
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
}
