/*
 * Sets up a signed-in state for screen tests and lets a test reach the server replacement
 * directly. newUser starts the server, keeps its URL in the shared static base and signs in MOBILE
 * through the app's own screens. call builds every request on that stored base, so newUser, or
 * some other assignment of base, has to run before call.
 */
package com.valdelio.ebooksystem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * For the signed-in screen tests: a fresh server replacement, then a new user registered and signed
 * in through the app's own RegisterActivity and LoginActivity; and the server's test-only calls.
 */
public final class SignIn {

    public static final String MOBILE = "13800138000";
    /**
     * Null until newUser runs. call joins it with the path as it stands, so call only reaches the
     * server after newUser has set it.
     */
    public static String base;

    private SignIn() {
    }

    /** Registers MOBILE through the app's screens, then signs in; returns the server's URL. */
    public static String newUser() throws Exception {
        base = AppRun.startServer();
        Screens.signIn(base, MOBILE);
        return base;
    }

    /** Calls the server replacement directly (the test-only /test/* calls); returns the body. */
    public static String call(String method, String path, String form) throws Exception {
        // A form that is null sends no body, for example a plain GET. A form that is not null is
        // written as a URL-encoded body in UTF-8.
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
        // A response with status 400 or higher is read from the error stream, so the body of a
        // failed test call is returned as text and getInputStream does not throw.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] b = new byte[4096];
            // Copies 4096 bytes at a time until read returns a count that is not positive. At the
            // end of the stream read returns -1.
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
