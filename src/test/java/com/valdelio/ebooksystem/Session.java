/*
 * Test-side account helpers that talk to the API server replacement both directly and through
 * LoginActivity. register creates an account the way the app would, login drives the screen and
 * waits for its answer, and signIn chains the two and asserts the result. openTab, follow and
 * shows walk from the launcher to a tab and on to further screens. call reads the address from
 * ApiServer.baseUrl, so the server must already be running.
 */
package com.valdelio.ebooksystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.utils.crypt.MD5;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** A test's own account on the API server replacement, and signing in through LoginActivity. */
public final class Session {

    private Session() {
    }

    /** A test's own request to the server: GET when json is null, else POST of the JSON body. */
    public static JsonObject call(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.baseUrl() + path).openConnection();
        // Turning output on makes HttpURLConnection send a POST; with no body the request stays a
        // GET.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // getInputStream throws for HTTP error codes, so a failed request ends the test with an
        // IOException instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        // The body must be a JSON object; an array or plain text makes getAsJsonObject throw.
        return JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The SMS code the server last sent to the mobile, or "" when none. */
    public static String captcha(String mobile) throws Exception {
        JsonObject o = call("/test/captcha?mobile=" + mobile, null);
        // Returns "" rather than null when the server holds no code for that mobile, and register
        // then sends that as the captcha value.
        return o.has("captcha") ? o.get("captcha").getAsString() : "";
    }

    /** Registers the account on the server as the app would (captcha, MD5 password). */
    public static void register(String mobile, String pwd) throws Exception {
        // Asking for a code first makes the server hold one for captcha to fetch.
        call("/captcha", "{\"mobile\":\"" + mobile + "\"}");
        // The JSON is built by string concatenation, so mobile and pwd must contain no quotes or
        // backslashes. The password is sent in its MD5 form.
        call("/account/register", "{\"mobile\":\"" + mobile + "\",\"pwd\":\"" + MD5.stringMD5(pwd)
                + "\",\"captcha\":\"" + captcha(mobile) + "\"}");
    }

    /** Fills in and sends LoginActivity's form; returns the screen after the answer came. */
    public static LoginActivity login(String mobile, String pwd) throws Exception {
        // Cleared so that a toast from an earlier step cannot end the wait at once.
        ShadowToast.reset();
        // Re-enables ButterKnife clicks in case a reset looper left them blocked.
        AppRun.clicksTaken();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(pwd);
        login.findViewById(R.id.login).performClick();
        // Either outcome ends the wait: the screen finishing or any toast appearing. After 10 s
        // the screen is returned in whatever state it is in.
        AppRun.runUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null, 10000);
        return login;
    }

    /** The launched app past the consent, on the tab that the bottom button with this id opens. */
    public static Activity openTab(int button, int viewOnTab) throws Exception {
        AppRun.clicksTaken();
        Activity main = AppRun.launch().get();
        // the consent shows once: a static preference store may keep an earlier test's answer
        AppRun.runUntil(() -> AppRun.shownDialog() != null || main.findViewById(button) != null && main.findViewById(button).isShown(), 20000);
        if (AppRun.shownDialog() != null) {
            // Agrees only when the consent dialog did show.
            AppRun.shownDialog().findViewById(R.id.tv_agree).performClick();
        }
        // the pager is built once the user centre answered: click until the tab's button is checked
        // (the pager's smooth scroll is not drawn here, so its page is not judged by what is on screen)
        assertTrue(AppRun.runUntil(() -> {
            CheckedTextView b = main.findViewById(button);
            // Done only when the button is checked and the tab's view exists. Otherwise each step
            // clicks again, until the 20 s run out and the assertion fails.
            if (b != null && b.isChecked() && main.findViewById(viewOnTab) != null) {
                return true;
            }
            if (b != null) {
                b.performClick();
            }
            return false;
        }, 20000));
        return main;
    }

    /** Clicks the view (if any) and starts the activity that from asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, View view, Class<T> cls) {
        if (view != null) {
            view.performClick();
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when the click started an activity other than cls.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Runs the looper until the activity's screen shows every text (10 s at most); whether it did. */
    public static boolean shows(Activity a, String... texts) throws Exception {
        return AppRun.runUntil(() -> {
            String screen = AppRun.screen(a.getWindow().getDecorView());
            for (String t : texts) {
                // A plain substring match on the flattened screen text, so "Log" also matches
                // "Login".
                if (!screen.contains(t)) {
                    return false;
                }
            }
            return true;
        }, 10000);
    }

    /** A registered account signed in through LoginActivity. */
    public static void signIn(String mobile, String pwd) throws Exception {
        register(mobile, pwd);
        login(mobile, pwd);
        // On failure the latest toast text becomes the assertion message, showing why sign-in did
        // not succeed.
        assertTrue(ShadowToast.getTextOfLatestToast(), UserInfo.getCurrentUserInfo().isLogged());
    }
}
