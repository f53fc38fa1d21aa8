/*
 * Turns the calling thread's stack into text, one frame per line, for logging where a call came
 * from.
 */
package com.valdelio.ebooksystem.utils;

public class RunTimeUtil {

    /**
     * The calling thread's stack, one "class.method(file:line)" frame per line, without the frames
     * of this method and of Thread.getStackTrace.
     */
    public static String getStackTrace() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder();
        for (int i = 2; i < elements.length; i++) {
            // Every frame, including the last one, ends in a newline. An empty stack gives "".
            builder.append(elements[i].toString()).append("\n");
        }
        return builder.toString();
    }
}
