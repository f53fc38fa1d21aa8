/*
 * Hosts the customer-service chat screen. It places a CustomChatFragment in the container and
 * passes it the agent IM number plus the queue, agent and visitor extras from the launching
 * intent. It then sends a visitor-track message built from the "extra_bundle" extra. A static
 * instance points at the live activity from onCreate until onDestroy, and an EventBusCustomerMsg
 * is posted both on creation and on pause. A new intent for the same IM number keeps this screen;
 * any other number finishes it and starts the intent anew.
 */
package com.valdelio.ebooksystem.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.eventbus.EventBusCustomerMsg;
import com.valdelio.ebooksystem.utils.UIUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;

import org.greenrobot.eventbus.EventBus;

public class ChatActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no chat screen is alive.
     */
    public static ChatActivity instance = null;
    private ChatFragment chatFragment;
    private Bundle msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_chat);
        UIUtil.setWindowStatusBarColor(this, R.color.bg_orange);
        UIUtil.setWindowNavigationBarColor(this, R.color.transparent_half);

        instance = this;
        // Carries the course details shared from ChatLoginActivity; when it is absent,
        // sendTrackMessage returns without sending anything.
        msg = getIntent().getBundleExtra("extra_bundle");
        chatFragment = new CustomChatFragment();
        //传入参数
        chatFragment.setArguments(initBundle());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commit();
        EventBus.getDefault().post(new EventBusCustomerMsg());
        sendTrackMessage();
    }


    //配置客服账号及会话参数
    private Bundle initBundle() {
        if (getIntent() == null) {
            return null;
        }

        Bundle fragmentArgs = new Bundle();
        // 设置当前会话的会话ID。使用该ID，坐席可以接入到此会话中。
        fragmentArgs.putString("extra_service_im_number", Constant.DEFAULT_PROJECT_IMNUMBER);
        //设置界面显示用户昵称字段，为false则显示其真实名字
        fragmentArgs.putBoolean("extra_show_nick", getIntent().getBooleanExtra("extra_show_nick", false));
        // Parcelable extras are copied across unchanged; any extra that is missing goes in as
        // null.
        fragmentArgs.putParcelable("extra_queue_info", getIntent().getParcelableExtra("extra_queue_info"));
        fragmentArgs.putParcelable("extra_agent_info", getIntent().getParcelableExtra("extra_agent_info"));
        fragmentArgs.putParcelable("extra_visitor_info", getIntent().getParcelableExtra("extra_visitor_info"));
        return fragmentArgs;
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().post(new EventBusCustomerMsg());

        super.onPause();
    }

    /**
     * 发送访客轨迹
     */
    private void sendTrackMessage() {
        if (msg == null)
            return;

        // The message text is the shared content string, or "通知栏" when none was given; the track's
        // description below uses the same fallback.
        Message track = Message.createTxtSendMessage(
                msg.getString(Constant.CONTENT_KEY_CONTENT) == null ? "通知栏" : msg.getString(Constant.CONTENT_KEY_CONTENT), Constant.DEFAULT_PROJECT_IMNUMBER);
        // Each missing field falls back to a default: the title to DEFAULT_PROJECT_TITLE, the
        // price to "", and the image to DEFAULT_PROJECT_IMGURL.
        Message content = MessageHelper.createVisitorTrack(
                msg.getString(Constant.CONTENT_KEY_TITLE) == null ? Constant.DEFAULT_PROJECT_TITLE : msg.getString(Constant.CONTENT_KEY_TITLE),
                msg.getString(Constant.CONTENT_KEY_PRICE) == null ? "" : msg.getString(Constant.CONTENT_KEY_PRICE),
                msg.getString(Constant.CONTENT_KEY_CONTENT) != null ? msg.getString(Constant.CONTENT_KEY_CONTENT) : "通知栏",
                msg.getString(Constant.CONTENT_KEY_IMG) == null ? Constant.DEFAULT_PROJECT_IMGURL : msg.getString(Constant.CONTENT_KEY_IMG),
                Constant.DEFAULT_PROJECT_QIANGFENURL);
        // The track card and the visitor info are attached as extra contents to a single text
        // message addressed to DEFAULT_PROJECT_IMNUMBER.
        track.addContent(content);
        track.addContent(MessageHelper.createVisitorInfo());
        ChatClient.getInstance().chatManager().sendMessage(track);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new extras.
        setIntent(intent);
        //同一客服则沿用当前界面，否则关闭当前界面并重新启动
        if (Constant.DEFAULT_PROJECT_IMNUMBER.equals(intent.getStringExtra("extra_service_im_number"))) {
            super.onNewIntent(intent);
        } else {
            // Finishing and then starting the intent makes onCreate run again, so the fragment is
            // rebuilt with the new intent's arguments.
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first; the default handling then closes the activity.
        chatFragment.onBackPressed();
        super.onBackPressed();
    }

}
