/*
 * Holds one fixed pair: a line label and the address the player opens. Both are set once in the
 * constructor and are only read afterwards.
 */
package com.valdelio.ebooksystem.ui.video.ijk.media;

/**
 * One playable source of a lesson: a label shown in the line picker ("本地", "线路1"...) and the
 * URL or local path that the player opens.
 */
public class VideoLine {
    private final String lineName;
    private final String playUrl;

    public VideoLine(String lineName, String playUrl) {
        this.lineName = lineName;
        this.playUrl = playUrl;
    }

    public String getLineName() {
        return lineName;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
