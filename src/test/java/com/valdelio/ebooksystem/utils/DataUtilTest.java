/*
 * Checks DataUtil's date formatting. parseDate reads its input as seconds, and String2humanRead
 * shows a bare time for today, month-day for earlier dates, and nothing for -1.
 */
package com.valdelio.ebooksystem.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

    @Test
    public void parseDateReadsTheTimestampAsSeconds() {
        // coupon validity and order dates come from the server in seconds
        String expected = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(1500000000L * 1000L);
        // Here 1500000000 s is multiplied by 1000 to get milliseconds. Both sides use the default
        // time zone.
        assertEquals(expected, DataUtil.parseDate("1500000000", "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void humanReadShowsTimeForTodayDateForEarlierAndNothingForMinusOne() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 9);
        today.set(Calendar.MINUTE, 5);
        // before now, for a run just after midnight
        if (today.getTimeInMillis() > System.currentTimeMillis()) {
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 1);
        }
        int hour = today.get(Calendar.HOUR_OF_DAY);
        int minute = today.get(Calendar.MINUTE);
        // Neither field is zero-padded, so 09:05 is expected as "9:5".
        assertEquals(hour + ":" + minute, DataUtil.String2humanRead(today.getTimeInMillis()));

        Calendar earlier = Calendar.getInstance();
        earlier.set(2019, Calendar.MARCH, 7, 12, 0);
        // March 7 is expected as "3-7", again with no zero padding and no year.
        assertEquals("3-7", DataUtil.String2humanRead(earlier.getTimeInMillis()));

        assertEquals("", DataUtil.String2humanRead(-1));
    }
}
