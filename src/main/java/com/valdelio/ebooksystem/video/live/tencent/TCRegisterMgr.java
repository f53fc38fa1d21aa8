/*
 * pwdRegist validates the pair and stores it under a lock on the account map, then posts the
 * result to the callback captured at call time. passwordOf reads the same map for TCLoginMgr.
 */
package com.valdelio.ebooksystem.video.live.tencent;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers a live-chat account (user id and password). There is no IM account server here, so
 * the accounts are kept in memory for the process; TCLoginMgr checks its logins against them.
 * The answer comes on the main thread.
 */
public class TCRegisterMgr {

    private static final int ERR_INVALID = -1;
    private static final int ERR_EXISTS = -2;

    private static TCRegisterMgr instance;

    /**
     * Maps each user id to its password as given; entries are never removed.
     */
    private final Map<String, String> accounts = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TCRegisterCallback callback;

    public interface TCRegisterCallback {
        void onSuccess(String identifier);

        void onFailure(int errCode, String errMsg);
    }

    public static synchronized TCRegisterMgr getInstance() {
        if (instance == null) {
            instance = new TCRegisterMgr();
        }
        return instance;
    }

    public void setTCRegisterCallback(TCRegisterCallback callback) {
        this.callback = callback;
    }

    public void pwdRegist(final String userId, String password) {
        final int code;
        // The lock keeps the exists-check and the put together, so two registrations of one id
        // cannot both succeed.
        synchronized (accounts) {
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(password)) {
                code = ERR_INVALID;
            } else if (accounts.containsKey(userId)) {
                code = ERR_EXISTS;
            } else {
                accounts.put(userId, password);
                code = 0;
            }
        }
        // Read once here, so replacing the callback later does not redirect this answer.
        final TCRegisterCallback cb = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (code == 0) {
                    cb.onSuccess(userId);
                } else {
                    cb.onFailure(code, code == ERR_EXISTS ? "用户已存在" : "用户名或密码为空");
                }
            }
        });
    }

    /** The password registered for the user id, or null when it has none. */
    String passwordOf(String userId) {
        // Uses the same lock as pwdRegist, so a read never sees the map in the middle of an
        // update.
        synchronized (accounts) {
            return accounts.get(userId);
        }
    }
}
