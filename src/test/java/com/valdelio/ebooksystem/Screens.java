/*
 * Test steps that go through the app's real screens. route and open rely on Router's choice of
 * activity for a url and op tn. signIn walks through registration and then login, reading the SMS
 * code from the server's test endpoint. It needs a running server and blocks the test until
 * sign-in finishes or an error is thrown.
 */
package com.valdelio.ebooksystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.ui.account.RegisterActivity;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** Shared steps of the screen tests: open a screen as Router does, sign in through the app's screens. */
public final class Screens {

    private Screens() {
    }

    /** The intent that Router starts for url with url_op tn, opened from a plain host screen. */
    public static Intent route(String url, String tn) {
        // A bare Activity host, so the intent Router starts is the only one recorded.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new Router(url, new UrlOperation(tn)).action(host);
        // Null when Router started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    /** Starts the screen Router starts for url and tn. */
    public static <T extends Activity> T open(Class<T> cls, String url, String tn) {
        Intent intent = route(url, tn);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Registers mobile with the captcha the server logged, then signs in on LoginActivity. */
    public static void signIn(String server, String mobile) throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.phoneNum)).setText(mobile);
        reg.findViewById(R.id.send_captcha).performClick();
        // A one-slot array lets the lambda store the code it found.
        String[] captcha = new String[1];
        // Polls the server at every looper step until the code appears, for up to 60 s.
        AppRun.runUntil(() -> (captcha[0] = captcha(server, mobile)) != null, 60000);
        ((EditText) reg.findViewById(R.id.captcha)).setText(captcha[0]);
        ((EditText) reg.findViewById(R.id.password)).setText("pass123");
        ((EditText) reg.findViewById(R.id.confirm_password)).setText("pass123");
        reg.findViewById(R.id.register).performClick();
        // Waits for the register screen to finish, which is taken to mean registration is done.
        AppRun.runUntil(reg::isFinishing, 60000);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText("pass123");
        login.findViewById(R.id.login).performClick();
        // Only a logged-in user ends the wait; a timeout fails the test with the mobile number in
        // the message.
        if (!AppRun.runUntil(() -> UserInfo.getCurrentUserInfo().isLogged, 60000)) {
            throw new AssertionError("sign-in of " + mobile + " did not finish");
        }
    }

    private static String captcha(String server, String mobile) throws Exception {
        try (InputStream in = new URL(server + "/test/captcha?mobile=" + mobile).openStream()) {
            // The \A delimiter makes next return the whole body as one token.
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Pulls the digits out of a key such as "captcha":"123456". Any other shape yields
            // null, so the polling goes on.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"captcha\"\\s*:\\s*\"(\\d+)\"").matcher(body);
            return m.find() ? m.group(1) : null;
        }
    }
}
