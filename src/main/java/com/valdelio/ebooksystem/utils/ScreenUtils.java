/*
 * Measures the screen into the global fields on App, reads the status bar's height, and converts
 * dp to pixels.
 */
package com.valdelio.ebooksystem.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.valdelio.ebooksystem.common.App;

public class ScreenUtils {

    /**
     * Stores the screen size in pixels in App.mScreenWidth and App.mScreenHeight.
     */
    public static void calcScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The global values are overwritten on every call. Anything that read them earlier keeps
        // the old size.
        App.mScreenWidth = metrics.widthPixels;
        App.mScreenHeight = metrics.heightPixels;
    }

    /**
     * The system status bar's height in pixels, 0 where the platform names none.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when there is no such resource, and in that case the method
        // returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 2.5dp at density 2 gives 5.0 + 0.5, which is
        // 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
