/*
 * Shows each entry of the DataBeanX's data list as a center-cropped, rounded image loaded with
 * Glide, and turns a tap on that image into navigation through Router using the entry's url,
 * url_op and title. getItemCount and onBindViewHolder both read the same list, so a change in its
 * size must be reported to the adapter before the next bind. Item views are inflated through the
 * given context, while Router.action receives the activity.
 */
package com.valdelio.ebooksystem.ui.myCourse.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.valdelio.ebooksystem.utils.customview.GlideRoundTransform;

public class BannerRollAdapter  extends RecyclerView.Adapter<BannerRollAdapter.BannerRollViewHolder>{

    private final Activity activity;
    private final Context context;
    /**
     * Source of every item; getData() is read again on each count and each bind rather than
     * copied.
     */
    private final DiscoveryData.DataBeanX dataBeanX;

    public BannerRollAdapter(Activity activity,Context context,DiscoveryData.DataBeanX dataBeanX){
        this.activity = activity;
        this.context = context;
        this.dataBeanX = dataBeanX;
    }

    @NonNull
    @Override
    public BannerRollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout params resolve.
        return new BannerRollViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_roll_item_view,parent,false));
    }

    private DiscoveryData.DataBeanX.DataBean data;
    @Override
    public void onBindViewHolder(@NonNull BannerRollViewHolder holder, int position) {
        // The adapter position indexes straight into the list, so an unreported shrink of the list
        // throws here.
        data = dataBeanX.getData().get(position);
        // keep the item bound to this holder for its click handler
        final DiscoveryData.DataBeanX.DataBean item = data;
        Glide.with(context).load(data.getImg_src())
                .placeholder(R.mipmap.bg_banner_default)
                .transform(new CenterCrop(context),
                            new GlideRoundTransform(context,5))
                .into(holder.banner_roll_iv);
        // A new listener is set on every bind, so a recycled holder always opens the item it
        // currently shows.
        holder.banner_roll_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router router = new Router(item.getUrl(),item.getUrl_op(),item.getTitle(),null);
                router.action(activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanX.getData().size();
    }

     /**
      * Looks the ImageView up once per holder, so binds reuse the reference.
      */
     class BannerRollViewHolder  extends RecyclerView.ViewHolder{
        private ImageView banner_roll_iv;
        public BannerRollViewHolder(@NonNull View itemView) {
            super(itemView);
            banner_roll_iv = itemView.findViewById(R.id.banner_roll_iv);
        }
    }
}
