package com.valdelio.ebooksystem.utils;

import android.util.Log;

/**
 * Log lines tagged with the class and method that wrote them.
 */
public class Trace {

    public static void e(String msg) {
        Log.e(tag(), msg == null ? "null" : msg);
    }

    private static String tag() {
        // [0] getStackTrace, [1] tag, [2] e, [3] the caller
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements.length < 4) {
            return "Trace";
        }
        StackTraceElement caller = elements[3];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName();
    }
}
