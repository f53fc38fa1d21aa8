/*
 * Connects the screen to AudioPlayerService through the service's static state (mMediaPlayer,
 * getPosition, courseDetailData) and through EventBus. The service posts titles, states and timer
 * ticks, and the screen sends back playContral commands. startPlayback picks the mode on create
 * and again on every new intent. A one-second ticker runs between onResume and onPause and
 * rebuilds the progress bar from the position the screen counts itself.
 */
package com.valdelio.ebooksystem.ui.radio;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.event.AudioDataEvent;
import com.valdelio.ebooksystem.event.AudioStateEvent;
import com.valdelio.ebooksystem.event.AudioTimerEvent;
import com.valdelio.ebooksystem.event.ChangeAudioEvent;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.model.fmradio.FMRecommendData;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.valdelio.ebooksystem.offlineResource.OfflineResourceManager;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.ui.radio.adapter.AudioListAdapter;
import com.valdelio.ebooksystem.ui.radio.adapter.AudioTimerAdapter;
import com.valdelio.ebooksystem.ui.radio.adapter.FMRecommendAdapter;
import com.valdelio.ebooksystem.ui.video.ijk.media.VideoLine;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * FM player screen. It starts AudioPlayerService and drives it: online (extra
 * "audio_globle_id", the service plays its saved course URL at the position the caller set),
 * offline (extras "course_id"/"lesson_id", the group's downloaded files) or, from the
 * notification ("what" = 3), only shows what is playing. It hosts the playlist (AudioListAdapter),
 * the sleep timer (AudioTimerAdapter) and the recommended courses (FMRecommendAdapter). The
 * player reports no position, so the screen counts the time played of the current player.
 */
public class FMPlayerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivCover;
    private ImageView ivPlay;
    private TextView tvAudioTitle;
    private TextView tvCurrentTime;
    private TextView tvTotalTime;
    private TextView tvTimer;
    private SeekBar seekBar;
    private View loading;
    private RecyclerView recommendList;
    private Dialog listDialog;
    /**
     * True while the user drags the seek bar; showProgress then leaves the bar and the
     * current-time label to the drag.
     */
    private boolean tracking;
    /**
     * The player whose time is being counted; a different instance from the service resets the
     * count to zero.
     */
    private IMediaPlayer shownPlayer;
    /**
     * Milliseconds played as counted by showProgress, or the point of the last user seek.
     */
    private long shownPosition;
    /**
     * Uptime of the previous tick, which is where the interval added to shownPosition starts.
     */
    private long lastTick;
    private final Handler progressHandler = new Handler();
    /**
     * Ticks once a second; it is posted in onResume and removed in onPause, so it never runs while
     * the screen is hidden.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            showProgress();
            progressHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fm_player);
        init(this, false, true);
        ivCover = (ImageView) findViewById(R.id.iv_fm_bg);
        ivPlay = (ImageView) findViewById(R.id.iv_notifi_play);
        tvAudioTitle = (TextView) findViewById(R.id.tv_audio_title);
        tvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        tvTimer = (TextView) findViewById(R.id.tv_audio_timer);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        loading = findViewById(R.id.loadingLayout);
        recommendList = (RecyclerView) findViewById(R.id.recommendLv);
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        for (int id : new int[]{R.id.iv_back, R.id.btn_pre, R.id.iv_notifi_play, R.id.btn_next, R.id.tv_audio_list, R.id.tv_audio_timer}) {
            findViewById(id).setOnClickListener(this);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only the user's drag updates the label here; showProgress sets the label itself
                // when it moves the bar.
                if (fromUser) {
                    tvCurrentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                // The seek goes straight to the service's player, and shownPosition jumps to the
                // same point so that counting continues from there.
                if (AudioPlayerService.mMediaPlayer != null) {
                    AudioPlayerService.mMediaPlayer.seekTo(bar.getProgress());
                    shownPosition = bar.getProgress();
                }
            }
        });

        // Started before startPlayback, which sends the service its first command.
        AudioPlayerService.intentToStart(this);
        startPlayback(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras rather than those of the first
        // launch.
        setIntent(intent);
        startPlayback(intent);
    }

    private void startPlayback(Intent intent) {
        String courseId = intent.getStringExtra("course_id");
        // what == 3 takes precedence over every other extra. Offline mode needs both Def.isOffline
        // and a course id; everything else is treated as online.
        if (intent.getIntExtra("what", 0) == 3) {
            // Opened from the notification: the service keeps playing what it plays.
            showLesson();
            if (!Def.isOffline && AudioPlayerService.courseDetailData != null
                    && AudioPlayerService.courseDetailData.getCourse_basic_info() != null) {
                loadRecommend(AudioPlayerService.courseDetailData.getCourse_basic_info().getGlobal_id());
            }
        } else if (Def.isOffline && courseId != null) {
            List<Lesson> lessons = new ArrayList<>();
            List<VideoLine> lines = new ArrayList<>();
            // One Lesson and one VideoLine are built per downloaded entity, in query order, so
            // index i in both lists is the same lesson. The section id must be a decimal string,
            // because Integer.valueOf throws otherwise.
            for (OfflineEntity entity : OfflineResourceManager.queryByGroup(courseId)) {
                Lesson lesson = new Lesson(entity.getForm_type(), entity.getGroupId(), entity.getGroupUrl(),
                        entity.getGroupName(), entity.getLessonId(), entity.getLessonName(), entity.getLessonIndex(),
                        entity.getMediaId(), entity.getMediaRequestUrl(), entity.getAudioUrl(), entity.getIconUrl(),
                        "", Integer.valueOf(entity.getSectionId()), entity.getSectionName());
                lesson.setCanplay(true);
                lessons.add(lesson);
                lines.add(new VideoLine(entity.getLessonName(), entity.getLocalPath()));
            }
            // The service keeps a playlist once set; a newly opened group replaces it.
            Def.lessonList = null;
            AudioPlayerService.getInstance().getMediaPlayer(lines, courseId, intent.getStringExtra("lesson_id"), lessons);
            showLesson();
        } else {
            // The no-argument call plays what the service already holds; the recommendations load
            // separately from the extra.
            AudioPlayerService.getInstance().getMediaPlayer();
            loadRecommend(intent.getStringExtra("audio_globle_id"));
        }
    }

    private void loadRecommend(String globalId) {
        // With no global id no request is made, and the recommend list stays empty.
        if (TextUtils.isEmpty(globalId)) {
            return;
        }
        ZaxueService.getFMRecommendData(globalId, "audio", "audio").compose(RxUtil.<FMRecommendData>mainAsync())
                .subscribe(new Action1<FMRecommendData>() {
                    @Override
                    public void call(FMRecommendData data) {
                        // An answer that arrives after the screen starts closing is dropped.
                        // Errors are only logged.
                        if (!isFinishing() && data != null && data.getData() != null) {
                            recommendList.setAdapter(new FMRecommendAdapter(FMPlayerActivity.this, FMPlayerActivity.this, data));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("FMPlayerActivity", "getFMRecommendData", throwable);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the background, the first tick adds the whole gap since the last tick if
        // the service is playing, because the service kept playing while the screen was hidden.
        progressHandler.post(progressTask);
    }

    @Override
    protected void onPause() {
        progressHandler.removeCallbacks(progressTask);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read once per click, so every command is applied at the service's position at this
        // moment.
        int position = AudioPlayerService.getPosition();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_pre) {
            AudioPlayerService.getInstance().playContral(position, "last");
        } else if (id == R.id.btn_next) {
            AudioPlayerService.getInstance().playContral(position, "next");
        } else if (id == R.id.iv_notifi_play) {
            AudioPlayerService.getInstance().playContral(position, "play");
        } else if (id == R.id.tv_audio_list) {
            showListDialog(new AudioListAdapter(this, position, playList()));
        } else if (id == R.id.tv_audio_timer) {
            // The adapter reports the index chosen in detail_audio_timer; that index is handed to
            // setTimeClose and the dialog closes.
            AudioTimerAdapter adapter = new AudioTimerAdapter(this, getResources().getStringArray(R.array.detail_audio_timer));
            adapter.setOnItemClick(new AudioTimerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int choice) {
                    AudioPlayerService.getInstance().setTimeClose(choice);
                    dismissListDialog();
                }
            });
            showListDialog(adapter);
        }
    }

    /**
     * Either list can be null: the offline list before a group is opened, the online list before
     * the service has course details.
     */
    private List<Lesson> playList() {
        if (Def.isOffline) {
            return Def.lessonList;
        }
        return AudioPlayerService.courseDetailData == null ? null : AudioPlayerService.courseDetailData.getFormattedListData();
    }

    private void showListDialog(RecyclerView.Adapter adapter) {
        // Only one list dialog exists at a time; an open one is closed before the new one replaces
        // the field.
        dismissListDialog();
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        listDialog = new Dialog(this);
        listDialog.setContentView(list);
        listDialog.show();
    }

    private void dismissListDialog() {
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeAudioEvent event) {
        // Raised when a playlist entry is picked: the dialog closes and the service switches
        // tracks with the "select" command.
        dismissListDialog();
        AudioPlayerService.getInstance().playContral(event.getPosition(), "select");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioDataEvent event) {
        // A URL-based entry takes precedence over a lesson; a null title clears the label.
        if (event.getAudioUrlData() != null) {
            tvAudioTitle.setText(event.getAudioUrlData().getTitle() == null ? "" : event.getAudioUrlData().getTitle());
        } else if (event.getLesson() != null) {
            tvAudioTitle.setText(event.getLesson().getTitle() == null ? "" : event.getLesson().getTitle());
        }
        showCover();
    }

    /**
     * Sticky, so on registration the last state posted before the screen existed is delivered at
     * once. "play" and "pause" only change the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AudioStateEvent event) {
        String state = event.getState();
        if ("loading_start".equals(state)) {
            loading.setVisibility(View.VISIBLE);
        } else if ("loading_finish".equals(state) || "prepared".equals(state)) {
            loading.setVisibility(View.GONE);
        } else if ("first".equals(state)) {
            App.showToast("已经是第一集了");
        } else if ("last_nomore".equals(state)) {
            App.showToast("已经是最后一集了");
        } else if ("play_error".equals(state)) {
            App.showToast("播放失败");
        } else if ("net_data_error".equals(state)) {
            App.showToast("网络异常，请稍后重试");
        } else if ("time_stop".equals(state)) {
            App.showToast("定时关闭已到，停止播放");
        } else if (!TextUtils.isEmpty(state) && !"play".equals(state) && !"pause".equals(state)) {
            // Anything else is the server's message, e.g. why the lesson can't be played.
            App.showToast(state);
        }
        showPlayState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioTimerEvent event) {
        long total = event.getmTimerPowerOffTime();
        // Example: an off time of 600000 with a current time of 150000 shows "07:30". Option 1
        // shows its own label, and an off time of zero or less restores the default label.
        if (total <= 0) {
            tvTimer.setText(R.string.detail_audio_timer);
        } else if (event.getYourChoice() == 1) {
            tvTimer.setText(getResources().getStringArray(R.array.detail_audio_timer)[1]);
        } else {
            tvTimer.setText(formatTime(Math.max(total - event.getmCurTime(), 0)));
        }
    }

    private void showLesson() {
        List<Lesson> lessons = playList();
        int position = AudioPlayerService.getPosition();
        // Offline, the title comes from the playlist at the service's position when that position
        // is in range; otherwise it comes from the service's URL entry. If neither applies, the
        // label keeps its current text.
        if (Def.isOffline && lessons != null && position < lessons.size()) {
            tvAudioTitle.setText(lessons.get(position).getTitle());
        } else if (AudioPlayerService.mAudioUrlData != null && AudioPlayerService.mAudioUrlData.getTitle() != null) {
            tvAudioTitle.setText(AudioPlayerService.mAudioUrlData.getTitle());
        }
        showCover();
        showPlayState();
    }

    private void showCover() {
        String cover = SharedPreferenceUtil.getAudioCover();
        // Offline always shows the default cover, even when a cover URL was saved.
        if (!Def.isOffline && !TextUtils.isEmpty(cover)) {
            Glide.with(this).load(cover).placeholder(R.mipmap.bg_course_default).into(ivCover);
        } else {
            ivCover.setImageResource(R.mipmap.bg_course_default);
        }
    }

    private void showPlayState() {
        IMediaPlayer player = AudioPlayerService.mMediaPlayer;
        ivPlay.setImageResource(player != null && player.isPlaying() ? R.mipmap.pause_audio : R.mipmap.play_audio);
    }

    private void showProgress() {
        IMediaPlayer player = AudioPlayerService.mMediaPlayer;
        long now = SystemClock.uptimeMillis();
        // A new player instance starts the count at zero. Otherwise the interval since the last
        // tick is added only if the player is playing at this tick; for example, ticks at 5000 and
        // 6000 while playing add 1000.
        if (player != shownPlayer) {
            shownPlayer = player;
            shownPosition = 0;
        } else if (player != null && player.isPlaying()) {
            shownPosition += now - lastTick;
        }
        lastTick = now;
        // lastTick and the count are updated before this return, so counting keeps running during
        // a drag and leaves no gap to add later.
        if (player == null || tracking) {
            return;
        }
        long duration = player.getDuration();
        // The count is capped at the duration, so 185000 counted against 180000 shows "03:00".
        // When the duration is 0 or less the count is shown uncapped and the bar max is 0.
        long current = duration > 0 ? Math.min(shownPosition, duration) : shownPosition;
        seekBar.setMax((int) Math.max(duration, 0));
        seekBar.setProgress((int) Math.max(current, 0));
        tvCurrentTime.setText(formatTime(current));
        tvTotalTime.setText(formatTime(duration));
        showPlayState();
    }

    private static String formatTime(long millis) {
        // Example: 125000 ms gives "02:05". Minutes do not wrap, so 3725000 gives "62:05", and
        // negative values show "00:00".
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
