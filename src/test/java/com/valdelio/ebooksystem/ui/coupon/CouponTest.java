/*
 * Tests redeeming codes and listing cards for a newly signed-in user. Codes are created on the
 * server through SignIn.call on a test path. They are then either typed into AddNewCouponActivity
 * or claimed directly with ZaxueService.claimCard. Ownership of a course is read back from the
 * course detail's user info, and the card list is reached through Router, so the same URL a page
 * would use is exercised. The code screen's toast uses its own layout, so its first line is read
 * from toast_top1 rather than from the toast's text.
 */
package com.valdelio.ebooksystem.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.SignIn;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.mystudy.StudiedActivity;
import com.valdelio.ebooksystem.video.live.tencent.TCConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void signIn() throws Exception {
        SignIn.newUser();
    }

    /** Types the code on the code screen and taps "add"; returns the toast's first line. */
    private static String redeem(AddNewCouponActivity screen, String code) throws Exception {
        // Resetting first means the wait below ends only when this redemption's toast appears, not
        // on one left from an earlier call.
        ShadowToast.reset();
        ((TextView) screen.findViewById(R.id.add_et)).setText(code);
        screen.findViewById(R.id.add_btn).performClick();
        AppRun.runUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        // The text is taken from the toast's own view because this toast carries a custom layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_top1)).getText().toString();
    }

    private static boolean owns(String course) {
        return ZaxueService.getCourseDetailData("index.php?c=course_ctrl&m=course_data&id=" + course)
                .toBlocking().first().getUser_info().getIs_bought();
    }

    @Test
    public void anUnknownCodeIsRefusedAndAnIssuedCodeGrantsTheCourse() throws Exception {
        AddNewCouponActivity screen = Robolectric.buildActivity(AddNewCouponActivity.class).setup().get();
        // An unknown code is refused, the screen stays open, and the course is still not owned.
        assertEquals("添加失败", redeem(screen, "nosuchcode"));
        assertFalse(screen.isFinishing());
        assertFalse(owns("c106"));

        SignIn.call("POST", "/test/issue_code", "code=AUTH106&res_ids=c106");
        // The test expects the surrounding spaces and the different letter case not to stop the
        // match against the code issued as AUTH106.
        assertEquals("添加成功", redeem(screen, " Auth106 "));
        // A successful redemption starts StudiedActivity, closes the code screen, and grants the
        // course.
        assertEquals(StudiedActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(owns("c106"));

        AddNewCouponActivity again = Robolectric.buildActivity(AddNewCouponActivity.class).setup().get();
        // Redeeming the same code again on a new screen gives a third, distinct message instead of
        // the success message.
        assertEquals("已授权", redeem(again, "auth106"));
    }

    @Test
    public void myCouponsCountUnusedAndUsedCardsInTheirTabs() throws Exception {
        SignIn.call("POST", "/test/issue_code", "code=auth1&res_ids=c106");
        SignIn.call("POST", "/test/issue_code", "code=cut20&kind=coupon&discount=20&res_ids=c101");
        ZaxueService.claimCard("auth1").toBlocking().first();
        // Claiming both codes gives the account one authorization card and one discount coupon.
        // The tabs below expect one unused card and one used card, and the unused list shows the
        // discount of 20.
        ZaxueService.claimCard("cut20").toBlocking().first();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TCConstants.IS_BOO = true;
        new Router("index.php?c=salectrl&m=manage_card", new UrlOperation("manage_card_page")).action(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CouponMangerActivity.class.getName(), opened.getComponent().getClassName());
        CouponMangerActivity coupons = Robolectric.buildActivity(CouponMangerActivity.class, opened).setup().get();
        TabLayout tabs = coupons.findViewById(R.id.tab_coupon_indicator);
        // The tabs are filled only after the card data loads, so the test waits until all three
        // exist before reading their counts.
        AppRun.runUntil(() -> tabs.getTabCount() == 3, 10000);
        assertEquals("未使用(1)", tabs.getTabAt(0).getText().toString());
        assertEquals("已使用(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("已过期", tabs.getTabAt(2).getText().toString());
        // The screen text is one string joined with newlines. The test waits for the money field
        // to render before asserting on it.
        AppRun.runUntil(() -> AppRun.screen(coupons.getWindow().getDecorView()).contains("#money\n20\n"), 5000);
        assertTrue(AppRun.screen(coupons.getWindow().getDecorView()).contains("#money\n20\n"));
        assertTrue(AppRun.screen(coupons.getWindow().getDecorView()).contains("适用课程：考研英语阅读基础班"));

        new Router("index.php?c=salectrl&m=manage_card", new UrlOperation("manage_card_page")).action(host);
        // Routing the same URL again from the same host is expected to open the code entry screen
        // instead of the card list.
        assertEquals(AddNewCouponActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
