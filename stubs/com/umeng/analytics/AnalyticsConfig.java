// Stand-in for Umeng analytics' AnalyticsConfig (com.umeng.analytics): holds the channel and the
// session latency window that the app reads; nothing is sent anywhere.
package com.umeng.analytics;

public final class AnalyticsConfig {
    /** Session latency window in ms; 0 (unset) makes readers use their own default. */
    public static int sLatentWindow;

    private static String channel;

    private AnalyticsConfig() {
    }

    public static void setChannel(String channel) {
        AnalyticsConfig.channel = channel;
    }
}
