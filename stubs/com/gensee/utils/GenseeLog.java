// Stand-in for the Gensee live SDK's GenseeLog (com.gensee.utils): not served. Logs to
// android.util.Log.
package com.gensee.utils;

import android.util.Log;

public final class GenseeLog {
    private GenseeLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message == null ? "null" : message);
    }
}
