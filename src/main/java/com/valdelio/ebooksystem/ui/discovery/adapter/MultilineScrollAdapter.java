/*
 * Feeds an AdapterView the entries of one DataBeanX section. The constructor reads the section's
 * config and item list, and getCount caps the visible rows at the configured show_num. getView
 * inflates or reuses a row through DrugListHolder, loads its image with Glide and shows or hides
 * the title according to title_position. Tapping a row either launches a WeChat mini program
 * through shareToMiniprogram or passes the entry's url, url_op and title to Router.
 */
package com.valdelio.ebooksystem.ui.discovery.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

class MultilineScrollAdapter extends BaseAdapter {
    private final Activity activity;
    private Context context;
    private final DiscoveryData.DataBeanX dataBeanX;
    private DiscoveryData.DataBeanX.ConfigBean config;
    /**
     * Row count from the channel config, kept as a string and parsed with Integer.parseInt
     * wherever it is used.
     */
    private String show_num;
    private final List<DiscoveryData.DataBeanX.DataBean> content;
    public MultilineScrollAdapter(Activity activity, Context context, DiscoveryData.DataBeanX dataBeanX) {
        this.activity = activity;
        this.context = context;
        this.dataBeanX = dataBeanX;
        this.config = dataBeanX.getConfig();
        this.show_num = config.getChannel().getDefaultX().getShow_num();
        this.content = dataBeanX.getData();
    }
    @Override
    public int getCount() {
        // Returns the smaller of show_num and the list size, and a null show_num gives 0 rows; for
        // example, show_num "6" with 4 items gives 4, and "3" with 4 items gives 3.
        int j=0;
        if(show_num ==null){
            j = 0;
        }else {
            j = Integer.parseInt(show_num);
        }
        if(j> dataBeanX.getData().size()){
            return dataBeanX.getData().size();
        }else {
            return j;
        }
    }
    @Override
    public Object getItem(int position) {
        // No item objects or ids are exposed; getView reads content by position directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DrugListHolder holder;
        // A recycled row carries its DrugListHolder as the view tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView == null) {
            holder = new DrugListHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.multiline_scroll_view, null);
            holder.mul_iv = convertView.findViewById(R.id.mul_iv);
            holder.mul_tv = convertView.findViewById(R.id.mul_tv);
            holder.mul_ll = convertView.findViewById(R.id.mul_ll);
            holder.mul_rl = convertView.findViewById(R.id.mul_rl);
            convertView.setTag(holder);
        }else{
            holder = (DrugListHolder) convertView.getTag();
        }
        // Visibility is set on every bind, in both directions, so a reused row does not keep a
        // hidden title from an earlier position; title_position is compared ignoring case.
        if(config.getChannel().getDefaultX().getTitle_position().equalsIgnoreCase("none")){
            holder.mul_tv.setVisibility(View.GONE);
        }else{
            holder.mul_tv.setVisibility(View.VISIBLE);
        }
        holder.mul_tv.setText(content.get(position).getTitle());
        ScreenUtils.calcScreenSize(activity);
        if(Integer.parseInt(show_num)<=4){
            Glide.with(context.getApplicationContext()).load(content.get(position).getImg_src()).
                    placeholder(R.mipmap.ic_zhenxueky_launcher).into(holder.mul_iv);
        }else{
            Glide.with(context.getApplicationContext()).load(content.get(position).getImg_src()).
                    placeholder(R.mipmap.ic_zhenxueky_launcher).into(holder.mul_iv);
        }
        holder.mul_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An entry whose title contains the mini-program marker text opens the mini
                // program; every other entry is routed with its own url, url_op and title.
                if(content.get(position).getTitle().contains("小程序")){
                    shareToMiniprogram();
                }else{
                    new Router(content.get(position).getUrl(), content.get(position).getUrl_op(), content.get(position).getTitle(), null).action(activity);
                }
            }
        });
        return convertView;
    }
    /**
     * 打开微信小程序
     */
    private void shareToMiniprogram() {
        // Builds a launch request for the mini program's index page with a channel query and sends
        // it through an IWXAPI created for this context; any exception is logged and does not
        // reach the click handler.
        try {
            // pages/index/index为小程序的页面路径
            String path = "pages/index/index?channel=zxapp_android";
            String userName = "YOUR_MINIPROGRAM_ORIGINAL_ID";

            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;// 填小程序原始ID
            req.path = path; //拉起小程序页面的可带参路径
            req.miniprogramType = 0;// 0为正式版
            api.sendReq(req);

        } catch (Exception e) {
            Log.e("TAG", "[shareToMiniprogram] error", e);
        }
    }
    
    /**
     * Caches a row's views so getView can rebind a recycled row without looking them up again.
     */
    public final class DrugListHolder {
        private ImageView mul_iv;
        private TextView mul_tv;
        private LinearLayout mul_ll;
        private RelativeLayout mul_rl;
    }
}
