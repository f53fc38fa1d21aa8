/*
 * Starts, pauses, deletes and looks up offline lesson downloads, keeping one OfflineEntity row per
 * download in the DBFlow database, scoped to the signed-in user. add builds an MD5-hashed storage
 * path and hands a DownloadInfo to DownloadManager with a listener. That listener copies each
 * state change and byte count back onto the same captured entity and saves it asynchronously, so
 * the database row tracks the download as it runs. The query methods filter by the current user id
 * from getUserId, and the task id that links a row to its DownloadManager task comes from
 * getTaskId.
 */
package com.valdelio.ebooksystem.offlineResource;

import android.text.TextUtils;

import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.downloader.DownloadInfo;
import com.valdelio.ebooksystem.downloader.DownloadListener;
import com.valdelio.ebooksystem.downloader.DownloadManager;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.service.LogService;
import com.valdelio.ebooksystem.utils.crypt.MD5;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.Date;
import java.util.List;

public class OfflineResourceManager {

    /**
     * Does nothing for a null entity or one whose status already counts as running or downloaded;
     * otherwise the entity is stamped with the current user id before any callback saves it.
     */
    public static void add(final OfflineEntity offlineEntity) {

        if (offlineEntity == null || offlineEntity.getStatus().isRunningOrDownloaded()) {
            return;
        }

        String userId = getUserId();

        offlineEntity.setUserId(userId);

        // Each id is hashed separately into its own directory level, giving a tree of user, group,
        // section, lesson under the offline directory, so the same lesson downloaded under two
        // users lands in two different places.
        String filePath = Def.appExternalDirForOffline() + File.separator
                + MD5.stringMD5(userId) + File.separator
                + MD5.stringMD5(offlineEntity.getGroupId()) + File.separator
                + MD5.stringMD5(offlineEntity.getSectionId()) + File.separator
                + MD5.stringMD5(offlineEntity.getLessonId());

        // Logs a download start only for an entity with no bytes on disk and no update time, so
        // resuming a partial download does not log a second start.
        if (offlineEntity.getLocalSize() == 0 && offlineEntity.getUpdateTime() == 0) {
            LogService.videoPlayOrDownload("download", "start", 1, //
                    offlineEntity.getGroupId(), offlineEntity.getLessonId(),//
                    offlineEntity.getMediaId(), null, null);
        }

        // All callbacks mutate the one captured offlineEntity and persist it with async().save(),
        // so the row holds whatever the latest callback wrote.
        DownloadListener listener = new DownloadListener() {

            // Instance state of this listener, so the speed sample is kept per add call, not
            // across downloads.
            public boolean downloadSpeedRecorded; //确保只记录一次
            public long startTime = 0;

            @Override
            public void OnDownloadStart(DownloadInfo info) {
                offlineEntity.setLocalPath(info.getFilePath());
                offlineEntity.setStatus(OfflineEntity.Status.DOWNLOAD_RUNNING);
                offlineEntity.setMediaDownloadUrl(info.getRealDownloadUrl());
                offlineEntity.async().save();
            }

            @Override
            public void OnDownloadPause(DownloadInfo info) {
                offlineEntity.setStatus(OfflineEntity.Status.DOWNLOAD_PAUSED);
                offlineEntity.async().save();
            }

            @Override
            public void onDownloadProgress(DownloadInfo info) {

                // 下载开始10秒后记录一次平均速度
                if (!downloadSpeedRecorded) {
                    // localSize is still the value from the previous callback here, because it is
                    // only updated further down. The clock therefore starts only while no bytes
                    // have been recorded yet, and restarts on each callback until localSize
                    // becomes non-zero.
                    if (offlineEntity.getLocalSize() == 0) {
                        startTime = new Date().getTime();
                    }
                    long currentTime = new Date().getTime();
                    // A startTime of 0 means the download resumed with bytes already on disk, so
                    // no speed is measured and the flag is set to stop checking.
                    if (startTime != 0) {
                        if (currentTime - startTime >= 10000) {
                            downloadSpeedRecorded = true;
                            // Speed is KB per whole second, with the elapsed time cut to whole
                            // seconds. For example, 5,242,880 bytes after 12,500 ms gives 5120 KB
                            // / 12 s = 426. The 10-second gate keeps the divisor at least 10, so
                            // it is never zero.
                            int speed = (int) (info.getCurrentBytes() / 1024 / ((currentTime - startTime) / 1000));
                            LogService.videoPlayOrDownload("download", "speed", speed,//
                                    offlineEntity.getGroupId(), offlineEntity.getLessonId(),//
                                    offlineEntity.getMediaId(), null, info.getHost());
                        }
                    } else {
                        downloadSpeedRecorded = true;
                    }
                }

                offlineEntity.setRemoteSize(info.getTotalBytes());
                offlineEntity.setLocalSize(info.getCurrentBytes());
                offlineEntity.setStatus(OfflineEntity.Status.DOWNLOAD_RUNNING);
                offlineEntity.setMediaDownloadUrl(info.getRealDownloadUrl());

                offlineEntity.async().save();
            }

            @Override
            public void OnDownloadRetry(DownloadInfo info) {

                // Saves without changing any field, so the row keeps its last status and sizes
                // across a retry.
                offlineEntity.async().save();

            }

            @Override
            public void OnDownloadFinish(DownloadInfo info) {
                offlineEntity.setRemoteSize(info.totalBytes);
                offlineEntity.setLocalSize(info.currentBytes);
                offlineEntity.setStatus(OfflineEntity.Status.DOWNLOAD_SUCCESSFUL);
                offlineEntity.setLocalPath(info.getFilePath());
                offlineEntity.setMediaDownloadUrl(info.getRealDownloadUrl());

                offlineEntity.async().save();
            }

            @Override
            public void onDownloadError(DownloadInfo info) {
                offlineEntity.setStatus(OfflineEntity.Status.DOWNLOAD_FAILED);
                offlineEntity.setMediaDownloadUrl(info.getRealDownloadUrl());
                // Shows the downloader's user-facing message as well as marking the row failed.
                App.showToast(info.getErrorMsgForUser());
                offlineEntity.async().save();
            }

            @Override
            public void onPending(DownloadInfo info) {
                offlineEntity.setStatus(OfflineEntity.Status.DOWNLOAD_PENDING);
                offlineEntity.async().save();
            }

        };


        // The task id is built from the entity's user, group, section, lesson and media ids, so
        // adding the same entity again finds the existing DownloadInfo instead of starting a
        // second task.
        DownloadInfo info = DownloadInfo.queryOrCreate(
                getTaskId(offlineEntity), offlineEntity.getMediaRequestUrl(), true, filePath, 0
        );
        DownloadManager.getInstance().start(info, listener);
    }

