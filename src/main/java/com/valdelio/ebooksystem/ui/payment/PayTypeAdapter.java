/*
 * Lists payment methods in a RecyclerView and returns the tapped one to the hosting Activity. Each
 * row shows a PayTypeData's name and is checked when isAble is true. A tap maps the shown name to
 * a code, sets the name and the code as the Activity's RESULT_OK data and finishes the Activity.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.payment.PayTypeData;

import java.util.ArrayList;

/**
 * 选择支付方式 适配器
 * */
public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.PayTypeHolder>{

    private Activity mContext;
    private ArrayList<PayTypeData> mData;
    private LayoutInflater layoutInflater;

    public PayTypeAdapter(Context mContext, ArrayList<PayTypeData> mData) {
        this.mData = mData;
        this.layoutInflater = LayoutInflater.from(mContext);
        // The cast means the context passed in must be an Activity, or construction throws
        // ClassCastException.
        this.mContext = (Activity) mContext;
    }

    @Override
    public PayTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the card chooser's row layout, which is why the holder binds R.id.cardName.
        return new PayTypeHolder(layoutInflater.inflate(R.layout.choose_card_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PayTypeHolder holder, int position) {
        holder.payName.setText(mData.get(position).getPayType());
        // Both branches set the mark, so a recycled row does not keep the previous item's state.
        if (mData.get(position).isAble()) {
            holder.payName.setChecked(true);
        }else {
            holder.payName.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list, since there is no null check here.
        return mData.size();
    }

    class PayTypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.cardName)
        CheckedTextView payName;

        public PayTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            payName.setChecked(true);
            // The displayed label decides the code, not the PayTypeData, so the label must match a
            // switch case exactly.
            finishWithDataChange(payName.getText().toString());
            mContext.finish();
        }

        private void  finishWithDataChange(String payType) {
            String payTypeCode = "";
            // Only the two labels in the switch produce a code: "4" for the first and "3" for the
            // second.
            switch (payType) {
                case "微信":
                    payTypeCode = "4";
                    break;

                case "支付宝":
                    payTypeCode = "3";
                    break;
            }

            Intent intent = new Intent();
            intent.putExtra("payTypeName", payType);
            intent.putExtra("payTypeCode", payTypeCode);
            // Whoever started the hosting Activity reads payTypeName and payTypeCode from this
            // result.
            mContext.setResult(Activity.RESULT_OK, intent);
            mContext.finish();
        }
    }

}
