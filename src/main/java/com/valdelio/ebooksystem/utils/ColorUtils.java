/*
 * Reads colour resources through the support library's ContextCompat, which picks the call that
 * fits the running platform level.
 */
package com.valdelio.ebooksystem.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorUtils {

    /**
     * The colour of a colour resource, on every platform level.
     */
    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
