/*
 * Stores one playback record per user, course and lesson in a local DBFlow table, holding lesson
 * and section details, media links, play progress and a last-update time. Every static query and
 * the course delete filter on the userId of UserInfo.getCurrentUserInfo(), the same value the
 * no-argument constructor stamps into each record, so each lookup sees only that user's rows.
 * createOrUpdate finds an existing row through the same course-plus-lesson query as get, or
 * through fromId when no course is given, and then either refreshes and saves that row or builds a
 * new one. updateTime is set to the current time by createOrUpdate and setVideoPlayProgress, and
 * every select sorts on it ascending.
 */
package com.valdelio.ebooksystem.ui.video;

import android.text.TextUtils;

import com.valdelio.ebooksystem.db.UserInfo;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;
import java.util.List;

public class VideoPlayRecord extends BaseModel {
    /**
     * Auto-increment primary key; it stays 0 until the table adapter stores the generated value
     * after the first insert.
     */
    long id;

    /**
     * Owner of the record; every query and the course delete compare this with the current user's
     * id.
     */
    String userId;

    public String formType;

    String coursePicUrl;//课程图片

    String courseId;

    String courseUrl;

    String courseTitle;

    String lessonId;

    String lessonTitle;

    int lessonIndex;

    String videoId;

    String videoUrl;

    /**
     * Only setVideoPlayProgress and loading from the table change it; createOrUpdate leaves it as
     * it was, so an existing row keeps its progress.
     */
    long videoPlayProgress;//当前播放进度

    /**
     * Epoch milliseconds from new Date().getTime(); the select queries sort on it ascending, so it
     * decides which row comes first.
     */
    long updateTime;

    String audioUrl;//音频链接

    public String sectionName;//章节

    public int sectionId;//章节id

    /**
     * A negative value is reported as Long.MAX_VALUE by getDurationTimeStamp.
     */
    public long durationTimeStamp;//时长时间戳

    public String duration; //时长

    /**
     * The table adapter's newInstance also uses this constructor when rows are read, so
     * UserInfo.getCurrentUserInfo() is called there too; loading then overwrites userId with the
     * stored value.
     */
    public VideoPlayRecord() {
        userId = UserInfo.getCurrentUserInfo().userId;
    }

    public VideoPlayRecord(String formType, String courseId, String courseUrl, String courseTitle, String lessonId,
                           String lessonTitle, int lessonIndex, String duration, String videoId, String videoUrl, String audioUrl,
                           String coursePicUrl, String sectionName, int sectionId, long durationTimeStamp) {

        // Calling this() first sets userId to the current user before the other fields are copied
        // in; videoPlayProgress and updateTime stay 0 here.
        this();
        this.formType = formType;
        this.courseId = courseId;
        this.courseUrl = courseUrl;
        this.courseTitle = courseTitle;
        this.lessonId = lessonId;
        this.lessonTitle = lessonTitle;
        this.lessonIndex = lessonIndex;
        this.duration = duration;
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.audioUrl = audioUrl;
        this.coursePicUrl = coursePicUrl;
        this.sectionName = sectionName;
        this.sectionId = sectionId;
        this.durationTimeStamp = durationTimeStamp;
    }

    /**
     * Uses both ids when both are non-empty. With an empty courseId and a lessonId, e.g. get("",
     * "L1"), it falls back to fromId and matches the lesson in any course; with an empty lessonId,
     * e.g. get("C1", ""), it returns null without a query.
     */
    public static VideoPlayRecord get(String courseId, String lessonId) {
        if (TextUtils.isEmpty(lessonId) || TextUtils.isEmpty(courseId)) {
            if (!TextUtils.isEmpty(lessonId)) {
                return fromId(lessonId);
            }
            return null;
        }

        // orderBy with true sorts ascending, so when several rows match, querySingle gives the one
        // with the smallest updateTime.
        return SQLite.select()
                .from(VideoPlayRecord.class)
                .where(VideoPlayRecord_Table.userId.is(UserInfo.getCurrentUserInfo().userId))
                .and(VideoPlayRecord_Table.lessonId.is(lessonId))
                .and(VideoPlayRecord_Table.courseId.is(courseId))
                .orderBy(VideoPlayRecord_Table.updateTime, true)
                .querySingle();
    }

