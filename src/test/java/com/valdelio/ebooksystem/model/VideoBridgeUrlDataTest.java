/*
 * Checks how VideoBridgeUrlData orders its play lines by the connection cost of each host, stored
 * in the NET_SPEED_CONN_MAP preferences, and how it moves through the lines on retries and reports
 * failed hosts.
 */
package com.valdelio.ebooksystem.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valdelio.ebooksystem.common.App;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoBridgeUrlDataTest {

    private static final String FAST = "http://fast.example/v/1.m3u8";
    private static final String SLOW = "http://slow.example/v/1.m3u8";
    private static final String UNMEASURED = "http://other.example/v/1.m3u8";

    @Test
    public void playLinesGoFastestMeasuredHostFirstAndRetriesWrapAround() {
        // The connection costs that the speed test stored per host.
        App.getInstance().getSharedPreferences("NET_SPEED_CONN_MAP", Context.MODE_PRIVATE).edit()
                .putLong("slow.example", 300L).putLong("fast.example", 120L).commit();
        // The costs are written with commit before parsing, so they are in place when the getters
        // order the lines.
        VideoBridgeUrlData data = new Gson().fromJson(
                "{\"status\":\"0\",\"play_url_arr\":[\"" + UNMEASURED + "\",\"" + SLOW + "\",\"" + FAST + "\"]}",
                VideoBridgeUrlData.class);

        // fast.example, at 120, comes before slow.example, at 300. The host with no stored cost
        // comes last, even though it came first in the JSON.
        assertEquals(Arrays.asList(FAST, SLOW, UNMEASURED), data.getPlay_url_arr());
        assertEquals(FAST, data.getCurrentUrl());

        // A switch to another line moves the cursor; retries go on from there and wrap.
        data.setCurrentUrl(SLOW);
        // From SLOW, the next line is the unmeasured one. After that, the cursor wraps around to
        // FAST at the front.
        assertEquals(UNMEASURED, data.getNext());
        assertEquals(FAST, data.getNext());

        // Failed lines are reported by host, in the order they failed.
        data.setCurrentUrl(SLOW);
        data.getFailedUrlsHost(true);
        // With SLOW current, one getNext moves on to the unmeasured line. The report that follows
        // lists both hosts, comma-separated, with slow.example first.
        data.getNext();
        assertEquals("slow.example,other.example", data.getFailedUrlsHost(true));
    }
}
