// Stand-in for Tencent LiteAV's TXLivePlayConfig (com.tencent.rtmp): the cache settings of a live
// player; the stand-in player keeps them and buffers nothing.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    boolean autoAdjustCacheTime = true;
    float maxAutoAdjustCacheTime = 5.0f;
    float minAutoAdjustCacheTime = 1.0f;

    public void setAutoAdjustCacheTime(boolean auto) {
        autoAdjustCacheTime = auto;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }
}
