// Stand-in for Tencent XG push's XGPushManager (com.tencent.android.tpush): not served. Records
// the activity stop it is told of in the log; talks to no push server.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public final class XGPushManager {
    private XGPushManager() {
    }

    public static void onActivityStoped(Context context) {
        Log.d("XGPushManager", "activity stopped " + (context == null ? null : context.getClass().getName()));
    }
}
