package com.valdelio.ebooksystem.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The application: a global context, the activity on top and the app's toasts.
 */
public class App extends Application {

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
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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

    public static void showToast(String text, ToastPosition position, int duration) {
        Toast toast = Toast.makeText(instance, text, duration);
        if (position == ToastPosition.BOTTOM) {
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toast.getYOffset());
        }
        toast.show();
    }
}
