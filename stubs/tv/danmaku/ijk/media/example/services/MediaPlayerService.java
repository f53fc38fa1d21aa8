// Stand-in for ijkplayer's example MediaPlayerService (tv.danmaku.ijk.media.example.services):
// not served. Holds the player shared between screens; none until one is handed to it.
package tv.danmaku.ijk.media.example.services;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class MediaPlayerService {
    private static IMediaPlayer sMediaPlayer;

    private MediaPlayerService() {
    }

    /**
     * Always returns null here, since this stub has no setter; ijkplayer's service also stores a
     * player handed to it.
     */
    public static IMediaPlayer getMediaPlayer() {
        return sMediaPlayer;
    }
}
