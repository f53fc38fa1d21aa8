// Stand-in for Umeng analytics' DelayUtils (com.umeng.analytics): spreads a delay over a latency
// window by the session id, so that devices do not all report at once.
package com.umeng.analytics;

public final class DelayUtils {
    private DelayUtils() {
    }

    /** A delay in [0, windowMs), the same for the same session id; 0 for an empty window or id. */
    public static long computeDelay(int windowMs, String sessionId) {
        if (windowMs <= 0 || sessionId == null || sessionId.isEmpty()) {
            return 0;
        }
        return (sessionId.hashCode() & 0x7fffffff) % windowMs;
    }
}
