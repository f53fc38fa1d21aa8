/*
 * Turns a scanned string into navigation once the task completes on the main thread.
 * doInBackground does no work and returns null, so onPostExecute ignores its argument and reads
 * "result" from the bundle given at construction. UrlHelper splits that string into its parameters
 * and a bare URL, and a Router built from both acts on the stored activity.
 */
package com.valdelio.ebooksystem.qrcode.scan.result;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.common.UrlHelper;
import com.valdelio.ebooksystem.model.UrlOperation;

import java.util.ArrayList;

/**
 * 扫码之后解析扫码结果并跳转到对应页面
 *
 */
public class QRCodeScanResultAsyncTask extends AsyncTask<String, String, ArrayList<ScanResultItem>> {
    private static final String TAG = QRCodeScanResultAsyncTask.class.getSimpleName();

    private Activity context = null;
    private Bundle bundle = null;
    private String rawBookId = null;
    private String pageId = null;


    public QRCodeScanResultAsyncTask(Activity context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    protected ArrayList<ScanResultItem> doInBackground(String... params) {
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<ScanResultItem> result) {

        try {
            String resultStr = bundle.getString("result");
            // Null or empty scan text skips routing entirely.
            if(resultStr != null && !resultStr.equals("")) {
                UrlOperation params = UrlHelper.getParams(resultStr);

                /* 解析原始url得到新的url，需要是去除query参数和hash参数，因为这些在其它地方已经被单独解析 */
                String newUrl = UrlHelper.getPureUrl(resultStr);
                Router r = new Router(newUrl,params);
                r.action(context);
            }
        } catch (Exception e) {
            // Any failure in parsing or routing is logged and swallowed, so a bad scan leaves the
            // current screen as it is.
            Log.e(TAG, "[onPostExecute] error", e);
        }
        return;

    }

}
