/*
 * Tests AudioPlayerService directly under Robolectric, without its screens. playOfflinePlaylist
 * sets the shared Def flags and starts two downloaded lessons. The tests then send the
 * notification's "next" and "last" broadcasts, or set the sleep timer, and idle the main looper
 * for each step to take effect. The player, position, course data, timer and Def fields are all
 * static, so tearDown stops the service, waits for its worker threads and resets that state so no
 * test sees another's.
 */
package com.valdelio.ebooksystem.ui.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.event.AudioDataEvent;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.ui.video.ijk.media.VideoLine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {

    private ServiceController<AudioPlayerService> service;

    /** The titles that the player screen shows, from the service's data events. */
    public static class ShownTitles {
        /**
         * Collects titles in the order the data events arrive, so the list also records the order
         * of track changes.
         */
        final List<String> titles = new ArrayList<>();

        @Subscribe
        public void onEvent(AudioDataEvent event) {
            titles.add(event.getLesson().getTitle());
        }
    }

    /**
     * Registered only by the test that reads it; tearDown unregisters it after every test.
     */
    private final ShownTitles shown = new ShownTitles();

    @After
    public void tearDown() throws InterruptedException {
        EventBus.getDefault().unregister(shown);
        if (service != null) {
            service.destroy();
        }
        // the service builds its notification on plain threads; let them end before the reset
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Java gives every unnamed thread a name starting with Thread-, so this catches plain
            // new Thread() workers, waiting at most 2000 ms for each.
            if (thread != Thread.currentThread() && thread.getName().startsWith("Thread-")) {
                thread.join(2000);
            }
        }
        // Clears the sleep timer and any pending message with what 0 on its handler, so a timer
        // set in one test cannot stop playback in the next.
        AudioPlayerService.getInstance().setTimeClose(0);
        AudioPlayerService.mTimerPowerOffHandler.removeMessages(0);
        Def.isOffline = false;
        Def.lessonList = null;
        Def.videoLines = null;
    }

    private static Lesson lesson(String id, String title) {
        return new Lesson("1", "c1", "/course", "FM", id, title, 1, "m" + id, "", "", "", "60", 1, "s");
    }

    /** Starts the service and plays the first of two downloaded lessons, as FMPlayerActivity does. */
    private void playOfflinePlaylist() {
        List<Lesson> lessons = Arrays.asList(lesson("l1", "一"), lesson("l2", "二"));
        List<VideoLine> lines = Arrays.asList(new VideoLine("一", "file:///sdcard/l1.mp3"),
                new VideoLine("二", "file:///sdcard/l2.mp3"));
        // Switches the service to offline mode and clears the online lesson list, so the lessons
        // passed in below are the playlist used.
        Def.isOffline = true;
        Def.lessonList = null;
        AudioPlayerService.getInstance().setPosition(0);
        service = Robolectric.buildService(AudioPlayerService.class).create();
        service.get().getMediaPlayer(lines, "c1", "l1", lessons);
        // Runs every task the service posted to the main looper, so playback has started before
        // the first assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNotificationsNextAndPreviousButtonsMoveThroughTheOfflinePlaylist() {
        EventBus.getDefault().register(shown);
        playOfflinePlaylist();
        assertEquals("file:///sdcard/l1.mp3", AudioPlayerService.mMediaPlayer.getDataSource());

        // "next" moves position 0 to 1 and switches the data source to the second file.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("next"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AudioPlayerService.getPosition());
        assertEquals("file:///sdcard/l2.mp3", AudioPlayerService.mMediaPlayer.getDataSource());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("last"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AudioPlayerService.getPosition());
        assertEquals("file:///sdcard/l1.mp3", AudioPlayerService.mMediaPlayer.getDataSource());
        // One title per change: the first play, then next, then last, hence 一, 二, 一.
        assertEquals(Arrays.asList("一", "二", "一"), shown.titles);
    }

    @Test
    public void nextAndPreviousBeforeTheOnlineCourseListHasLoadedLeaveTheServiceRunning() {
        // No course data has loaded, and the broadcasts below must neither crash the service nor
        // move the position off 0.
        AudioPlayerService.courseDetailData = null;
        service = Robolectric.buildService(AudioPlayerService.class).create();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("next"));
        shadowOf(Looper.getMainLooper()).idle();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("last"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AudioPlayerService.getPosition());
    }

    @Test
    public void theTenMinuteSleepTimerStopsPlaybackWhenItRunsOut() {
        playOfflinePlaylist();
        assertTrue(AudioPlayerService.mMediaPlayer.isPlaying());

        // After 9 minutes of looper time playback continues; 1 minute 2 seconds later it has
        // stopped, so the timer fires between 9 and just past 10 minutes.
        AudioPlayerService.getInstance().setTimeClose(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertTrue(AudioPlayerService.mMediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(2));
        assertFalse(AudioPlayerService.mMediaPlayer.isPlaying());
    }
}
