package com.valdelio.ebooksystem;

import android.app.Activity;
import android.widget.TextView;

import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.ui.account.RegisterActivity;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * For the signed-in job tests: a fresh server replacement, then a new user registered and signed
 * in through the app's own RegisterActivity and LoginActivity; and the server's test-only calls.
 */
public final class SignIn {

    public static final String MOBILE = "13800138000";
    public static String base;

    private SignIn() {
    }

    /** Registers MOBILE with the captcha the server sent, then signs in; returns the server's URL. */
    public static String newUser() throws Exception {
        base = AppRun.startServer();
        final RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.phoneNum, MOBILE);
        reg.findViewById(R.id.send_captcha).performClick();
        AppRun.runUntil(() -> call("GET", "/test/captcha?mobile=" + MOBILE, null).contains("\"captcha\""), 10000);
        String captcha = call("GET", "/test/captcha?mobile=" + MOBILE, null).replaceAll(".*\"captcha\":\"(\\d+)\".*", "$1");
        type(reg, R.id.captcha, captcha);
        type(reg, R.id.password, "secret1");
        type(reg, R.id.confirm_password, "secret1");
        reg.findViewById(R.id.register).performClick();
        AppRun.runUntil(reg::isFinishing, 10000);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userName, MOBILE);
        type(login, R.id.password, "secret1");
        login.findViewById(R.id.login).performClick();
        if (!AppRun.runUntil(login::isFinishing, 10000)) {
            throw new AssertionError("sign-in did not finish");
        }
        return base;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Calls the server replacement directly (the test-only /test/* calls); returns the body. */
    public static String call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
