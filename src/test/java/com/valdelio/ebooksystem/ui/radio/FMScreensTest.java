/*
 * Opens the FM screens against a local server through Screens with the template name each screen
 * expects. detail() opens an FM course's detail and waits until its catalog exists or the screen
 * closes. Each signed-in test uses its own account. The tests cover the favourite state
 * persisting, a tapped lesson playing online in the player with previous going back, a course
 * opened while the player holds another, the teacher tabs, and a signed-out user being sent to
 * login.
 */
package com.valdelio.ebooksystem.ui.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.Screens;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** An FM course's detail (audio_detail), its player, the teacher FM tabs (audio_list). */
@RunWith(RobolectricTestRunner.class)
public class FMScreensTest {

    /**
     * Base address returned by startServer; expected media addresses are built from it.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
    }

    private static String text(Activity a) {
        return AppRun.screen(a.getWindow().getDecorView());
    }

    private FMDetailActivity detail(String id) throws Exception {
        FMDetailActivity a = Screens.open(FMDetailActivity.class, "index.php?c=course_ctrl&m=course_data&id=" + id, "audio_detail");
        // Either outcome ends the wait: a signed-in user gets the catalog, while a signed-out one
        // sees the screen finish.
        AppRun.runUntil(() -> a.findViewById(R.id.catalogListView) != null || a.isFinishing(), 30000);
        return a;
    }

    @Test
    public void fmDetailShowsTheCourseAndTheFavouriteIsHeld() throws Exception {
        Screens.signIn(server, "13800000005");
        FMDetailActivity a = detail("c104");
        assertTrue(text(a), text(a).contains("英语单词随身听"));
        TextView fav = (TextView) a.findViewById(R.id.tv_collection);
        fav.performClick();
        // Waits for the label to read the favourited state; then a freshly opened detail must show
        // that state as well.
        AppRun.runUntil(() -> "已收藏".contentEquals(fav.getText()), 30000);
        assertEquals("已收藏", ((TextView) detail("c104").findViewById(R.id.tv_collection)).getText().toString());
    }

    @Test
    public void aLessonTappedOnTheDetailPlaysOnlineInThePlayer_andPreviousGoesBack() throws Exception {
        Screens.signIn(server, "13800000006");
        FMDetailActivity a = detail("c104");
        StickyListHeadersListView catalog = (StickyListHeadersListView) a.findViewById(R.id.catalogListView);
        // Row 2 of the wrapped list is the item whose audio address ends in c104_l2.mp3, as the
        // assertion after the player opens shows.
        catalog.getWrappedList().performItemClick(null, 2, 2);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(FMPlayerActivity.class.getName(), play.getComponent().getClassName());
        FMPlayerActivity player = Robolectric.buildActivity(FMPlayerActivity.class, play).setup().get();
        AppRun.runUntil(() -> AudioPlayerService.mMediaPlayer.isPlaying(), 30000);
        assertEquals(server + "/media/c104_l2.mp3", AudioPlayerService.mMediaPlayer.getDataSource());
        // Waits for the lesson's word range to show, then asserts with the full screen dump as the
        // failure message.
        AppRun.runUntil(() -> text(player).contains("account 到 adapt"), 5000);
        assertTrue(text(player), text(player).contains("account 到 adapt"));
        player.findViewById(R.id.btn_pre).performClick();
        AppRun.runUntil(() -> AudioPlayerService.mMediaPlayer.getDataSource().endsWith("c104_l1.mp3"), 30000);
        assertEquals(server + "/media/c104_l1.mp3", AudioPlayerService.mMediaPlayer.getDataSource());
        // The player is static, so it is stopped here rather than left playing into later tests.
        AudioPlayerService.mMediaPlayer.stop();
    }

    @Test
    public void openingAnFmCourseWhileThePlayerHoldsAnotherRecordsNoLessonOfIt() throws Exception {
        Screens.signIn(server, "13800000007");
        // Makes the service hold course c103 at position 1; opening c104's detail must then write
        // no play record for c104.
        AudioPlayerService.courseDetailData = ZaxueService.getCourseDetailData("index.php?c=course_ctrl&m=course_data&id=c103")
                .toBlocking().first();
        AudioPlayerService.position = 1;
        detail("c104");
        assertTrue(VideoPlayRecord.getAllRecordsOfCourse("c104").isEmpty());
    }

    @Test
    public void teacherFmTabsListEachTeachersCourses() throws Exception {
        Activity a = Screens.open(TeacherFMActivity.class, "index.php?c=fm_ctrl&m=teach_data", "audio_list");
        AppRun.runUntil(() -> text(a).contains("政治晨读电台"), 30000);
        String shown = text(a);
        assertTrue(shown, shown.contains("陈老师") && shown.contains("林老师"));
    }

    @Test
    public void evenAFreeFmCourseSendsASignedOutUserToLogin() throws Exception {
        // No sign-in: even though the course is free, the detail screen finishes and starts login.
        FMDetailActivity a = detail("c104");
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
