// Stand-in for Tencent XG push's XGPushBaseReceiver (com.tencent.android.tpush): not served. The XG
// service hands a message to the app as a broadcast with PUSH_ACTION; this receiver turns one into
// onTextMessage. No push server sends anything here: a test sends the broadcast as the service would.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    /** The action of the XG service's push broadcast, which an app's receiver is declared for. */
    public static final String PUSH_ACTION = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other actions are ignored here, while XG's own receiver also turns registration, tag and
        // notification results into their callbacks.
        if (PUSH_ACTION.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent));
        }
    }

    public abstract void onTextMessage(Context context, XGPushTextMessage message);
}
