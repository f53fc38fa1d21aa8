/*
 * Drives the whole app through AppRun against a local server to test the course tab. start()
 * launches the main activity, accepts the agreement dialog if one shows first, and waits until the
 * channel feed has rows. close() tears that launch down after each test, so every test must call
 * start() before using main. The public static helpers find, shows, waitFor, waitUntil and tap
 * work on any view tree and any activity.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.discovery.IntroduceBookActivity;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The course tab as the app starts it: the exam picker and the channel feed. */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    /**
     * Set only by start(); close() dereferences it, so a test that never calls start() fails in
     * teardown.
     */
    private ActivityController<? extends Activity> app;
    private Activity main;

    /** The shown text view with exactly this text under root, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        // The instanceof check sits in the loop condition, so a leaf view simply runs no
        // iterations.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        // The text is counted only where the screen dump has a line break right after it, so a
        // longer line that merely starts with the text does not match.
        return AppRun.screen(activity.getWindow().getDecorView()).contains(text + "\n");
    }

    /** Runs the app until the activity shows the text; fails with what it shows instead. */
    public static void waitFor(Activity activity, String text) throws Exception {
        waitUntil(activity, () -> shows(activity, text), text);
    }

    /** Runs the app, drawing its frames as a device does (pagers scroll on), until cond holds. */
    public static void waitUntil(Activity activity, Callable<Boolean> cond, String what) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, and the decor view may not be laid
        // out yet, so each side is at least 1 px.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        // Drawing the root on every poll lets views that advance only while drawn, such as
        // auto-scrolling pagers, move on as they would on a device.
        boolean shown = AppRun.runUntil(() -> {
            root.draw(canvas);
            return cond.call();
        }, 10000);
        // On timeout, the failure message carries the root's height and the full screen dump, so
        // the test output shows what was shown instead.
        assertTrue(what + " not in (" + root.getHeight() + "px):\n" + AppRun.screen(root), shown);
    }

    /** Taps the text: clicks the nearest view from it upwards that takes clicks. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs from the matched text to the first ancestor with a click listener. The climb
        // stops at the root, where the parent is no longer a View. If the text is not shown, find
        // returns null and this line throws.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private void start() throws Exception {
        AppRun.startServer();
        app = AppRun.launch();
        main = app.get();
        // Either the agreement dialog or a filled feed can come first, so the wait ends on
        // whichever appears.
        AppRun.runUntil(() -> AppRun.shownDialog() != null || AppRun.feedSize(main) > 0, 20000);
        if (AppRun.shownDialog() != null) {
            AppRun.shownDialog().findViewById(R.id.tv_agree).performClick();
        }
        // After the dialog is dismissed, the feed must still load; otherwise this assertion fails.
        assertTrue(AppRun.runUntil(() -> AppRun.feedSize(main) > 0, 20000));
    }

    @After
    public void close() {
        app.pause().stop().destroy();
    }

    @Test
    public void pickingAnotherExamReloadsTheFeedForIt() throws Exception {
        start();
        main.findViewById(R.id.examContainer).performClick();
        // The picker fills asynchronously, so the test waits for the option before asserting that
        // opening the picker hid the tab layout.
        assertTrue(AppRun.runUntil(() -> find(main.findViewById(R.id.homeCategorySwitchContent), "专升本") != null, 5000));
        assertEquals(View.GONE, main.findViewById(R.id.tab_layout).getVisibility());
        find(main.findViewById(R.id.homeCategorySwitchContent), "专升本").performClick();
        waitFor(main, "四套卷");
        assertEquals("专升本", ((TextView) main.findViewById(R.id.examName)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.homeCategorySwitchContent).getVisibility());
        // Picking the option stores index 1 as the course position, and the tab layout comes back
        // once the picker closes.
        assertEquals(1, SharedPreferenceUtil.getCoursePosition());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_layout).getVisibility());
    }

    @Test
    public void closingThePickerWithoutAChoiceKeepsTheExam() throws Exception {
        start();
        main.findViewById(R.id.examContainer).performClick();
        // A condition that never holds just runs the app for 500 before the second click.
        AppRun.runUntil(() -> false, 500);
        // A second click on the same container closes the picker without a choice.
        main.findViewById(R.id.examContainer).performClick();
        AppRun.runUntil(() -> false, 500);
        assertEquals(View.GONE, main.findViewById(R.id.homeCategorySwitchContent).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.gotoSearch).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_layout).getVisibility());
        assertEquals("考研", ((TextView) main.findViewById(R.id.examName)).getText().toString());
    }

    @Test
    public void aFeedIconOpensItsScreenThroughTheRouter() throws Exception {
        start();
        tap(main.getWindow().getDecorView(), "图书");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroduceBookActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("index.php?c=book_ctrl&m=main_page_data&id=bs1", next.getStringExtra("book_url"));
        ActivityController<IntroduceBookActivity> books = Robolectric.buildActivity(IntroduceBookActivity.class, next).setup();
        waitFor(books.get(), "阅读真题精讲");
        // After the screen is recreated, the book list must show its item again, checked with the
        // same wait.
        books.recreate(); // as after a rotation: the restored book tab keeps its list
        waitFor(books.get(), "阅读真题精讲");
    }

    @Test
    public void aStoredExamPastTheListFallsBackToTheFirst() throws Exception {
        // Stores position 7 before launch; the assertions expect the first exam name and the
        // feed's section label, not an error.
        SharedPreferenceUtil.setCoursePosition(7);
        start();
        assertEquals("考研", ((TextView) main.findViewById(R.id.examName)).getText().toString());
        assertTrue(shows(main, "栏目"));
    }
}
