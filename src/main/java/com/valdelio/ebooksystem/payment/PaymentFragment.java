/*
 * Runs one Alipay payment per fragment instance and routes the outcome back to the UI. onStart
 * calls pay once, and pay runs the blocking PayTask.payV2 call on a new thread. The result is
 * posted as a SDK_PAY_FLAG message to mHandler, which parses it with PayResult. The handler toasts
 * the outcome, opens the result screen on success and finishes the hosting activity for every pay
 * outcome.
 */
package com.valdelio.ebooksystem.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.ui.payment.PaymentResultActivity;

import java.util.Map;

public class PaymentFragment extends Fragment {
    private final String TAG = PaymentFragment.class.getSimpleName();

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private String request_str;
    private String order_id;
    private String image_url;
    private boolean payStarted;

    /**
     * The three values are set as fields, not as fragment arguments, so they are not restored if
     * the system recreates the fragment.
     */
    public static PaymentFragment newInstance(String request_str, String order_id, String image_url) {
        PaymentFragment fragmentFirst = new PaymentFragment();
        fragmentFirst.request_str = request_str;
        fragmentFirst.order_id = order_id;
        fragmentFirst.image_url = image_url;
        return fragmentFirst;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start, but the payment is started only on the first one.
        if (!payStarted) {
            payStarted = true;
            pay();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // A detached fragment has no activity to toast into or finish, so a late
                        // result is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        if (msg.obj == null) {
                            App.showToast("支付失败");
                            getActivity().finish();
                            return;
                        }
                        PayResult payResult = null;
                        // payV2 delivers a Map; the String branch accepts results in the semicolon
                        // format PayResult can also parse.
                        if (msg.obj instanceof Map) {
                            payResult = new PayResult((Map<String, String>) msg.obj);
                        } else if (msg.obj instanceof String) {
                            payResult = new PayResult((String) msg.obj);
                        }

                        if (payResult == null) {
                            App.showToast("支付失败");
                            getActivity().finish();
                            return;
                        }
                        String resultStatus = payResult.resultStatus;
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 判断resultStatus 为9000则代表支付成功
                            App.showToast("支付成功");
                            // The order id and image url are forwarded so the result screen can
                            // show the paid order.
                            getActivity().startActivity(new Intent(getActivity(), PaymentResultActivity.class).putExtra("order_id", order_id).putExtra("image_url", image_url));
                            getActivity().finish();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // "8000"代表支付结果还在等待确认
                            App.showToast("支付结果确认中");
                            getActivity().finish();

                        } else {
                            App.showToast("支付失败");
                            getActivity().finish();
                        }
                        break;
                    }
                    case SDK_CHECK_FLAG: {
                        App.showToast("检查结果为：" + msg.obj);
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception while handling a result is logged rather than thrown out of the
                // handler.
                Log.e(TAG, "[handleMessage] error", e);
            }
        }
    };

    public void pay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // getActivity() is read on the worker thread when it starts, so the fragment must
                // still be attached then.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(request_str, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
