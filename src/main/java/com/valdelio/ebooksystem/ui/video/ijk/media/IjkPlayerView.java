/*
 * Keeps playback state across opens. openVideo replaces videoPath and the player together, while
 * pendingSeek and startWhenPrepared survive a reopen and are applied when the new player reports
 * prepared. The position is basePosition plus uptime since playingSince, updated on start, pause,
 * seek and completion. A one-second ticker redraws the bar and time. Callbacks from a released
 * player are dropped by comparing them with the current one. init must run before the controls are
 * used, and the host forwards onPause, onResume and onDestroy.
 */
package com.valdelio.ebooksystem.ui.video.ijk.media;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.ui.course.CourseDetailActivity;

import java.util.List;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Course video player view driven by IjkVideoFragment: one IjkMediaPlayer per opened path, a
 * cover until playback starts, and the controls (play/pause, seek, previous/next lesson, lesson
 * list, line switching, favourite, share, download, full screen). What the controls act on comes
 * from the IjkPlayerViewDelegate; a failed line is retried with the delegate's next URL. The
 * player reports no position, so the view keeps it: the last seek or pause point plus the time
 * played since.
 */
public class IjkPlayerView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "IjkPlayerView";

    /** What the player asks of its host: lessons, lines and the actions of the controls. */
    public interface IjkPlayerViewDelegate {
        List<Lesson> getLessonList();

        List<VideoLine> getVideoLines();

        VideoLine getCurrentVideoLine();

        /**
         * Asked after a failed open; a null value or the path already open means no retry.
         */
        String getRetryPlayUrl();

        /**
         * Called both for a retry after an error and for a line picked from the list.
         */
        void switchToUrl(String nextUrl);

        void playLesson(Lesson lesson);

        /**
         * Called when play is pressed before any path has been set.
         */
        void playWithoutUri();

        void favorite();

        void share();

        void playPre();

        void playNext();

        void downloadCurrentVideo();

        /**
         * Receives the computed position when the user pauses with the play button.
         */
        void savePlayProgress(long curPosition);
    }

    private IMediaPlayer mediaPlayer;
    private Uri videoPath;
    /**
     * True only between the current player's onPrepared and its release; every player call that
     * needs a prepared player checks it.
     */
    private boolean prepared;
    /**
     * Whether playback should run. It is set by start and by a line switch made while playing,
     * cleared by pause, and applied in onPrepared.
     */
    private boolean startWhenPrepared;
    /**
     * Position in milliseconds that the next onPrepared applies; releasePlayer does not clear it,
     * so it carries over a reopen.
     */
    private long pendingSeek;
    /**
     * Position at the last seek, pause or completion.
     */
    private long basePosition;
    /**
     * Uptime when counting began, or -1 while not counting.
     */
    private long playingSince = -1;
    /** Failed opens since the last successful prepare; the retry stops after one round of lines. */
    private int failures;
    /**
     * Once set, the full-screen button does nothing.
     */
    private boolean alwaysFullScreen;
    private boolean orientationEnabled = true;
    private IjkPlayerViewDelegate delegate;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;

    private ImageView thumb;
    private ImageView playButton;
    private TextView title;
    private TextView studyProgress;
    private TextView viewCount;
    private TextView updateProgress;
    private TextView time;
    private TextView pre;
    private TextView next;
    private TextView line;
    private TextView favorite;
    private TextView download;
    private SeekBar seekBar;
    /**
     * True while the user drags the bar; showProgress then leaves the bar alone.
     */
    private boolean tracking;

    private final Handler handler = new Handler();
    /**
     * Posted by init and onResume, and removed by onPause and onDestroy.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            showProgress();
            handler.postDelayed(this, 1000);
        }
    };

    public IjkPlayerView(Context context) {
        super(context);
    }

    public IjkPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Builds the controls; called once after the view is inflated. */
    public void init() {
        // Any earlier content is removed so that a second call does not stack layouts.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.ijk_player_view, this, true);
        thumb = (ImageView) findViewById(R.id.iv_thumb);
        playButton = (ImageView) findViewById(R.id.iv_player_play);
        title = (TextView) findViewById(R.id.tv_player_title);
        studyProgress = (TextView) findViewById(R.id.tv_study_progress);
        viewCount = (TextView) findViewById(R.id.tv_view_count);
        updateProgress = (TextView) findViewById(R.id.tv_update_progress);
        time = (TextView) findViewById(R.id.tv_player_time);
        pre = (TextView) findViewById(R.id.tv_player_pre);
        next = (TextView) findViewById(R.id.tv_player_next);
        line = (TextView) findViewById(R.id.tv_player_line);
        favorite = (TextView) findViewById(R.id.tv_player_favorite);
        download = (TextView) findViewById(R.id.tv_player_download);
        seekBar = (SeekBar) findViewById(R.id.sb_player);
        for (int id : new int[]{R.id.iv_player_play, R.id.tv_study_progress, R.id.tv_player_pre, R.id.tv_player_next,
                R.id.tv_player_lessons, R.id.tv_player_line, R.id.tv_player_favorite, R.id.tv_player_share,
                R.id.tv_player_download, R.id.tv_player_fullscreen}) {
            findViewById(id).setOnClickListener(this);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                // Dragging only moves the bar; the seek happens on release.
                seekTo(bar.getProgress());
            }
        });
        // Hidden until refreshPlayLine finds more than one line.
        line.setVisibility(GONE);
        handler.post(progressTask);
    }

    public void setIjkPlayerViewDelegate(IjkPlayerViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public Uri getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String path) {
        // A null path releases the player and leaves nothing open.
        videoPath = path == null ? null : Uri.parse(path);
        openVideo();
    }

    /** Opens another path, keeping the current position (a line switch). */
    public void switchVideoPath(String path) {
        // Example: playing at 42000 when the line switches sets pendingSeek to 42000 and sets
        // startWhenPrepared, so the new player seeks there and starts once prepared. Before
        // prepare, the pending seek carries over unchanged.
        long position = prepared ? getCurPosition() : pendingSeek;
        startWhenPrepared = isPlaying() || startWhenPrepared;
        pendingSeek = position;
        setVideoPath(path);
    }

    private void openVideo() {
        // The old player is released first, which resets prepared and the counted position.
        releasePlayer();
        if (videoPath == null) {
            return;
        }
        final IMediaPlayer player = new IjkMediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Callbacks from a player that has already been replaced are ignored.
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                failures = 0;
                // The seek comes before the start: seekTo sets basePosition while counting is off,
                // then startPlayer begins counting from that point. A pending 0 is skipped because
                // a new player starts at 0.
                if (pendingSeek > 0) {
                    seekTo((int) pendingSeek);
                    pendingSeek = 0;
                }
                if (startWhenPrepared) {
                    startPlayer();
                }
                showProgress();
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Counting stops at the end, and the position shows the full duration.
                playingSince = -1;
                basePosition = getDuration();
                showProgress();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Log.e(TAG, "play error " + what + "/" + extra + " on " + videoPath);
                List<VideoLine> lines = delegate == null ? null : delegate.getVideoLines();
                // Example with three lines: the first and second errors each ask for a retry URL,
                // and the third makes failures 3 and stops. failures is counted only when the
                // delegate has a line list, and onPrepared resets it.
                String retryUrl = lines == null || ++failures >= lines.size() ? null : delegate.getRetryPlayUrl();
                if (retryUrl != null && !retryUrl.equals(String.valueOf(videoPath))) {
                    delegate.switchToUrl(retryUrl);
                }
                // The host listener decides the return value; without one, the error is reported
                // as not handled.
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
        try {
            player.setDataSource(getContext(), videoPath);
            player.prepareAsync();
        } catch (Exception e) {
            // Only logged; prepared stays false, so the controls treat the view as not playing.
            Log.e(TAG, "cannot open " + videoPath, e);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            IMediaPlayer old = mediaPlayer;
            // Cleared before stop and release so that callbacks from the old player fail the
            // identity check.
            mediaPlayer = null;
            try {
                old.stop();
            } catch (Exception e) {
                Log.e(TAG, "stop", e);
            }
            old.release();
        }
        // pendingSeek and startWhenPrepared are not reset; switchVideoPath relies on them
        // surviving the reopen.
        prepared = false;
        basePosition = 0;
        playingSince = -1;
    }

    private void startPlayer() {
        // Callers check mediaPlayer and prepared first. playingSince is set only when not already
        // counting, so a repeated start does not drop time played.
        mediaPlayer.start();
        if (playingSince < 0) {
            playingSince = SystemClock.uptimeMillis();
        }
        thumb.setVisibility(GONE);
        studyProgress.setVisibility(GONE);
    }

    private void pausePlayer() {
        // The elapsed time is folded into basePosition before playingSince is cleared; in the
        // other order it would be lost.
        basePosition = getCurPosition();
        playingSince = -1;
        mediaPlayer.pause();
    }

    public void start() {
        // The wish to play is kept even before prepare, so onPrepared starts the player later.
        startWhenPrepared = true;
        if (mediaPlayer != null && prepared) {
            startPlayer();
        }
        showPlayState();
    }

    public void pause() {
        // Clearing the flag also cancels a start that is waiting for prepare.
        startWhenPrepared = false;
        if (isPlaying()) {
            pausePlayer();
        }
        showPlayState();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
            basePosition = msec;
            // Counting restarts from the seek point if it was running; if playback was paused it
            // stays off.
            playingSince = playingSince < 0 ? -1 : SystemClock.uptimeMillis();
        } else {
            // Before prepare, the seek waits in pendingSeek.
            pendingSeek = msec;
        }
    }

    public void setVideoPlayProgress(long progress) {
        // Only the next onPrepared applies this value; it does not move a player that is already
        // prepared.
        pendingSeek = progress;
    }

    public long getCurPosition() {
        if (mediaPlayer == null || !prepared) {
            return 0;
        }
        // Example: basePosition 30000, counting since uptime 100000 and now 105000 gives 35000,
        // capped at the duration when the duration is known.
        long position = basePosition + (playingSince < 0 ? 0 : SystemClock.uptimeMillis() - playingSince);
        long duration = getDuration();
        return duration > 0 ? Math.min(position, duration) : position;
    }

    public long getDuration() {
        // 0 before prepare, which also gives the bar a max of 0 in showProgress.
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public void onPause() {
        // Unlike pause(), this leaves startWhenPrepared as it is.
        if (isPlaying()) {
            pausePlayer();
        }
        handler.removeCallbacks(progressTask);
        showPlayState();
    }

    public void onResume() {
        // Removed first so that two resumes do not run two tickers. Playback is not restarted
        // here.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void onDestroy() {
        handler.removeCallbacks(progressTask);
        releasePlayer();
    }

    public void enableOrientation() {
        orientationEnabled = true;
    }

    public void alwaysFullScreen() {
        alwaysFullScreen = true;
        // Requests landscape once; setOrientation still needs orientationEnabled and an Activity
        // context.
        setOrientation(true);
    }

    /** Called by the fragment on rotation: full screen in landscape. */
    public void configurationChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Only a CourseDetailActivity host is switched in or out of full screen; other hosts are
        // left alone here.
        if (getContext() instanceof CourseDetailActivity) {
            if (landscape) {
                ((CourseDetailActivity) getContext()).enterFullScreen();
            } else {
                ((CourseDetailActivity) getContext()).exitFullScreen();
            }
        }
    }

    private void setOrientation(boolean landscape) {
        if (orientationEnabled && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(landscape
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setTitle(String text) {
        title.setText(text == null ? "" : text);
    }

    public void setThumbImageUrl(String url, int placeholder, int error) {
        Glide.with(getContext()).load(url).placeholder(placeholder).error(error).into(thumb);
    }

    public void setStudyProgress(String text) {
        // Empty text falls back to detail_start_study.
        studyProgress.setText(TextUtils.isEmpty(text) ? getResources().getString(R.string.detail_start_study) : text);
    }

    public void setCourseUpdateProgress(String text) {
        updateProgress.setText(text == null ? "" : text);
    }

    public void setCourseViewCount(String text) {
        viewCount.setText(text == null ? "" : text);
    }

    public void setFavorite(boolean isFavorite) {
        favorite.setText(isFavorite ? R.string.detail_collected : R.string.detail_collect);
        favorite.setSelected(isFavorite);
    }

    public void updatePlayPreNextIcon(boolean hasPre, boolean hasNext) {
        pre.setEnabled(hasPre);
        next.setEnabled(hasNext);
    }

    public void setDownloadCurrentVisibility(boolean visible) {
        download.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the current line's name; the picker appears only when there is a choice. */
    public void refreshPlayLine() {
        if (delegate == null) {
            return;
        }
        List<VideoLine> lines = delegate.getVideoLines();
        VideoLine current = delegate.getCurrentVideoLine();
        line.setVisibility(lines != null && lines.size() > 1 ? VISIBLE : GONE);
        line.setText(current != null ? current.getLineName() : getResources().getString(R.string.detail_line));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_player_play) {
            // Pausing with the button also hands the current position to the delegate.
            if (isPlaying()) {
                pause();
                if (delegate != null) {
                    delegate.savePlayProgress(getCurPosition());
                }
            } else if (videoPath == null) {
                if (delegate != null) {
                    delegate.playWithoutUri();
                }
            } else {
                start();
            }
        } else if (id == R.id.tv_study_progress) {
            if (videoPath == null) {
                if (delegate != null) {
                    delegate.playWithoutUri();
                }
            } else {
                start();
            }
        } else if (delegate == null) {
            return;
        } else if (id == R.id.tv_player_pre) {
            delegate.playPre();
        } else if (id == R.id.tv_player_next) {
            delegate.playNext();
        } else if (id == R.id.tv_player_lessons) {
            showLessons();
        } else if (id == R.id.tv_player_line) {
            showLines();
        } else if (id == R.id.tv_player_favorite) {
            delegate.favorite();
        } else if (id == R.id.tv_player_share) {
            delegate.share();
        } else if (id == R.id.tv_player_download) {
            delegate.downloadCurrentVideo();
        } else if (id == R.id.tv_player_fullscreen) {
            if (!alwaysFullScreen) {
                // Toggles the orientation: requests landscape unless the screen is already
                // landscape, and portrait otherwise.
                setOrientation(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
            }
        }
    }

    private void showLessons() {
        final List<Lesson> lessons = delegate.getLessonList();
        if (lessons == null || lessons.isEmpty()) {
            return;
        }
        String[] titles = new String[lessons.size()];
        for (int i = 0; i < titles.length; i++) {
            Lesson lesson = lessons.get(i);
            // Null lessons or titles become empty rows, so the row index still matches the lesson
            // list.
            titles[i] = lesson == null || lesson.getTitle() == null ? "" : lesson.getTitle();
        }
        new AlertDialog.Builder(getContext()).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delegate.playLesson(lessons.get(which));
            }
        }).show();
    }

    private void showLines() {
        final List<VideoLine> lines = delegate.getVideoLines();
        if (lines == null || lines.isEmpty()) {
            return;
        }
        String[] names = new String[lines.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = lines.get(i).getLineName();
        }
        new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delegate.switchToUrl(lines.get(which).getPlayUrl());
                // Re-reads the delegate's current line to update the label after the switch.
                refreshPlayLine();
            }
        }).show();
    }

    private void showPlayState() {
        // start or pause can run before init, so the button may not exist yet.
        if (playButton != null) {
            playButton.setImageResource(isPlaying() ? R.mipmap.pause_audio : R.mipmap.play_audio);
        }
    }

    private void showProgress() {
        // The ticker can run before init, for example when posted from onResume.
        if (seekBar == null) {
            return;
        }
        long duration = getDuration();
        long position = getCurPosition();
        // While the user drags, the bar keeps the user's thumb position, but the time text still
        // follows playback.
        if (!tracking) {
            seekBar.setMax((int) Math.max(duration, 0));
            seekBar.setProgress((int) Math.max(position, 0));
        }
        time.setText(formatTime(position) + "/" + formatTime(duration));
        showPlayState();
    }

    private static String formatTime(long millis) {
        // Example: 125000 ms gives "02:05", and negative values show "00:00".
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
