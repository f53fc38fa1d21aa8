/*
 * Renders a QR code picture with ZXing and passes it to QRCodeScanActivity as the file URI in the
 * intent's data. The activity decodes the picture, starts the page its link names, and finishes. A
 * blank picture makes it finish with a toast instead. GraphicsMode NATIVE gives real bitmap
 * decoding. The TemporaryFolder rule holds the pictures and removes them after the test.
 */
package com.valdelio.ebooksystem.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.qrcode.scan.ui.QRCodeScanActivity;
import com.valdelio.ebooksystem.ui.course.CourseDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;

import javax.imageio.ImageIO;

/** A scanned QR code picture opens the page its link names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeScanActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The activity gets the picture through the intent's data URI, so no camera is needed.
     */
    private QRCodeScanActivity scan(File picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeScanActivity.class).setData(Uri.fromFile(picture));
        return Robolectric.buildActivity(QRCodeScanActivity.class, intent).setup().get();
    }

    @Test
    public void aCourseLinkInTheCodeOpensTheCourseAndAPlainPictureIsRefused() throws Exception {
        // The link points at the server replacement for course c102. The url_op JSON is
        // URL-encoded so that its braces and quotes survive inside the query.
        String link = AppRun.startServer() + "/index.php?c=course_ctrl&m=course_data&id=c102&url_op="
                + URLEncoder.encode("{\"tn\":\"course_page\"}", "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // A new TYPE_INT_RGB image starts all black, so every pixel is set: black where
                // the matrix module is on, white everywhere else.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File code = folder.newFile("code.png");
        ImageIO.write(image, "png", code);
        QRCodeScanActivity activity = scan(code);
        // Waits until the activity finishes. The started intent is read from the application's
        // shadow, because that is where this test looks for it.
        assertTrue(AppRun.runUntil(activity::isFinishing, 10000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, next).setup().get();
        // a video course's page names the course by its lessons: the first one heads the player
        assertTrue(AppRun.runUntil(() -> AppRun.screen(course.getWindow().getDecorView()).contains("极限初识"), 20000));

        File blank = folder.newFile("blank.png");
        // An untouched 100 by 100 image is all black and holds no code, so the scan fails and the
        // activity finishes after showing the toast checked below.
        ImageIO.write(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB), "png", blank);
        QRCodeScanActivity refused = scan(blank);
        assertTrue(AppRun.runUntil(refused::isFinishing, 10000));
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
    }
}
