/*
 * Runs QRCodeRecognizer end to end under Robolectric's native graphics. Each test draws a real
 * bitmap, shows it in an ImageView that becomes the content of a bare Activity, and asks the
 * recognizer to read it from that view. When a code is found, a bottom dialog appears whose list
 * rows decide what happens to the decoded text. The tests tap a row and then check the started
 * Intent or the latest toast. A fresh recognizer is built on the same screen for every test and
 * stopped afterwards, so no dialog or background work carries into the next test.
 */
package com.valdelio.ebooksystem.qrcode.recognize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.web.CommonWebPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Recognising a QR code in a long-pressed picture, drawn for real: the bottom dialog's rows open what it holds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeRecognizerTest {

    private Activity screen;
    private QRCodeRecognizer recognizer;

    @Before
    public void start() {
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        recognizer = new QRCodeRecognizer(screen, true);
    }

    @After
    public void stop() {
        // @After runs even when an assertion has failed, so each test's recognizer is always
        // stopped before the next @Before builds another one.
        recognizer.stop();
    }

    private static Bitmap qr(String text) throws Exception {
        // QRCodeWriter returns a 200 by 200 BitMatrix that already includes the quiet zone, so the
        // bitmap below has exactly the same size and needs no scaling.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // A set module becomes a black pixel and an unset one a white pixel, which gives
                // the decoder a pure two-tone image.
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /** Shows the picture on the screen and recognises it as the course and radio pages' long-press does. */
    private void longPress(Bitmap picture) {
        ImageView image = new ImageView(screen);
        image.setImageBitmap(picture);
        // The fixed 200 by 200 layout params make the view the same size as the bitmap. Idling the
        // main looper then lets layout run, so the view has real dimensions before recognizeByView
        // reads it.
        screen.setContentView(image, new ViewGroup.LayoutParams(200, 200));
        shadowOf(Looper.getMainLooper()).idle();
        recognizer.recognizeByView(image);
    }

    private void recognizeAndTap(Bitmap picture, int row) throws Exception {
        longPress(picture);
        // Recognition finishes asynchronously, so the test waits up to five seconds for the
        // dialog. Checking the label of row 0 confirms that the dialog is the recognizer's menu
        // and not some other dialog.
        assertTrue(AppRun.runUntil(() -> AppRun.shownDialog() != null, 5000));
        ListView rows = AppRun.shownDialog().findViewById(R.id.listview);
        assertEquals("识别二维码", rows.getAdapter().getItem(0));
        // The row index picks the action: the link test taps row 0 and the plain-text test taps
        // row 1.
        shadowOf(rows).performItemClick(row);
    }

    @Test
    public void aLinkInThePictureOpensInTheAppsWebPage() throws Exception {
        recognizeAndTap(qr("https://127.0.0.1/q?id=7"), 0);

        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://127.0.0.1/q?id=7", page.getStringExtra("url"));
        // Opening the page must also dismiss the dialog within two seconds, with no extra tap.
        assertTrue(AppRun.runUntil(() -> AppRun.shownDialog() == null, 2000));
    }

    @Test
    public void plainTextIsShownNotOpened() throws Exception {
        recognizeAndTap(qr("ZX-2026-0042"), 1);

        assertEquals("ZX-2026-0042", ShadowToast.getTextOfLatestToast());
        // Text that is not a link is only toasted, so no Activity is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aPictureWithoutACodeOffersNothing() throws Exception {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        longPress(blank);

        // A blank white picture holds no code, so no dialog may appear. Here runUntil timing out
        // and returning false is the passing result.
        assertTrue(!AppRun.runUntil(() -> AppRun.shownDialog() != null, 2000));
    }
}
