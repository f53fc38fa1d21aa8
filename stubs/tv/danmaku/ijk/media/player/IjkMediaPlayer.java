// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player): not served, and its
// native decoder can't load here. A plain player that decodes and renders nothing: it takes its
// data source, reports prepared, playing/paused state, seeks and completion through the listeners
// set on it, on the looper of the thread that made it. The length is read from the media's own
// header (a RIFF/WAVE file, content URI or URL; a remote one on a thread of its own, as a player
// buffers off the main thread); media without a header it knows has an unknown length (0) and no
// end. A remote source that starts playing reports buffering start and end through the info listener.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_DEBUG = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_RELEASED = 7;

    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private Context context;
    private Uri uri;
    private String dataSource;
    private int state = STATE_IDLE;
    private long duration;
    private long position;
    private long startedAt;
    private boolean looping;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_STARTED) {
                return;
            }
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            position = duration;
            state = STATE_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /** The native libraries of the real player; nothing to load here. */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    /**
     * Ignores the level here, unlike ijkplayer, where it sets the native library's log level.
     */
    public static void native_setLogLevel(int level) {
    }

    /**
     * Ignores every option here, unlike ijkplayer, which hands it to the native player, so options
     * set by callers change nothing in this stub.
     */
    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        setSource(null, path == null ? null : Uri.parse(path), path);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setSource(context, uri, uri == null ? null : uri.toString());
    }

    private void setSource(Context context, Uri uri, String path) {
        if (state != STATE_IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        this.context = context;
        this.uri = uri;
        this.dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        if (state != STATE_IDLE && state != STATE_STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = STATE_PREPARING;
        if (!isRemote()) {
            handler.post(prepared(readDuration()));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(prepared(readDuration()));
            }
        }, "ijk-prepare").start();
    }

    private Runnable prepared(final long length) {
        return new Runnable() {
            @Override
            public void run() {
                if (state != STATE_PREPARING) {
                    return;
                }
                if (dataSource == null || dataSource.isEmpty()) {
                    state = STATE_IDLE;
                    if (onErrorListener == null || !onErrorListener.onError(IjkMediaPlayer.this, 1, 0)) {
                        if (onCompletionListener != null) {
                            onCompletionListener.onCompletion(IjkMediaPlayer.this);
                        }
                    }
                    return;
                }
                // The length comes only from a RIFF/WAVE header. ijkplayer probes any format its
                // decoder reads, so other media report 0 here but a real length there.
                duration = length;
                position = 0;
                state = STATE_PREPARED;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        };
    }

    private boolean isRemote() {
        String scheme = uri == null ? null : uri.getScheme();
        return scheme != null && !"file".equals(scheme) && !"content".equals(scheme);
    }

    /** The length in ms that a RIFF/WAVE header declares: the data chunk's size over the byte rate. */
    private long readDuration() {
        if (dataSource == null || dataSource.isEmpty()) {
            return 0;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            if (isRemote()) {
                connection = (HttpURLConnection) new URL(dataSource).openConnection();
                in = connection.getInputStream();
            } else if ("content".equals(uri.getScheme())) {
                in = context.getContentResolver().openInputStream(uri);
            } else {
                in = new FileInputStream(uri.getPath());
            }
            DataInputStream header = new DataInputStream(in);
            byte[] id = new byte[12];
            header.readFully(id);
            String riff = new String(id, StandardCharsets.ISO_8859_1);
            if (!riff.startsWith("RIFF") || !riff.endsWith("WAVE")) {
                return 0;
            }
            long byteRate = 0;
            while (true) {
                header.readFully(id, 0, 4);
                String chunk = new String(id, 0, 4, StandardCharsets.ISO_8859_1);
                long size = Integer.reverseBytes(header.readInt()) & 0xFFFFFFFFL;
                if (chunk.equals("data")) {
                    return byteRate > 0 ? size * 1000 / byteRate : 0;
                }
                if (chunk.equals("fmt ")) {
                    header.skipBytes(8);
                    byteRate = Integer.reverseBytes(header.readInt()) & 0xFFFFFFFFL;
                    size -= 12;
                }
                header.skipBytes((int) (size + (size & 1)));
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
                // nothing held
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void start() {
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETED) {
            if (state == STATE_COMPLETED) {
                position = 0;
            }
            state = STATE_STARTED;
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
            // Posts buffering start and end back to back on every start of a remote source,
            // whatever the network does. ijkplayer sends them only when its buffer actually runs
            // low and refills.
            if (isRemote()) {
                info(MEDIA_INFO_BUFFERING_START);
                info(MEDIA_INFO_BUFFERING_END);
            }
        }
    }

    private void info(final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(IjkMediaPlayer.this, what, 0);
                }
            }
        });
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration > 0) {
            handler.postDelayed(completion, Math.max(0, duration - position));
        }
    }

    private long currentPosition() {
        if (state != STATE_STARTED) {
            return position;
        }
        long now = position + SystemClock.uptimeMillis() - startedAt;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    @Override
    public void pause() {
        if (state == STATE_STARTED) {
            position = currentPosition();
            state = STATE_PAUSED;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public void stop() {
        if (state != STATE_RELEASED && state != STATE_IDLE) {
            position = currentPosition();
            state = STATE_STOPPED;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public void release() {
        state = STATE_RELEASED;
        handler.removeCallbacksAndMessages(null);
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void seekTo(long msec) {
        if (state < STATE_PREPARED || state > STATE_COMPLETED) {
            return;
        }
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (state == STATE_STARTED) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        } else if (state == STATE_COMPLETED) {
            state = STATE_PAUSED;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    /**
     * Drops the volume here, while ijkplayer applies it to its audio output.
     */
    @Override
    public void setVolume(float left, float right) {
    }

    /**
     * Takes no wake lock here, unlike ijkplayer, which holds one while it plays.
     */
    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // Stores the listener but never calls it, so this stub reports no buffering percentages,
        // while ijkplayer reports them as data arrives.
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
