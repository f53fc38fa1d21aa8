// Stand-in for blankj utilcode's LogUtils (com.blankj.utilcode.util): the served build is
// androidx-based. Writes the given values to android.util.Log under the caller's class name.
package com.blankj.utilcode.util;

import android.util.Log;

/**
 * Writes only through Log.d, tagged with the caller's simple class name. None of the library's
 * Config settings, such as its global tag, switches or bordered formatting, apply here.
 */
public final class LogUtils {
    private LogUtils() {
    }

    /** Joins the values with spaces; a trailing Throwable is logged with its stack trace. */
    public static void d(Object... contents) {
        Throwable throwable = null;
        StringBuilder text = new StringBuilder();
        for (Object content : contents) {
            if (content instanceof Throwable && throwable == null) {
                throwable = (Throwable) content;
                continue;
            }
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(content);
        }
        Log.d(callerTag(), text.toString(), throwable);
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String name = stack.length > 2 ? stack[2].getClassName() : LogUtils.class.getName();
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }
}
