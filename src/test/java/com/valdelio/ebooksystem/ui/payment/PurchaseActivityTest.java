/*
 * Exercises the checkout screen under Robolectric against the test server, from the opened cart
 * through to the screen that the payment leads to. Each test signs up a user through SignIn, seeds
 * server state through SignIn.call test routes, and only then opens PurchaseActivity for a course
 * id. It then follows each started Intent by building the next activity itself. The helper
 * checkout waits for the price to arrive, and next waits for a started activity. A checkout is
 * opened again after a payment attempt, because reopening is how each test reads what the server
 * now holds.
 */
package com.valdelio.ebooksystem.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.SignIn;
import com.valdelio.ebooksystem.payment.PaymentActivity;
import com.valdelio.ebooksystem.payment.weixinPay.WeiXinResultOrder;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.userCenter.MyPayedCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /** The checkout as the course detail's "buy" opens it, once its cart has loaded. */
    private static PurchaseActivity checkout(String... ids) throws Exception {
        // The varargs ids all go into one string ArrayList extra under
        // PurchaseActivity.COURSE_IDS, so a caller can put several courses into the same checkout.
        Intent intent = new Intent().putStringArrayListExtra(PurchaseActivity.COURSE_IDS, new ArrayList<>(Arrays.asList(ids)));
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        // The money field stays empty until the cart data arrives, so a non-empty text marks the
        // end of the load. The boolean that runUntil returns is ignored here, so a timeout only
        // shows up in the caller's later assertions.
        AppRun.runUntil(() -> text(activity, R.id.money).length() > 0, 10000);
        return activity;
    }

    private static String text(Activity activity, int id) {
        // The cast means every id passed here must belong to a TextView. An id that isn't in the
        // layout gives a NullPointerException, not a failed assertion.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) throws Exception {
        // It peeks first so that waiting consumes nothing, then takes the Intent with
        // getNextStartedActivity. A later call to next therefore sees the activity started after
        // this one.
        AppRun.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void unpaidAlipayBuysNothingAndACreditedBalancePaysThenShowsThePaidCourse() throws Exception {
        SignIn.newUser();
        PurchaseActivity buy = checkout("c101");
        assertEquals("￥99.00", text(buy, R.id.money));
        buy.findViewById(R.id.buy).performClick();
        // With no balance on the account, the buy button starts PaymentActivity, which the test
        // then builds by hand from that Intent.
        Intent alipay = next(buy);
        assertEquals(PaymentActivity.class.getName(), alipay.getComponent().getClassName());
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, alipay).setup().get();
        // The payment is never completed here, so the activity finishes on its own, leaving the
        // failure toast and no started activity.
        AppRun.runUntil(pay::isFinishing, 10000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Reopening the checkout at the full ￥99.00 shows that the failed payment changed nothing
        // on the server.
        assertEquals("￥99.00", text(checkout("c101"), R.id.money));

        // A credit of 100 covers the 99.00 price, so the balance line shows -￥99.00 and the whole
        // sum comes from it.
        SignIn.call("POST", "/test/credit", "mobile=" + SignIn.MOBILE + "&amount=100");
        buy = checkout("c101");
        assertEquals("-￥99.00", text(buy, R.id.zxCoin));
        buy.findViewById(R.id.buy).performClick();
        Intent paid = next(buy);
        // Paid from the balance, the buy goes straight to PaymentResultActivity, with no external
        // payment screen in between.
        assertEquals(PaymentResultActivity.class.getName(), paid.getComponent().getClassName());
        PaymentResultActivity result = Robolectric.buildActivity(PaymentResultActivity.class, paid).setup().get();
        // The result text is filled in later, so it gets a longer wait of 15000 ms. The assertion
        // below does the actual failing, since runUntil's result is dropped.
        AppRun.runUntil(() -> "支付成功!".equals(text(result, R.id.result_tv)), 15000);
        assertEquals("支付成功!", text(result, R.id.result_tv));
        result.findViewById(R.id.myPayedCourse).performClick();
        Intent mine = shadowOf(result).getNextStartedActivity();
        assertEquals(MyPayedCourseActivity.class.getName(), mine.getComponent().getClassName());
        Activity courses = Robolectric.buildActivity(MyPayedCourseActivity.class, mine).setup().get();
        // The bought course's title shows up in the paid-course list once that list has loaded,
        // which shows the purchase was recorded.
        AppRun.runUntil(() -> AppRun.screen(courses.getWindow().getDecorView()).contains("考研英语阅读基础班"), 10000);
        assertTrue(AppRun.screen(courses.getWindow().getDecorView()).contains("考研英语阅读基础班"));
    }

    @Test
    public void onlyACouponForThisCourseIsOfferedAndPickingItLowersThePrice() throws Exception {
        SignIn.newUser();
        // Two coupons are issued, one limited to c101 and one to c108, and both are claimed below.
        // The count of available coupons can then only be right if the checkout filters by course.
        SignIn.call("POST", "/test/issue_code", "code=cut20&kind=coupon&discount=20&res_ids=c101");
        SignIn.call("POST", "/test/issue_code", "code=cut30&kind=coupon&discount=30&res_ids=c108");
        ZaxueService.claimCard("cut20").toBlocking().first();
        ZaxueService.claimCard("cut30").toBlocking().first();
        PurchaseActivity buy = checkout("c101");
        // Only cut20 applies to c101, so the chooser state reads one available.
        assertEquals("1可用", text(buy, R.id.chooseCardState));
        buy.findViewById(R.id.chooseCard).performClick();
        Intent pick = shadowOf(buy).getNextStartedActivity();
        ChooseCardActivity cards = Robolectric.buildActivity(ChooseCardActivity.class, pick).setup().get();
        RecyclerView list = cards.findViewById(R.id.cardList);
        AppRun.runUntil(() -> list.getAdapter() != null, 10000);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView has no child views until it is measured and laid out, so without these
        // two calls getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        // The chooser's result Intent is handed back to the checkout by hand, because the two
        // activities were built separately and nothing routes results between them.
        shadowOf(buy).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        // 99.00 minus the 20.00 coupon gives ￥79.00, and the discount line shows -￥20.00.
        AppRun.runUntil(() -> text(buy, R.id.money).equals("￥79.00"), 10000);
        assertEquals("￥79.00", text(buy, R.id.money));
        assertEquals("-￥20.00", text(buy, R.id.cardDiscount));
    }

    @Test
    public void signedOutTheCheckoutSendsToTheLoginPage() throws Exception {
        // The server starts but no user signs in, so the checkout's cart request meets a
        // signed-out session.
        AppRun.startServer();
        PurchaseActivity buy = checkout("c101");
        AppRun.runUntil(() -> shadowOf(buy).peekNextStartedActivity() != null, 10000);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The login page is reached through an Intent whose URI carries show_login_page, not
        // through a named activity class.
        assertTrue(shadowOf(buy).getNextStartedActivity().toUri(0).contains("show_login_page"));
    }

    @Test
    public void weChatPayHandsTheOrderToWeChatAndBuysNothingByItself() throws Exception {
        SignIn.newUser();
        // orderID is static, so it is cleared first. Otherwise a value left by an earlier test
        // could pass the wait below.
        WeiXinResultOrder.orderID = null;
        PurchaseActivity buy = checkout("c101");
        buy.findViewById(R.id.selectPayType).performClick();
        // The pay-type picker is skipped by returning code "4" directly, the same result that
        // tapping the WeChat row produces in SelectPayTypeActivityTest.
        shadowOf(buy).receiveResult(shadowOf(buy).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("payTypeCode", "4").putExtra("payTypeName", "微信"));
        assertEquals("微信", text(buy, R.id.payTypeState));
        AppRun.runUntil(() -> true, 0); // ButterKnife takes one click a frame
        buy.findViewById(R.id.buy).performClick();
        // The order id is written once the checkout has created the order and handed it on.
        AppRun.runUntil(() -> WeiXinResultOrder.orderID != null, 10000);
        assertTrue(WeiXinResultOrder.orderID.startsWith("o"));
        // No result screen is started and the price is unchanged on reopening, so creating the
        // WeChat order bought nothing by itself.
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertEquals("￥99.00", text(checkout("c101"), R.id.money));
    }
}
