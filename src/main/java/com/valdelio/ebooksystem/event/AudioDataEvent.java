/*
 * Immutable event that carries one of two payloads; there are no setters, so the choice is fixed
 * at construction.
 */
package com.valdelio.ebooksystem.event;

import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.model.fmradio.AudioUrlData;

/**
 * Posted by AudioPlayerService when a track is loaded: the fetched audio data when playing online,
 * the lesson when playing an offline copy. The other one stays null.
 */
public class AudioDataEvent {
    /**
     * Subscribers tell the two cases apart by which getter returns non-null.
     */
    private AudioUrlData audioUrlData;
    private Lesson lesson;

    public AudioDataEvent(AudioUrlData audioUrlData) {
        this.audioUrlData = audioUrlData;
    }

    public AudioDataEvent(Lesson lesson) {
        this.lesson = lesson;
    }

    public AudioUrlData getAudioUrlData() {
        return audioUrlData;
    }

    public Lesson getLesson() {
        return lesson;
    }
}
