/*
 * Service that, when the stored user is logged in, logs in to the chat client at creation, and on
 * bind installs one message listener. The listener adds incoming messages to an unread list,
 * builds text from the newest message and, while the app is in the foreground and the chat screen
 * is not on top, shows notification 100 and posts the unread count over EventBus. EventBus events
 * flow back in: a cancel event clears the list and the notification, and an account event stores
 * chat credentials and logs in again. onDestroy removes the notification, the listener and the
 * EventBus registration.
 */
package com.valdelio.ebooksystem.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.model.eventbus.EventBusCustomerMsg;
import com.valdelio.ebooksystem.ui.account.model.LoginResultData;
import com.valdelio.ebooksystem.ui.customer.ChatLoginActivity;
import com.valdelio.ebooksystem.ui.customer.Preferences;
import com.valdelio.ebooksystem.utils.ActivityUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.util.EasyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerInitService extends Service {

    private final String TAG = CustomerInitService.class.getSimpleName();

    /**
     * Sender of the newest message handled; each message in a batch overwrites it.
     */
    private String username = null;
    private String notifyText = null;
    /**
     * One event object reused for every post, so subscribers receive the same instance with
     * updated fields.
     */
    private EventBusCustomerMsg msgs;

    private NotificationCompat.Builder builder;
    private Notification notification;
    private NotificationManager manager;
    private PendingIntent intent;

    /**
     * Every message received since the last cancel event; its size is the unread count shown and
     * posted.
     */
    private List<Message> lists = new ArrayList<Message>();

    private ChatManager.MessageListener msgListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so the subscriber methods below receive events during the rest of the
        // service's life.
        EventBus.getDefault().register(this);
        msgs = new EventBusCustomerMsg();
        builder = new NotificationCompat.Builder(this);
        manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // FLAG_CANCEL_CURRENT replaces any existing pending intent with request code 100 instead
        // of reusing it.
        intent = PendingIntent.getActivity(this, 100,
                new Intent(this,ChatLoginActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        if (UserInfo.getCurrentUserInfo().isLogged) {
            // The chat user name is the user id with hyphens removed, e.g. "ab-12" becomes "ab12";
            // it is saved and then read back together with the stored password.
            Preferences.getInstance().setUserName(UserInfo.getCurrentUserInfo().userId.replace("-",""));
            String username = Preferences.getInstance().getUserName();
            String password = Preferences.getInstance().getUserPWD();
            try {
                ChatClient.getInstance().login(username, password, new Callback() {
                    @Override
                    public void onSuccess() {
                    }
                    @Override
                    public void onProgress(int progress, String status) {
                    }
                    @Override
                    public void onError(int code, String error) {
                        // The flag is set before login() is called, so it is already in effect
                        // when that call runs.
                        Preferences.FIRSTLOGINFAILD = true;
                        Preferences.getInstance().login();
                    }
                });
            }catch (Exception ex) {
                // A throwing login is only logged; the service keeps running without a chat
                // session.
                Log.e(TAG, "onCreate() error", ex);
            }
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Any listener from an earlier bind is removed first, so only one listener is active.
        if (msgListener != null) {
            ChatClient.getInstance().getChat().removeMessageListener(msgListener);
        }
        msgListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> messages) {
                // Added before the loop, so the count shown below includes this batch.
                lists.addAll(messages);
                for (Message msg : messages) {
                    username = msg.getFrom();
                    notifyText = " ";
                    // For a batch [TXT, IMAGE] the loop ends with a single space plus msgs_ch[1];
                    // a type not listed leaves just the space.
                    switch (msg.getType()) {
                        case TXT:
                            notifyText += msgs_ch[0];
                            break;
                        case IMAGE:
                            notifyText += msgs_ch[1];
                            break;
                        case VOICE:
                            notifyText += msgs_ch[2];
                            break;
                        case LOCATION:
                            notifyText += msgs_ch[3];
                            break;
                        case VIDEO:
                            notifyText += msgs_ch[4];
                            break;
                        case FILE:
                            notifyText += msgs_ch[5];
                            break;
                    }
                }
                //应用在前台并且不在聊天界面时弹出通知
                if (EasyUtils.isAppRunningForeground(CustomerInitService.this) &&
                        !ActivityUtil.isTopActivy(CustomerInitService.this, "com.valdelio.ebooksystem", "com.valdelio.ebooksystem.ui.customer.ChatActivity")) {
                    // The title shows the running total, e.g. 3 unread before and 2 in this batch
                    // gives 5.
                    builder.setSmallIcon(CustomerInitService.this.getApplicationInfo().icon)
                            .setWhen(System.currentTimeMillis())
                            .setAutoCancel(true)
                            .setContentTitle("乐学客服："+username+"("+lists.size()+"条未读消息)")
                            .setContentText(notifyText)
                            .setTicker("乐学客服："+username+notifyText)//收到消息时状态栏滚动文字
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                            .setContentIntent(CustomerInitService.this.intent);
                    notification = builder.build();
                    // The fixed id 100 replaces the previous notification instead of adding one,
                    // and is the id the cancel calls remove.
                    manager.notify(100, notification);

                    msgs.msgCount = lists.size();
                    // cancelMsgCount is false, so this service's own subscriber ignores the event.
                    msgs.cancelMsgCount = false;
                    EventBus.getDefault().post(msgs);
                }
            }

            @Override
            public void onCmdMessage(List<Message> messages) {

            }

            @Override
            public void onMessageSent() {

            }

            @Override
            public void onMessageStatusUpdate() {

            }
        };
        ChatClient.getInstance().getChat().addMessageListener(msgListener);
        // No IBinder is returned; the bind is used only to install the listener.
        return null;
    }

    @Subscribe
    public void onEventMainThread(EventBusCustomerMsg event){
        // A post with cancelMsgCount true resets the unread list to empty and removes notification
        // 100.
        if (event.cancelMsgCount){
            lists.clear();
            manager.cancel(100);
        }
    }

    @Subscribe
    public void onEventMainThread(LoginResultData.DataBean.AccountBean.EaseMobBean event){
        Preferences.getInstance().setUserName(event.getUsername());
        Preferences.getInstance().setPWD(event.getPassword());
        Preferences.getInstance().login();
    }

    /**
     * Indexes 0 to 5 follow the message types in the switch above.
     */
    protected final String[] msgs_ch = {"发来一条消息", "发来一张图片", "发来一段语音",
            "发来位置信息", "发来一个视频", "发来一个文件", "%1个联系人发来%2条消息"};

    @Override
    public void onDestroy() {
        // Removes notification 100, then the listener, then the EventBus registration, before
        // super.onDestroy.
        manager.cancel(100);
        if (msgListener != null) {
            ChatClient.getInstance().getChat().removeMessageListener(msgListener);
            msgListener = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
