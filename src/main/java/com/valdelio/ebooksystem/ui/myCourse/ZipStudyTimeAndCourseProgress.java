/*
 * Pairs a StudyTime with a CourseProgress in one object; both fields are public and can also be
 * read and replaced through getters and setters.
 */
package com.valdelio.ebooksystem.ui.myCourse;

public class ZipStudyTimeAndCourseProgress {

    public StudyTime studyTime;
    public CourseProgress courseProgress;

    public ZipStudyTimeAndCourseProgress(StudyTime studyTime, CourseProgress courseProgress) {
        this.studyTime = studyTime;
        this.courseProgress = courseProgress;
    }

    public StudyTime getStudyTime() {
        return studyTime;
    }

    public CourseProgress getCourseProgress() {
        return courseProgress;
    }

    public void setStudyTime(StudyTime studyTime) {
        this.studyTime = studyTime;
    }

    public void setCourseProgress(CourseProgress courseProgress) {
        this.courseProgress = courseProgress;
    }
}
