/*
 * Immutable pair of string ids, set once in the constructor; the class holds no logic, so matching
 * the ids is up to each subscriber.
 */
package com.valdelio.ebooksystem.event;

/**
 * Posted when a lesson starts playing, so lists can mark that lesson of that course as playing.
 */
public class VideoBeginPlayEvent {
    private String courseId;
    private String lessonId;

    public VideoBeginPlayEvent(String courseId, String lessonId) {
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getLessonId() {
        return lessonId;
    }
}