    public static void pause(OfflineEntity offlineEntity) {
        if (offlineEntity == null) {
            return;
        }
        // Pauses by the id the entity itself returns, not by recomputing it through getTaskId.
        DownloadManager.getInstance().pause(offlineEntity.getTaskId());
    }

    public static void delete(OfflineEntity offlineEntity) {

        if (offlineEntity == null) {
            return;
        }
        // Deletes every current-user row that matches the entity's ids. Because
        // queryOfflineEntities skips empty ids, an entity with a blank section or media id matches
        // more rows.
        List<OfflineEntity> entities = queryOfflineEntities(offlineEntity.getGroupId(), offlineEntity.getSectionId(),
                offlineEntity.getLessonId(), offlineEntity.getMediaId());

        if (entities != null) {
            for (OfflineEntity entity : entities) {
                // Exceptions are caught per row, so one failing task or row does not stop the rest
                // from being removed.
                try {
                    String taskId = getTaskId(entity);
                    //从下载队列中删除
                    DownloadManager.getInstance().delete(taskId);

                    //删数据库
                    entity.delete();
                } catch (Exception e) {

                }
            }
        }


    }

    /**
     * Removes each current-user entity in the group from the download queue first and then from
     * the database.
     */
    public static void deleteGroup(String groupId) {
        List<OfflineEntity> entities = SQLite.select().from(OfflineEntity.class)
                .where(OfflineEntity_Table.group_id.is(groupId))
                .and(OfflineEntity_Table.user_id.is(getUserId()))
                .queryList();

        if (entities == null)
            return;
        for (OfflineEntity entity : entities) {
            //从下载队列中删除
            DownloadManager.getInstance().delete(entity.getTaskId());

            //删数据库
            entity.delete();
        }
    }

    public static List<OfflineEntity> queryAll() {

        // Sorted by group ascending, then most recently updated first within a group.
        return SQLite.select().from(OfflineEntity.class)
                .where(OfflineEntity_Table.user_id.is(getUserId()))
                .orderBy(OfflineEntity_Table.group_id, true)
                .orderBy(OfflineEntity_Table.update_time, false)
                .queryList();
    }

    public static List<OfflineEntity> queryByGroup(String groupId) {

        // Ordered by lesson index within the group, with newer rows first when two rows share an
        // index.
        return SQLite.select().from(OfflineEntity.class)
                .where(OfflineEntity_Table.group_id.is(groupId))
                .and(OfflineEntity_Table.user_id.is(getUserId()))
                .orderBy(OfflineEntity_Table.lesson_index, true)
                .orderBy(OfflineEntity_Table.update_time, false)
                .queryList();
    }

