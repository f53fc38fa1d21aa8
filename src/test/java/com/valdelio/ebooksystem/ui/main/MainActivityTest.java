/*
 * Drives the app from a fresh launch against the local test server through the consent dialog
 * shown over the splash screen. Each test starts the server and launches the main activity in the
 * @Before. consent() waits for the dialog, and the tests then click its agree or refuse view and
 * poll until the feed has rows or the activity finishes.
 */
package com.valdelio.ebooksystem.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.splash.SplashFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Activity activity;

    @Before
    public void launch() throws Exception {
        AppRun.startServer();
        activity = AppRun.launch().get();
    }

    /**
     * Polls for up to 20 s and fails the test if no dialog appears, so callers always get a
     * non-null dialog.
     */
    private Dialog consent() throws Exception {
        assertTrue(AppRun.runUntil(() -> AppRun.shownDialog() != null, 20000));
        return AppRun.shownDialog();
    }

    @Test
    public void splashThenConsentThenTheThreeTabsWithTheCourseFeed() throws Exception {
        assertTrue(activity instanceof MainActivity);
        assertTrue(((MainActivity) activity).getSupportFragmentManager()
                .findFragmentById(android.R.id.content) instanceof SplashFragment);

        consent().findViewById(R.id.tv_agree).performClick();

        assertTrue(AppRun.runUntil(() -> AppRun.feedSize(activity) > 0, 20000));
        assertEquals("课程", ((TextView) activity.findViewById(R.id.category)).getText().toString());
        assertEquals("学习", ((TextView) activity.findViewById(R.id.course)).getText().toString());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.userCenter)).getText().toString());
        assertTrue(AppRun.screen(activity.getWindow().getDecorView()).contains("考研"));
    }

    @Test
    public void refusingTheConsentTwiceEndsTheActivity() throws Exception {
        consent().findViewById(R.id.tv_not_agree).performClick();
        // Runs the app for 300 ms under a condition that never holds, so the first refusal is
        // handled before consent() looks for the second dialog.
        AppRun.runUntil(() -> false, 300);
        Dialog second = consent();
        second.findViewById(R.id.tv_not_agree).performClick();

        assertTrue(AppRun.runUntil(activity::isFinishing, 5000));
        // The feed must still have no rows, since consent was never given.
        assertFalse(AppRun.feedSize(activity) > 0);
    }
}
