/*
 * Carries a lesson id string, set once by the constructor; only a getter reads it.
 */
package com.valdelio.ebooksystem.event;

public class PlayVideoEvent {

    String lessonId;
    public PlayVideoEvent(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonId() {
        return lessonId;
    }

}
