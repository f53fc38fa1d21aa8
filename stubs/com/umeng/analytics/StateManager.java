// Stand-in for Umeng analytics' StateManager (com.umeng.analytics): tells whether the device is
// idle (doze), when the analytics code holds back its work.
package com.umeng.analytics;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public final class StateManager {
    private static StateManager instance;
    private final Context context;

    private StateManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized StateManager getInstance(Context context) {
        if (instance == null) {
            instance = new StateManager(context);
        }
        return instance;
    }

    public boolean isIdle() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isDeviceIdleMode();
    }
}
