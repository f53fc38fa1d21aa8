/*
 * Tests the start-up work the main screen runs once the tabs are up: a chain of checks that either
 * starts PopActivity or offers an update dialog, the bubble image, and bringing main back from the
 * debug menu. @Before starts the server, clears CheckAppManager's static manager through
 * reflection, and marks the privacy guide as already shown. startToTabs() then launches the app
 * and waits for the feed, and @After tears that launch down. Before the launch, tests change
 * server data by reaching into ApiServer's static current site, and they set local preferences
 * that decide which branch the chain takes.
 */
package com.valdelio.ebooksystem.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.test.TestActivity;
import com.valdelio.ebooksystem.ui.course.CourseDetailActivity;
import com.valdelio.ebooksystem.ui.home.PopActivity;
import com.valdelio.ebooksystem.ui.web.CommonWebPageActivityTest;
import com.valdelio.ebooksystem.utils.SharedPrefUtils;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.utils.checkApp.CheckAppManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;

/** The tabs' start-up work: the check chain with its pop-up and update offer, the bubble. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private String server;
    /**
     * Holds the controller from startToTabs(), so close() can take the launched main through the
     * end of its lifecycle.
     */
    private ActivityController<? extends Activity> started;
    private Activity main;

    @Before
    public void agreedBefore() throws Exception {
        server = AppRun.startServer();
        // a new process: the chain and the settings' holder start empty
        ReflectionHelpers.setStaticField(CheckAppManager.class, "manager", null);
        // Marks the privacy guide as already shown, so no consent dialog stands between launch and
        // the tabs, and any dialog a test later finds is the chain's.
        SharedPrefUtils.getInstance().putBoolean("HAVE_SHOW_PRIVACY_GUIDE", true);
    }

    @After
    public void close() {
        // a main left open would take the next test's splash end and start-up chain
        started.pause().stop().destroy();
    }

    private void startToTabs() throws Exception {
        started = AppRun.launch();
        main = started.get();
        // Waits up to 20 s for feed rows; the chain's results are checked only after this point.
        assertTrue(AppRun.runUntil(() -> AppRun.feedSize(main) > 0, 20000));
    }

    /** Runs on until the chain has offered its pop-up, or time is up; the pop-up's intent or null. */
    private Intent popStarted() throws Exception {
        // A one-element array, because the lambda may capture only effectively final locals yet
        // must hand the found intent back.
        Intent[] pop = new Intent[1];
        AppRun.runUntil(() -> {
            // Each poll takes the next started intent off the shadow's queue, so intents for other
            // activities are consumed and dropped until PopActivity's appears.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && PopActivity.class.getName().equals(next.getComponent().getClassName())) {
                pop[0] = next;
            }
            return pop[0] != null;
        }, 8000);
        // Null when 8 s pass without PopActivity being started; the no-offer test relies on that.
        return pop[0];
    }

    @Test
    public void theChainPassesBothInfoChecksToThePopUpWhoseTapOpensItsCourse() throws Exception {
        startToTabs();
        Intent pop = popStarted();

        // Builds PopActivity from the very intent the chain sent, so its extras decide which
        // course the tap opens.
        PopActivity popUp = Robolectric.buildActivity(PopActivity.class, pop).setup().get();
        popUp.findViewById(R.id.content_img).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        Intent course = shadowOf(popUp).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The course URL reaches CourseDetailActivity as the data_url extra.
        assertTrue(course.getStringExtra("data_url").endsWith("course_data&id=c105"));
        assertTrue(popUp.isFinishing());
    }

    @Test
    public void onceThePopUpWasSeenTheChainOffersANewerVersion() throws Exception {
        // With this pop-up info stored, the chain does not start PopActivity (the no-offer test
        // asserts that), so it goes on to the version check.
        SharedPreferenceUtil.setToppagePopInfo("pop1_v1");
        // Reads the running server's site JSON through reflection and sets its update version_code
        // to 1010 before launch; the offer's title must then contain "1.0.9".
        JsonObject site = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(ApiServer.class, "current"), "site");
        site.getAsJsonObject("update").addProperty("version_code", "1010");
        startToTabs();

        assertTrue(AppRun.runUntil(() -> AppRun.shownDialog() != null, 5000));
        Dialog offer = AppRun.shownDialog();
        assertTrue(((TextView) offer.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString().contains("1.0.9"));
        ((AlertDialog) offer).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download opens as an ACTION_VIEW intent on update.apk under the same test server's
        // URL.
        assertEquals(server + "/media/update.apk", download.getDataString());
    }

    @Test
    public void theSameVersionIsNotOfferedAndNoUnreadMessageLeavesNoBubble() throws Exception {
        SharedPreferenceUtil.setToppagePopInfo("pop1_v1");
        startToTabs();

        // popStarted() waits its full 8 s here, since no pop-up is expected.
        assertNull(popStarted());
        assertNull(AppRun.shownDialog());
        // The bubble is asserted exactly INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.bubbleImg).getVisibility());
    }

    @Test
    public void aCouponRunningOutWithinAWeekShowsTheBubble() throws Exception {
        // Signs a user in on the server through the web-page test's helpers, issues a coupon valid
        // for 3 days, and claims it with the user's session id. The test then saves that user as
        // the local UserInfo, so the app's check runs as the coupon holder; 3 days falls inside
        // the week named by the test.
        JSONObject user = CommonWebPageActivityTest.signedInUser(server);
        String[] sid = {user.getString("session_id")};
        String code = CommonWebPageActivityTest.call(server + "/test/issue_code", "{\"kind\":\"coupon\",\"valid_days\":3}", null)
                .get("card_id").getAsString();
        CommonWebPageActivityTest.call(server + "/index.php?c=salectrl&m=claim_card&card_id=" + code, null, sid);
        UserInfo me = new UserInfo();
        me.userId = user.getString("user_id");
        me.sessionId = sid[0];
        me.save();
        startToTabs();

        assertTrue(AppRun.runUntil(() -> main.findViewById(R.id.bubbleImg).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void theDebugMenusMyCourseRowBringsMainBackOnTheStudyTab() throws Exception {
        startToTabs();
        TestActivity menu = Robolectric.buildActivity(TestActivity.class).setup().get();
        ListView rows = menu.findViewById(R.id.test_listview);
        // Clicks the row view at index 4, built straight from the adapter. The intent the menu
        // starts is delivered to the running main through newIntent, which must move the pager to
        // item 1.
        rows.getAdapter().getView(4, null, rows).performClick();

        started.newIntent(shadowOf(menu).getNextStartedActivity());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
