/*
 * Builds the cookies that identify this app, device and user to its web backend, and keeps them in
 * step across the WebView cookie store, outgoing OkHttp requests and server Set-Cookie replies.
 * Each cookieStrFor/cookiesStr method returns one "name=value" pair read from device info, app
 * info, the current user or shared preferences. syncWebViewCookies writes these pairs one by one
 * into the WebView, while getCookieStr joins them into a single Cookie header. Set-Cookie values
 * caught by ZXCookieManager or ReceivedCookiesInterceptor go through processCookieFromServer,
 * which keeps luid apart and stores the rest as one string that both outputs append. Helpers for
 * the user agent, public IP, DNS servers and URL host stripping sit alongside.
 */
package com.valdelio.ebooksystem.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.AppInfo;
import com.valdelio.ebooksystem.db.UserInfo;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class WebUtil {
    public static final String COOKIE = "Cookie";
    public static final String UA = "User-Agent";

    /**
     * Clears every WebView cookie, then re-adds the app's cookies for one domain in a fixed order.
     * Before Lollipop, CookieSyncManager must exist before CookieManager is used, so it is created
     * first when a context is given. On Lollipop and later the removal takes a callback whose
     * result is ignored.
     */
    public static void syncWebViewCookies(Context context) {
        if (context != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    // do nothing.
                }
            });
        } else {
            CookieManager.getInstance().removeAllCookie();
        }

        final String domain = ".campus-portal.example";
        // Most cookieStrFor methods return "name=" even when the value is empty, so these isEmpty
        // checks skip only the methods that return "" (uid, sid, or any method whose try block
        // threw).
        String deviceId = cookieStrForZaxueDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            cookieManager.setCookie(domain, deviceId);
        }

        String appName = cookieStrForAppName();
        if (!TextUtils.isEmpty(appName)) {
            cookieManager.setCookie(domain, appName);
        }

        String appChannel = cookieStrForAppChannel();
        if (!TextUtils.isEmpty(appChannel)) {
            cookieManager.setCookie(domain, appChannel);
        }

        String appVersion = cookieStrForAppVersion();
        if (!TextUtils.isEmpty(appVersion)) {
            cookieManager.setCookie(domain, appVersion);
        }

        String deviceModel = cookieStrForDeviceModel();
        if (!TextUtils.isEmpty(deviceModel)) {
            cookieManager.setCookie(domain, deviceModel);
        }

        String resolution = cookieStrForDeviceResolution();
        if (!TextUtils.isEmpty(resolution)) {
            cookieManager.setCookie(domain, resolution);
        }

        String sessionId = cookieStrForZaxueSId();
        if (!TextUtils.isEmpty(sessionId)) {
            cookieManager.setCookie(domain, sessionId);
        }

        String userId = cookieStrForZaxueUId();
        if (!TextUtils.isEmpty(userId)) {
            cookieManager.setCookie(domain, userId);
        }

        String focusTag = cookiesStrForZaxueSelectFavourite();
        if (!TextUtils.isEmpty(focusTag)) {
            cookieManager.setCookie(domain, focusTag);
        }

        String toppagePop = cookiesToppagePop();
        if (!TextUtils.isEmpty(toppagePop)) {
            cookieManager.setCookie(domain, toppagePop);
        }

        String serviceCookie = getCookiesFromServer();
        if (!TextUtils.isEmpty(serviceCookie)) {
            // The server cookies are joined with ";" and no space; "; " parts a cookie from its
            // own attributes (Path, HttpOnly...), which stay with it.
            for (String part : serviceCookie.split(";(?! )")) {
                // Example: "a=1; Path=/;b=2" yields "a=1; Path=/" and "b=2", each set as its own
                // cookie.
                if (!TextUtils.isEmpty(part.trim())) {
                    cookieManager.setCookie(domain, part.trim());
                }
            }
        }

        // luid is kept outside the server cookie string by processCookieFromServer, so it is added
        // here on its own, last.
        String cookie = getCookieLuaUserGuid();
        if (!TextUtils.isEmpty(cookie)) {
            cookieManager.setCookie(domain, cookie);
        }
    }

    /**
     * Joins the same pieces as syncWebViewCookies into one header value, each followed by "; ".
     * Device, app, favourite and pop pieces are always appended, even with empty values; sid, uid,
     * server cookies and luid are left out when empty. The final substring drops only the last
     * space, so the result ends in ";", as in "a=1; b=2;".
     */
    public static String getCookieStr() {
        StringBuilder builder = new StringBuilder();
        builder.append(cookieStrForZaxueDeviceId() + "; ");
        builder.append(cookieStrForAppName() + "; ");
        builder.append(cookieStrForAppChannel() + "; ");
        builder.append(cookieStrForAppVersion() + "; ");
        builder.append(cookieStrForDeviceModel() + "; ");
        builder.append(cookieStrForDeviceResolution() + "; ");
        if (!TextUtils.isEmpty(cookieStrForZaxueSId())) {
            builder.append(cookieStrForZaxueSId() + "; ");
        }
        if (!TextUtils.isEmpty(cookieStrForZaxueUId())) {
            builder.append(cookieStrForZaxueUId() + "; ");
        }

        builder.append(cookiesStrForZaxueSelectFavourite() + "; ");
        builder.append(cookiesToppagePop() + "; ");

        String serverCookie = getCookiesFromServer();
        if (!TextUtils.isEmpty(serverCookie)) {
            // The server string is already joined with ";", so it goes in as one chunk.
            builder.append(getCookiesFromServer() + "; ");
        }

        String cookie = getCookieLuaUserGuid();
        if (!TextUtils.isEmpty(cookie)) {
            builder.append(cookie + "; ");
        }
        // 去掉末尾多余的空格
        return builder.toString().substring(0, builder.length() - 1);
    }

    /**
     * 高中选科
     */
    public static String cookiesStrForZaxueSelectFavourite() {
        // The name is always written, but the saved tag is added only while preferences mark a tag
        // as selected; otherwise the result is "user_focus_tag=". If the preference read throws,
        // nothing was appended yet and "" is returned.
        StringBuilder builder = new StringBuilder();
        try {
            StringBuffer sbFocusTag = new StringBuffer();
            if (SharedPreferenceUtil.isFocusTagSelected()) {
                sbFocusTag.append(SharedPreferenceUtil.getFocusTag());
            }
            builder.append("user_focus_tag=")
                    .append(sbFocusTag.toString());
        } catch (Exception e) {
            Log.e(TAG, "cookiesStrForZaxueSelectFavourite() error: ", e);
        }
        return builder.toString();
    }

    /**
     * TopPage POP页
     */
    public static String cookiesToppagePop() {
        // Same pattern as the favourite cookie: "pop_info_id=" plus the saved pop info only when
        // the flag in preferences is set, and "" only if reading preferences throws.
        StringBuilder builder = new StringBuilder();
        try {
            StringBuffer sbPopInfo = new StringBuffer();
            if (SharedPreferenceUtil.isPoppageInfo()) {
                sbPopInfo.append(SharedPreferenceUtil.getToppagePopInfo());
            }
            builder.append("pop_info_id=")
                    .append(sbPopInfo.toString());
        } catch (Exception e) {
            Log.e(TAG, "cookiesToppagePop() error: ", e);
        }
        return builder.toString();
    }

    public static String cookieStrForZaxueDeviceId() {
        // Uses the static context assigned in the static initializer; a null id becomes an empty
        // value, not an omitted cookie.
        String deviceId = AppInfo.zaxueDeviceId(context);
        return "zaxue_did=" + (deviceId == null ? "" : deviceId);
    }

    public static String cookieStrForAppName() {
        return "zaxue_app_name=" + "zaxue_android";
    }

    public static String cookieStrForDeviceModel() {
        return "zaxue_device_model=" + DeviceUtil.getDeviceModelDetail();
    }

    public static String cookieStrForDeviceResolution() {
        // Example: a 1080 by 1920 screen gives "zaxue_device_resolution=1080_1920".
        DisplayMetrics metric = DeviceUtil.getRealResolution();
        String resolution = metric.widthPixels + "_" + metric.heightPixels;
        return "zaxue_device_resolution=" + resolution;
    }

    public static String cookieStrForAppChannel() {
        // A null channel becomes an empty value.
        String channel = ChannelUtil.getChannel(App.getInstance());
        return "zaxue_app_channel=" + (channel == null ? "" : channel);
    }

    public static String cookieStrForAppVersion() {
        // Example: version name "2.3.1" with code 45 gives "zaxue_app_version=2.3.1-45". Both
        // reads happen before any append, so if either throws the result is "".
        StringBuilder builder = new StringBuilder();
        try {
            String versionName = DeviceUtil.getAppVersionName(WebUtil.context);
            int versionCode = DeviceUtil.getAppVersionCode(WebUtil.context);
            builder.append("zaxue_app_version=")
                    .append(versionName == null ? "" : versionName)
                    .append("-")
                    .append(versionCode);
        } catch (Exception e) {
            Log.e(TAG, "cookieStrForAppVersion() error: ", e);
        }
        return builder.toString();
    }

    public static String cookieStrForZaxueUId() {
        StringBuilder builder = new StringBuilder();
        try {
            // Returns "" when there is no user id; a null user info also ends in the catch block
            // with nothing appended, so the result is "" there too.
            UserInfo info = UserInfo.getCurrentUserInfo();
            String userId = info != null && info.userId != null ? info.userId : "";
            if (TextUtils.isEmpty(info.userId)) {
                return "";
            }
            builder.append("zaxue_uid=")
                    .append(userId);
        } catch (Exception e) {
            Log.e(TAG, "cookieStrForZaxueUId() error: ", e);
        }

        return builder.toString();
    }

    public static String cookieStrForZaxueSId() {
        StringBuilder builder = new StringBuilder();
        try {
            UserInfo info = UserInfo.getCurrentUserInfo();
            // The session value is used only while a user id is present, and the method returns ""
            // whenever the stored session id is empty.
            String sessionId = info != null && info.userId != null && !TextUtils.isEmpty(info.userId)
                    ? info.sessionId : "";
            if (TextUtils.isEmpty(info.sessionId)) {
                return "";
            }
            builder.append("ZAXUESID_BL=")
                    .append(sessionId);
        } catch (Exception e) {
            Log.e(TAG, "cookieStrForZaxueSId() error: ", e);
        }

        return builder.toString();
    }

    /**
     * @return 用于WebView, 网络请求等用户标记UA
     */
    private static String userAgent;

    /**
     * Built once and cached in the static field: the system http.agent value, a space, then the
     * app marker. Later calls return the cached string.
     */
    public static String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = System.getProperty("http.agent");
            userAgent = userAgent + (TextUtils.isEmpty(userAgent) ? "" : " ") + "android.zaxue.zaxue_android";
        }
        return userAgent;
    }

    /**
     * @return 获取用户广域网public IP，返回格式为IP;IP归属，若获取失败，返回空串
     */
    public static String getIP() {
        // Fetches a public IP lookup page with one-second connect and read timeouts, reads the
        // whole body as UTF-8 and extracts the address and location with a regex. A non-200
        // status, an IOException or no match all give "". This is blocking network I/O, so it
        // belongs off Android's main thread.
        String netIp = "";
        try {
            URL infoUrl = new URL("http://ip.cn");
            HttpURLConnection httpConnection = (HttpURLConnection) infoUrl.openConnection();
            httpConnection.setReadTimeout(1000);
            httpConnection.setConnectTimeout(1000);
            int responseCode = httpConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inStream = httpConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                StringBuilder strber = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    strber.append(line).append("\n");
                }
                inStream.close();
                String data = strber.toString();
                // <p>当前 IP：<code>203.0.113.7</code>&nbsp;&nbsp;来自于：保留地址</p>
                String regex = "<code>(.*?)</code>&nbsp;(.*?)</p>";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(data);
                if (matcher.find()) {
                    // The result is formatted as "ip;location text". Group 2 keeps whatever
                    // follows the first &nbsp;, including any further markup.
                    netIp = matcher.group(1) + ";" + matcher.group(2);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "getIP() error: ", e);
        }
        return netIp;
    }

    /**
     * @return 获得设备DNS服务器地址串，格式为IP;IP;...，若无法获取，则为空串
     */
    public static String getDNS() {
        String netDns = "";
        try {
            //执行getprop命令，获得一些属性输出
            java.lang.Process exe = Runtime.getRuntime().exec("getprop");
            InputStream ins = exe.getInputStream();
            InputStreamReader inr = new InputStreamReader(ins);
            BufferedReader buf = new BufferedReader(inr);
            String line;
            while ((line = buf.readLine()) != null) {
                //分隔属性名和值
                StringTokenizer st = new StringTokenizer(line, ":");
                // An empty line has no token, so nextToken throws; the outer catch then ends the
                // scan and the servers gathered so far are returned.
                String name = st.nextToken();
                if (name.contains("net.dns")) {
                    // Spaces and square brackets are stripped, then only values shaped like a
                    // dotted IPv4 address or a hex-and-colon IPv6 form are kept.
                    String value = st.nextToken().replaceAll("[ \\[\\]]", "");
                    if (value.matches("^\\d+(\\.\\d+){3}$") || value.matches("^[0-9a-f]+(:[0-9a-f]*)+:[0-9a-f]+$")) {
                        netDns += (netDns.isEmpty() ? "" : "; ") + value;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getDNS() error: ", e);
        }
        return netDns;
    }

    /**
     * Set once from App.getInstance() in the static block below; the device id and app version
     * helpers read it.
     */
    private static Context context;

    static {
        context = App.getInstance();
    }

    /**
     * Holds the ";"-joined cookies from the most recent Set-Cookie batch. Each
     * processCookieFromServer call replaces it rather than merging, and it is null until the first
     * batch arrives.
     */
    private static String cookiesFromServer;

    public static String getCookiesFromServer() {
        return cookiesFromServer;
    }

    public static void setCookiesFromServer(String cookiesFromServer) {
        WebUtil.cookiesFromServer = cookiesFromServer;
    }

    private static String cookieLuaUserGuid;

    /**
     * Loads from preferences only while the in-memory copy is empty, so a value from an earlier
     * run is picked up on first use.
     */
    public static String getCookieLuaUserGuid() {
        if (TextUtils.isEmpty(cookieLuaUserGuid)) {
            cookieLuaUserGuid = SharedPreferenceUtil.getLuaUserGuid();
        }
        return cookieLuaUserGuid;
    }

    public static void setCookieLuaUserGuid(String cookieLuaUserGuid) {
        WebUtil.cookieLuaUserGuid = cookieLuaUserGuid;
    }

    public static void refreshCookieLuaUserGuid(String luaUserGuid) {
        // Example: "abc" becomes "luid=abc;". It is stored both in memory and in preferences, so
        // it survives a restart.
        String luaUserGuidCookie = String.format("luid=%s;", luaUserGuid);
        setCookieLuaUserGuid(luaUserGuidCookie);
        SharedPreferenceUtil.setLuaUserGuid(luaUserGuidCookie);
    }

    private static final String TAG = WebUtil.class.getSimpleName();

    /**
     * A null or empty list leaves the stored cookies untouched. Entries starting with "luid=" go
     * to the luid field and preferences instead of the joined string. The others are joined with
     * ";" and no space, which is the form the split in syncWebViewCookies expects. Example: ["a=1;
     * Path=/", "luid=x", "b=2"] stores "a=1; Path=/;b=2" and luid "luid=x". A batch holding only
     * luid replaces the server string with "".
     */
    public static void processCookieFromServer(final List<String> cookiesReceived) {
        if (cookiesReceived != null && !cookiesReceived.isEmpty()) {
            try {
                StringBuilder builder = new StringBuilder();
                for (String cookie : cookiesReceived) {
                    if (cookie != null && !cookie.isEmpty()) {
                        if (cookie.startsWith("luid="))  { // store luid separately
                            try {
                                setCookieLuaUserGuid(cookie);
                                SharedPreferenceUtil.setLuaUserGuid(cookie);
                            } catch (Exception e) {
                                Log.e(TAG, "ZXCookieManager::put() save lua_uid error: ", e);
                            }
                            continue;
                        }
                        if (builder.length() > 0) {
                            builder.append(";");
                        }

                        builder.append(cookie);
                    }
                }
                setCookiesFromServer(builder.toString());
            } catch (Exception e) {
                Log.e(TAG, "processCookieFromServer() error: ", e);
            }
        }
    }

    /**
     * A standard java.net cookie store set to accept every cookie that also sends each response's
     * Set-Cookie values into processCookieFromServer.
     */
    public static class ZXCookieManager extends java.net.CookieManager {
        public ZXCookieManager() {
            super.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        }

        @Override
        public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
            // The standard store runs first, so cookies are kept there even if the extra
            // processing below fails.
            super.put(uri, responseHeaders);

            if (responseHeaders != null) {
                try {
                    // The lookup uses the exact key "Set-Cookie"; headers stored under another key
                    // spelling are not passed on.
                    if (responseHeaders.get("Set-Cookie") != null) {
                        processCookieFromServer(responseHeaders.get("Set-Cookie"));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "ZXCookieManager::put() error: ", e);
                }
            }
        }
    }

    /**
     * Drops any Cookie header the caller set and sends getCookieStr instead. The value is rebuilt
     * for each request, so it reflects the latest user, preference and server cookie state.
     */
    public static class SentCookiesInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request origin = chain.request();
            Request.Builder builder = origin.newBuilder();
            builder.removeHeader("Cookie");
            builder.addHeader(COOKIE, getCookieStr());
            return chain.proceed(builder.build());
        }
    }

    /**
     * Lets the request run, then records any Set-Cookie values. Failures are only logged, and the
     * response is returned unchanged either way.
     */
    public static class ReceivedCookiesInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            try {
                if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                    processCookieFromServer(originalResponse.headers("Set-Cookie"));
                }
            } catch (Exception e) {
                Log.e(TAG, "ReceivedCookiesInterceptor::intercept() error: ", e);
            }
            return originalResponse;
        }
    }

    @NotNull
    public static String formatUrl(String url) {
        if (url.contains("http://staging.learn-a.example")) {
            url = url.replace("http://staging.learn-a.example", "");
        }
        if (url.contains("http://live.learn-a.example")) {
            url = url.replace("http://live.learn-a.example", "");
        }
        if (url.contains("http://staging.learn-b.example")) {
            url = url.replace("http://staging.learn-b.example", "");
        }
        if (url.contains("http://live.learn-b.example")) {
            url = url.replace("http://live.learn-b.example", "");
        }
        return url.contains("http://api.campus-portal.example") ? url.replace("http://api.campus-portal.example", "") : url;
    }
}
