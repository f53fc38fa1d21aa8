/*
 * Models a list of course entries for the user's own course screens, either read from a response
 * (status, msg, res_arr) or built locally by two static factories. getMyCoursePlayHistoryData
 * reads the current user's video play records from the local database and keeps one entry per
 * course, newest first. getMyCourseOfflineResourceData walks the offline download records and
 * folds each run of records sharing a group id into one entry, counting lessons per download state
 * in public counters. Those counters drive getDownloadStatus and getDownloadStatusStr, so those
 * two getters only give meaningful results on entries built by the offline factory.
 */
package com.valdelio.ebooksystem.model.myCourse;

import android.text.TextUtils;

import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.valdelio.ebooksystem.offlineResource.OfflineResourceManager;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord_Table;
import com.valdelio.ebooksystem.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyCourseData {


    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setRes_arr(List<ResArrEntity> res_arr) {
        this.res_arr = res_arr;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg_log() {
        return msg_log;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public List<ResArrEntity> getRes_arr() {
        return res_arr;
    }

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;

    private List<ResArrEntity> res_arr;

    public static class ResArrEntity {

        private String img_src;

        private String title;
        private String price;
        private String is_bought;
        private String notify_time;

        private UrlOperation url_op;
        private String url;

        /**
         * Gson fills courseId from the global_id key; both factories set it directly from the
         * record's course or group id instead.
         */
        @SerializedName("global_id")
        private String courseId;

        private String form_type;
        /**
         * videoPlayProgress, videoCount and lessonId have no setters; only the full constructor
         * assigns them.
         */
        private long videoPlayProgress;
        private int videoCount;
        private String lessonId;

        private boolean checked;

        // 以下成员是缓存列表自用
        public int lessonPending;
        public int lessonDownloading;
        public int lessonPaused;
        public int lessonDownloaded;
        public int lessonTotal;
        /**
         * totalSize is the sum of getLocalSize over all offline records merged into this entry.
         */
        public long totalSize;

        public ResArrEntity(){}

        /**
         * Used by getMyCoursePlayHistoryData, which passes the record's lesson index into the
         * videoCount slot and its play progress as progress.
         */
        public ResArrEntity(String formType, String title, String imgUrl, String lessonId, int videoCount,
                            long progress, String courseId, String courseUrl) {

            this.img_src = imgUrl;
            this.title = title;
            this.url = courseUrl;
            this.videoCount = videoCount;
            this.videoPlayProgress = progress;
            this.lessonId = lessonId;
            this.courseId = courseId;
            this.form_type = formType;
            this.url = courseUrl;
        }

        public long getNotifyTime(){
            // notify_time is treated as seconds in text form; appending "000" before parsing
            // multiplies it by 1000, e.g. "1500000000" becomes 1500000000000 ms. A null value
            // becomes "null000" and, like any non-numeric text, fails parsing, so the result falls
            // back to 0.
            long notifyTimeMs = 0;
            try {
                notifyTimeMs = Long.parseLong(notify_time+"000");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return  notifyTimeMs;
        }

        public String getForm_type() {
            // Returns "" instead of null, so callers can compare on it without a null check.
            return form_type == null?"":form_type;
        }

        public void setImg_src(String img_src) {
            this.img_src = img_src;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setIs_bought(String is_bought) {
            this.is_bought = is_bought;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl_op(UrlOperation url_op) {
            this.url_op = url_op;
        }

        public String getImg_src() {
            return img_src;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            // Always puts the currency sign before the stored price, so the raw value cannot be
            // read through this class.
            return "￥" + price;
        }

        public String getIs_bought() {
            return is_bought;
        }

        public String getUrl() {
            return url;
        }

        public UrlOperation getUrl_op() {
            return url_op;
        }

        public String getLessonId() {
            return lessonId;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public long getVideoPlayProgress() {
            return videoPlayProgress;
        }

        public String getVideoPlayProgressStr(){
            // Any positive progress is formatted by StringUtils.generateTime after a watched-up-to
            // label; zero or negative progress gives the not-watched text.
            if(getVideoPlayProgress() > 0) {
                return "已观看至" + StringUtils.generateTime(getVideoPlayProgress());
            }else{
                return "未观看";
            }
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getDownloadStatusStr() {
            // lessonTotal appears twice, e.g. lessonTotal 10 and lessonDownloaded 3 give a string
            // that ends in 3/10.
            return String.format("共%d讲，已缓存%d/%d", lessonTotal, lessonDownloaded, lessonTotal);
        }

        public OfflineEntity.Status getDownloadStatus() {
            OfflineEntity.Status status;
            // States are checked in a fixed priority: running, then pending, then paused, so 1
            // downloading and 2 paused give DOWNLOAD_RUNNING. When all three counters are 0,
            // including for an entry with no lessons, the result is DOWNLOAD_SUCCESSFUL.
            if (lessonDownloading > 0) {
                status = OfflineEntity.Status.DOWNLOAD_RUNNING;
            } else if (lessonPending > 0) {
                status = OfflineEntity.Status.DOWNLOAD_PENDING;
            } else if (lessonPaused > 0) {
                status = OfflineEntity.Status.DOWNLOAD_PAUSED;
            } else {
                status = OfflineEntity.Status.DOWNLOAD_SUCCESSFUL;
            }
            return status;
        }

    }

    /** 获取播放历史数据 */
    public static MyCourseData getMyCoursePlayHistoryData() {
        // Requires a current user. Rows are filtered by that userId and ordered by updateTime with
        // ascending set to false, so the newest record comes first.
        List<VideoPlayRecord> listVideoPlayRecord = SQLite.select().from(VideoPlayRecord.class)
                .where(VideoPlayRecord_Table.userId.is(UserInfo.getCurrentUserInfo().userId))
                .orderBy(VideoPlayRecord_Table.updateTime, false)
                .queryList();
        // LinkedHashMap 按插入顺序遍历，保留按更新时间倒序的排列；每门课程只保留一条记录，优先有 lessonId 的
        Map<String, VideoPlayRecord> mapVideoPlayRecordsForDistinct = new LinkedHashMap<>();
        for (VideoPlayRecord videoPlayRecord : listVideoPlayRecord) {
            if (!mapVideoPlayRecordsForDistinct.containsKey(videoPlayRecord.getCourseId())) {
                mapVideoPlayRecordsForDistinct.put(videoPlayRecord.getCourseId(), videoPlayRecord);
            } else if(TextUtils.isEmpty(mapVideoPlayRecordsForDistinct.get(videoPlayRecord.getCourseId()).getLessonId())
                    && !TextUtils.isEmpty(videoPlayRecord.getLessonId())) {
                // An older record replaces the kept one only when the kept one has no lessonId and
                // this one has one; once the kept entry has a lessonId it is never replaced.
                // Replacing an existing key keeps its first position. For example, newest A with
                // no lesson, then B with lesson L2, then C with L1 leaves B in A's place.
                mapVideoPlayRecordsForDistinct.put(videoPlayRecord.getCourseId(), videoPlayRecord);
            }
        }

        MyCourseData myCourseData = new MyCourseData();
        // The list is filled in map order, so res_arr lists courses from the most recently
        // updated.
        myCourseData.res_arr = new ArrayList<>();
        for (Map.Entry<String, VideoPlayRecord> entry : mapVideoPlayRecordsForDistinct.entrySet()) {
            VideoPlayRecord videoPlayRecord = entry.getValue();
            myCourseData.res_arr.add(new ResArrEntity(videoPlayRecord.getForm_type(), videoPlayRecord.getCourseTitle(), videoPlayRecord.getCoursePicUrl(),
                    videoPlayRecord.getLessonId(), videoPlayRecord.getLessonIndex(), videoPlayRecord.getVideoPlayProgress(),
                    videoPlayRecord.getCourseId(), videoPlayRecord.getCourseUrl()));
        }

        return myCourseData;
    }

    public static MyCourseData getMyCourseOfflineResourceData() {
        MyCourseData myCourseData = new MyCourseData();
        myCourseData.res_arr = new LinkedList<>();

        List<OfflineEntity> offlineEntities = OfflineResourceManager.queryAll();
        // A null query result still returns an empty, non-null res_arr.
        if (offlineEntities == null) return myCourseData;

        // groupId starts as "", so the first record with a non-empty group id opens a new entry.
        // Records with an empty group id that come before it leave course null and are skipped by
        // the null check below.
        String groupId = "";
        MyCourseData.ResArrEntity course = null;

        // 相邻且 groupId 相同的缓存记录合并为一门课程并统计各状态数量
        for (OfflineEntity entity : offlineEntities) {
            // Only adjacent records merge. If a group id reappears after a different one, a second
            // entry is started, so the order returned by queryAll decides the grouping.
            if (!groupId.equals(entity.getGroupId())) {
                if (course != null) {
                    myCourseData.res_arr.add(course);
                }
                course = new MyCourseData.ResArrEntity();
                groupId = entity.getGroupId();
            }

            if (course != null) {
                // These fields are overwritten for every record, so the last record of the run
                // decides the title, url and icon.
                course.courseId  = entity.getGroupId();
                course.title = entity.getGroupName();
                course.url  = entity.getGroupUrl();
                course.totalSize += entity.getLocalSize();
                course.lessonTotal ++;
                course.img_src = entity.getIconUrl();

                // A status that matches none of these cases still counts toward lessonTotal but
                // adds to no state counter.
                switch(entity.getStatus()) {
                    case DOWNLOAD_PENDING: course.lessonPending ++; break;
                    case DOWNLOAD_RUNNING: course.lessonDownloading ++; break;
                    case DOWNLOAD_PAUSED: course.lessonPaused ++; break;
                    case DOWNLOAD_SUCCESSFUL: course.lessonDownloaded ++; break;
                }
            }
        }

        // Inside the loop an entry is added only when the group id changes, so the final run has
        // to be added here or it would be lost.
        if (course != null) {
            myCourseData.res_arr.add(course);
        }

        return myCourseData;
    }


}
