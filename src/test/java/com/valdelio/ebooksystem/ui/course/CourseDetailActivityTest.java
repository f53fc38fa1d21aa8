/*
 * Checks that a lesson which is already downloaded plays from its local file when
 * CourseDetailActivity is opened for it. The test writes a small file and saves a logged-in
 * UserInfo through DBFlow. It also saves an OfflineEntity for the lesson, marked as downloaded,
 * that points at that file. It then starts the activity with the course and lesson ids, idles the
 * main looper, and expects the player to report the local path and to be playing.
 */
package com.valdelio.ebooksystem.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.valdelio.ebooksystem.ui.video.ijk.media.IjkPlayerView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aDownloadedLessonOpensStraightIntoThePlayerOnItsLocalFile() throws IOException {
        File video = folder.newFile("l1.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        // DBFlow must be initialised before the save calls below can reach the database.
        FlowManager.init(RuntimeEnvironment.getApplication());
        UserInfo user = new UserInfo();
        user.userId = "u1";
        user.isLogged = true;
        user.save();
        OfflineEntity lesson = new OfflineEntity("0", "l1", "第一讲", 1, "", "c1", "课程", "/course/c1",
                "3", "第一章", "v1", "第一讲", "", "600", OfflineEntity.Type.VIDEO);
        lesson.setStatus(OfflineEntity.Status.DOWNLOAD_SUCCESSFUL);
        lesson.setLocalPath(video.getPath());
        // The remote size is set to the file's real length, so the saved record and the file on
        // disk agree on size.
        lesson.setRemoteSize(video.length());
        lesson.save();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra(CourseDetailActivity.COURSE_ID, "c1")
                .putExtra(CourseDetailActivity.LESSON_ID, "l1");
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        // Idling runs the work the activity posted during setup, so the player has been given its
        // path before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        IjkPlayerView player = (IjkPlayerView) activity.findViewById(R.id.player_view);
        assertEquals(video.getPath(), String.valueOf(player.getVideoPath()));
        assertTrue(player.isPlaying());
    }
}
