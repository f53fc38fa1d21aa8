// Stand-in for Umeng push's PushAgent (com.umeng.message): the served build fails bytecode
// verification here. Records the app start in the log; registers with no push server.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public final class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
        Log.d("PushAgent", "app start " + context.getPackageName());
    }
}
