/*
 * Covers the mine tab of a signed-in user and the screens it opens: account deletion, settings,
 * about, report, notification privacy and tags, update check, customer chat and push messages.
 * setUp starts the server and signs in one fixed mobile. Each test then calls mine() to open the
 * tab and wait for the nickname, which also sets the main field that click uses. Screens are
 * reached through Session.follow, which builds the activity a click started. Results are checked
 * through toasts, shared preferences and repeated server calls.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushTextMessage;
import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.Session;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.ui.customer.ChatActivity;
import com.valdelio.ebooksystem.ui.customer.ChatLoginActivity;
import com.valdelio.ebooksystem.ui.messageCenter.MessageCenterActivity;
import com.valdelio.ebooksystem.utils.SharedPrefUtils;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "mine" tab of a signed-in user and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Every test signs in with this one number, and the masked nickname checked in mine() is
     * derived from it.
     */
    private static final String MOBILE = "13800003333";
    /**
     * Set by mine(), so click and follow can only be used after mine() has run.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        Session.signIn(MOBILE, "secret1");
    }

    /** The "mine" tab once it shows the signed-in user. */
    private Activity mine() throws Exception {
        main = Session.openTab(R.id.userCenter, R.id.settings);
        TextView nickname = main.findViewById(R.id.nickname);
        // The masked nickname appears once the user data has loaded, which marks the tab as ready.
        assertTrue(AppRun.runUntil(() -> nickname.getText().toString().equals("138****3333"), 10000));
        return main;
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Runs the work the click posted, so the next click is taken and its effects are visible.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAccountAfterAgreeingSignsOutAndTheServerForgetsIt() throws Exception {
        mine();
        click(R.id.tv_delete_account);
        assertTrue(AppRun.runUntil(() -> AppRun.shownDialog() != null, 5000));
        AppRun.shownDialog().findViewById(R.id.tv_agree).performClick();
        // Agreeing deletes the account and signs out. The pager then returns to the first tab.
        assertTrue(AppRun.runUntil(() -> !UserInfo.getCurrentUserInfo().isLogged(), 10000));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        // A login attempt for the deleted number now gets status -1 from the server.
        assertEquals("-1", Session.call("/account/login", "{\"mobile\":\"" + MOBILE + "\",\"pwd\":\"x\"}").get("status").getAsString());
    }

    @Test
    public void settingsSwitchesAreKept() throws Exception {
        mine();
        SettingsActivity settings = Session.follow(main, main.findViewById(R.id.settings), SettingsActivity.class);
        // The current values are read first, so the test holds whatever the stored defaults are.
        boolean onlyWifi = SharedPreferenceUtil.isOnlyWifiDownload();
        boolean autoPlay = SharedPreferenceUtil.isAutoPlay();
        settings.findViewById(R.id.onlyWifiDownload).performClick();
        // The idle between the two clicks lets the second click through.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.autoPlaySetting).performClick();
        assertEquals(!onlyWifi, SharedPreferenceUtil.isOnlyWifiDownload());
        assertEquals(!autoPlay, SharedPreferenceUtil.isAutoPlay());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(onlyWifi, ((SwitchCompat) again.findViewById(R.id.onlyWifiDownload)).isChecked());
    }

    @Test
    public void aboutUsShowsTheServersContent() throws Exception {
        mine();
        AboutUsActivity about = Session.follow(main, main.findViewById(R.id.aboutUs), AboutUsActivity.class);
        TextView copyright = about.findViewById(R.id.copyright_cn);
        assertTrue(AppRun.runUntil(() -> copyright.getText().toString().equals("学习平台 版权所有"), 10000));
        assertEquals("@学习平台", ((TextView) about.findViewById(R.id.weibo)).getText().toString());
    }

    @Test
    public void reportIsSentWithItsContacts() throws Exception {
        mine();
        ReportActivity report = Session.follow(main, main.findViewById(R.id.report), ReportActivity.class);
        report.findViewById(R.id.tv_submission).performClick();
        // Empty content is rejected with a toast before anything is sent.
        assertEquals("请输入投诉举报内容后再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.edt_feed_back)).setText("视频无法播放");
        ((EditText) report.findViewById(R.id.edt_phone)).setText(MOBILE);
        ((EditText) report.findViewById(R.id.edt_email)).setText("a@b.cn");
        // The idle lets the filled-in fields settle before the submit click.
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.tv_submission).performClick();
        // A successful submit finishes the screen and shows a success toast.
        assertTrue(AppRun.runUntil(report::isFinishing, 10000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacySwitchShowsTheTagsWhichAreSaved() throws Exception {
        mine();
        click(R.id.rl_my_notification_switch);
        // Turning on the switch stores the privacy agreement and reveals the tag row.
        assertTrue(SharedPrefUtils.getInstance().getBoolean("IS_PRIVACY_AGREE"));
        assertTrue(main.findViewById(R.id.rl_my_notification_tag).isShown());
        TagActivity tags = Session.follow(main, main.findViewById(R.id.rl_my_notification_tag), TagActivity.class);
        tags.findViewById(R.id.tv_02).performClick();
        tags.findViewById(R.id.tv_05).performClick();
        tags.findViewById(R.id.save).performClick();
        // The saved MY_TAG string holds 2 and 5 for the two tapped tags.
        assertEquals(",,2,5", SharedPrefUtils.getInstance().getString("MY_TAG"));
        click(R.id.rl_notification_switch);
        Intent settings = shadowOf(main).getNextStartedActivity();
        // The system notification switch leaves the app for a settings screen, seen as an Intent
        // whose action contains SETTINGS.
        assertTrue(String.valueOf(settings), settings != null && settings.getAction().contains("SETTINGS"));
    }

    @Test
    public void manualUpdateCheckSaysTheVersionIsTheLatest() throws Exception {
        mine();
        // Clears earlier toasts so that an old message can't satisfy the wait.
        ShadowToast.reset();
        click(R.id.checkBox);
        assertTrue(AppRun.runUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void customerCentreLogsInToTheChatAndOpensIt() throws Exception {
        mine();
        ChatLoginActivity login = Session.follow(main, main.findViewById(R.id.customerCenter), ChatLoginActivity.class);
        // ChatLoginActivity finishes once its chat login is done. Passing null as the view then
        // follows the ChatActivity it already started, with no click.
        assertTrue(AppRun.runUntil(login::isFinishing, 10000));
        ChatActivity chat = Session.follow(login, null, ChatActivity.class);
        assertFalse(chat.isFinishing());
    }

    /** A text message broadcast as the XG service sends it. */
    private static void push(String title, String content) {
        // Sends PUSH_ACTION with title and content extras, the form the XG receiver reads. The
        // idle then lets the app handle it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.PUSH_ACTION)
                .putExtra(XGPushTextMessage.EXTRA_TITLE, title).putExtra(XGPushTextMessage.EXTRA_CONTENT, content));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushMessagesShowTheBubbleAndTheMessageCentreListsThemAndDeletesTheTickedOne() throws Exception {
        mine();
        push("优惠券到期", "明天到期");
        push("开课提醒", "今晚八点");
        // Two unread pushes make the tab's bubble visible.
        assertTrue(AppRun.runUntil(() -> main.findViewById(R.id.bubbleImg).getVisibility() == View.VISIBLE, 10000));
        MessageCenterActivity centre = Session.follow(main, main.findViewById(R.id.messageCenter), MessageCenterActivity.class);
        assertTrue(Session.shows(centre, "开课提醒", "今晚八点", "优惠券到期", "明天到期"));
        // the centre's own bubble check: the messages now count as read
        assertTrue(AppRun.runUntil(() -> main.findViewById(R.id.bubbleImg).getVisibility() == View.INVISIBLE, 10000));
        // The tab's own bubble is hidden along with the message centre's bubble.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.userCenterBubble).getVisibility());
        centre.findViewById(R.id.tv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first ll_message_item found is the newest message, the second push, which is the one
        // that is ticked and deleted.
        centre.findViewById(R.id.ll_message_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        centre.findViewById(R.id.delete).performClick();
        // Messages are stored as one string in the XG_PUSH_MESSAGE preferences. The deleted title
        // is gone from it while the other title is still there.
        String kept = RuntimeEnvironment.getApplication().getSharedPreferences("XG_PUSH_MESSAGE", Context.MODE_PRIVATE)
                .getString("KEY_XG_PUSH_MESSAGE", "");
        assertFalse(kept, kept.contains("开课提醒"));
        assertTrue(kept, kept.contains("优惠券到期"));
    }
}
