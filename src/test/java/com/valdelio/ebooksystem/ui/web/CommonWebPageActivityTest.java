/*
 * Tests CommonWebPageActivity with a server page and its JS bridge. Before each test, a blank
 * activity routes the page's address through Router, the resulting intent starts the page screen,
 * and the test keeps the created WebView and the object registered as
 * WebViewJavascriptBridgeNative. pageCalls posts handler messages through that object as the
 * page's script does and then idles the main looper, so each handler's effects are visible
 * afterwards. signedInUser and call make the test's own HTTP requests, so a real account and
 * session exist for the page to hand on.
 */
package com.valdelio.ebooksystem.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.ui.course.CourseDetailActivity;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.XXRFSPActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A server web page in the app with its JS bridge: the page's calls reach JsbridgeHandler. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebPageActivityTest {

    private String server;
    private ActivityController<CommonWebPageActivity> opened;
    private CommonWebPageActivity page;
    private WebView web;
    /**
     * Held as Object and invoked only by reflection, so the test never names the bridge's class.
     */
    private Object bridge;

    @Before
    public void openThePage() throws Exception {
        server = AppRun.startServer();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Router.action starts the page screen from the blank activity; that intent is then taken
        // from the shadow and used to build the screen.
        new Router(server + "/media/page.html", null).action(from);
        opened = Robolectric.buildActivity(CommonWebPageActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        page = opened.get();
        // The WebView is the first child of the container, not a view looked up by id.
        web = (WebView) ((ViewGroup) page.findViewById(R.id.webview_container)).getChildAt(0);
        assertEquals(server + "/media/page.html", shadowOf(web).getLastLoadedUrl());
        bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
    }

    /** The page calls a native handler, as the bridge's script posts it. */
    private void pageCalls(String handler, Object data) throws Exception {
        // The message is {"handlerName": handler, "data": data}; data can be a string or a
        // JSONObject.
        String message = new JSONObject().put("handlerName", handler).put("data", data).toString();
        ReflectionHelpers.callInstanceMethod(bridge, "postMessage", ClassParameter.from(String.class, message));
        // Handlers may post their work to the main looper, so idling it lets toasts, screen starts
        // and state changes happen before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in on the server replacement as a new account: its guid, mobile and session, as the login page hands them on. */
    public static JSONObject signedInUser(String server) throws Exception {
        String mobile = "13800000007";
        // The order is required: request a captcha, read it back from the test endpoint, register
        // with it, then log in to receive the session cookie.
        call(server + "/captcha", "{\"mobile\":\"" + mobile + "\"}", null);
        String captcha = call(server + "/test/captcha?mobile=" + mobile, null, null).get("captcha").getAsString();
        call(server + "/account/register", "{\"mobile\":\"" + mobile + "\",\"pwd\":\"pw123456\",\"captcha\":\"" + captcha + "\"}", null);
        // A one-element array serves as an out-parameter, so call can hand back the session the
        // server sets.
        String[] sid = new String[1];
        JsonObject login = call(server + "/account/login", "{\"mobile\":\"" + mobile + "\",\"pwd\":\"pw123456\"}", sid);
        // The user id is the guid in the login reply's data, and the session id is the cookie
        // value captured during login.
        return new JSONObject().put("user_id", login.getAsJsonObject("data").get("guid").getAsString())
                .put("mobile", mobile).put("session_id", sid[0]);
    }

    /** A test's own request: sid[0], when set, goes as the session; a session the server sets comes back there. */
    public static JsonObject call(String url, String json, String[] sid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (sid != null && sid[0] != null) {
            c.setRequestProperty("Cookie", "ZAXUESID_BL=" + sid[0]);
        }
        if (json != null) {
            // With output enabled, HttpURLConnection sends a POST; a null json leaves the request
            // a GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an HTTP error status, so a failed step throws instead of
        // returning a JSON object.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            String cookie = c.getHeaderField("Set-Cookie");
            if (sid != null && cookie != null) {
                // Takes the text between the first '=' and the first ';'. For example,
                // "ZAXUESID_BL=abc; path=/" gives "abc".
                sid[0] = cookie.substring(cookie.indexOf('=') + 1, cookie.indexOf(';'));
            }
            // The \A delimiter makes next() return the whole body as one token, which is parsed as
            // a JSON object.
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    @Test
    public void aLinkForAnAppScreenOpensThatScreenInsteadOfLoadingInThePage() throws Exception {
        // The url_op parameter carries the encoded JSON {"tn":"course_page"}, which marks the link
        // as one for an app screen.
        String link = server + "/index.php?c=course_ctrl&m=course_data&id=c101&url_op="
                + URLEncoder.encode("{\"tn\":\"course_page\"}", "UTF-8");

        // Returning true means the WebView does not load the link; instead the course screen is
        // started with the link as its data_url.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent course = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertTrue(course.getStringExtra("data_url").contains("id=c101"));
    }

    @Test
    public void theAnalysisCallOpensTheFullAnalysisScreen() throws Exception {
        pageCalls("showXXRFSP", "");

        Intent analysis = shadowOf(page).getNextStartedActivity();
        assertEquals(XXRFSPActivity.class.getName(), analysis.getComponent().getClassName());
        Activity fsp = Robolectric.buildActivity(XXRFSPActivity.class, analysis).setup().get();
        assertEquals(View.VISIBLE, fsp.findViewById(R.id.toolbar_layout).getVisibility());
    }

    @Test
    public void afterARotationThePageLoadsItsUrlAgain() {
        // The recreated screen creates a new WebView, which must load the same page address again.
        WebView again = (WebView) ((ViewGroup) opened.recreate().get().findViewById(R.id.webview_container)).getChildAt(0);
        assertEquals(server + "/media/page.html", shadowOf(again).getLastLoadedUrl());
    }

    @Test
    public void aToastCallShowsItsText() throws Exception {
        pageCalls("toast", "已加入学习计划");

        assertEquals("已加入学习计划", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSignedInUserThePageSetsOpensAFreeCourseAndLogsOut() throws Exception {
        JSONObject user = signedInUser(server);
        // Setting the user copies the page's session into the stored user info, and the page
        // screen then finishes.
        pageCalls("setCurUserInfo", user);
        assertEquals(user.getString("session_id"), UserInfo.getCurrentUserInfo().sessionId);
        assertTrue("no focus tag yet: the page closes", page.isFinishing());

        pageCalls("showCourseDetailPage", "c102");
        // The course screen may start after a delay, so the test polls for up to 5000 until an
        // intent for c102's detail appears.
        assertTrue(AppRun.runUntil(() -> {
            Intent next = shadowOf(page).getNextStartedActivity();
            return next != null && CourseDetailActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getStringExtra("data_url").endsWith("id=c102");
        }, 5000));

        pageCalls("curUserLogout", "");
        // Logging out leaves the stored user with an empty id.
        assertEquals("", UserInfo.getCurrentUserInfo().userId);
    }

    @Test
    public void aLoggedOutUserIsSentToTheLoginPageInsteadOfTheCourse() throws Exception {
        // Signed out: instead of the course, the handler shows the sign-in toast and opens the
        // login page in a new web screen, and this page stays open.
        pageCalls("showCourseDetailPage", "c102");

        assertTrue(AppRun.runUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebPageActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getStringExtra("url").contains("show_login_page"));
        assertFalse(page.isFinishing());
    }
}
