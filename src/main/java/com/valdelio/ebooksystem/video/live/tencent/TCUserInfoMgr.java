/*
 * Holds the current user id and a map from user id to nickname. Nicknames survive a switch of
 * user, so getNickName returns whatever the current user last set. queryUserInfo only reports
 * whether someone is logged in. Both calls answer through answer(), which posts to the main
 * looper.
 */
package com.valdelio.ebooksystem.video.live.tencent;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in live-chat user (set by TCLoginMgr) and the nicknames users set, kept in memory as
 * there is no IM profile server. Answers come on the main thread.
 */
public class TCUserInfoMgr {

    private static final int ERR_NOT_LOGGED_IN = -1;
    private static final int ERR_INVALID_NICKNAME = -2;

    private static TCUserInfoMgr instance;

    private final Map<String, String> nickNames = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userId;

    public static synchronized TCUserInfoMgr getInstance() {
        if (instance == null) {
            instance = new TCUserInfoMgr();
        }
        return instance;
    }

    /**
     * Package-private, so only classes in this package, such as TCLoginMgr, set the current user.
     */
    void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized String getNickName() {
        // Null when nobody is logged in or when the user never set a nickname.
        return userId == null ? null : nickNames.get(userId);
    }

    public void queryUserInfo(final ITCUserInfoMgrListener listener) {
        final int code = userId == null ? ERR_NOT_LOGGED_IN : 0;
        answer(listener, true, code, code == 0 ? "" : "未登录");
    }

    public void setUserNickName(String nickName, ITCUserInfoMgrListener listener) {
        int code;
        if (userId == null) {
            code = ERR_NOT_LOGGED_IN;
        } else if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(nickName.trim())) {
            code = ERR_INVALID_NICKNAME;
        } else {
            synchronized (this) {
                nickNames.put(userId, nickName);
            }
            code = 0;
        }
        answer(listener, false, code, code == 0 ? "" : code == ERR_NOT_LOGGED_IN ? "未登录" : "昵称为空");
    }

    private void answer(final ITCUserInfoMgrListener listener, final boolean query, final int code, final String msg) {
        // With no listener nothing is posted, but a valid nickname has still been stored.
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The query flag picks which of the two listener methods gets the answer.
                if (query) {
                    listener.OnQueryUserInfo(code, msg);
                } else {
                    listener.OnSetUserInfo(code, msg);
                }
            }
        });
    }
}
