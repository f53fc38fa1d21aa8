/*
 * Models one lesson of a course, with its course and section context, media links, schedule times,
 * tags, teachers and client-side play flags. Gson SerializedName keys let JSON such as global_id
 * or bridge_url fill fields with different names. Most accessors return values unchanged. A few
 * convert: the flag getters turn the string "1" into true, getDuration formats a seconds count,
 * and the begin-time getters read beginTime as Unix seconds. The boolean constructor builds a
 * placeholder identified only by isEmptyItem.
 */
package com.valdelio.ebooksystem.model.detail;

import com.valdelio.ebooksystem.model.TagEntity;
import com.valdelio.ebooksystem.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Lesson implements Serializable {

    private String form_type;
    private String gensee_rid;
    private  String video_type;
    private String courseId;
    private String courseUrl;
    private String courseTitle;
    private String sectionTitle;
    private int sectionId;
    private int lessonIndex;

    /**
     * Gson fills this from the JSON key global_id, while the rest of the class calls it lessonId.
     */
    @SerializedName("global_id")
    private String lessonId;

    private String title;
    private String type;
    @SerializedName("is_free")
    private String isFree;

    @SerializedName("is_video_ready")
    private String isVideoReady;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("bridge_url")
    private String videoUrl;
    @SerializedName("audio_url")
    private String audioUrl;
    private String duration;
    /**
     * Must hold whole seconds since the epoch as plain digits, because getBeginTimeDay and
     * getBeginTimeHMP parse it and multiply by 1000.
     */
    @SerializedName("broadcast_beg_time")
    private String beginTime;
    @SerializedName("img_src")
    private String imgSrc;

    private String create_time;
    private String update_time;
    private String g_user_id;
    private String status;
    private String notify_time;
    private String des;
    private String broadcast_end_time;
    private String filesize;
    private String token;
    /**
     * Both lists hold TagEntity items. Their getters return the stored list itself, so changes a
     * caller makes to it show up in this lesson.
     */
    private List<TagEntity> tags;
    private List<TagEntity> teacher;


    /**
     * Client-side state that only the setters change; nothing else in this class reads or sets
     * these flags except toString.
     */
    private boolean playing;
    private boolean canplay;

    /**
     * Public, and set only by the boolean constructor. True marks a placeholder whose other fields
     * keep their defaults: null strings, zero ints and false flags.
     */
    public boolean isEmptyItem;

    /**
     * Copies each argument into its field, with form_type taken from the first argument.
     * gensee_rid and video_type have no matching argument, so on a new object they stay null, and
     * their getters then return "".
     */
    public Lesson(String form_type, String courseId, String courseUrl, String courseTitle, String lessonId, String title, int lessonIndex, String videoId, String videoUrl, String audioUrl, String imgSrc, String duration, int sectionId, String sectionTitle) {
        this.courseId = courseId;
        this.courseUrl = courseUrl;
        this.courseTitle = courseTitle;
        this.lessonId = lessonId;
        this.title = title;
        this.lessonIndex = lessonIndex;
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.audioUrl = audioUrl;
        this.imgSrc = imgSrc;
        this.duration = duration;

        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.form_type=form_type;
        this.gensee_rid=gensee_rid;
        this.video_type=video_type;
    }

    /**
     * The getter returns "" in place of null, and the setter stores "" when given null, so callers
     * get a string either way. video_type and form_type follow the same pattern.
     */
    public String getGensee_rid() {
        return gensee_rid==null?"":gensee_rid;
    }

    public void setGensee_rid(String gensee_rid) {
        this.gensee_rid = gensee_rid==null?"":gensee_rid;
    }

    public String getVideo_type() {
        return video_type==null?"":video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type==null?"":video_type;
    }

    public String getForm_type() {
        return form_type==null?"":form_type;
    }

    public void setForm_type(String form_type) {
        this.form_type = form_type==null?"":form_type;
    }



    /**
     * Placeholder constructor: it sets only isEmptyItem, and every other field stays null, 0 or
     * false.
     */
    public Lesson(boolean isEmpty){
        this.isEmptyItem=isEmpty;
    }


    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getLessonIndex() {
        return lessonIndex;
    }

    public void setLessonIndex(int lessonIndex) {
        this.lessonIndex = lessonIndex;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only the exact string "1" gives true, so null, "0", "true" or " 1" all give false.
     */
    public boolean getIsFree() {
        return "1".equals(isFree);
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    /**
     * Uses the same rule as getIsFree: only the exact string "1" counts as ready.
     */
    public boolean getIsVideoReady() {
        return "1".equals(isVideoReady);
    }

    public void setIsVideoReady(String isVideoReady) {
        this.isVideoReady = isVideoReady;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Reads duration as whole seconds and returns it as formatted text. It returns "" when the
     * field is null, empty, non-numeric or zero.
     */
    public String getDuration() {
        // 将内容视为秒数，转换为毫秒后格式化为时长
        long seconds = 0;
        try {
            if(this.duration != null && !this.duration.isEmpty()) {
                // A non-numeric value such as "12.5" throws here, before the multiply runs.
                // seconds then stays 0, and the method returns "".
                seconds = Long.parseLong(this.duration);
            }
            // Converts seconds to milliseconds, so "125" becomes 125000. Inputs above about 9.2e15
            // seconds overflow the long product without any error.
            seconds *= 1000;
        } catch(Exception e) {
            //ignore
        }
        // A result of 0, including a parsed "0", returns "" and skips generateTime. replaceFirst
        // removes just one leading '0' character from generateTime's text and leaves any further
        // leading zero in place.
        return seconds != 0 ? StringUtils.generateTime(seconds).replaceFirst("^0", "") : "";
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getG_user_id() {
        return g_user_id;
    }

    public void setG_user_id(String g_user_id) {
        this.g_user_id = g_user_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotify_time() {
        return notify_time;
    }

    public void setNotify_time(String notify_time) {
        this.notify_time = notify_time;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getBroadcast_end_time() {
        return broadcast_end_time;
    }

    public void setBroadcast_end_time(String broadcast_end_time) {
        this.broadcast_end_time = broadcast_end_time;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }

    public List<TagEntity> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<TagEntity> teacher) {
        this.teacher = teacher;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
    /**
     * Parses beginTime as seconds and does not catch a NumberFormatException from a null or
     * non-numeric value. The date uses the JVM default time zone: "0" gives 1970.01.01 in UTC but
     * 1969.12.31 in zones west of it.
     */
    public String getBeginTimeDay() {
        Long time = Long.parseLong(beginTime)*1000;
        // Builds a new SimpleDateFormat on each call because instances are not thread-safe, so one
        // shared instance would need synchronization.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(time));
    }

    public String getBeginTimeHMP(){
        Long time = Long.parseLong(beginTime)*1000;
        // hh is the 12-hour clock (01 to 12) and a is the AM/PM marker of the default locale.
        // Under a Chinese locale the marker is 上午 or 下午, which the replace calls turn into am or
        // pm. Other locales keep their own marker, so an English default gives "09:30AM".
        SimpleDateFormat format = new SimpleDateFormat("hh:mma");
        return format.format(new Date(time)).replace("上午","am").replace("下午","pm");
    }

    public boolean isCanplay() {
        return canplay;
    }

    public void setCanplay(boolean canplay) {
        this.canplay = canplay;
    }

    /**
     * Prints the stored values, so isFree and duration appear as raw strings, not as their getters
     * convert them. gensee_rid and video_type are left out.
     */
    @Override
    public String toString() {
        return "Lesson{" +
                "form_type=" + form_type +
                "', courseId='" + courseId + '\'' +
                ", courseUrl='" + courseUrl + '\'' +
                ", courseTitle='" + courseTitle + '\'' +
                ", sectionTitle='" + sectionTitle + '\'' +
                ", sectionId=" + sectionId +
                ", lessonIndex=" + lessonIndex +
                ", lessonId='" + lessonId + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", isFree='" + isFree + '\'' +
                ", isVideoReady='" + isVideoReady + '\'' +
                ", videoId='" + videoId + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", duration='" + duration + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", imgSrc='" + imgSrc + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", g_user_id='" + g_user_id + '\'' +
                ", status='" + status + '\'' +
                ", notify_time='" + notify_time + '\'' +
                ", des='" + des + '\'' +
                ", broadcast_end_time='" + broadcast_end_time + '\'' +
                ", filesize='" + filesize + '\'' +
                ", token='" + token + '\'' +
                ", tags=" + tags +
                ", teacher=" + teacher +
                ", playing=" + playing +
                ", canplay=" + canplay +
                ", isEmptyItem=" + isEmptyItem +
                '}';
    }
}
