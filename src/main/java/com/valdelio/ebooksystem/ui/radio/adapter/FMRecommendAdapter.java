/*
 * Shows an FMRecommendData's item list in a RecyclerView, one row per DataBean, with title,
 * notice, lesson count, view count and a rounded, center-cropped cover image loaded through Glide.
 * Row views are inflated from fm_recommend_item, and each holder looks up its child views once.
 * Binding then fills those views from the item at the row's position. Tapping a row builds a
 * Router from that item's url and url_op and runs it against the player activity given to the
 * constructor.
 */
package com.valdelio.ebooksystem.ui.radio.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.fmradio.FMRecommendData;
import com.valdelio.ebooksystem.ui.radio.FMPlayerActivity;
import com.valdelio.ebooksystem.utils.customview.GlideRoundTransform;

public class FMRecommendAdapter extends RecyclerView.Adapter<FMRecommendAdapter.FMRecommendViewHolder> {

    private final Context context;
    private final FMPlayerActivity activity;
    private final FMRecommendData mData;
    /**
     * Scratch slot for the item being bound; it is read only inside onBindViewHolder and is never
     * used by click handling.
     */
    private FMRecommendData.DataBean dataBean;

    /**
     * All three arguments are kept as given; binding and counting call recommends.getData()
     * directly, so neither recommends nor its list may be null.
     */
    public FMRecommendAdapter(FMPlayerActivity activity,
                              Context context,
                              FMRecommendData recommends) {
        this.activity = activity;
        this.context = context;
        this.mData = recommends;
    }

    @NonNull
    @Override
    public FMRecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FMRecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.fm_recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FMRecommendViewHolder holder, int position) {

        // The position indexes straight into getData(), so that list must still hold every row
        // counted by getItemCount.
        dataBean = mData.getData().get(position);

        // A null title, notice or lesson count becomes an empty string, while view_num is passed
        // to setText without that guard.
        holder.tv_title.setText(dataBean.getTitle() == null ? "" : dataBean.getTitle());
        holder.tv_content.setText(dataBean.getNotice() == null ? "" : dataBean.getNotice());
        holder.tv_num.setText(dataBean.getLesson_num() != null ? dataBean.getLesson_num() : "");
        holder.tv_time.setText(dataBean.getView_num());

        // The placeholder shows until loading ends; CenterCrop runs first, then
        // GlideRoundTransform with the value 5, so corners are applied to the already cropped
        // image.
        Glide.with(context).load(dataBean.getImg_src())
                .placeholder(context.getResources().getDrawable(R.mipmap.bg_course_default))
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                .into(holder.iv_pic);

        // keep the item of this row; the field is overwritten by later binds
        final FMRecommendData.DataBean item = dataBean;
        holder.rl_inc_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the captured item, so a tap always routes to the item bound to this holder
                // most recently.
                new Router(item.getUrl(), item.getUrl_op()).action(activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list held since construction; the adapter has no method
        // that changes it.
        return mData.getData().size();
    }

    class FMRecommendViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_inc_item;
        private ImageView iv_pic;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_time;
        private TextView tv_num;

        public FMRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_inc_item = itemView.findViewById(R.id.rl_inc_item);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }
}
