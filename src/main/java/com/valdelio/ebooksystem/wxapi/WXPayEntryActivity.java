/*
 * WeChat starts this activity with an intent that the SDK's handleIntent turns into onReq or
 * onResp calls on this class. onResp shows a toast for the pay result and always closes the
 * screen.
 */
package com.valdelio.ebooksystem.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.payment.weixinPay.WeiXinResultOrder;
import com.valdelio.ebooksystem.ui.payment.PaymentResultActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat calls back after a WeChat Pay started by PurchaseActivity. A paid reply opens
 * the result screen for the order kept in WeiXinResultOrder; any other reply is a failure.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The SDK has nothing to report for an intent it does not recognise, so the screen closes
        // at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns the newest reply when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies of other types only close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                App.showToast("支付成功");
                // The order id and image come from static fields that must be set before the
                // payment starts.
                startActivity(new Intent(this, PaymentResultActivity.class)
                        .putExtra("order_id", WeiXinResultOrder.orderID)
                        .putExtra("image_url", WeiXinResultOrder.imgUrl));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // Cancelling shows its own toast and, like any failure, opens no result screen.
                App.showToast("支付已取消");
            } else {
                App.showToast("支付失败");
            }
        }
        finish();
    }
}
