/*
 * Turns one image URI into QR text. onCreate takes the URI from the launching intent, or else
 * opens a content picker and gets the URI back in onActivityResult. scan decodes on a background
 * AsyncTask: decode opens the stream, builds a bitmap and runs QRCodeRecognizer. onPostExecute
 * then either shows a toast or starts QRCodeScanResultAsyncTask with the text under "result". The
 * activity finishes after every attempt, whether it succeeds, fails or is cancelled.
 */
package com.valdelio.ebooksystem.qrcode.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.qrcode.recognize.QRCodeRecognizer;
import com.valdelio.ebooksystem.qrcode.scan.result.QRCodeScanResultAsyncTask;
import com.google.zxing.Result;

import java.io.InputStream;

/**
 * Scans a QR code from a picture (there is no camera here): the image of the intent's data, or
 * one picked from the gallery. The decoded text goes to QRCodeScanResultAsyncTask.
 */
public class QRCodeScanActivity extends Activity {

    private static final String TAG = QRCodeScanActivity.class.getSimpleName();
    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is checked before savedInstanceState, so an intent that carries an image is decoded
        // again each time onCreate runs, including after a recreation.
        if (getIntent().getData() != null) {
            scan(getIntent().getData());
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as a cancelled pick, another request code or a result with no
        // URI, just closes the screen.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            scan(data.getData());
        } else {
            finish();
        }
    }

    private void scan(Uri image) {
        // Decoding runs off the main thread, and onPostExecute runs back on it, which is where the
        // toast and the result task are started.
        new AsyncTask<Uri, Void, String>() {
            @Override
            protected String doInBackground(Uri... uris) {
                return decode(uris[0]);
            }

            @Override
            protected void onPostExecute(String text) {
                if (text == null) {
                    App.showToast("未识别到二维码");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("result", text);
                    new QRCodeScanResultAsyncTask(QRCodeScanActivity.this, bundle).execute();
                }
                // The activity finishes whether or not a code was found, so one launch handles
                // exactly one image.
                finish();
            }
        }.execute(image);
    }

    private String decode(Uri image) {
        // Try-with-resources closes the stream. Any exception, for example an unreadable URI, is
        // logged and returns null, which onPostExecute treats the same as a picture with no code.
        try (InputStream in = getContentResolver().openInputStream(image)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null when the data is not an image it can read.
            if (bitmap == null) {
                return null;
            }
            Result result = new QRCodeRecognizer(this, false).parseQRCodeBitmap(bitmap);
            return result != null ? result.getText() : null;
        } catch (Exception e) {
            Log.e(TAG, "[decode] error", e);
            return null;
        }
    }
}
