/*
 * Small window and widget helpers: greying an image button, colouring the system bars, and
 * toggling full screen. Each call acts on the view or window passed in and keeps no state.
 */
package com.valdelio.ebooksystem.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

public class UIUtil {

    /**
     * Enables or disables the button and shows its icon in full colour or greyed out.
     */
    public static void setImageButtonEnabled(Context context, boolean enabled, ImageButton item, int iconResId) {
        item.setEnabled(enabled);
        // A fresh lookup on every call, so enabling the button again shows the icon without the
        // grey filter.
        Drawable icon = ContextCompat.getDrawable(context, iconResId);
        if (icon != null && !enabled) {
            // mutate gives this drawable its own state, so the grey filter does not also tint
            // other places that load the same icon.
            icon = icon.mutate();
            // SRC_IN replaces every visible pixel with grey and keeps the icon's transparency.
            icon.setColorFilter(0xFF9E9E9E, PorterDuff.Mode.SRC_IN);
        }
        item.setImageDrawable(icon);
    }

    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        // Window bar colours exist from Lollipop on. On older systems both bar methods do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The window must draw the system bar backgrounds itself, or the colour set below is
            // not used.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }

    public static void setWindowNavigationBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }

    /**
     * Shows or hides the status bar (hidden: the window goes full screen).
     */
    public static void setStatusBarVisibility(Activity activity, boolean visible) {
        Window window = activity.getWindow();
        if (visible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Clears every system UI flag on the decor view, not only the full-screen one.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            // Only the window flag is set, and the decor view's system UI flags are left as they
            // are.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
