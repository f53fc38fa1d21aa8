/*
 * Formats numbers for display: play times, durations in hours and minutes, view counts, joined
 * lists and file sizes. The methods are independent and have no state.
 */
package com.valdelio.ebooksystem.utils;

import java.util.Locale;

public class StringUtils {

    /**
     * A length in milliseconds as "mm:ss", or "hh:mm:ss" from one hour on.
     */
    public static String generateTime(long time) {
        // Milliseconds below a whole second are dropped. For example, 3,725,000 ms is 3725 s,
        // which is 1 h 2 min 5 s and gives "01:02:05".
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours do not wrap at a day, so 100 hours shows as "100:00:00". %02d pads to at least two
        // digits but never cuts digits off.
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * A length in seconds as "X小时Y分钟" or "Y分钟", a started minute counting whole; "" for none.
     */
    public static String generateHourMinutes(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        // Adding 59 before dividing rounds up. For example, 61 s gives 2 minutes, and 3600 s gives
        // 60 minutes, which is 1 hour 0 minutes and shows as "1小时".
        long totalMinutes = (seconds + 59) / 60;
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        if (hours == 0) {
            return minutes + "分钟";
        }
        return hours + "小时" + (minutes > 0 ? minutes + "分钟" : "");
    }

    /**
     * A view count for display: from ten thousand on in 万 with one decimal ("12345" gives
     * "1.2万"); other text is returned as it is.
     */
    public static String getView_num(String viewNum) {
        try {
            // Surrounding spaces are allowed. A null or non-numeric input fails here and falls
            // into the catch, which returns the input unchanged, null included.
            long num = Long.parseLong(viewNum.trim());
            if (num >= 10000) {
                // Rounding can reach the next whole number. For example, 99,999 is 9.9999, which
                // shows as "10.0万".
                return String.format(Locale.US, "%.1f万", num / 10000.0);
            }
            // Numeric text comes back in normal form, so "007" becomes "7" and negative numbers
            // pass through.
            return String.valueOf(num);
        } catch (Exception e) {
            return viewNum;
        }
    }

    /**
     * The items' text joined with the separator; "" for none.
     */
    public static String join(Iterable<?> items, String separator) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                // The separator goes only between items. A null item is appended as "null".
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }

    /**
     * A size in bytes in B, KB or MB, sizes in KB and MB with one decimal.
     */
    public static String byte2KB2MB(long bytes) {
        // For example, 1023 gives "1023B" and 1536 gives "1.5KB". Negative sizes always take this
        // branch.
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        // For example, 5,242,880 bytes gives "5.0MB". There is no larger unit, so gigabyte sizes
        // show as thousands of MB.
        return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024.0));
    }
}
