/*
 * Backs an AdapterView list of orders, where each row shows the order's human-readable name, its
 * creation time and a rating-status label. getView reuses row views through a ViewHolder kept in
 * the view tag. Tapping the label reads kefu_score_status from the shared mData list and, by that
 * value, opens SearchTeacherActivity, shows a toast or opens ShowServeEvaluateActivity.
 */
package com.valdelio.ebooksystem.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.model.commentOrder.ShowOrderData;

import java.util.List;

public class ShowOrderListAdapter extends BaseAdapter {
    private List<ShowOrderData.OrderArrEntity> mData;
    private Activity mContext;
    private LayoutInflater mInflater;

    /**
     * The list is kept by reference, not copied. The Activity supplies the inflater and also
     * starts the follow-up screens.
     */
    public ShowOrderListAdapter(Activity context, List<ShowOrderData.OrderArrEntity> mData) {
        this.mContext = context;
        this.mData = mData;
        this.mInflater = context.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position in it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag. Only a newly inflated row
        // binds a new holder, so the view lookups happen once per row view.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.show_order_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ShowOrderData.OrderArrEntity order = mData.get(position);
        holder.title.setText(order.getOrder_name_for_human());
        holder.time.setText(order.getCreate_time());
        holder.comment.setText(order.getKefu_score_status_title());
        // A new listener replaces the old one on every bind, so a recycled row's label always acts
        // on the position it now shows.
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status string is mapped to 0, 1 or 2. Any other value leaves i at -1, and
                // then no case runs and the tap does nothing.
                String kefu_score_status = mData.get(position).getKefu_score_status();
                int i = -1;
                switch (kefu_score_status){
                    case "0":
                        i = 0;
                        break;
                    case "1":
                        i = 1;
                        break;
                    case "2":
                        i = 2;
                        break;
                }
                switch (i) {
                    case 0:
                        // Status 0 passes this order's id under the key orderId.
                        Intent intent = new Intent(mContext, SearchTeacherActivity.class);
                        intent.putExtra("orderId", mData.get(position).getOrder_id());
                        mContext.startActivity(intent);
                        break;
                    case 1:
                        App.showToast("已过期，不能评价");
                        break;
                    case 2:
                        // ShowServeEvaluateActivity reads these two extras as teacherName and
                        // starNum, and shows five stars when starNum is not there as a float.
                        Intent intent2 = new Intent(mContext, ShowServeEvaluateActivity.class);
                        intent2.putExtra("teacherName", mData.get(position).getKefu_nick_name());
                        intent2.putExtra("starNum", mData.get(position).getKefu_score());
                        mContext.startActivity(intent2);
                        break;
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.comment)
        TextView comment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
