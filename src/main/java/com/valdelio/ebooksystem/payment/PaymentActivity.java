/*
 * Hosts PaymentFragment with the request string, order id and image url taken from the launching
 * intent's extras. The window is anchored to the bottom of the screen.
 */
package com.valdelio.ebooksystem.payment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;

import com.valdelio.ebooksystem.R;

public class PaymentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_activity);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        Bundle extra = getIntent().getExtras();
        String request_str = extra.getString("request_str");
        String order_id = extra.getString("order_id");
        String image_url = extra.getString("image_url");
        // replace puts exactly one PaymentFragment in the container each time the activity is
        // created.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.container, PaymentFragment.newInstance(request_str, order_id, image_url)).commit();
    }
}
