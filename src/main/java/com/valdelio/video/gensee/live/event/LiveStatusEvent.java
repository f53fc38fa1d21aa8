/*
 * Event object carrying a LiveStatus value and an optional list of PingEntity entries; the
 * one-argument constructor leaves idcList null.
 */
package com.valdelio.video.gensee.live.event;

import com.gensee.entity.PingEntity;

import java.util.List;

/**
 * 直播状态活动events.
 *
 */

public class LiveStatusEvent {

    public LiveStatusEvent(final LiveStatus liveStatus) {
        this.liveStatus = liveStatus;
    }

    public LiveStatusEvent(final LiveStatus liveStatus, List<PingEntity> idcList) {
        this.liveStatus = liveStatus;
        this.idcList = idcList;
    }

    public enum LiveStatus {
        UNKNOWN, JOINED, IDCLIST_READY, MIC_OPEN, MIC_CLOSE, SCREEN_CHANGE
    }

    public LiveStatus liveStatus = LiveStatus.UNKNOWN;
    /**
     * Only the two-argument constructor fills this list.
     */
    public List<PingEntity> idcList;
}
