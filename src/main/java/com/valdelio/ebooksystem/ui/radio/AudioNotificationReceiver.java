package com.valdelio.ebooksystem.ui.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receives the broadcasts of the audio notification's buttons. Their action is the
 * AudioPlayerService.playContral flag ("last", "next", "play", "cancel"), applied at the current
 * position. AudioPlayerService registers it while it runs.
 */
public class AudioNotificationReceiver extends BroadcastReceiver {

    public static IntentFilter newIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("last");
        filter.addAction("next");
        filter.addAction("play");
        filter.addAction("cancel");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        AudioPlayerService.getInstance().playContral(AudioPlayerService.getPosition(), intent.getAction());
    }
}
