// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): billing. The served SDK waits for an
// Alipay app or page that can't be here. Every payment answers as one the user did not complete
// (resultStatus 6001); only a test's own call of setPaidForTest(true) makes it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The payment is never actually run, unlike the Alipay SDK. payV2 returns a fixed 6001 result;
 * after setPaidForTest(true) it returns 9000 with orderInfo echoed back.
 */
public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only; nothing in the app calls it. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo == null ? "" : orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
