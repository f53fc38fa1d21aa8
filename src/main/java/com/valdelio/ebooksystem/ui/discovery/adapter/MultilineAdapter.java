/*
 * Shows a row of discovery-channel icons, each an image with an optional title, limited to
 * show_num entries. The constructor reads the channel's default config once. onBindViewHolder uses
 * that config for title visibility and icon size. A tap either routes through Router or, for
 * titles containing a marker text, calls shareToMiniprogram to launch a mini program through
 * IWXAPI.
 */
package com.valdelio.ebooksystem.ui.discovery.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.valdelio.ebooksystem.utils.DensityUtil;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class MultilineAdapter extends RecyclerView.Adapter<MultilineAdapter.MutulineViewHolder> {
    private final DiscoveryData.DataBeanX data;
    private final List<DiscoveryData.DataBeanX.DataBean> content;
    private final Context context;
    private DiscoveryData.DataBeanX.ConfigBean config;
    private String each_line_num;
    private String show_num;
    private final Activity activity;

    public MultilineAdapter(Activity activity, Context context, DiscoveryData.DataBeanX data) {
        this.activity = activity;
        this.context = context;
        this.data = data;
        this.config = data.getConfig();
        this.show_num = config.getChannel().getDefaultX().getShow_num();
        this.content = data.getData();
        this.each_line_num = config.getChannel().getDefaultX().getEach_line_num();
    }

    @NonNull
    @Override
    public MutulineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter has one layout, so viewType is ignored and every row uses multiline_view.
        return new MutulineViewHolder(context, LayoutInflater.from(context).inflate(R.layout.multiline_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MutulineViewHolder holder, final int position) {
        // title_position "none", in any case, hides the title; any other value shows it. The text
        // is set either way, so a later bind that shows the title displays the current text.
        if (config.getChannel().getDefaultX().getTitle_position().equalsIgnoreCase("none")) {
            holder.mul_tv.setVisibility(View.GONE);
        } else {
            holder.mul_tv.setVisibility(View.VISIBLE);
        }
        holder.mul_tv.setText(content.get(position).getTitle());
        // The screen size is computed on every bind, before App.mScreenWidth is read for the icon
        // size.
        ScreenUtils.calcScreenSize(activity);
        // Four or fewer entries get a square icon sized to a quarter of App.mScreenWidth; more get
        // a fifth. For example, show_num "6" takes the fifth branch. The width value goes through
        // dp2px as a dp amount.
        if (Integer.parseInt(show_num) <= 4) {
            Glide.with(context.getApplicationContext())
                    .load(content.get(position).getImg_src())
                    .override(DensityUtil.dp2px(context, App.mScreenWidth / 4), DensityUtil.dp2px(context, App.mScreenWidth / 4))
                    .placeholder(R.mipmap.ic_zhenxueky_launcher)
                    .into(holder.mul_iv);
        } else {
            Glide.with(context.getApplicationContext())
                    .load(content.get(position).getImg_src())
                    .override(DensityUtil.dp2px(context, App.mScreenWidth / 5), DensityUtil.dp2px(context, App.mScreenWidth / 5))
                    .placeholder(R.mipmap.ic_zhenxueky_launcher)
                    .into(holder.mul_iv);
        }
        holder.mul_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A case-sensitive substring check on the title. Matching entries go to
                // shareToMiniprogram and skip Router entirely.
                if (content.get(position).getTitle().contains("小程序")) {
                    shareToMiniprogram();
                } else {
                    new Router(content.get(position).getUrl(), content.get(position).getUrl_op(), content.get(position).getTitle(), null).action(activity);
                }
            }
        });
    }

    /**
     * 跳转小程序
     */
    private void shareToMiniprogram() {
        // Any exception from creating the API object or sending the request is logged under "TAG"
        // and swallowed, so a failed launch shows nothing to the user.
        try {
            // 跳转
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
            launchMiniProgramReq.userName = "YOUR_MINI_PROGRAM_ID";                       //填小程序原始id
            launchMiniProgramReq.path = "pages/index/index?channel=zxapp_android";            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            msgApi.sendReq(launchMiniProgramReq);

        } catch (Exception e) {
            Log.e("TAG", "[shareToMiniprogram] error", e);
        }

    }

    @Override
    public int getItemCount() {
        // show_num is capped at the entry count: "10" with 7 entries gives 7, and a null show_num
        // gives 0.
        int parseInt = Integer.parseInt(show_num == null ? "0" : show_num);
        if (parseInt > data.getData().size()) {
            return data.getData().size();
        }
        return parseInt;
    }

    /**
     * Holds the icon, title and tap target looked up from multiline_view. mul_ll receives the
     * click listener, so the whole cell responds to taps.
     */
    class MutulineViewHolder extends RecyclerView.ViewHolder {
        private ImageView mul_iv;
        private TextView mul_tv;
        private LinearLayout mul_ll;
        private RelativeLayout mul_rl;

        public MutulineViewHolder(Context context, @NonNull View view) {
            super(view);
            mul_iv = view.findViewById(R.id.mul_iv);
            mul_tv = view.findViewById(R.id.mul_tv);
            mul_ll = view.findViewById(R.id.mul_ll);
            mul_rl = view.findViewById(R.id.mul_rl);
        }
    }
}
