/*
 * Covers the study tab against a local server with a user signed in before every test. Records
 * come in through three paths: played() posts play records to the server, some tests write a
 * VideoPlayRecord or OfflineEntity straight into local storage, and one test watches a lesson in
 * the real player. The tests then open the tab through Session and follow its rows into the
 * studied, history and cache screens, check downloads and their files, and check the Wi-Fi-only
 * rule on a mobile network.
 */
package com.valdelio.ebooksystem.ui.mystudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelio.ebooksystem.AppRun;
import com.valdelio.ebooksystem.Screens;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.Session;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.valdelio.ebooksystem.offlineResource.OfflineResourceManager;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.course.CourseDetailActivity;
import com.valdelio.ebooksystem.ui.myCourse.MyCourseOfflineManageActivity;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.valdelio.ebooksystem.ui.video.ijk.media.IjkPlayerView;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import apiserver.ApiServer;

/** The study tab's time, its studied, cached and history lists, and offline downloads. */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        Session.signIn("13800002222", "secret1");
    }

    /** Sends the play records that the player queues (course, lesson, seconds watched from the start). */
    private static void played(String... rows) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < rows.length; i += 3) {
            json.append(i > 0 ? "," : "").append("{\"course_id\":\"").append(rows[i]).append("\",\"video_id\":\"")
                    .append(rows[i + 1]).append("\",\"start_time\":0,\"end_time\":").append(rows[i + 2]).append('}');
        }
        // Blocks until the sync observable emits, so the server holds the records before any
        // screen asks for them.
        ZaxueService.syncFromRemoteObservable(json.append(']').toString()).toBlocking().first();
    }

    private static int rows(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        // Returns -1 while the list has no adapter, so a wait for a count of 0 or more cannot
        // succeed before the list is filled.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aLessonWatchedOnTheCoursePageCountsAsStudyTimeAndShowsInTheHistory() throws Exception {
        ActivityController<CourseDetailActivity> page = Robolectric.buildActivity(CourseDetailActivity.class,
                Screens.route("index.php?c=course_ctrl&m=course_data&id=c102", "course_page")).setup();
        // Waits up to 60000 until the player exists and has reached 30000 ms, which is 30 seconds
        // of the lesson.
        assertTrue(AppRun.runUntil(() -> page.get().findViewById(R.id.player_view) != null
                && ((IjkPlayerView) page.get().findViewById(R.id.player_view)).getCurPosition() >= 30000, 60000));
        // The page is torn down before the tab is opened, so the assertions below see only what
        // that session left behind.
        page.pause().stop().destroy();

        Activity main = Session.openTab(R.id.course, R.id.tv_time);
        // The tab shows the watched 30 seconds as "0.1", with the hour unit in the label below.
        assertTrue(AppRun.runUntil(() -> text(main, R.id.tv_time).equals("0.1"), 10000));
        assertEquals("小时", text(main, R.id.tv_time_tag1));
        CachedAndRecordActivity history = Session.follow(main, main.findViewById(R.id.rl_record), CachedAndRecordActivity.class);
        // The history row shows the course and the point reached, 00:30, which matches the 30
        // seconds watched above.
        assertTrue(Session.shows(history, "高数导学公开课", "已观看至00:30"));
    }

    @Test
    public void studiedListShowsPlayedCoursesAndDeletesTheTickedOne() throws Exception {
        // Posts 60 seconds on one lesson of each of two courses; the list below shows them at 33%
        // and 50%.
        played("c101", "c101_l1", "60", "c102", "c102_l1", "60");
        Activity main = Session.openTab(R.id.course, R.id.rl_studied);
        StudiedActivity studied = Session.follow(main, main.findViewById(R.id.rl_studied), StudiedActivity.class);
        assertTrue(AppRun.runUntil(() -> rows(studied, R.id.myCourseList) == 2, 10000));
        assertTrue(Session.shows(studied, "考研英语阅读基础班", "高数导学公开课", "已学33%", "已学50%"));
        studied.findViewById(R.id.textFilter).performClick(); // the filter keeps the promised course
        assertTrue(AppRun.runUntil(() -> rows(studied, R.id.myCourseList) == 1, 10000));
        // Clicking the filter list closes the filter and brings back both courses.
        studied.findViewById(R.id.listViewFilter).performClick();
        assertTrue(AppRun.runUntil(() -> rows(studied, R.id.myCourseList) == 2, 10000));

        studied.findViewById(R.id.edit).performClick();
        ((ListView) studied.findViewById(R.id.myCourseList)).performItemClick(null, 0, 0);
        AppRun.runUntil(() -> true, 0); // the click handler takes the next click after a frame
        studied.findViewById(R.id.delete).performClick();
        // Runs the app for 1000 so the delete request can reach the server before the screen is
        // opened again.
        AppRun.runUntil(() -> false, 1000);
        // the next visit shows what the server holds
        StudiedActivity again = Session.follow(main, main.findViewById(R.id.rl_studied), StudiedActivity.class);
        assertTrue(AppRun.runUntil(() -> rows(again, R.id.myCourseList) == 1, 10000));
        assertTrue(Session.shows(again, "高数导学公开课"));
    }

    @Test
    public void historyAndCacheListTheLocalRecordsAndACachedCourseOpensItsDownloads() throws Exception {
        // Writes a play record for c102 straight into local storage, without the server, and the
        // history screen must list it.
        VideoPlayRecord.createOrUpdate("0", "c102", "index.php?c=course_ctrl&m=course_data&id=c102", "高数导学公开课",
                "c102_l1", "第一讲", 1, "600", "c102_l1", "", "", ApiServer.baseUrl() + "/media/c102.png", "第一章", 1, 600).save();
        // Saves a cached video lesson of c101 locally, so only c101 should appear in the cache
        // list.
        new OfflineEntity("0", "c101_l1", "阅读第一讲", 1, ApiServer.baseUrl() + "/media/c101.png", "c101", "考研英语阅读基础班",
                "index.php?c=course_ctrl&m=course_data&id=c101", "1", "第一章", "c101_l1", "阅读第一讲",
                "index.php?c=video_ctrl&m=bridge&lesson_id=c101_l1", "600", OfflineEntity.Type.VIDEO).save();
        Activity main = Session.openTab(R.id.course, R.id.rl_record);

        CachedAndRecordActivity history = Session.follow(main, main.findViewById(R.id.rl_record), CachedAndRecordActivity.class);
        assertTrue(Session.shows(history, "历史记录", "高数导学公开课"));

        CachedAndRecordActivity cached = Session.follow(main, main.findViewById(R.id.rl_cached), CachedAndRecordActivity.class);
        assertTrue(Session.shows(cached, "我的缓存", "考研英语阅读基础班"));
        ListView list = cached.findViewById(R.id.myCourseList);
        // Tapping the first cached course must open its download manager for that course's
        // lessons.
        list.performItemClick(list.getChildAt(0), 0, 0);
        MyCourseOfflineManageActivity manage = Session.follow(cached, null, MyCourseOfflineManageActivity.class);
        assertTrue(Session.shows(manage, "考研英语阅读基础班", "阅读第一讲"));
    }

    @Test
    public void startAllDownloadsTheLessonFromTheServer() throws Exception {
        new OfflineEntity("0", "c102_l1", "导学第一讲", 1, ApiServer.baseUrl() + "/media/c102.png", "c102", "高数导学公开课",
                "index.php?c=course_ctrl&m=course_data&id=c102", "1", "第一章", "c102_l1", "导学第一讲",
                "index.php?c=video_ctrl&m=bridge&lesson_id=c102_l1", "600", OfflineEntity.Type.VIDEO).save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCourseOfflineManageActivity.class)
                .putExtra(MyCourseOfflineManageActivity.RESOURCE_GROUP_ID, "c102");
        MyCourseOfflineManageActivity manage = Robolectric.buildActivity(MyCourseOfflineManageActivity.class, intent).setup().get();
        assertTrue(Session.shows(manage, "导学第一讲", "全部开始"));
        manage.findViewById(R.id.startAll).performClick();
        // Polls the stored entity until its status is DOWNLOAD_SUCCESSFUL, for at most 20000.
        assertTrue(AppRun.runUntil(() -> OfflineResourceManager.queryByGroup("c102").get(0).getStatus()
                == OfflineEntity.Status.DOWNLOAD_SUCCESSFUL, 20000));
        File file = new File(OfflineResourceManager.queryByGroup("c102").get(0).getLocalPath());
        // Reads only the first 12 bytes: a WAV file starts with RIFF, four size bytes and WAVE.
        byte[] head = Arrays.copyOf(Files.readAllBytes(file.toPath()), 12);
        // ISO_8859_1 maps each byte to exactly one char, and [\s\S] matches any char, including
        // line breaks that may occur in the size bytes.
        assertTrue(new String(head, StandardCharsets.ISO_8859_1).matches("RIFF[\\s\\S]{4}WAVE"));
        // 44 is the size of a plain WAV header. The test's minimum is 44 + 540 × 8000 = 4,320,044
        // bytes, and the file length goes in the failure message.
        assertTrue(String.valueOf(file.length()), file.length() >= 44 + 540 * 8000); // the lesson's 540 s
        // Resuming the screen by hand makes it reread the entity statuses, so the finished
        // download shows as downloaded.
        manage.onResume();
        assertTrue(Session.shows(manage, "已下载"));
    }

    @Test
    public void wifiOnlyDownloadWaitsOnAMobileNetwork() throws Exception {
        // Creates a connected mobile network and sets it as the active one. mTypeName is written
        // by reflection so that code reading the type name sees MOBILE.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(mobile);
        SharedPreferenceUtil.setOnlyWifiDownload(true);
        OfflineEntity lesson = new OfflineEntity("0", "c102_l1", "导学第一讲", 1, "", "c102", "高数导学公开课", "",
                "1", "第一章", "c102_l1", "导学第一讲", "index.php?c=video_ctrl&m=bridge&lesson_id=c102_l1", "600",
                OfflineEntity.Type.VIDEO);
        // With Wi-Fi-only on and a mobile network, adding the lesson shows the warning toast right
        // away.
        OfflineResourceManager.add(lesson);
        assertEquals("当前仅允许WiFi网络下缓存, 您可以去\"我的\"里修改设置", ShadowToast.getTextOfLatestToast());
        AppRun.runUntil(() -> false, 1000);
        // After 1000 of running, the lesson must still be NOT_DOWNLOAD, so no download started.
        assertEquals(OfflineEntity.Status.NOT_DOWNLOAD, lesson.getStatus());
    }
}
