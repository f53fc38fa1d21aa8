/*
 * Plain immutable event that pairs a list index with a title and carries both to subscribers; it
 * has no logic of its own.
 */
package com.valdelio.ebooksystem.event;

/**
 * Asks the audio player to switch to the track at the given list index.
 */
public class ChangeAudioEvent {
    private int position;
    private String title;

    public ChangeAudioEvent(int position, String title) {
        this.position = position;
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
