// Stand-in for the Gensee live SDK's StringUtil (com.gensee.utils): not served.
package com.gensee.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
