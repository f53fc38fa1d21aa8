/*
 * A lazily created singleton around one private SharedPreferences file. It stores the chat user
 * name and password, and falls back to Constant defaults when nothing is stored. login reads both
 * values at call time, passes them to ChatClient, and turns the callback into an
 * EventBusLoginSuccess post for subscribers. setUserName and setPWD should therefore run before
 * login if a new account is to be used.
 */
package com.valdelio.ebooksystem.ui.customer;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.model.eventbus.EventBusLoginSuccess;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import org.greenrobot.eventbus.EventBus;

/**
 * The customer-chat account (user name and password) kept in SharedPreferences, and the chat
 * login with it; the result is posted as EventBusLoginSuccess.
 */
public class Preferences {

    /** Set when the service's first chat login failed and the login is retried here. */
    public static boolean FIRSTLOGINFAILD = false;

    private static final String PREF_NAME = "customer_chat";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PWD = "user_pwd";

    /**
     * Created on the first getInstance call; the method is synchronized, so concurrent first calls
     * share one instance.
     */
    private static Preferences instance;
    private final SharedPreferences sp;

    private Preferences() {
        // Depends on App.getInstance(), so the first getInstance call must come after the
        // application object exists.
        sp = App.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    public void setUserName(String userName) {
        // apply writes to disk in the background, but the in-memory value is updated at once, so
        // getUserName right after sees it.
        sp.edit().putString(KEY_USER_NAME, userName).apply();
    }

    public String getUserName() {
        return sp.getString(KEY_USER_NAME, Constant.DEFAULT_ACCOUNT_USERNAME);
    }

    public void setPWD(String pwd) {
        sp.edit().putString(KEY_USER_PWD, pwd).apply();
    }

    public String getUserPWD() {
        return sp.getString(KEY_USER_PWD, Constant.DEFAULT_ACCOUNT_PWD);
    }

    /**
     * Logs in to the chat with the stored account and posts the outcome.
     */
    public void login() {
        // The two values are read when login is called, so an account changed later does not
        // affect a login already in flight.
        ChatClient.getInstance().login(getUserName(), getUserPWD(), new Callback() {
            @Override
            public void onSuccess() {
                // Success is posted with a null message, and failure with the error text;
                // subscribers tell the two apart by the boolean.
                EventBus.getDefault().post(new EventBusLoginSuccess(true, null));
            }

            @Override
            public void onError(int code, String error) {
                EventBus.getDefault().post(new EventBusLoginSuccess(false, error));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
