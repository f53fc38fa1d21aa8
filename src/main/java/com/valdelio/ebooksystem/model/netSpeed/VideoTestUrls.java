/*
 * Holds a speed-test response and regroups the URLs nested in url_arr by host. getGroupedUrls
 * builds a fresh map on every call and drops both levels of keys in url_arr, keeping only the URL
 * values.
 */
package com.valdelio.ebooksystem.model.netSpeed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class VideoTestUrls {

    private String status;
    private HashMap<String, HashMap<String, String>> url_arr;

    public HashMap<String, HashMap<String, String>> getUrl_arr() {
        return url_arr;
    }

    // Collects all non-empty test URLs, grouped by their host.
    public HashMap<String, Set<String>> getGroupedUrls() {
        HashMap<String, Set<String>> urls = new HashMap<>();
        // With no url_arr the result is an empty map, never null.
        if (url_arr == null) {
            return urls;
        }
        for (HashMap<String, String> entity : url_arr.values()) {
            for (String url : entity.values()) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                // Entries whose parse yields no host, such as relative paths, are skipped.
                String host = Uri.parse(url).getHost();
                if (TextUtils.isEmpty(host)) {
                    continue;
                } else {
                    // A URL seen twice under one host is stored once because each group is a
                    // HashSet.
                    if (urls.containsKey(host)) {
                        urls.get(host).add(url);
                    } else {
                        Set<String> tmpHashSet = new HashSet<>();
                        tmpHashSet.add(url);
                        urls.put(host, tmpHashSet);
                    }
                }
            }
        }
        return urls;
    }



}
