/*
 * Checks, for a user with no session, that the gated rows of the mine tab and the studied list
 * point to logging in. Each test starts the server without signing in. It then waits until the
 * user centre has loaded and reports signed out, so the clicks meet the signed-out branch. The
 * last test signs in while the tab is open and waits for the masked nickname.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.Session;
import com.valdelio.ebooksystem.ui.mystudy.StudiedActivity;
import com.valdelio.ebooksystem.ui.web.CommonWebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A signed-out user: the gated items of the mine tab and the studied list ask to log in first. */
@RunWith(RobolectricTestRunner.class)
public class SignedOutTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void reportAndCustomerCentreOpenTheLoginPageInstead() throws Exception {
        Activity main = Session.openTab(R.id.userCenter, R.id.report);
        // userCenterData and isSign are static fields of the fragment. Waiting for loaded data
        // with isSign false makes sure the clicks below take the signed-out path.
        assertTrue(AppRun.runUntil(() -> UserCenterFragment.userCenterData != null && !UserCenterFragment.isSign, 10000));
        for (int id : new int[]{R.id.report, R.id.customerCenter}) {
            // Called before each click so the second click in the loop isn't dropped within the
            // same frame.
            AppRun.clicksTaken();
            main.findViewById(id).performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(main).getNextStartedActivity();
            // The login page opens as a CommonWebPageActivity, not as a native screen.
            assertEquals(CommonWebPageActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void signingInOnTheLoginPageShowsTheNicknameOnTheOpenTab() throws Exception {
        Activity main = Session.openTab(R.id.userCenter, R.id.nickname);
        assertTrue(AppRun.runUntil(() -> UserCenterFragment.userCenterData != null && !UserCenterFragment.isSign, 10000));
        // Signing in happens while the tab is already open, so the nickname must refresh without
        // reopening it.
        Session.signIn("13800005555", "secret1");
        TextView nickname = main.findViewById(R.id.nickname);
        // The nickname shows the mobile with its middle digits masked.
        assertTrue(AppRun.runUntil(() -> nickname.isShown() && nickname.getText().toString().equals("138****5555"), 10000));
    }

    @Test
    public void studiedListAsksToLogIn() throws Exception {
        Activity main = Session.openTab(R.id.course, R.id.rl_studied);
        // follow clicks the row and builds the StudiedActivity it starts, which then shows its
        // please-login view.
        StudiedActivity studied = Session.follow(main, main.findViewById(R.id.rl_studied), StudiedActivity.class);
        assertTrue(AppRun.runUntil(() -> studied.findViewById(R.id.pleaseLogin).isShown(), 10000));
    }
}