    public static VideoPlayRecord createOrUpdate(String formType, String courseId, String courseUrl, String courseTitle, String lessonId,
                                                 String lessonTitle, int lessonIndex, String duration, String videoId, String videoUrl, String audioUrl,
                                                 String coursePicUrl, String sectionName, int sectionId, long durationTimeStamp) {

        VideoPlayRecord videoPlayRecord;
        // This branch is taken whenever courseId is given, so the query matches rows whose
        // lessonId equals the given value within the course. Only an empty courseId goes through
        // fromId.
        if (!TextUtils.isEmpty(courseId)) {
            videoPlayRecord = SQLite.select()
                    .from(VideoPlayRecord.class)
                    .where(VideoPlayRecord_Table.userId.is(UserInfo.getCurrentUserInfo().userId))
                    .and(VideoPlayRecord_Table.lessonId.is(lessonId))
                    .and(VideoPlayRecord_Table.courseId.is(courseId))
                    .orderBy(VideoPlayRecord_Table.updateTime, true)
                    .querySingle();
        } else {
            videoPlayRecord = fromId(lessonId);
        }
        // A new record is returned without save(), with updateTime set to now; it reaches the
        // table only when the caller saves it.
        if (videoPlayRecord == null) {
            videoPlayRecord = new VideoPlayRecord(formType, courseId, courseUrl, courseTitle, lessonId, lessonTitle, lessonIndex, duration, videoId, videoUrl, audioUrl, coursePicUrl, sectionName, sectionId, durationTimeStamp);
            videoPlayRecord.updateTime = new Date().getTime();
            return videoPlayRecord;
        } else {
            // Every passed value overwrites the stored one, null or empty strings included, while
            // id and videoPlayProgress are kept, so save() writes back to the row that was found.
            videoPlayRecord.formType = formType;
            videoPlayRecord.courseId = courseId;
            videoPlayRecord.courseUrl = courseUrl;
            videoPlayRecord.courseTitle = courseTitle;
            videoPlayRecord.lessonId = lessonId;
            videoPlayRecord.lessonTitle = lessonTitle;
            videoPlayRecord.lessonIndex = lessonIndex;
            videoPlayRecord.videoId = videoId;
            videoPlayRecord.videoUrl = videoUrl;
            videoPlayRecord.audioUrl = audioUrl;
            videoPlayRecord.coursePicUrl = coursePicUrl;
            videoPlayRecord.updateTime = new Date().getTime();
            videoPlayRecord.sectionName = sectionName;
            videoPlayRecord.sectionId = sectionId;
            videoPlayRecord.duration = duration;
            videoPlayRecord.durationTimeStamp = durationTimeStamp;
            videoPlayRecord.save();

            return videoPlayRecord;
        }
    }

    /**
     * Returns the empty string in place of null, so callers can show or compare it without a null
     * check.
     */
    public String getDuration() {
        return duration == null ? "" :duration;
    }

    /**
     * Negative timestamps map to Long.MAX_VALUE: -1 gives 9223372036854775807, while 0 and
     * positive values pass through unchanged.
     */
    public long getDurationTimeStamp() {
        return durationTimeStamp >= 0 ? durationTimeStamp : Long.MAX_VALUE;
    }

    /**
     * Matches the lesson in any course; if the same lessonId exists under several courses, the
     * ascending updateTime order makes the least recently updated row win. Returns null when
     * nothing matches.
     */
    public static VideoPlayRecord fromId(String lessonId) {
        return SQLite.select()
                .from(VideoPlayRecord.class)
                .where(VideoPlayRecord_Table.userId.is(UserInfo.getCurrentUserInfo().userId))
                .and(VideoPlayRecord_Table.lessonId.is(lessonId))
                .orderBy(VideoPlayRecord_Table.updateTime, true)
                .querySingle();
    }

    /**
     * Lists all of the current user's rows for a course, oldest update first; no match gives an
     * empty list from queryList.
     */
    public static List<VideoPlayRecord> getAllRecordsOfCourse(String courseId) {
        return SQLite.select()
                .from(VideoPlayRecord.class)
                .where(VideoPlayRecord_Table.userId.is(UserInfo.getCurrentUserInfo().userId))
                .and(VideoPlayRecord_Table.courseId.is(courseId))
                .orderBy(VideoPlayRecord_Table.updateTime, true)
                .queryList();
    }

    /**
     * 获取最近打开的课时
     */
    public static VideoPlayRecord getLastOpenLesson(String courseId) {
        VideoPlayRecord videoPlayRecord = null;
        List<VideoPlayRecord> recordList = SQLite.select()
                .from(VideoPlayRecord.class)
                .where(VideoPlayRecord_Table.userId.is(UserInfo.getCurrentUserInfo().userId))
                .and(VideoPlayRecord_Table.courseId.is(courseId))
                .orderBy(VideoPlayRecord_Table.updateTime, true)
                .queryList();

        // The list is ascending by updateTime and each row with a non-empty lessonId replaces the
        // previous pick, so the last one kept is the most recently updated. Example: updateTime
        // 100 lesson "A", 200 lesson "", 300 lesson "B" gives the "B" row; if no row has a
        // lessonId the result stays null.
        for (VideoPlayRecord record : recordList) {
            if (!TextUtils.isEmpty(record.getLessonId())) {
                videoPlayRecord = record;
            }
        }

        return videoPlayRecord;
    }

    /**
     * Removes only the current user's rows for the course; other users' records for the same
     * course stay.
     */
    public static void deleteAllByCourseId(String courseId) {
        SQLite.delete()
                .from(VideoPlayRecord.class)
                .where(VideoPlayRecord_Table.userId.is(UserInfo.getCurrentUserInfo().userId))
                .and(VideoPlayRecord_Table.courseId.is(courseId))
                .query();
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public int getLessonIndex() {
        return lessonIndex;
    }

    public String getVideoId() {
        return videoId;
    }

    public long getVideoPlayProgress() {
        return videoPlayProgress;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * Also stamps updateTime, so once saved, recording progress moves this record to the end of
     * the ascending orderings and makes it the pick of getLastOpenLesson.
     */
    public void setVideoPlayProgress(long videoPlayProgress) {
        this.videoPlayProgress = videoPlayProgress;
        this.updateTime = new Date().getTime();
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getCoursePicUrl() {
        return coursePicUrl;
    }

    /**
     * Unlike getFormType, maps null to the empty string.
     */
    public String getForm_type() {
        return formType == null ? "" : formType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCoursePicUrl(String coursePicUrl) {
        this.coursePicUrl = coursePicUrl;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public void setLessonIndex(int lessonIndex) {
        this.lessonIndex = lessonIndex;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Overrides the timestamp that createOrUpdate and setVideoPlayProgress set, and so changes
     * where this record sorts.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setDurationTimeStamp(long durationTimeStamp) {
        this.durationTimeStamp = durationTimeStamp;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }
}
