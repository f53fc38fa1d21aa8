/*
 * Runs the app once, from launch to its home tabs, under Robolectric. It prints the text of each
 * screen it reaches and checks nothing, so it is for looking at the app rather than for catching
 * regressions. Each stage waits on a condition with a limit of 20000 before it moves on.
 */
package com.valdelio.ebooksystem;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: `mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false`. Starts the API
 * server replacement, launches the manifest's launcher activity under Robolectric, lets the splash
 * run, agrees to the privacy guide, waits for the tabs and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        System.out.println("API server replacement at " + AppRun.startServer());
        final Activity activity = AppRun.launch().get();
        AppRun.runUntil(() -> AppRun.shownDialog() != null, 20000);
        Dialog consent = AppRun.shownDialog();
        // The consent dialog may not appear before the limit runs out. In that case the run skips
        // the agree click and goes straight on to wait for the feed.
        if (consent != null) {
            System.out.println("== consent ==\n" + AppRun.screen(consent.getWindow().getDecorView()));
            consent.findViewById(R.id.tv_agree).performClick();
        }
        // A feed with at least one item is taken as the sign that the tabs have loaded from the
        // server replacement.
        AppRun.runUntil(() -> AppRun.feedSize(activity) > 0, 20000);
        System.out.println("== " + activity.getClass().getName() + " ==\n"
                + AppRun.screen(activity.getWindow().getDecorView()));
    }
}
