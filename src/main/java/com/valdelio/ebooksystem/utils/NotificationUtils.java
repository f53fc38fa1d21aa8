/*
 * Wraps a context and keeps one notification's options in fields: the chained setters fill them,
 * and sendNotification reads them all at once to build and post. The fields stay set, so a later
 * sendNotification on the same object repeats earlier options unless they are set again. On
 * Android O and up each send also registers the default channel, taking its sound and vibration
 * from the same fields. The NotificationManager is fetched on first use and reused.
 */
package com.valdelio.ebooksystem.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

/**
 * Builds and posts one notification: the setters collect its options, sendNotification posts it
 * under an id and clearNotification takes all of the app's notifications down.
 */
public class NotificationUtils extends ContextWrapper {

    /**
     * Id of the one channel every notification goes to; registering it again under the same id
     * keeps the sound and vibration the channel was first created with.
     */
    private static final String CHANNEL_ID = "default";
    private static final String CHANNEL_NAME = "通知";

    private NotificationManager manager;
    private boolean ongoing;
    private PendingIntent contentIntent;
    private String ticker;
    private RemoteViews content;
    private RemoteViews bigContent;
    private Uri sound;
    /**
     * Applies below Android O only; from O on, the channel's importance decides how the
     * notification alerts.
     */
    private int priority = NotificationCompat.PRIORITY_DEFAULT;
    private long[] vibrate;
    private boolean onlyAlertOnce;
    /**
     * Extra bits ORed into the built notification, e.g. Notification.FLAG_NO_CLEAR; zero adds
     * nothing.
     */
    private int flags;

    public NotificationUtils(Context context) {
        super(context);
    }

    /**
     * Fetched through this wrapper's context on first use and kept for later sends and clears.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * NotificationUtils(ctx).setOngoing(true).sendNotification(1, title, text, icon).
     */
    public NotificationUtils setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationUtils setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationUtils setContent(RemoteViews content) {
        this.content = content;
        return this;
    }

    public NotificationUtils setBigContent(RemoteViews bigContent) {
        this.bigContent = bigContent;
        return this;
    }

    public NotificationUtils setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationUtils setVibrate(long[] vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public NotificationUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }

    /**
     * Notification.FLAG_* bits added to the built notification.
     */
    public NotificationUtils setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * Posts the notification under id, replacing one posted before under the same id.
     */
    public void sendNotification(int id, String title, String content, int icon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registered on every send, before the builder refers to the channel by its id.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            // A null sound makes the channel silent, and vibration is enabled only when a pattern
            // was given.
            channel.setSound(sound, null);
            channel.enableVibration(vibrate != null);
            getManager().createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setOngoing(ongoing)
                .setPriority(priority)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setSound(sound)
                .setVibrate(vibrate);
        // Optional parts are applied only when set, so unset ones keep the builder's defaults.
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (ticker != null) {
            builder.setTicker(ticker);
        }
        // this.content is the custom view; the content parameter is the text line shown when no
        // custom view replaces it.
        if (this.content != null) {
            builder.setCustomContentView(this.content);
        }
        if (bigContent != null) {
            builder.setCustomBigContentView(bigContent);
        }
        Notification notification = builder.build();
        // ORing keeps the flags the builder already set, such as FLAG_ONGOING_EVENT from
        // setOngoing(true).
        notification.flags |= flags;
        getManager().notify(id, notification);
    }

    public void clearNotification() {
        // cancelAll removes every notification this app posted, not only the ones sent through
        // this object.
        getManager().cancelAll();
    }
}
