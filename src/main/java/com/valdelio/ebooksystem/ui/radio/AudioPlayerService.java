/*
 * Plays course audio in the background, either streamed from URLs fetched over the network or from
 * local files when Def.isOffline is set. Almost all state is static (player, position, fetched
 * data, sleep timer), so the running service, objects from getInstance and notification buttons
 * all act on one shared player. Commands enter through playContral as string flags and pick the
 * target index. Online tracks then go through getUrlData and initView, offline ones through
 * initOfflineView, and new tracks end in playAudio or playAudioOfflin, which swap in a fresh
 * IjkMediaPlayer. State changes are reported as EventBus events, and a one-second Handler tick
 * drives the sleep-timer display.
 */
package com.valdelio.ebooksystem.ui.radio;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.event.AudioDataEvent;
import com.valdelio.ebooksystem.event.AudioStateEvent;
import com.valdelio.ebooksystem.event.AudioTimerEvent;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.model.fmradio.AudioUrlData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.video.ijk.media.VideoLine;
import com.valdelio.ebooksystem.utils.NotificationUtils;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.utils.floatview.FloatingView;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

import tv.danmaku.ijk.media.example.services.MediaPlayerService;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import static com.valdelio.ebooksystem.common.Def.isOffline;

public class AudioPlayerService extends Service {
    /**
     * Shared by all instances and static helpers. playAudio and playAudioOfflin replace it with a
     * new player on each track change, so a reference kept elsewhere points to a released player
     * after a switch.
     */
    public static IMediaPlayer mMediaPlayer = MediaPlayerService.getMediaPlayer();
    /**
     * Sleep-timer ticker: message 0 reschedules itself every second until setTimeClose removes
     * pending 0 messages. The tick compares nothing and stops nothing; it only reports the elapsed
     * and total times. Message 1 is consumed with no action.
     */
    public static Handler mTimerPowerOffHandler =  new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Example: after setTimeClose(2) the total is 600000 ms; the immediate first
                    // tick makes elapsed 1000, and 599 ticks later elapsed equals the total.
                    mCurTime += 1000;
                    EventBus.getDefault().post(new AudioTimerEvent(mTimerPowerOffTime, mCurTime, yourChoice));
                    mTimerPowerOffHandler.sendEmptyMessageDelayed(0, 1000);
                    return false;
                case 1:
                    return true;
            }
            return false;
        }
    });

    /**
     * Timer length in milliseconds for the current mode, 0 when the timer is cancelled.
     */
    private static long mTimerPowerOffTime = 0;
    /**
     * Milliseconds counted since the last reset; mode 1 of setTimeClose does not reset it.
     */
    private static long mCurTime = 0;
    /**
     * Mode last passed to setTimeClose, sent with every AudioTimerEvent.
     */
    private static int yourChoice;
    /**
     * Last online track data from getUrlData. The play and time_stop flags reuse it without a new
     * request, and online notifications read its title, so it must be set before an online
     * notification is built.
     */
    public static AudioUrlData mAudioUrlData;
    /**
     * Assigned only by the first initPlayer call. playAudio replaces mMediaPlayer but not this
     * field, so later initPlayer calls take the reconfigure branch.
     */
    private static IjkMediaPlayer ijkMediaPlayer;
    private String lessonId;
    private String courseId;
    /**
     * Index of the current track, into Def.lessonList offline or courseDetailData's formatted list
     * online. Being static, setPosition on any instance moves it for all.
     */
    public static int position;
    /**
     * Course details for online mode; the online next, last and select branches do nothing while
     * this is null.
     */
    public static CourseDetailData courseDetailData;
    public NotificationUtils notificationUtils;
    private RemoteViews contentView;
    private RemoteViews remoteViews;
    private AudioControlReceiver controlReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        controlReceiver = new AudioControlReceiver();
        // One receiver object serves two channels: the broadcast actions of its filter, which the
        // notification buttons send, and EventBus events.
        registerReceiver(controlReceiver, AudioControlReceiver.newIntentFilter());
        EventBus.getDefault().register(controlReceiver);
    }

    @Override
    public void onDestroy() {
        // Undone in the reverse order of onCreate. unregisterReceiver throws if the receiver was
        // never registered, so both calls must stay paired with onCreate.
        EventBus.getDefault().unregister(controlReceiver);
        unregisterReceiver(controlReceiver);
        super.onDestroy();
    }

    /**
     * Fetches course details for the given URL, then starts the track at the stored position with
     * the select flag.
     */
    private void initCourseData(String courseUrl) {
        ZaxueService.getCourseDetailData(courseUrl).compose(RxUtil.<CourseDetailData>mainAsync())
                .subscribe(new Action1<CourseDetailData>() {
                    @Override
                    public void call(CourseDetailData data) {
                        // Stored before playContral runs, because the online select branch reads
                        // the track URL from it.
                        courseDetailData = data;
                        playContral(position,"select");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure courseDetailData keeps its previous value and nothing plays.
                        Log.e("TAG","erroe == " + throwable);
                    }
                });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; callers control the service through start and stop intents and
        // the static state.
        return null;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context,AudioPlayerService.class);
    }

    public static void intentToStart(Context context) {
        context.startService(newIntent(context));
    }

    public static void intentToStop(Context context) {
        context.stopService(newIntent(context));
    }

    /**
     * Takes over an external player. A different non-null player already held is stopped if
     * playing and released first. Passing the same instance releases nothing, and passing null
     * releases the old player and leaves the field null.
     */
    public static void setMediaPlayer(IMediaPlayer mediaPlayer) {
        IMediaPlayer onPlayer = mMediaPlayer;
        if (onPlayer != null && onPlayer != mediaPlayer) {
            if (onPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mMediaPlayer = mediaPlayer;
    }

    /**
     * Each call constructs a separate object rather than returning the running service; it reaches
     * the player only through the static fields.
     */
    public static AudioPlayerService  getInstance(){
        return new AudioPlayerService();
    }

    /**
     * With a stored course URL, starts the async detail fetch that later plays the current
     * position; an empty stored URL skips it. The player is returned at once, before the fetch
     * ends, so a later track switch may replace it.
     */
    public IMediaPlayer getMediaPlayer() {
        String courseUrl = SharedPreferenceUtil.getDataUrl();
        if(!courseUrl.equalsIgnoreCase("")) {
            initCourseData(courseUrl);
        }
        return mMediaPlayer;
    }

    /**
     * Seeds offline playback only while Def.lessonList is null or empty; otherwise every argument
     * is ignored. The "offline" flag plays Def.videoLines at the same index as the lesson, so both
     * lists must line up entry by entry.
     */
    public IMediaPlayer getMediaPlayer(List<VideoLine> mVideoLines, String courseId, String lessonId,List<Lesson> mLesson ) {
        if(Def.lessonList == null || Def.lessonList.size()<=0) {
            Def. videoLines = mVideoLines;
            this.courseId = courseId;
            this.lessonId = lessonId;
            Def.lessonList = mLesson;
            playContral(position,"offline");
            FloatingView.get().remove();
        }
        return mMediaPlayer;
    }

    private void initPlayer() {
        // Native ijkplayer libraries must be loaded before any IjkMediaPlayer is built; the Once
        // variant does nothing on later calls.
        IjkMediaPlayer.loadLibrariesOnce(null);
        if (ijkMediaPlayer == null) {
            ijkMediaPlayer = new IjkMediaPlayer();
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
            // Asks ijkplayer to decode through the platform MediaCodec.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            mMediaPlayer = ijkMediaPlayer;
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setVolume(1.0f, 1.0f);
            // A partial wake lock keeps the CPU running with the screen off, so playback
            // continues.
            mMediaPlayer.setWakeMode(App.getInstance(), PowerManager.PARTIAL_WAKE_LOCK);
            mMediaPlayer.setLooping(false);
        }  else {
            // Reconfigures whatever player mMediaPlayer holds now, which after a track switch is
            // the one playAudio just created.
            if (mMediaPlayer != null) {
                mMediaPlayer.setVolume(1.0f, 1.0f);
                mMediaPlayer.setWakeMode(App.getInstance(), PowerManager.PARTIAL_WAKE_LOCK);
                mMediaPlayer.setLooping(false);
            }
        }

        if (mMediaPlayer != null) {
            // Starts playback when preparation ends, unless initView or initOfflineView later
            // installs its own listener; in offline mode no prepared event is posted.
            mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    mMediaPlayer.start();
                    if(!isOffline) {
                        EventBus.getDefault().post(new AudioStateEvent("prepared"));
                    }
                }
            });
            mMediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                    switch (i){
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                            startPlay = true;
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                            startPlay = false;
                            break;
                    }
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    // A set play-complete flag means timer mode 1, stop after this track:
                    // time_stop pauses and reports, setTimeClose(0) cancels the timer, and the
                    // flag is cleared. Without it, playback advances to the next track.
                    if(SharedPreferenceUtil.getPlayComplete()) {
                        playContral(position,"time_stop");
                        setTimeClose(0);
                        SharedPreferenceUtil.isPlayComplete(false);
                    }else {
                        playContral(position,"next");
                    }
                }
            });
            mMediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer iMediaPlayer) {

                }
            });
            mMediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

                }
            });
            mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    // Reports the failure to the UI; the player is left in its error state.
                    EventBus.getDefault().post(new AudioStateEvent("play_error"));
                    return false;
                }
            });
            mMediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                    return false;
                }
            });
        }
    }

    public void setPosition(int positions) {
        this.position = positions ;
    }

    public static int getPosition() {
        return position;
    }

    /**
     * Central command dispatcher. requestedPosition is clamped to at least 0 before anything
     * else, and flag picks the action; the same strings arrive from the notification buttons as
     * broadcast actions.
     */
    public void playContral(int requestedPosition, String flag) {
        int pos = requestedPosition;
        if(pos<0) {
            pos = 0;
        }
        // Stored before initPlayer so every branch reads the clamped index through getPosition.
        this.position = pos;
        // Attaches listeners to the current player before any branch runs; on the first call it
        // also creates the player.
        initPlayer();
        if(flag.equalsIgnoreCase("next")) {
            if(pos<0) {
                pos = 0;
            }
            // Example: online with 3 tracks at index 2, position becomes 3, the size check 3 > 3
            // fails, "last_nomore" is posted, and position returns to 2.
            setPosition(pos+1);
            if(isOffline) {
                // Offline, the lesson passed is the one at the new position, matching the video
                // line initOfflineView plays.
                if(Def. lessonList.size() > getPosition()) {
                    initOfflineView(Def. lessonList.get(getPosition()),"next");
                } else {
                    // Past the end offline, "last_normal" matches no action in initOfflineView, so
                    // it only reposts the current lesson and resets listeners. Position then
                    // returns to the last index, e.g. 5 lessons at index 4 go to 5 and back to 4.
                    initOfflineView(Def.lessonList.get(pos),"last_normal");
                    setPosition(Def.lessonList.size()-1);
                }
            } else if (courseDetailData != null) {
                if(courseDetailData.getFormattedListData().size() > getPosition()) {
                    getUrlData(courseDetailData.getFormattedListData().get(getPosition()).getVideoUrl(),"next");
                } else {
                    EventBus.getDefault().post(new AudioStateEvent("last_nomore"));
                    setPosition(courseDetailData.getFormattedListData().size()-1);
                }
            }
        } else if (flag.equalsIgnoreCase("last")){
            // Example: at index 2 position becomes 1 and that track loads; at index 0 it becomes
            // -1 and the "first" branch below runs.
            setPosition(pos-1);
            if(pos<0) {
                pos = 0;
            }
            if(getPosition()>=0 ) {
                if (isOffline) {
                    initOfflineView(Def.lessonList.get(getPosition()), "last");
                } else if (courseDetailData != null) {
                    getUrlData(courseDetailData.getFormattedListData().get(getPosition()).getVideoUrl(),"last");
                }
            }else {
                // Reached only from index 0. Offline, "first" matches no action in
                // initOfflineView, so lesson 0 is only reposted as data and playback is not
                // restarted.
                EventBus.getDefault().post(new AudioStateEvent("first"));
                if (isOffline) {
                    initOfflineView(Def.lessonList.get(pos), "first");
                } else {
                    setPosition(0);
                }
            }
        }else if(flag.equalsIgnoreCase("play")){
            if(isOffline) {
                initOfflineView(Def.lessonList.get(pos),"play");
            }else {
                // The empty URL is never requested: getUrlData handles play and time_stop from the
                // cached mAudioUrlData.
                getUrlData("","play");
            }
        }else if(flag.equalsIgnoreCase("time_stop")){
            if(isOffline) {
                initOfflineView(Def.lessonList.get(pos),"time_stop");
            }else {
                getUrlData("","time_stop");
            }
        }else if(flag.equalsIgnoreCase("pause")){

        }else if(flag.equalsIgnoreCase("select")){
            if(isOffline) {
                initOfflineView(Def.lessonList.get(pos),"select");
            }else {
                if(courseDetailData!=null) {
                    // The select flag always fetches the URL afresh; getUrlData then skips
                    // restarting if the player already holds that stream.
                    String courseUrl =  courseDetailData.getFormattedListData().get(pos).getVideoUrl();
                    getUrlData(courseUrl,"select");
                }
            }
        }else if(flag.equalsIgnoreCase("seek_to")){

        }else if(flag.equalsIgnoreCase("cancel")){
            // Close button: pause, hide the notification and floating view text, then stop the
            // service. The static player is paused, not released.
            mMediaPlayer.pause();
            EventBus.getDefault().post(new AudioStateEvent("pause"));
            notificationUtils = new NotificationUtils(App.getInstance());
            notificationUtils.clearNotification();
            FloatingView.get().changeText(false);
            intentToStop(App.getInstance());
        }else if(flag.equals("offline")) {
            initOfflineView(Def.lessonList.get(pos),"select");
        }else {
            // Any unrecognised flag stops the player.
            mMediaPlayer.stop();
        }
    }

    private void getUrlData(String url, final String flag) {
        // Only track changes hit the network; play and time_stop act on the cached data with no
        // loading events.
        if(!flag.equalsIgnoreCase("play") && !flag.equalsIgnoreCase("time_stop")) {
            EventBus.getDefault().post(new AudioStateEvent("loading_start"));
            ZaxueService.getAudioUrlData(url).compose(RxUtil.<AudioUrlData>mainAsync())
                    .subscribe(new Action1<AudioUrlData>() {
                        @Override
                        public void call(AudioUrlData data) {
                            mAudioUrlData = data;
                            if (data.getPlay_url_arr() != null) {
                                // If the player's source already equals the first returned URL
                                // (ignoring case), the track is not restarted and only the spinner
                                // is cleared.
                                if (mMediaPlayer.getDataSource() != null && mMediaPlayer.getDataSource().equalsIgnoreCase(data.getPlay_url_arr().get(0))) {
                                    EventBus.getDefault().post(new AudioStateEvent("loading_finish"));
                                } else {
                                    initView(data, flag);
                                }
                            }else {
                                // A response without a URL list: rewind and pause the current
                                // track and pass the server message to the UI as a state string.
                                mMediaPlayer.seekTo(0);
                                mMediaPlayer.pause();
                                EventBus.getDefault().post(new AudioStateEvent(data.getMsg()));
                                EventBus.getDefault().post(new AudioStateEvent("loading_finish"));
                                FloatingView.get().changeText(false);
                                initNotifiBack();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Network or parse failure: report it and clear the spinner so the UI
                            // does not stay in the loading state.
                            EventBus.getDefault().post(new AudioStateEvent("net_data_error"));
                            EventBus.getDefault().post(new AudioStateEvent("loading_finish"));
                        }
                    });
        }else {
            // May pass null before any successful fetch; initView then returns without doing
            // anything.
            initView(mAudioUrlData, flag);
        }
    }

    private void initOfflineView(Lesson lesson,String actionFlag) {
        // A null lesson does nothing, not even the data event.
        if(lesson==null) {
            return;
        }
        try {
            // Posted before any action, so the UI shows this lesson for every flag, including ones
            // that match no branch.
            EventBus.getDefault().post(new AudioDataEvent(lesson));
            if(actionFlag.equalsIgnoreCase("")){
                // The file comes from Def.videoLines at the static position, not from the lesson
                // argument; they match only while both lists share indexes.
                playAudioOfflin( Uri.parse(Def.videoLines.get(position).getPlayUrl()));
            }
            else if(actionFlag.equalsIgnoreCase("next")) {
                playAudioOfflin( Uri.parse(Def.videoLines.get(position).getPlayUrl()));
            }else if(actionFlag.equalsIgnoreCase("last")) {
                playAudioOfflin( Uri.parse(Def.videoLines.get(position).getPlayUrl()));
            }
            else if(actionFlag.equalsIgnoreCase("play")) {
                // Toggle: pauses if playing, otherwise resumes, then rebuilds the notification so
                // its button icon follows.
                if(mMediaPlayer!=null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                        EventBus.getDefault().post(new AudioStateEvent("pause"));
                    } else {
                        mMediaPlayer.start();
                        EventBus.getDefault().post(new AudioStateEvent("play"));
                    }
                    initNotifiBack();
                }
            }
            else if(actionFlag.equalsIgnoreCase("time_stop")) {
                if(mMediaPlayer!=null) {
                    mMediaPlayer.pause();
                    // The play-complete flag tells a stop at the end of the track apart from a
                    // plain pause request, and is cleared once reported.
                    if(SharedPreferenceUtil.getPlayComplete()) {
                        EventBus.getDefault().post(new AudioStateEvent("time_stop"));
                        SharedPreferenceUtil.isPlayComplete(false);
                    }else {
                        EventBus.getDefault().post(new AudioStateEvent("pause"));
                    }
                    // Any time_stop also cancels the sleep timer and restarts the ticker at zero.
                    setTimeClose(0);
                    initNotifiBack();
                }
            }
            else if(actionFlag.equalsIgnoreCase("pause")) {
                // Pauses only if playing; a paused player gets no event.
                if(mMediaPlayer!=null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                        EventBus.getDefault().post(new AudioStateEvent("pause"));
                        FloatingView.get().changeText(false);
                    }
                }
            }
            else if(actionFlag.equalsIgnoreCase("select")) {
                playAudioOfflin( Uri.parse(Def.videoLines.get(position).getPlayUrl()));
            }
            // As in initView, these replace the initPlayer listeners, so completion here always
            // advances and ignores the play-complete flag.
            mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    mMediaPlayer.start();
                    initNotifiBack();
                    EventBus.getDefault().post(new AudioStateEvent("prepared"));
                    EventBus.getDefault().post(new AudioStateEvent("loading_finish"));
                    EventBus.getDefault().post(new AudioStateEvent("play"));
                }
            });
            mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    playContral(position,"next");
                }
            });
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView(AudioUrlData datas,String flag) {
        // Null data, as before the first online fetch, does nothing.
        if(datas==null) {
            return;
        }
        try {
            // A null or empty URL list shows the server message and returns before any listener is
            // set.
            if (datas.getPlay_url_arr() == null || datas.getPlay_url_arr().size()==0) {
                String msg = datas.getMsg();
                EventBus.getDefault().post(new AudioStateEvent(msg));
                return;
            } else {
                EventBus.getDefault().post(new AudioDataEvent(datas));
                if(flag.equalsIgnoreCase("")) {
                    // Every action that loads audio plays only the first URL in the list.
                    playAudio(datas.getPlay_url_arr().get(0));
                }
                else if(flag.equalsIgnoreCase("next")) { //播放下一条
                    playAudio(datas.getPlay_url_arr().get(0));
                }else if(flag.equalsIgnoreCase("last")) {
                    playAudio( datas.getPlay_url_arr().get(0));
                }
                else if(flag.equalsIgnoreCase("play")) {
                    // Online toggle: also shows the floating view and, when a cover URL is stored,
                    // its image.
                    if(mMediaPlayer!=null) {
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                            EventBus.getDefault().post(new AudioStateEvent("pause"));
                            FloatingView.get().changeText(false);
                        } else {
                            mMediaPlayer.start();
                            EventBus.getDefault().post(new AudioStateEvent("play"));
                            FloatingView.get().add();
                            FloatingView.get().changeText(true);
                            if(SharedPreferenceUtil.getAudioCover()!=null && !SharedPreferenceUtil.getAudioCover().equalsIgnoreCase("")) {
                                FloatingView.get().setImage(App.getInstance(),SharedPreferenceUtil.getAudioCover());
                            }
                        }
                        initNotifiBack();
                    }
                }
                else if(flag.equalsIgnoreCase("time_stop")) {
                    if(mMediaPlayer!=null) {
                        mMediaPlayer.pause();
                        // Same stop-after-track check as the offline time_stop branch, plus
                        // clearing the floating view text.
                        if(SharedPreferenceUtil.getPlayComplete()) {
                            EventBus.getDefault().post(new AudioStateEvent("time_stop"));
                            SharedPreferenceUtil.isPlayComplete(false);
                        }else {
                            EventBus.getDefault().post(new AudioStateEvent("pause"));
                        }
                        setTimeClose(0);
                        FloatingView.get().changeText(false);
                        initNotifiBack();
                    }
                }
                else if(flag.equalsIgnoreCase("pause")) {
                }
                else if(flag.equalsIgnoreCase("select")) { //播放指定列表
                    // Plays the chosen track; getUrlData has already skipped this call if it is
                    // the track now loaded.
                    playAudio( datas.getPlay_url_arr().get(0));
                }
            }
            // Set here because playAudio swaps in a new player whose initPlayer listeners these replace.
            // Starting inside onPrepared is what begins playback after prepareAsync.
            mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    mMediaPlayer.start();
                    initNotifiBack();
                    EventBus.getDefault().post(new AudioStateEvent("prepared"));
                    EventBus.getDefault().post(new AudioStateEvent("loading_finish"));
                    FloatingView.get().add();
                    if(SharedPreferenceUtil.getAudioCover()!=null && !SharedPreferenceUtil.getAudioCover().equalsIgnoreCase("")) {
                        FloatingView.get().setImage(App.getInstance(),SharedPreferenceUtil.getAudioCover());
                    }
                }
            });
            mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    playContral(position,"next");
                }
            });
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean startPlay = false;
    /**
     * Stops and releases the old player and prepares a new one from a local URI. prepareAsync returns before
     * preparation ends, so isPlaying reports the state of the new player at that moment.
     */
    private void playAudioOfflin(Uri url) throws IOException {
        // The old player is stopped and released before it is replaced, so its native resources
        // are freed first.
        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = new IjkMediaPlayer();
        // playContral has already run initPlayer, so ijkMediaPlayer exists and this call only
        // configures the new player and attaches listeners.
        initPlayer();
        // The stream type is set before prepareAsync, as the player requires.
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setDataSource(App.getInstance(), url);
        mMediaPlayer.prepareAsync();
        if (mMediaPlayer.isPlaying()) { //播放变成暂停
            // Sticky, so a screen that subscribes later still receives the last state.
            EventBus.getDefault().postSticky(new AudioStateEvent("pause"));
        } else {
            EventBus.getDefault().postSticky(new AudioStateEvent("play"));
        }
    }
    /**
     * Network counterpart of playAudioOfflin: it takes a URL string rather than a content Uri,
     * posts non-sticky events and updates the floating view text.
     */
    private void playAudio(String url) throws IOException {
        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = new IjkMediaPlayer();
        initPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setDataSource(url);
        mMediaPlayer.prepareAsync();
        // A player that has just been created and is still preparing is not playing, so in
        // practice the play branch runs, ahead of onPrepared.
        if (mMediaPlayer.isPlaying()) { //播放变成暂停
            EventBus.getDefault().post(new AudioStateEvent("pause"));
            FloatingView.get().changeText(false);
        } else {
            EventBus.getDefault().post(new AudioStateEvent("play"));
            FloatingView.get().changeText(true);
        }
    }


    public void initNotifiBack() {
        // Runs on a new thread because the RemoteViews builders wait on Glide's blocking get for
        // the cover bitmap, which must not run on the main thread. Each call starts its own
        // thread, and the last one to post sets the notification.
        new Thread() {
            @Override
            public void run() {
                sendNotification();
            }
        }.start();
    }

    public void sendNotification() {
        long[] vibrate = new long[] {0, 500, 1000, 1500};
        Intent intent = new Intent(App.getInstance(), FMPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("what", 3);
        // Tapping the notification opens FMPlayerActivity with extra what = 3; FLAG_UPDATE_CURRENT
        // refreshes the extras of an existing PendingIntent with request code 3.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getInstance(), 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationUtils = new NotificationUtils(App.getInstance());
        // Ongoing, no-clear and alert-once keep it as a silent, persistent player control that
        // updates in place.
        NotificationUtils utils = notificationUtils.setOngoing(true)
                .setContentIntent(pendingIntent)
                .setTicker("通知消息")
                .setContent(getRemoteViews())
                .setBigContent(getBigRemoteViews())
                .setSound(null)
                .setPriority(Notification.PRIORITY_MAX)
                .setVibrate(null)
                .setOnlyAlertOnce(true)
                .setFlags(Notification.FLAG_NO_CLEAR);
        String titles ;
        // Offline reads the lesson at the static position, online the cached track title, with
        // null shown as an empty string; title and content text are the same.
        if(isOffline) {
            titles = Def.lessonList.get(position).getTitle();
        }else {
            titles = mAudioUrlData.getTitle() == null ? "" :mAudioUrlData.getTitle();
        }
        String content;
        if(isOffline) {
            content = Def.lessonList.get(position).getTitle();
        }else {
            content = mAudioUrlData.getTitle() == null ? "" : mAudioUrlData.getTitle();
        }
        // The fixed id 3 makes each call replace the previous player notification rather than add
        // another.
        utils.sendNotification(3, titles, content, R.mipmap.ic_zhenxueky_launcher);
    }


    public RemoteViews getBigRemoteViews() {
        contentView = new RemoteViews(App.getInstance().getPackageName(), R.layout.notification_control);
        // Each button sends a broadcast whose action is a playContral flag.
        contentView.setOnClickPendingIntent(R.id.iv_fast_rewind, getBroadCastPendingIntent("last"));
        contentView.setOnClickPendingIntent(R.id.iv_fast_forward, getBroadCastPendingIntent("next"));
        contentView.setOnClickPendingIntent(R.id.iv_notifi_play, getBroadCastPendingIntent("play"));
        contentView.setOnClickPendingIntent(R.id.rl_close, getBroadCastPendingIntent("cancel"));
        if(isOffline) {
            contentView.setTextViewText(R.id.tv_audio_title,Def.lessonList.get(position).getTitle() == null ? "" : Def.lessonList.get(position).getTitle());
            // The author line shows the title too.
            contentView.setTextViewText(R.id.tv_audio_auther,Def.lessonList.get(position).getTitle() == null ? "" :Def.lessonList.get(position).getTitle());
        }else {
            contentView.setTextViewText(R.id.tv_audio_title, mAudioUrlData.getTitle() == null ? "" : mAudioUrlData.getTitle());
            contentView.setTextViewText(R.id.tv_audio_auther, mAudioUrlData.getTitle() == null ? "" : mAudioUrlData.getTitle());
        }

        // The cover is loaded only when a cover URL is stored; offline the app icon is shown
        // instead of it. It is center-cropped to 500 by 500, and any load failure is printed and
        // leaves the layout's own image.
        if(SharedPreferenceUtil.getAudioCover()!=null && !SharedPreferenceUtil.getAudioCover().equalsIgnoreCase("")) {
            try {
                if(isOffline) {
                    Bitmap bitmap = Glide.with(App.getInstance()).load(App.getInstance().getResources().getDrawable(R.mipmap.ic_zhenxueky_launcher)).
                            asBitmap().centerCrop().into(500, 500).get();
                    contentView.setImageViewBitmap(R.id.iv_notifi_pic, bitmap);
                    }else {
                    Bitmap bitmap = Glide.with(App.getInstance()).load(SharedPreferenceUtil.getAudioCover()).
                            asBitmap().centerCrop().into(500, 500).get();
                    contentView.setImageViewBitmap(R.id.iv_notifi_pic, bitmap);
                }
            } catch (Exception e ) {
                e.printStackTrace();
            }
        }

        // Shows the pause icon while playing and the play icon otherwise, read once when the views
        // are built.
        if (mMediaPlayer.isPlaying()) {
            contentView.setImageViewResource(R.id.iv_notifi_play, R.mipmap.pause_audio);
        } else {
            contentView.setImageViewResource(R.id.iv_notifi_play, R.mipmap.play_audio);
        }
        return contentView;
    }

    /**
     * Compact layout: the same actions, text and cover logic as getBigRemoteViews, with this
     * layout's view ids.
     */
    public RemoteViews getRemoteViews() {
        remoteViews = new RemoteViews(App.getInstance().getPackageName(), R.layout.notification_mobile_play);
        remoteViews.setOnClickPendingIntent(R.id.btn_pre, getBroadCastPendingIntent("last"));
        remoteViews.setOnClickPendingIntent(R.id.btn_next, getBroadCastPendingIntent("next"));
        remoteViews.setOnClickPendingIntent(R.id.btn_start, getBroadCastPendingIntent("play"));
        remoteViews.setOnClickPendingIntent(R.id.iv_close, getBroadCastPendingIntent("cancel"));
        if(isOffline) {
            remoteViews.setTextViewText(R.id.tv_title,Def.lessonList.get(position).getTitle() == null ? "" :Def.lessonList.get(position).getTitle());
            remoteViews.setTextViewText(R.id.tv_artist,Def.lessonList.get(position).getTitle() == null ? "" :Def.lessonList.get(position).getTitle());
        }else {
            remoteViews.setTextViewText(R.id.tv_title,mAudioUrlData.getTitle() == null ? "":mAudioUrlData.getTitle());
            remoteViews.setTextViewText(R.id.tv_artist,mAudioUrlData.getTitle() == null ? "":mAudioUrlData.getTitle());
        }
        if(SharedPreferenceUtil.getAudioCover()!=null && !SharedPreferenceUtil.getAudioCover().equalsIgnoreCase("")) {
            try {
                if (isOffline) {
                    Bitmap bitmap = Glide.with(App.getInstance()).load(App.getInstance().getResources().getDrawable(R.mipmap.ic_zhenxueky_launcher)).
                            asBitmap().centerCrop().into(500, 500).get();
                    remoteViews.setImageViewBitmap(R.id.iv_header, bitmap);
                } else {
                    Bitmap bitmap = Glide.with(App.getInstance()).load(SharedPreferenceUtil.getAudioCover()).
                            asBitmap().centerCrop().into(500, 500).get();
                    remoteViews.setImageViewBitmap(R.id.iv_header, bitmap);
                }
            } catch (Exception e ) {
                e.printStackTrace();
            }
        }

        if (mMediaPlayer.isPlaying()) {
            remoteViews.setImageViewResource(R.id.btn_start, R.mipmap.pause_audio);
        } else {
            remoteViews.setImageViewResource(R.id.btn_start, R.mipmap.play_audio);
        }
        return remoteViews;
    }

    private PendingIntent getBroadCastPendingIntent(String action) {
        // Implicit intent carrying only the action. PendingIntents that differ only by action are
        // distinct, so the four buttons share request code 0 without colliding.
        Intent intent = new Intent(action);
        return PendingIntent.getBroadcast(App.getInstance(), 0, intent, 0);
    }

    private PendingIntent getActivityPendingIntent(int requestCode) {
        Intent intent = new Intent(App.getInstance(), FMPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("what", requestCode);
        return PendingIntent.getActivity(App.getInstance(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    public void setTimeClose(int yourChoice1) {
        // Stored for the ticker, which sends it in each AudioTimerEvent.
        yourChoice = yourChoice1;
        // Removes pending ticks so only one chain runs; every case then sends an immediate tick,
        // so even mode 0 restarts the ticker with a total of 0.
        mTimerPowerOffHandler.removeMessages(0);
        switch (yourChoice1) {
            case 0: // 0 cancels the timer, 1 stops after the current track, 2/3/4 stop after 10/30/60 minutes
                SharedPreferenceUtil.isPlayComplete(false);
                mTimerPowerOffTime = 0;
                mCurTime = 0;
                mTimerPowerOffHandler.sendEmptyMessage(0);
                break;
            case 1:
                SharedPreferenceUtil.isPlayComplete(true);
                // Total is the current track's full duration in milliseconds, e.g. 240000 for a
                // four-minute track, and completion stops playback through the play-complete flag.
                mTimerPowerOffTime = mMediaPlayer.getDuration();
                mTimerPowerOffHandler.sendEmptyMessage(0);
                break;
            case 2:
                SharedPreferenceUtil.isPlayComplete(false);
                mTimerPowerOffTime = 10 * 60 * 1000;
                mCurTime = 0;
                mTimerPowerOffHandler.sendEmptyMessage(0);
                break;
            case 3:
                SharedPreferenceUtil.isPlayComplete(false);
                // 30 * 60 * 1000 = 1800000 ms.
                mTimerPowerOffTime = 30 * 60 * 1000;
                mCurTime = 0;
                mTimerPowerOffHandler.sendEmptyMessage(0);
                break;
            case 4:
                SharedPreferenceUtil.isPlayComplete(false);
                mTimerPowerOffTime = 60 * 60 * 1000;
                mCurTime = 0;
                mTimerPowerOffHandler.sendEmptyMessage(0);
                break;
        }
    }
}
