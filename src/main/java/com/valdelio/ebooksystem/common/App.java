/*
 * Sets up app-wide state once per process in onCreate: the static instance for code that has no
 * context, the database, the device ids and a bound service. Activity lifecycle callbacks keep
 * currentActivity on the activity most recently created or resumed, and clear it when that same
 * activity is destroyed. showToast moves every toast onto the main looper and builds it from the
 * application instance, so onCreate must have run before any toast is shown.
 */
package com.valdelio.ebooksystem.common;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.valdelio.ebooksystem.ui.CustomerInitService;
import com.valdelio.ebooksystem.utils.DeviceUtil;

/**
 * The application: a global context, the activity on top and the app's toasts. At start it opens
 * the local database, reads the device ids and binds the customer-chat service, which logs in and
 * listens for messages.
 */
public class App extends Application {

    /**
     * BOTTOM is the only position, and the one-argument showToast passes it.
     */
    public enum ToastPosition {
        BOTTOM
    }

    public static int mScreenWidth;
    public static int mScreenHeight;

    private static App instance;
    private Activity currentActivity;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else runs, so getInstance and showToast already work for the
        // calls that follow.
        instance = this;
        FlowManager.init(this);
        DeviceUtil.init(this);
        // The connection does nothing; binding with BIND_AUTO_CREATE is what creates the service
        // and keeps it alive for as long as the application stays bound.
        bindService(new Intent(this, CustomerInitService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on creation as well as on resume, so an activity counts as current as soon
                // as it is created.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is the tracked one: if A is destroyed
                // after B has resumed, B stays current.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /** The activity on top, or null when none is shown. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void showToast(String text) {
        showToast(text, ToastPosition.BOTTOM, Toast.LENGTH_SHORT);
    }

    /** Callable from any thread (HomeFragmentContent toasts from an io thread): shows on the main one. */
    public static void showToast(final String text, final ToastPosition position, final int duration) {
        // Off the main thread, the same call is reposted to the main looper and this one returns
        // at once; the reposted run passes this check and shows the toast.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(text, position, duration);
                }
            });
            return;
        }
        Toast toast = Toast.makeText(instance, text, duration);
        if (position == ToastPosition.BOTTOM) {
            // Only the gravity is forced to bottom-centre; the toast keeps its own vertical offset
            // and no horizontal shift.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toast.getYOffset());
        }
        toast.show();
    }
}
