/*
 * Reads routing options that a URL carries as JSON in its url_op query parameter. Also rebuilds a
 * URL without its scheme and host when those options name a non-webview page.
 */
package com.valdelio.ebooksystem.common;

import android.net.Uri;
import android.text.TextUtils;

import com.valdelio.ebooksystem.model.UrlOperation;
import com.google.gson.Gson;

public class UrlHelper {

    public static UrlOperation getParams(String url) {
        // getQueryParameter returns the decoded value and throws for opaque URIs such as
        // "mailto:x". That exception is caught and treated as absent. A null or empty value gives
        // null, while malformed JSON from Gson is not caught.
        Uri uri = Uri.parse(url);

        String params = null;
        try {
            params = uri.getQueryParameter("url_op");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(params)) return null;

        Gson gson = new Gson();
        return gson.fromJson(params, UrlOperation.class);
    }

    /**         注意：非webview类型的tn页面会以自己的主页面作为起始地址，所以url会去掉scheme、authority等
     * @param url 原始url
     * @return 规整后的url
     */
    public static String getPureUrl(String url) {
        UrlOperation operation = UrlHelper.getParams(url);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String path = uri.getPath();
        // getQuery returns the decoded query, so percent-escapes in the input come back unescaped
        // in the result.
        String query = uri.getQuery();

        if (TextUtils.isEmpty(query)) {
            query = "";
        };

        StringBuffer result = new StringBuffer();
        if (operation == null
                || TextUtils.isEmpty(operation.getTn())
                || ("webview".equalsIgnoreCase(operation.getTn()))) {// tn为空或为webview时保留完整地址
            if (!TextUtils.isEmpty(scheme)) {
                result.append(scheme);
            }

            if (!TextUtils.isEmpty(scheme)) {
                result.append("://");
            }

            if (!TextUtils.isEmpty(authority)) {
                result.append(authority);
            }
        }

        if (!TextUtils.isEmpty(path)) {
            result.append(path);
            result.append("?");
        }

        result.append(query);

        // Each replacement is a single pass: "/p?&a=1&&b=2" becomes "/p?a=1&b=2", but "&&&" only
        // shrinks to "&&".
        return result.toString().replaceAll("&&", "&").replaceAll("\\?&", "?");
    }
}
