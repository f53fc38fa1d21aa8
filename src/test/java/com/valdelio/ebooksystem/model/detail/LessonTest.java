/*
 * Checks how Lesson maps the server's keys through Gson, and how it formats its duration and begin
 * date. It runs as plain JUnit, without Robolectric.
 */
package com.valdelio.ebooksystem.model.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.TimeZone;

public class LessonTest {

    private static Lesson lesson(String json) {
        return new Gson().fromJson(json, Lesson.class);
    }

    @Test
    public void serverKeysFillTheLessonAndOnlyAOneFlagCounts() {
        // global_id fills the lesson id and bridge_url fills the video URL. is_video_ready is
        // "true", which is not "1", so it reads as false.
        Lesson l = lesson("{\"global_id\":\"les-1\",\"bridge_url\":\"/bridge?id=1\",\"audio_url\":\"/a.mp3\","
                + "\"is_free\":\"1\",\"is_video_ready\":\"true\"}");
        assertEquals("les-1", l.getLessonId());
        assertEquals("/bridge?id=1", l.getVideoUrl());
        assertEquals("/a.mp3", l.getAudioUrl());
        assertTrue(l.getIsFree());
        assertFalse(l.getIsVideoReady());
        assertFalse(lesson("{\"is_free\":\"0\"}").getIsFree());
    }

    @Test
    public void durationInSecondsShowsAsClockTextWithoutALeadingZero() {
        // 90 seconds gives "1:30". 3725 seconds is 1 hour, 2 minutes and 5 seconds, which gives
        // "1:02:05". The hour appears only when there is one.
        assertEquals("1:30", lesson("{\"duration\":\"90\"}").getDuration());
        assertEquals("1:02:05", lesson("{\"duration\":\"3725\"}").getDuration());
        // Zero, or text that is not a number, gives an empty string.
        assertEquals("", lesson("{\"duration\":\"0\"}").getDuration());
        assertEquals("", lesson("{\"duration\":\"soon\"}").getDuration());
    }

    @Test
    public void beginTimeIsEpochSeconds() {
        TimeZone saved = TimeZone.getDefault();
        // The default zone is pinned to UTC so that 86400 seconds, one day after the epoch, reads
        // 1970.01.02 on any machine. The finally block restores the zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("1970.01.02", lesson("{\"broadcast_beg_time\":\"86400\"}").getBeginTimeDay());
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
