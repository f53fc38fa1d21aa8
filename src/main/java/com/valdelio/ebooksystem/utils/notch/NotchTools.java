/*
 * Computes the top inset in pixels from the platform's status_bar_height dimension and, from
 * Android P on, from the display cutout's safe top inset, and returns the larger of the two. One
 * shared instance is created on the first request and holds no state.
 */
package com.valdelio.ebooksystem.utils.notch;

import android.content.res.Resources;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.Window;

/**
 * The height a full-screen layout must keep clear at the top: the status bar, or a taller notch.
 */
public class NotchTools {

    private static NotchTools fullScreenTools;

    public static NotchTools getFullScreenTools() {
        if (fullScreenTools == null) {
            fullScreenTools = new NotchTools();
        }
        return fullScreenTools;
    }

    public int getStatusHeight(Window window) {
        Resources resources = window.getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource id (0) leaves the height at 0 instead of failing.
        int height = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = window.getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            // Root insets are null until the decor view is attached, so before that only the
            // status bar height counts.
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                // For example, a 63 px status bar and an 80 px notch inset give 80.
                height = Math.max(height, cutout.getSafeInsetTop());
            }
        }
        return height;
    }
}
