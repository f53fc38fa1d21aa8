/*
 * Shows the result of a QR code scan. It reads the decoded text, the target image size in pixels
 * and the optional encoded image bytes from the launching Intent's extras. It sizes and places the
 * ImageView, fills the text view, and decodes the bytes into a bitmap. It also reports the page to
 * Umeng analytics while it is in the foreground. initViews must run before updateViews, because
 * updateViews writes into the views that initViews looks up.
 */
package com.valdelio.ebooksystem.qrcode.scan.result;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.umeng.analytics.MobclickAgent;

public class SimpleQRCodeScanResultActivity extends Activity {
    private static final String TAG_CH = "扫码结果页";
    private final static String TAG = "SimpleQRCodeScanResultActivity";
    private final static int SCANNING_REQUEST_CODE = 1;

    private TextView scanResultTextView = null;
    private ImageView scanResultImageView = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_scan_result_simple_activity);
        if (!initViews() || !updateViews()) {
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause under the same TAG_CH label, so Umeng
        // measures only the time this screen is visible.
        MobclickAgent.onPageStart(TAG_CH);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_CH);
        MobclickAgent.onPause(this);
    }


    private boolean initViews() {
        scanResultTextView = (TextView) findViewById(R.id.scan_result_text);
        scanResultImageView = (ImageView) findViewById(R.id.scan_result_qrcode_image);
        return true;
    }

    private boolean updateViews() {
        Intent intent = getIntent();
        // Returning false leaves the layout's default text and image in place when the activity
        // was started without extras.
        if (null == intent) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return false;
        }
        // 设置图片的大小
        int imgWidth = bundle.getInt("width");
        // Bundle.getInt returns 0 for a missing key, so without "width" and "height" extras the
        // image view gets a 0 by 0 size.
        int imgHeight = bundle.getInt("height");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        // Margins are given in dp and converted to pixels for the current screen; for example, at
        // density 2.0 the top margin is 30 × 2 = 60 px and each side margin is 20 × 2 = 40 px,
        // with the float truncated by the cast.
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 30
                , getResources().getDisplayMetrics());
        layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 20
                , getResources().getDisplayMetrics());
        layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 20
                , getResources().getDisplayMetrics());
        scanResultImageView.setLayoutParams(layoutParams);
        // 设置识别出来的文字和图片
        String result = bundle.getString("result");
        scanResultTextView.setText(result);
        // Stays null when no "barcode_bitmap" bytes were passed, and setImageBitmap(null) then
        // clears the image view.
        Bitmap barcode = null;
        byte[] bytes = bundle.getByteArray("barcode_bitmap");
        if (bytes != null)
        {
            // copy produces a separate mutable bitmap in 16-bit RGB_565 format instead of showing
            // the decoded bitmap directly.
            barcode = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null)
                    .copy(Bitmap.Config.RGB_565,
                            true);
        }
        scanResultImageView.setImageBitmap(barcode);
        return true;
    }
}
