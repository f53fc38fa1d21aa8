/*
 * Builds a fixed two-row list of pay types, marking the checked row from the "payTypeCode" extra,
 * and hands it to PayTypeAdapter in a RecyclerView. The cancel button closes the screen.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.payment.PayTypeData;

import java.util.ArrayList;

/**
 * Dialog-style screen that lists the pay types; PayTypeAdapter returns the picked type's name and
 * code ("payTypeName", "payTypeCode") through the activity result. The row of the code passed in
 * under "payTypeCode" starts checked.
 */
public class SelectPayTypeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x7F000000));
        setContentView(R.layout.activity_select_pay_type);

        // A missing or unknown code leaves both rows unchecked.
        String payTypeCode = getIntent().getStringExtra("payTypeCode");
        ArrayList<PayTypeData> data = new ArrayList<>();
        // "3" checks the 支付宝 row and "4" the 微信 row; the order rows are added here is the order
        // they are shown.
        data.add(new PayTypeData("支付宝", "3".equals(payTypeCode)));
        data.add(new PayTypeData("微信", "4".equals(payTypeCode)));

        RecyclerView payTypeList = (RecyclerView) findViewById(R.id.payTypeList);
        payTypeList.setLayoutManager(new LinearLayoutManager(this));
        payTypeList.setAdapter(new PayTypeAdapter(this, data));

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
    }
}
