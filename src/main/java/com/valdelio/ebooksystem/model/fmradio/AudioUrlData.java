/*
 * Read-only Gson bean whose field names are the JSON keys.
 */
package com.valdelio.ebooksystem.model.fmradio;

import java.util.List;

/**
 * Play data of one audio lesson: its title and the play URLs (the player takes the first). With no
 * URL, msg says why. Filled by Gson.
 */
public class AudioUrlData {

    private String status;
    private String msg;
    private String title;
    /**
     * When the key is absent this stays null rather than empty, so it is checked before element 0
     * is taken.
     */
    private List<String> play_url_arr;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getPlay_url_arr() {
        return play_url_arr;
    }
}
