/*
 * Static helpers for Robolectric tests against a local API server replacement. startServer resets
 * app state and the network, starts the server and points the app at it; it must run before launch
 * or before any screen that calls the API. runUntil drives the main looper while background
 * requests finish. screen flattens a view tree into text that tests search for expected strings.
 */
package com.valdelio.ebooksystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.utils.SharedPrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The host's part for the start and the tests: the API server replacement behind the endpoint
 * setting, the launcher resolved from the manifest, the main looper run as time goes by, and what
 * a screen shows.
 */
public final class AppRun {

    private AppRun() {
    }

    /**
     * Starts the API server replacement on 127.0.0.1 with fresh state and points the app at it; the
     * device is on Wi-Fi; the app's static holders start as in a new process.
     */
    public static String startServer() throws Exception {
        // Clears the static SharedPrefUtils instance left over from an earlier test.
        ReflectionHelpers.setStaticField(SharedPrefUtils.class, "instance", null);
        clicksTaken();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds connected Wi-Fi network info. The type name is set through reflection, so
        // getTypeName reports "WIFI" as it would on a real device.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        String url = ApiServer.start();
        // Reset right after start, so server state left by earlier tests is gone.
        ApiServer.reset();
        System.setProperty("zaxue.api.endpoint", url);
        // Clears ZaxueService's static api field, so no service object made against an earlier
        // endpoint stays in place.
        Field api = ZaxueService.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
        return url;
    }

    /**
     * ButterKnife's click handler takes no click until a runnable posted after the last one ran;
     * an earlier test's looper may have been reset before it did.
     */
    public static void clicksTaken() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Starts the activity that the manifest names as the launcher, as the system would. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loads the class named by the manifest's launcher intent and checks that it is an
        // Activity. The intent itself is passed on, so the activity sees what a real launch
        // delivers.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, post-create, resume and visible in turn.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Runs the main looper, the clock moving on in steps, until the condition holds or time is up. */
    public static boolean runUntil(Callable<Boolean> done, long maxMillis) throws Exception {
        // The deadline is wall-clock time, while each step moves the looper's clock by 100 ms, so
        // tasks posted with delays run far sooner than in real time.
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked after every step, so the condition is tried at least once even when
            // maxMillis is 0.
            if (done.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // A short real pause gives threads outside the looper, such as network calls, time to
            // deliver their results.
            Thread.sleep(10);
        }
    }

    /** How many items the course tab's feed shows; 0 before it is loaded. */
    public static int feedSize(Activity activity) {
        RecyclerView feed = activity.findViewById(R.id.course_rcv);
        // Also 0 when the view is missing, for example while another tab is showing.
        return feed == null || feed.getAdapter() == null ? 0 : feed.getAdapter().getItemCount();
    }

    /** The dialog on top, or null when none is showing. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible texts and the ids of the visible views under root, one a line, in tree order. */
    public static String screen(View root) {
        StringBuilder out = new StringBuilder();
        append(root, out);
        return out.toString();
    }

    private static void append(View view, StringBuilder out) {
        // Hidden views, and views with no area on screen, are skipped together with their whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Resource ids carry a nonzero package byte in their top 8 bits: for example, 0x7f0a0012
        // >>> 24 is 0x7f. Ids from generateViewId stay below that and have no entry name.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                out.append('#').append(view.getResources().getResourceEntryName(view.getId())).append('\n');
            } catch (RuntimeException generatedId) {
                // an id made at run time has no name
            }
        }
        // TextView also covers buttons and edit fields, so their text is listed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                append(group.getChildAt(i), out);
            }
        }
    }
}
