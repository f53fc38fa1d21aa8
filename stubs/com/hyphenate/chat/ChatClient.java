// Stand-in for the Hyphenate (Easemob) help desk SDK's ChatClient (com.hyphenate.chat): not
// served. Keeps the login state in memory with no server: a login with a user name and a password
// succeeds, one without either fails. Callbacks come on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    /** Error code of a login without user name or password. */
    private static final int ERROR_INVALID_USER = 202;
    private static final ChatClient INSTANCE = new ChatClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ChatManager chatManager = new ChatManager(this);
    private volatile String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public void login(final String userName, String password, final Callback callback) {
        final boolean valid = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
        if (valid) {
            currentUser = userName;
        }
        // The callback runs on the main thread in this stub, while the Hyphenate SDK calls it from
        // its own worker thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (valid) {
                    callback.onSuccess();
                } else {
                    callback.onError(ERROR_INVALID_USER, "user name or password is empty");
                }
            }
        });
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    String getCurrentUser() {
        return currentUser;
    }

    Handler getHandler() {
        return handler;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public ChatManager getChat() {
        return chatManager;
    }
}
