/*
 * Exercises the DBFlow database under Robolectric: play records kept per user, the current-user
 * row, offline-entity queries, and the upgrade of a database built at version five. setUp
 * initialises FlowManager with the test application before any model is touched. logIn switches
 * the current user, and the play records and offline entities are scoped to that user. So the
 * order of the logIn calls inside each test decides which rows every query sees.
 */
package com.valdelio.ebooksystem.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.valdelio.ebooksystem.offlineResource.OfflineResourceManager;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.valdelio.ebooksystem.xinge.bean.XGPushInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * The Robolectric application. It is used both to start FlowManager and to find the database
     * file by name.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // DBFlow has to be initialised before any save or query, or the models have no database to
        // use.
        FlowManager.init(context);
    }

    /**
     * Saves a UserInfo flagged as logged in, which becomes the current user. Calling it again with
     * another id switches users, and calling it with an earlier id saves that user's row once
     * more.
     */
    private void logIn(String userId) {
        UserInfo user = new UserInfo();
        user.userId = userId;
        user.isLogged = true;
        user.save();
    }

    @Test
    public void playRecordIsSavedFoundUpdatedAndDeletedForTheCurrentUser() {
        logIn("user-1");

        // Builds a record for course c1 and lesson l1 under user-1, with a duration of 600000. The
        // save on the next line is what stores it and gives it an id greater than zero.
        VideoPlayRecord record = VideoPlayRecord.createOrUpdate("video", "c1", "/course/c1", "Course",
                "l1", "Lesson 1", 1, "10:00", "v1", "http://video/v1", null, "pic", "Section", 3, 600000L);
        assertTrue(record.save());
        assertTrue(record.getId() > 0);

        VideoPlayRecord found = VideoPlayRecord.get("c1", "l1");
        assertEquals(record.getId(), found.getId());
        assertEquals("user-1", found.getUserId());
        assertEquals(600000L, found.getDurationTimeStamp());
        assertEquals("video", found.getFormType());

        found.setVideoPlayProgress(42000L);
        assertTrue(found.update());
        // The result is not saved here, yet the query just after it sees "Lesson 1b" in a single
        // row, with the progress of 42000 kept. So for an existing course and lesson,
        // createOrUpdate writes the change to that same row.
        VideoPlayRecord.createOrUpdate("audio", "c1", "/course/c1", "Course", "l1", "Lesson 1b", 1,
                "10:00", "v1", "http://video/v1", "http://audio/a1", "pic", "Section", 3, 600000L);
        List<VideoPlayRecord> records = VideoPlayRecord.getAllRecordsOfCourse("c1");
        assertEquals(1, records.size());
        assertEquals(42000L, records.get(0).getVideoPlayProgress());
        assertEquals("Lesson 1b", records.get(0).getLessonTitle());
        // The same lesson id under course c2 is a separate record that starts at progress 0, and
        // c1 keeps its 42000.
        VideoPlayRecord.createOrUpdate("video", "c2", "/course/c2", "Course 2", "l1", "Lesson 1", 1,
                "10:00", "v2", "http://video/v2", null, "pic", "Section", 3, 600000L).save();
        assertEquals(42000L, VideoPlayRecord.get("c1", "l1").getVideoPlayProgress());
        assertEquals(0L, VideoPlayRecord.get("c2", "l1").getVideoPlayProgress());

        // Under user-2, user-1's record cannot be seen. The delete below removes only user-2's
        // rows, so after switching back user-1 still has one record for c1.
        logIn("user-2");
        assertNull(VideoPlayRecord.get("c1", "l1"));
        VideoPlayRecord.deleteAllByCourseId("c1");
        logIn("user-1");
        assertEquals(1, VideoPlayRecord.getAllRecordsOfCourse("c1").size());
        VideoPlayRecord.deleteAllByCourseId("c1");
        assertNull(VideoPlayRecord.get("c1", "l1"));
    }

    @Test
    public void logoutReplacesTheCurrentUserWithAnEmptyOne() {
        logIn("user-1");
        assertEquals("user-1", UserInfo.getCurrentUserInfo().userId);
        assertTrue(UserInfo.getCurrentUserInfo().isLogged());

        // Saving a blank UserInfo replaces the current user with one whose userId is empty and
        // whose isLogged is false.
        new UserInfo().save();
        assertEquals("", UserInfo.getCurrentUserInfo().userId);
        assertFalse(UserInfo.getCurrentUserInfo().isLogged());
    }

    @Test
    public void offlineQueryAndsTheUserWithEachGivenKey() {
        logIn("user-1");
        // user-1 gets two entities in group g1: l1 as VIDEO and l2 as AUDIO. user-2 gets a copy of
        // l1, so the queries below show the filter on the user.
        new OfflineEntity("video", "l1", "Lesson 1", 1, "icon", "g1", "Group", "/g1", "s1", "Section",
                "m1", "Media 1", "/m1", "10:00", OfflineEntity.Type.VIDEO).save();
        new OfflineEntity("video", "l2", "Lesson 2", 2, "icon", "g1", "Group", "/g1", "s1", "Section",
                "m2", "Media 2", "/m2", "10:00", OfflineEntity.Type.AUDIO).save();
        logIn("user-2");
        new OfflineEntity("video", "l1", "Lesson 1", 1, "icon", "g1", "Group", "/g1", "s1", "Section",
                "m1", "Media 1", "/m1", "10:00", OfflineEntity.Type.VIDEO).save();
        logIn("user-1");

        // Null arguments are left out of the query. The given keys are joined with AND, together
        // with the current user, so g1 plus l2 matches only user-1's m2.
        List<OfflineEntity> lesson = OfflineResourceManager.queryOfflineEntities("g1", null, "l2", null);
        assertEquals(1, lesson.size());
        assertEquals("m2", lesson.get(0).getMediaId());
        assertEquals(OfflineEntity.Type.AUDIO, lesson.get(0).getType());
        assertEquals("user-1", lesson.get(0).getUserId());
        // g1 plus section s1 matches both of user-1's rows but not user-2's copy of l1. Group g2
        // matches nothing, even for a lesson id that exists in g1.
        assertEquals(2, OfflineResourceManager.queryOfflineEntities("g1", "s1", null, null).size());
        assertEquals(0, OfflineResourceManager.queryOfflineEntities("g2", null, "l1", null).size());
    }

    @Test
    public void aDatabaseOfVersionFiveIsMigratedWhenOpenedAtThirteen() {
        // Deletes any existing file first, so DBFlow opens the schema built by hand here and not
        // one it created earlier.
        context.deleteDatabase("database.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("database.db"), null);
        // Written in the older layout. VideoPlayRecord has no durationTimeStamp, duration or
        // formType columns, XGPushInfo has no img, UserInfo has no isLogged, and offline rows live
        // in OfflineResource rather than OfflineEntity.
        old.execSQL("CREATE TABLE `VideoPlayRecord`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,"
                + "`coursePicUrl` TEXT,`courseId` TEXT,`courseUrl` TEXT,`courseTitle` TEXT,`lessonId` TEXT,"
                + "`lessonTitle` TEXT,`lessonIndex` INTEGER,`videoId` TEXT,`videoPlayProgress` INTEGER,"
                + "`updateTime` INTEGER,`sectionName` TEXT,`sectionId` INTEGER)");
        old.execSQL("INSERT INTO `VideoPlayRecord`(`userId`,`courseId`,`lessonId`,`videoPlayProgress`) "
                + "VALUES ('user-1','c1','l1',1234)");
        old.execSQL("CREATE TABLE `XGPushInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`title` TEXT,"
                + "`content` TEXT,`op_tn` TEXT,`url` TEXT,`time` INTEGER,`isRead` INTEGER)");
        old.execSQL("CREATE TABLE `UserInfo`(`userId` TEXT,`username` TEXT,`nickname` TEXT,`avatar` TEXT,"
                + "`password` TEXT,`mobile` TEXT,`email` TEXT,`balance` TEXT,`sessionId` TEXT, PRIMARY KEY(`userId`))");
        old.execSQL("INSERT INTO `UserInfo`(`userId`) VALUES ('user-1')");
        old.execSQL("CREATE TABLE `OfflineResource`(`userId` TEXT,`groupId` TEXT,`groupName` TEXT,`groupUrl` TEXT,"
                + "`sectionId` INTEGER,`sectionName` TEXT,`lessonId` TEXT,`name` TEXT,`lessonIndex` INTEGER,"
                + "`iconUrl` TEXT,`resId` TEXT,`type` TEXT,`status` TEXT,`url` TEXT,`audioUrl` TEXT,"
                + "`mediaTimeLen` TEXT,`path` TEXT,`localSize` INTEGER,`remoteSize` INTEGER,`createTime` INTEGER,"
                + "`updateTime` INTEGER)");
        old.execSQL("INSERT INTO `OfflineResource` VALUES ('user-1','g1','Group','/g1',7,'Section','l1','Lesson 1',1,"
                + "'icon','m1','VIDEO','NOT_DOWNLOAD','/m1',null,'10:00',null,0,100,1,2)");
        // setVersion(5) stores the schema version in the file. Closing the handle leaves the file
        // for DBFlow, which upgrades it on the first model access below.
        old.setVersion(5);
        old.close();

        // This first call opens and migrates the database. user-1 is still there, but isLogged
        // reads false because the old row has no value in that column.
        UserInfo user = UserInfo.getCurrentUserInfo();
        assertEquals("user-1", user.userId);
        assertFalse(user.isLogged());

        assertTrue(columnsOf("VideoPlayRecord").containsAll(
                Arrays.asList("durationTimeStamp", "duration", "formType")));
        assertTrue(columnsOf("XGPushInfo").contains("img"));
        assertTrue(columnsOf("UserInfo").contains("isLogged"));
        assertTrue(columnsOf("OfflineEntity").contains("form_type"));
        assertEquals(1234L, VideoPlayRecord.get("c1", "l1").getVideoPlayProgress());
        assertEquals(0, XGPushInfo.getXGPushInfo().size());

        // The OfflineResource row shows up as an OfflineEntity. The integer section 7 becomes "7",
        // the old name becomes the media name, and the VIDEO type is kept.
        List<OfflineEntity> moved = OfflineResourceManager.queryByLessonId("l1");
        assertEquals(1, moved.size());
        assertEquals("7", moved.get(0).getSectionId());
        assertEquals("Lesson 1", moved.get(0).getMediaName());
        assertEquals(OfflineEntity.Type.VIDEO, moved.get(0).getType());
    }

    private Set<String> columnsOf(String table) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = SQLiteDatabase.openDatabase(context.getDatabasePath("database.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY).rawQuery("PRAGMA table_info(`" + table + "`)", null);
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        return columns;
    }
}
