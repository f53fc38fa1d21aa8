/*
 * Launches the app against the test server and holds it on the splash ad before each test. The ad
 * can then be either tapped or skipped. The main looper is idled by hand without moving the clock
 * while the image loads, so the countdown stays at its start. Both paths end in the consent
 * dialog; agreeing there leads on to the main feed. The launch controller is torn down after each
 * test.
 */
package com.valdelio.ebooksystem.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.ui.main.MainActivity;
import com.valdelio.ebooksystem.ui.web.CommonWebPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The splash ad of the start: the server's ad shows, a tap routes to its target, skip ends it. */
@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

    private String server;
    /**
     * Kept to take the launched activity down through pause, stop and destroy in close.
     */
    private ActivityController<? extends Activity> started;
    private Activity main;

    @Before
    public void showAd() throws Exception {
        server = AppRun.startServer();
        started = AppRun.launch();
        main = started.get();
        // the clock stands while the picture loads, so the ad's countdown doesn't run out first
        for (int i = 0; i < 500 && main.findViewById(R.id.ad_imageview).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_imageview).getVisibility());
        // The countdown still reads its starting value, which shows no time has passed on the
        // clock.
        assertEquals("5s 跳过", ((TextView) main.findViewById(R.id.skip_textview)).getText().toString());
    }

    @After
    public void close() {
        started.pause().stop().destroy();
    }

    @Test
    public void tappingTheAdOpensItsPageOverMainThatReturnsToMain() {
        main.findViewById(R.id.ad_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebPageActivity.class.getName(), page.getComponent().getClassName());
        // The ad's target page comes from the server, and back_to_main tells that page where to
        // return.
        assertEquals(server + "/media/ad.html", page.getStringExtra("url"));
        assertEquals("back_to_main", page.getStringExtra("go_back_type"));
        // The ad page opens over main, so main stays alive underneath.
        assertFalse(main.isFinishing());
        assertNotNull("the splash ends with the consent", AppRun.shownDialog());

        CommonWebPageActivity adPage = Robolectric.buildActivity(CommonWebPageActivity.class, page).setup().get();
        adPage.findViewById(R.id.close_all).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        // close_all starts MainActivity and finishes the ad page.
        assertEquals(MainActivity.class.getName(), shadowOf(adPage).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adPage.isFinishing());
    }

    @Test
    public void skipEndsTheSplashWithoutOpeningTheAd() throws Exception {
        main.findViewById(R.id.skip_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Skipping starts no activity and leaves only the consent dialog.
        assertNull(shadowOf(main).getNextStartedActivity());
        AppRun.shownDialog().findViewById(R.id.tv_agree).performClick();
        // Only after agreeing does the main feed load, with a wait of up to 20 s.
        assertTrue(AppRun.runUntil(() -> AppRun.feedSize(main) > 0, 20000));
    }
}
