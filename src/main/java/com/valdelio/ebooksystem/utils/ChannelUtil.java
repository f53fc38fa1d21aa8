/*
 * Reads the manifest meta-data once and keeps the result in a static field, so later calls return
 * it without going to the PackageManager.
 */
package com.valdelio.ebooksystem.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * The distribution channel the build was packed for, read from the manifest's UMENG_CHANNEL
 * meta-data. A build without it reports "default", the channel the update check asks for.
 */
public class ChannelUtil {

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "default";

    /**
     * Static cache, filled on the first call and kept for the life of the process.
     */
    private static String channel;

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        String value = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object meta = info.metaData.get(CHANNEL_KEY);
                // String.valueOf also covers meta-data typed as a number, e.g. a channel written
                // as 123 comes back as "123".
                value = meta == null ? null : String.valueOf(meta);
            }
        } catch (Exception e) {
            // no channel packed: the default one below
        }
        // A missing or empty value also becomes the default, so the cache is never left empty and
        // every later call hits it.
        channel = TextUtils.isEmpty(value) ? DEFAULT_CHANNEL : value;
        return channel;
    }
}
