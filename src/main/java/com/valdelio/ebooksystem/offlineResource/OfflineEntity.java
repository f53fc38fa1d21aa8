/*
 * Models one downloadable piece of lesson media for offline use and persists it through the DBFlow
 * BaseModel it extends. Each instance belongs to a user and is placed by group, section, lesson
 * and media ids; together these five ids form the download task id that getStatus uses to ask
 * DownloadManager whether the task is pending or running. The stored status is corrected on read
 * against the downloader and the local file. save() posts a RefreshOfflineEntityEvent on the
 * default EventBus so listeners can refresh, and delete() also removes the downloaded file. Sizes
 * and progress are derived from localSize and remoteSize.
 */
package com.valdelio.ebooksystem.offlineResource;

import android.text.TextUtils;

import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.downloader.DownloadInfo;
import com.valdelio.ebooksystem.downloader.DownloadManager;
import com.valdelio.ebooksystem.event.RefreshOfflineEntityEvent;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class OfflineEntity extends BaseModel {

    public enum Type {
        UNKNOWN, PDF, AUDIO, VIDEO;

        /**
         * Maps a media kind string case-insensitively, so "PDF" and "pdf" both give PDF. Null or
         * any other text, such as "epub", gives VIDEO, never UNKNOWN.
         */
        public static Type fromString(String str) {
            Type retType = VIDEO;

            if (str != null) {
                String retStr = str.toLowerCase();
                if (retStr.equalsIgnoreCase("pdf"))
                    retType = PDF;
                else if (retStr.equalsIgnoreCase("audio"))
                    retType = AUDIO;
                else if (retStr.equalsIgnoreCase("video"))
                    retType = VIDEO;
            }

            return retType;
        }
    }

    public enum Status {
        NOT_DOWNLOAD, DOWNLOAD_PENDING, DOWNLOAD_RUNNING, DOWNLOAD_PAUSED, DOWNLOAD_SUCCESSFUL, DOWNLOAD_FAILED ;

        /**
         * True for PENDING, RUNNING and SUCCESSFUL; false for NOT_DOWNLOAD, PAUSED and FAILED.
         */
        public boolean isRunningOrDownloaded() {
            return (this == DOWNLOAD_RUNNING) || (this == DOWNLOAD_PENDING) || (this == DOWNLOAD_SUCCESSFUL);
        }
    }

    private int autoId;

    private String userId;

    private String lessonId;

    private String lessonName;

    private int lessonIndex;

    private String iconUrl;

    private String groupId;

    private String groupName;

    private String groupUrl;

    private String sectionId;

    private String sectionName;

    private String mediaId;

    private String mediaName;

    private String mediaRequestUrl;

    private String mediaDownloadUrl;

    private String audioUrl;

    private String mediaDuration;

    private String localPath;

    /**
     * Bytes on disk so far; getLocalSize overrides it with remoteSize once the stored status is
     * DOWNLOAD_SUCCESSFUL.
     */
    private long localSize;

    /**
     * Expected file size in bytes. getStatus compares the file's length against it, and a value of
     * 0 makes getProgress report 0.
     */
    private long remoteSize;

    private Type type = Type.UNKNOWN;

    private Status status = Status.NOT_DOWNLOAD;

    /**
     * Epoch milliseconds at construction; setCreateTime can replace it.
     */
    private long createTime = new Date().getTime();

    /**
     * Set by save() to the current time in milliseconds; it stays 0 until then.
     */
    private long updateTime;

    private boolean selected;

    private String form_type;

    /**
     * Field initializers leave userId null at this point, so every new instance takes the current
     * user's id from UserInfo; a later setUserId call can replace it.
     */
    public OfflineEntity() {
        if(TextUtils.isEmpty(userId))
            userId = UserInfo.getCurrentUserInfo().userId;
    }

    public OfflineEntity(String form_type, String lessonId, String lessonName, int lessonIndex, String iconUrl,
                         String groupId, String groupName, String groupUrl,
                         String sectionId, String sectionName,
                         String mediaId, String mediaName, String mediaRequestUrl, String mediaDuration, Type type) {
        // Runs the no-argument constructor first so the user id is set before the task-id fields
        // are filled; localPath, the sizes and status keep their defaults.
        this();
        this.lessonId = lessonId;
        this.lessonName = lessonName;
        this.lessonIndex = lessonIndex;
        this.iconUrl = iconUrl;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupUrl = groupUrl;
        this.sectionId = sectionId;
        this.sectionName = sectionName;
        this.mediaId = mediaId;
        this.mediaName = mediaName;
        this.mediaRequestUrl = mediaRequestUrl;
        this.mediaDuration = mediaDuration;
        this.type = type;
        this.form_type=form_type;
    }


    @Override
    public boolean save() {
        // The result of the base save is not checked; this method returns true whatever it
        // reports.
        super.save();
        updateTime = new Date().getTime();

        // The event carries getStatus(), which may correct the in-memory status against
        // DownloadManager before it is sent.
        EventBus.getDefault().post(
                new RefreshOfflineEntityEvent(getGroupId(), getSectionId(), getLessonId(),  getMediaId(), getStatus()));
        return true;
    }

    @Override
    public boolean delete() {
        // The row is removed first, then the downloaded file if a path is set and the file exists.
        // The result of the file deletion is ignored and true is returned.
        super.delete();

        if (!TextUtils.isEmpty(getLocalPath())) {
            File local = new File(getLocalPath());
            if (local.exists()) {
                local.delete();
            }
        }

        return true;
    }


    /**
     * Reconciles the stored status with DownloadManager and the file, writes the corrected value
     * back into the field without saving it, and returns it. NOT_DOWNLOAD and DOWNLOAD_FAILED pass
     * through unchanged.
     */
    public Status getStatus() {
        switch (status) {
            case DOWNLOAD_RUNNING: {
                // A task recorded as running that the downloader no longer runs is shown as
                // paused.
                if(!DownloadManager.getInstance().isTaskRunning(getTaskId())) {
                    status = Status.DOWNLOAD_PAUSED;
                }
            }
            break;
            case DOWNLOAD_SUCCESSFUL: {
                // The downloaded file is gone or incomplete, so fall back to the downloader's state
                if(getLocalPath() == null || !new File(getLocalPath()).exists()
                        || new File(getLocalPath()).length() != remoteSize) {
                    // Example: with a remoteSize of 1000 and a file of 800 bytes the result is
                    // NOT_DOWNLOAD, unless the task is still pending or running in the downloader.
                    status = Status.NOT_DOWNLOAD;
                    if(DownloadManager.getInstance().isTaskPending(getTaskId())) {
                        status = Status.DOWNLOAD_PENDING;
                    }
                    else if(DownloadManager.getInstance().isTaskRunning(getTaskId())){
                        status = Status.DOWNLOAD_RUNNING;
                    }
                }
            }
            break;
            case DOWNLOAD_PAUSED: {
                // Paused stays paused whether or not the downloader reports the task as running.
                if(!DownloadManager.getInstance().isTaskRunning(getTaskId())){
                    status = Status.DOWNLOAD_PAUSED;
                }
            }
            break;
            case DOWNLOAD_PENDING:
            {
                // A pending task that the downloader no longer queues becomes paused.
                if(DownloadManager.getInstance().isTaskPending(getTaskId())){
                    status = Status.DOWNLOAD_PENDING;
                }
                else {
                    status = Status.DOWNLOAD_PAUSED;
                }
            }
        }
        return status;
    }

    public long getLocalSize() {
        // Reads the field directly rather than through getStatus, so a completed entry reports
        // remoteSize without any file check, and that value is copied into localSize.
        if(status == Status.DOWNLOAD_SUCCESSFUL) {
            localSize = remoteSize;
        }
        return localSize;
    }

    public float getProgress() {
        // Gives a whole-number percentage: the long division truncates before the conversion to
        // float, so 333 of 1000 bytes gives 33.0. A remoteSize of 0 gives 0 instead of dividing by
        // zero. Because getLocalSize is used, a stored DOWNLOAD_SUCCESSFUL gives 100.
        return getRemoteSize() == 0 ? 0 : (100 * getLocalSize()) / getRemoteSize();
    }

    public String getTaskId() {
        // Depends on all five ids, so changing any of them through a setter makes getStatus query
        // a different download task.
        return DownloadInfo.genTaskId(getUserId(), getGroupId(), getSectionId(), getLessonId(), getMediaId());
    }


    public String getForm_type() {
        return form_type;
    }

    public void setForm_type(String form_type) {
        this.form_type = form_type;
    }

    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getLessonIndex() {
        return lessonIndex;
    }

    public void setLessonIndex(int lessonIndex) {
        this.lessonIndex = lessonIndex;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaRequestUrl() {
        return mediaRequestUrl;
    }

    public void setMediaRequestUrl(String mediaRequestUrl) {
        this.mediaRequestUrl = mediaRequestUrl;
    }

    public String getMediaDownloadUrl() {
        return mediaDownloadUrl;
    }

    public void setMediaDownloadUrl(String mediaDownloadUrl) {
        this.mediaDownloadUrl = mediaDownloadUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLocalSize(long localSize) {
        this.localSize = localSize;
    }

    public long getRemoteSize() {
        return remoteSize;
    }

    public void setRemoteSize(long remoteSize) {
        this.remoteSize = remoteSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
