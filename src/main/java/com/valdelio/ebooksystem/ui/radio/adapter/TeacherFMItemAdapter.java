/*
 * Lists FM items in a RecyclerView, one row per ListBean, and lets callers append rows while
 * skipping ones whose global id is already present. Each row shows a title and a rounded cover
 * image, then picks one of two counter layouts from the item's url_op tn value: text papers show a
 * view count with an eye icon and hide the episode total, and other items show plays and episodes.
 * Tapping a row hands the item's url and url_op to a Router run on the hosting activity. The
 * constructor's list is the one read from and appended to.
 */
package com.valdelio.ebooksystem.ui.radio.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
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
import com.valdelio.ebooksystem.model.fmradio.FMListData;
import com.valdelio.ebooksystem.utils.customview.GlideRoundTransform;

import java.util.List;

public class TeacherFMItemAdapter extends RecyclerView.Adapter<TeacherFMItemAdapter.TeacherFMItemViewHolder> {

    private final FragmentActivity activity;
    private final Context context;
    /**
     * Backing list shared with the caller; addData appends to it in place, so it must be a mutable
     * list.
     */
    private final List<FMListData.DataBean.ListBean> fmListData;

    public TeacherFMItemAdapter(FragmentActivity activity, Context context, List<FMListData.DataBean.ListBean> fmListData) {
        this.activity = activity;
        this.context = context;
        this.fmListData = fmListData;
    }

    /**
     * listCompare removes matches from fmList itself, so the caller's list is changed too; the
     * whole list is then redrawn through notifyDataSetChanged rather than an inserted range.
     */
    public void addData(List<FMListData.DataBean.ListBean> fmList){
        List<FMListData.DataBean.ListBean> list = this.listCompare(fmList);
        this.fmListData.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * 去重
     */
    private List<FMListData.DataBean.ListBean> listCompare(List<FMListData.DataBean.ListBean> list){

        // For each held row, incoming entries with the same global id, ignoring case, are dropped;
        // for example, held A and B with incoming a and C leaves only C. Held global ids must be
        // non-null because equalsIgnoreCase is called on them.
        for (int i = 0; i < this.fmListData.size(); i++) {
            String global_id = this.fmListData.get(i).getGlobal_id();
            for (int j = 0; j < list.size(); j++) {
                if (global_id.equalsIgnoreCase(list.get(j).getGlobal_id())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    @NonNull
    @Override
    public TeacherFMItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeacherFMItemViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_fm_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherFMItemViewHolder holder, int position) {
        if (fmListData != null){
                FMListData.DataBean.ListBean data = fmListData.get(position);
                holder.tv_teac_fm_title.setText(data.getTitle()==null ? "" : data.getTitle());

                // A null image source is replaced by an empty string before loading, and the
                // default book bitmap serves as the placeholder.
                Glide.with(context).load(data.getImg_src()==null ? "" : data.getImg_src())
                        .placeholder(context.getResources().getDrawable(R.mipmap.bg_book_default))
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                        .into(holder.iv_teacher_fm);

                // getUrl_op() and its getTn() are used without checks, so every item needs both; a
                // tn containing xxr_4_papers_text selects the view-count layout.
                if (data.getUrl_op().getTn().contains("xxr_4_papers_text")) {
                    holder.tv_teac_fm_playnum.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.eye),null,null,null);
                    holder.tv_teac_fm_playnum.setText(data.getView_num()!= null ? data.getView_num() : "");
                    holder.tv_teac_fm_total.setVisibility(View.GONE);

                }else {
                    // Example: view_num "120" and lesson_num "8" give "120播放" and "8集"; a null in
                    // either leaves only its suffix.
                    holder.tv_teac_fm_playnum.setText((data.getView_num()==null ? "" : data.getView_num()) + "播放");

                    // Visibility is set in both branches because holders are recycled: a holder
                    // last bound to a paper has its total hidden, and it must be shown again for
                    // other items.
                    holder.tv_teac_fm_total.setVisibility(View.VISIBLE);
                    holder.tv_teac_fm_total.setText((data.getLesson_num() != null ? data.getLesson_num() : "") + "集");
                }

                // The listener captures this position's item, so a tap routes to the item bound
                // when the listener was set.
                holder.rl_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router router = new Router(data.getUrl(), data.getUrl_op());
                        router.action(activity);
                    }
                });
        }
    }

    @Override
    public int getItemCount() {
        return fmListData.size();
    }

    public class TeacherFMItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_bg;
        private ImageView iv_teacher_fm;
        private TextView tv_teac_fm_title;
        private TextView tv_teac_fm_playnum;
        private TextView tv_teac_fm_total;

        public TeacherFMItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_bg = itemView.findViewById(R.id.rl_bg);
            iv_teacher_fm = itemView.findViewById(R.id.iv_teacher_fm);
            tv_teac_fm_title = itemView.findViewById(R.id.tv_teac_fm_title);
            tv_teac_fm_playnum = itemView.findViewById(R.id.tv_teac_fm_playnum);
            tv_teac_fm_total = itemView.findViewById(R.id.tv_teac_fm_total);
        }
    }
}
