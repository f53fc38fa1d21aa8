/*
 * Converts dp to pixels and measures the screen. The last measured size lives in static fields
 * that both methods share, so calcScreenSize has to run before isScreenChange means anything.
 */
package com.valdelio.ebooksystem.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp conversion and the screen size in pixels. calcScreenSize remembers the size it measured, so
 * isScreenChange can tell whether the screen turned or resized since.
 */
public class ScreenDensityUtil {

    /**
     * These are static, so one measurement is shared by every caller. Both stay 0 until
     * calcScreenSize runs, so before that isScreenChange reports a change.
     */
    private static int lastWidth;
    private static int lastHeight;

    public static int dip2px(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * @return {width, height} in pixels
     */
    public static int[] calcScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        lastWidth = metrics.widthPixels;
        lastHeight = metrics.heightPixels;
        return new int[]{lastWidth, lastHeight};
    }

    /**
     * True when the screen size differs from the one the last calcScreenSize measured.
     */
    public static boolean isScreenChange(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels != lastWidth || metrics.heightPixels != lastHeight;
    }
}