    public static List<OfflineEntity> queryByLessonId(String lessonId) {

        return SQLite.select().from(OfflineEntity.class)
                .where(OfflineEntity_Table.lesson_id.is(lessonId))
                .and(OfflineEntity_Table.user_id.is(getUserId()))
                .orderBy(OfflineEntity_Table.update_time, false)
                .queryList();
    }


    /**
     * The user filter is always applied; each other argument adds an equality condition only when
     * it is non-empty. For example, ("g1", null, "", "v9") matches rows for the current user with
     * group g1 and media v9, in any section or lesson.
     */
    public static List<OfflineEntity> queryOfflineEntities(String groupId, String sectionId, String lessonId, String videoId) {

        OperatorGroup operatorGroup = OperatorGroup.clause(
                OperatorGroup.clause()
                        .and(OfflineEntity_Table.user_id.is(getUserId()))
        );

        if (!TextUtils.isEmpty(groupId)) {
            operatorGroup.and(OfflineEntity_Table.group_id.is(groupId));
        }
        if (!TextUtils.isEmpty(sectionId)) {
            operatorGroup.and(OfflineEntity_Table.section_id.is(sectionId));
        }
        if (!TextUtils.isEmpty(lessonId)) {
            operatorGroup.and(OfflineEntity_Table.lesson_id.is(lessonId));
        }
        if (!TextUtils.isEmpty(videoId)) {
            operatorGroup.and(OfflineEntity_Table.media_id.is(videoId));
        }

        return SQLite.select()
                .from(OfflineEntity.class)
                .where(operatorGroup)
                .orderBy(OfflineEntity_Table.group_id, true)
                .orderBy(OfflineEntity_Table.section_id, true)
                .orderBy(OfflineEntity_Table.lesson_id, true)
                .orderBy(OfflineEntity_Table.update_time, false)
                .queryList();
    }

    /**
     * Returns the first matching stored entity or, failing that, a new one built from the lesson.
     * The new entity is not saved here; it is first written once add's download callbacks save it.
     */
    public static OfflineEntity queryOrCreateByLesson(Lesson lesson) {
        OfflineEntity ret = null;
        // Query errors are swallowed, so a failed lookup falls through to building a fresh entity.
        try {
            List<OfflineEntity> entities = queryOfflineEntities(lesson.getCourseId(), String.valueOf(lesson.getSectionId()),//
                    lesson.getLessonId(), lesson.getVideoId());
            if (entities != null && entities.size() > 0) {
                // With the query's ordering, the first row is the most recently updated one among
                // rows that share group, section and lesson.
                ret = entities.get(0);
            }
        } catch (Exception e) {

        }

        if (ret == null) {
            ret = new OfflineEntity(//
                    lesson.getForm_type(), lesson.getLessonId(), lesson.getTitle(), //

                    lesson.getLessonIndex(), lesson.getImgSrc(),//
                    lesson.getCourseId(), lesson.getCourseTitle(), lesson.getCourseUrl(), //

                    String.valueOf(lesson.getSectionId()), lesson.getSectionTitle(),//
                    lesson.getVideoId(), lesson.getTitle(),//

                    lesson.getVideoUrl(), lesson.getDuration(), //

                    OfflineEntity.Type.fromString(lesson.getType())//
            );

        }

        return ret;
    }

    public static boolean isResourceReady(String groupId, String sectionId, String lessonId, String videoId) {
        OfflineEntity ret = null;
        try {
            List<OfflineEntity> entities = queryOfflineEntities(groupId, sectionId,//
                    lessonId, videoId);
            if (entities != null && entities.size() > 0) {
                ret = entities.get(0);
            }
        } catch (Exception e) {

        }
        // Only the first matching row is checked, and only a successful download status counts as
        // ready; no match or a query error gives false.
        return ret != null && ret.getStatus() == OfflineEntity.Status.DOWNLOAD_SUCCESSFUL;
    }


    /**
     * An empty user id becomes "default", so rows and storage paths created while no user id is
     * set all share that one key.
     */
    private static String getUserId() {
        String userId = UserInfo.getCurrentUserInfo().userId;
        if (TextUtils.isEmpty(userId)) {
            userId = "default";
        }
        return userId;
    }

    /**
     * Uses the user id stored on the entity rather than the current user, so the id stays stable
     * for rows created under another user.
     */
    private static String getTaskId(OfflineEntity entity) {
        return DownloadInfo.genTaskId(entity.getUserId(), entity.getGroupId(), //
                entity.getSectionId(), entity.getLessonId(), entity.getMediaId());
    }

}
