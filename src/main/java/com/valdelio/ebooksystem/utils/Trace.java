/*
 * Writes error-level log lines whose tag is the simple class name and method of the caller, read
 * from the current stack.
 */
package com.valdelio.ebooksystem.utils;

import android.util.Log;

/**
 * Log lines tagged with the class and method that wrote them.
 */
public class Trace {

    public static void e(String msg) {
        // A null message is logged as the text "null", so the call always produces a line.
        Log.e(tag(), msg == null ? "null" : msg);
    }

    private static String tag() {
        // [0] tag, [1] e, [2] the caller, on the JVM and on Android alike
        StackTraceElement[] elements = new Throwable().getStackTrace();
        if (elements.length < 3) {
            // If the stack is too short to show a caller, a fixed tag is used.
            return "Trace";
        }
        StackTraceElement caller = elements[2];
        String className = caller.getClassName();
        // For example, "a.b.Reader" with method "load" gives "Reader.load". Nested classes keep
        // their "$" part, and a class with no package keeps its whole name because lastIndexOf
        // returns -1.
        return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName();
    }
}
