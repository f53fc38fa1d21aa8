// Stand-in for Tencent LiteAV's TXLivePlayer (com.tencent.rtmp): the served build is a native-only
// package that can't load here. A plain live player that fetches and renders nothing: it takes
// the stream URL, keeps the playing/paused state and reports start, pause, resume and stop to its
// listener on the main thread. An empty URL is refused (-1) and reported as a lost connection.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    /** Event codes the stand-in reports. */
    private static final int EVT_PLAY_BEGIN = 2004;
    private static final int EVT_PLAY_END = 2006;
    private static final int ERR_NET_DISCONNECT = -2301;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private TXLivePlayConfig config;
    private String url;
    private int playType;
    private int rotation;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    /**
     * The rotation is only stored here, while the SDK's player rotates its rendered picture by it.
     */
    public void setRenderRotation(int rotation) {
        this.rotation = rotation;
    }

    public int startPlay(String url, int playType) {
        if (url == null || url.trim().isEmpty()) {
            playing = false;
            report(ERR_NET_DISCONNECT, "no stream address");
            return -1;
        }
        this.url = url;
        this.playType = playType;
        playing = true;
        report(EVT_PLAY_BEGIN, "play begin");
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url != null) {
            playing = true;
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        boolean wasStarted = url != null;
        playing = false;
        url = null;
        if (wasStarted) {
            report(EVT_PLAY_END, "play stopped");
        }
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Only onPlayEvent is ever called here. The SDK's player also reports to onNetStatus again and
     * again while it plays.
     */
    private void report(final int event, String description) {
        final Bundle param = new Bundle();
        param.putString("EVT_MSG", description);
        param.putLong("EVT_TIME", System.currentTimeMillis());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayEvent(event, param);
                }
            }
        });
    }
}
