/*
 * A process-wide singleton holding at most one joined group id. joinGroup sets it, quitGroup
 * clears it, and sendTextMessage succeeds only while one is set. Every answer is posted to the
 * main looper and goes to whichever listener is registered when it runs.
 */
package com.valdelio.ebooksystem.video.live.tencent;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.TIMMessage;

/**
 * The live room's chat group: join, send text, quit. There is no IM server here, so nothing comes
 * in from other members; the manager keeps the joined group and answers each call through its
 * TCChatRoomListener on the main thread. onReceiveMsg types: 1 text, 2 member joined, 3 member
 * left.
 */
public class TCChatRoomMgr {

    /**
     * The single code for every failure here: an empty room id, or sending with no group or with
     * empty text.
     */
    private static final int ERR_NO_GROUP = -1;

    private static TCChatRoomMgr instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TCChatRoomListener listener;
    private String groupId;

    public interface TCChatRoomListener {
        void onJoinGroupCallback(int code, String msg);

        void onSendMsgCallback(int code, TIMMessage timMessage);

        void onReceiveMsg(int type, TCSimpleUserInfo userInfo, String msg);

        void onGroupDelete();
    }

    public static synchronized TCChatRoomMgr getInstance() {
        if (instance == null) {
            instance = new TCChatRoomMgr();
        }
        return instance;
    }

    public void setMessageListener(TCChatRoomListener listener) {
        this.listener = listener;
    }

    public void joinGroup(String roomId) {
        // An empty or null room id fails but keeps any group joined before.
        final boolean valid = !TextUtils.isEmpty(roomId);
        if (valid) {
            groupId = roomId;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onJoinGroupCallback(valid ? 0 : ERR_NO_GROUP, valid ? "" : "房间号为空");
            }
        });
    }

    public void quitGroup(String roomId) {
        // Only the group currently joined is left; any other id leaves it unchanged, and no answer
        // is posted.
        if (roomId != null && roomId.equals(groupId)) {
            groupId = null;
        }
    }

    public void sendTextMessage(String text) {
        final boolean valid = groupId != null && !TextUtils.isEmpty(text);
        // On failure the callback gets a null message, so listeners must check the code first.
        final TIMMessage message = valid ? new TIMMessage() : null;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSendMsgCallback(valid ? 0 : ERR_NO_GROUP, message);
            }
        });
    }

    private void post(final Runnable answer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the answer runs rather than when it is posted, so a listener set to
                // null in between drops the answer.
                if (listener != null) {
                    answer.run();
                }
            }
        });
    }
}
