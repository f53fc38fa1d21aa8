/*
 * pwdLogin decides at once against TCRegisterMgr's stored accounts. On success it updates
 * TCUserInfoMgr, and it posts the outcome to the callback captured at call time.
 */
package com.valdelio.ebooksystem.video.live.tencent;

import android.os.Handler;
import android.os.Looper;

/**
 * Logs into live chat with a user id and password registered through TCRegisterMgr. On success
 * the user becomes TCUserInfoMgr's current user. The answer comes on the main thread; an
 * unregistered id fails with ERR_NOT_REGISTERED, which callers answer by registering.
 */
public class TCLoginMgr {

    private static final int ERR_NOT_REGISTERED = -1;
    /**
     * Returned when the id is registered but the password differs.
     */
    private static final int ERR_WRONG_PASSWORD = -2;

    private static TCLoginMgr instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TCLoginCallback callback;

    public interface TCLoginCallback {
        void onSuccess();

        void onFailure(int errCode, String errMsg);
    }

    public static synchronized TCLoginMgr getInstance() {
        if (instance == null) {
            instance = new TCLoginMgr();
        }
        return instance;
    }

    public void setTCLoginCallback(TCLoginCallback callback) {
        this.callback = callback;
    }

    public void pwdLogin(final String userId, String password) {
        // Null when the id was never registered; that case is tested before the password.
        String registered = TCRegisterMgr.getInstance().passwordOf(userId);
        final int code;
        if (registered == null) {
            code = ERR_NOT_REGISTERED;
        } else if (!registered.equals(password)) {
            code = ERR_WRONG_PASSWORD;
        } else {
            // Set before the answer is posted, so TCUserInfoMgr already sees the user when
            // onSuccess runs.
            TCUserInfoMgr.getInstance().setUserId(userId);
            code = 0;
        }
        // Captured now, so a callback set after this call does not receive this answer.
        final TCLoginCallback cb = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (code == 0) {
                    cb.onSuccess();
                } else {
                    cb.onFailure(code, code == ERR_NOT_REGISTERED ? "用户未注册" : "密码错误");
                }
            }
        });
    }
}
