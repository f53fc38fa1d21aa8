/*
 * Turns notification button broadcasts and sleep-timer events into playContral commands on
 * AudioPlayerService, always at the service's current position.
 */
package com.valdelio.ebooksystem.ui.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valdelio.ebooksystem.event.AudioTimerEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The audio player's remote controls, registered by AudioPlayerService while it runs: the
 * broadcasts of the notification's buttons, whose action is the playContral flag ("last", "next",
 * "play", "cancel") applied at the current position, and the end of a timed sleep timer.
 */
public class AudioControlReceiver extends BroadcastReceiver {

    /**
     * Only the four button actions are filtered here; the timer's stop arrives as an EventBus
     * event, not as a broadcast.
     */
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
        // A broadcast without an action carries no command and is dropped.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        AudioPlayerService.getInstance().playContral(AudioPlayerService.getPosition(), intent.getAction());
    }

    /**
     * Options 2 to 4 stop playback once their time has run; option 1 (end of the current track)
     * is ended by the player's completion, and 0 is no timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioTimerEvent event) {
        // Example: option 3 with an off time of 900000 and a current time of 900000 stops
        // playback, while 899000 does nothing. An off time of 0 means no timer is set, so playback
        // never stops.
        if (event.getYourChoice() >= 2 && event.getmTimerPowerOffTime() > 0
                && event.getmCurTime() >= event.getmTimerPowerOffTime()) {
            AudioPlayerService.getInstance().playContral(AudioPlayerService.getPosition(), "time_stop");
        }
    }
}
