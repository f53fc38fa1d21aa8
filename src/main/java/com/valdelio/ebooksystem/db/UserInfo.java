/*
 * Persists the signed-in user as a DBFlow row and announces sign-ins on the EventBus.
 * getCurrentUserInfo reads that single row, and save clears the table before it inserts, which
 * keeps the table at one row. getCurrentIsSign does not touch the stored row: it asks the server
 * through ZaxueService and reports the answer through IsSignCallBac on the main thread.
 */
package com.valdelio.ebooksystem.db;

import android.text.TextUtils;

import com.valdelio.ebooksystem.event.UserLoginStateChangeEvent;
import com.valdelio.ebooksystem.model.LoginStatus;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The user of this device: the table holds one row, the one saved last. A login saves the user's
 * data; a logout saves an empty UserInfo, whose userId and nickname are "" as their callers read them.
 */
@Table(database = AppDatabase.class)
public class UserInfo extends BaseModel {

    /**
     * Defaults to "", the value save() checks to decide whether a sign-in is posted.
     */
    @PrimaryKey
    public String userId = "";

    @Column
    public String username;

    @Column
    public String nickname = "";

    @Column
    public String avatar;

    @Column
    public String password;

    @Column
    public String mobile;

    @Column
    public String email;

    @Column
    public String balance;

    @Column
    public String sessionId;

    /** Set by the native login (LoginActivity). */
    @Column
    public boolean isLogged;

    /**
     * The saved user, or an empty UserInfo (userId "") when none was saved. Never null.
     */
    public static UserInfo getCurrentUserInfo() {
        // The where() has no condition, so this returns whatever single row the table holds; save
        // keeps that to at most one.
        UserInfo userInfo = SQLite.select().from(UserInfo.class).where().querySingle();
        return userInfo != null ? userInfo : new UserInfo();
    }

    public boolean isLogged() {
        return isLogged;
    }

    /**
     * Replaces the saved user with this one. A signed-in user (any of the three sign-in paths) is
     * posted sticky to the screens that wait for a login change.
     */
    @Override
    public boolean save() {
        // Deletes every row first so the table holds at most one user; if the insert that follows
        // fails, the table is left empty and save returns false.
        SQLite.delete(UserInfo.class).execute();
        boolean saved = super.save();
        // An empty userId, as after a logout, is saved without posting. Sticky posting lets a
        // screen that registers later still receive the last sign-in.
        if (!TextUtils.isEmpty(userId)) {
            EventBus.getDefault().postSticky(new UserLoginStateChangeEvent(this));
        }
        return saved;
    }

    /**
     * Asks the server whether the session is signed in: status "1" calls sign(), any other status
     * unSign(), a failed request error(); the callback runs on the main thread.
     */
    public static void getCurrentIsSign(final IsSignCallBac callBack) {
        // The request runs on an io thread; both callbacks come back on the main thread, so
        // IsSignCallBac implementations may touch views.
        ZaxueService.getLoginStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginStatus>() {
                    @Override
                    public void call(LoginStatus loginStatus) {
                        // A null LoginStatus also lands in unSign(); only the exact string "1"
                        // counts as signed in.
                        if (loginStatus != null && "1".equals(loginStatus.getStatus())) {
                            callBack.sign();
                        } else {
                            callBack.unSign();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callBack.error();
                    }
                });
    }

    /**
     * Implemented by callers of getCurrentIsSign: sign and unSign answer a completed request,
     * error a failed one.
     */
    public interface IsSignCallBac {
        void sign();

        void unSign();

        void error();
    }
}
