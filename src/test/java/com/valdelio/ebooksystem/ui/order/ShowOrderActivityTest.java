/*
 * Tests rating an order's advisor from "My orders", end to end. The test creates a new user,
 * credits 100, and pays for c101 by card through ZaxueService, so the server holds a paid order.
 * firstOrder() opens ShowOrderActivity as the user centre would and returns the first order row.
 * Tapping its comment view opens an advisor search, a query narrows it to one advisor, and the
 * rating screen sends 4 stars. The reopened list and the server's order data must both show that
 * rating.
 */
package com.valdelio.ebooksystem.ui.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.SignIn;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.service.ZaxueService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowOrderActivityTest {

    /** "My orders" as the user centre opens it (Router user_order_page), with its first row once loaded. */
    private static View firstOrder(Activity host) throws Exception {
        // The router starts the screen from host; the intent is taken from host's shadow and built
        // here, since the plain host does not run it.
        new Router("index.php?c=salectrl&m=get_user_order", new UrlOperation("user_order_page")).action(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ListView list = Robolectric.buildActivity(ShowOrderActivity.class, intent).setup().get().findViewById(R.id.commentOrderListView);
        // If this times out while the adapter is still null, the getView call below throws.
        AppRun.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
        // Creates the row straight from the adapter with no recycled view, which is enough to read
        // its texts and click them.
        return list.getAdapter().getView(0, null, list);
    }

    private static Activity start(Intent intent) {
        // Builds whichever activity class the intent names, so the test follows each started
        // screen without naming its class.
        return Robolectric.buildActivity(shadowOf(intent).getIntentClass().asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void aPaidOrderIsRatedThroughTheAdvisorSearchAndThenShowsItsRating() throws Exception {
        SignIn.newUser();
        SignIn.call("POST", "/test/credit", "mobile=" + SignIn.MOBILE + "&amount=100");
        ZaxueService.payWithCard("index.php?c=salectrl&m=quick_pay_async", "[\"c101\"]", null, "3").toBlocking().first();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View order = firstOrder(host);
        assertEquals("考研英语阅读基础班", ((TextView) order.findViewById(R.id.title)).getText().toString());
        TextView comment = order.findViewById(R.id.comment);
        assertEquals("服务评价", comment.getText().toString());
        comment.performClick();

        Activity search = start(shadowOf(host).getNextStartedActivity());
        ListView advisors = search.findViewById(R.id.searchTeacherListView);
        AppRun.runUntil(() -> advisors.getAdapter() != null, 10000);
        // The search lists 4 advisors before filtering; typing 小北 must narrow the list to one.
        assertEquals(4, advisors.getAdapter().getCount());
        ((TextView) search.findViewById(R.id.query)).setText("小北");
        AppRun.runUntil(() -> advisors.getAdapter().getCount() == 1, 10000);
        advisors.performItemClick(advisors.getAdapter().getView(0, null, advisors), 0, 0);

        Activity rate = start(shadowOf(search).getNextStartedActivity());
        assertEquals("课程顾问小北", ((TextView) rate.findViewById(R.id.teacherName)).getText().toString());
        ((SimpleRatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        rate.findViewById(R.id.teacherConfirm).performClick();
        // The rating screen finishes once the rating is sent, and the latest toast must read 评价成功.
        AppRun.runUntil(rate::isFinishing, 10000);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        AppRun.runUntil(search::isFinishing, 2000);

        // A fresh order list now labels the comment view 已评价, and tapping it opens a screen naming
        // the rated advisor.
        comment = firstOrder(host).findViewById(R.id.comment);
        assertEquals("已评价", comment.getText().toString());
        comment.performClick();
        Activity shown = start(shadowOf(host).getNextStartedActivity());
        assertEquals("课程顾问小北", ((TextView) shown.findViewById(R.id.teacherName)).getText().toString());
        // The server's first order must hold a kefu_score of 4, within 0.01.
        assertEquals(4f, ZaxueService.getCommentOrder("index.php?c=salectrl&m=get_user_order").toBlocking().first()
                .getOrder_arr().get(0).getKefu_score(), 0.01);
    }
}
