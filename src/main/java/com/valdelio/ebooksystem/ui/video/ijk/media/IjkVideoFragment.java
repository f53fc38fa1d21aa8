/*
 * Hosts the course video player. It picks which lesson to play, resolves the stream either to a
 * downloaded file or, through a bridge request, to a list of online lines, and drives
 * IjkPlayerView. The player calls back through the delegate methods for lesson lists, lines,
 * favorites, sharing and downloads. Playback flows from playVideo(Lesson), which builds a
 * VideoPlayRecord, to playVideo(VideoPlayRecord), which chooses the source, to playVideo(String),
 * which loads and starts the player. These paths share currentPlayRecord for saved progress,
 * currentVideoBridgeData for online lines and syncFromRemote for the watched segment. A Timer
 * slides a user-id watermark across the video at set positions, and lifecycle callbacks save
 * progress on pause and listen for play and WiFi events between onStart and onStop.
 */
package com.valdelio.ebooksystem.ui.video.ijk.media;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.event.PlayVideoEvent;
import com.valdelio.ebooksystem.event.VideoBeginPlayEvent;
import com.valdelio.ebooksystem.event.WiFiDisconnectEvent;
import com.valdelio.ebooksystem.model.VideoBridgeUrlData;
import com.valdelio.ebooksystem.model.detail.CollectResult;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.offlineResource.OfflineEntity;
import com.valdelio.ebooksystem.offlineResource.OfflineResourceManager;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.customer.ChatLoginActivity;
import com.valdelio.ebooksystem.ui.customview.StrokeTextView;
import com.valdelio.ebooksystem.ui.payment.PurchaseActivity;
import com.valdelio.ebooksystem.ui.video.SyncFromRemote;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;
import com.valdelio.ebooksystem.utils.DeviceUtil;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ScreenDensityUtil;
import com.valdelio.ebooksystem.utils.ShareManager;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.utils.notch.NotchTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The fragment is both the media listener and the delegate of ijkPlayerView; initView installs all
 * five hooks.
 */
public class IjkVideoFragment extends BaseFragment implements IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener,
		IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener, IjkPlayerView.IjkPlayerViewDelegate {
	private final String TAG = getClass().getSimpleName();
	@Bind(R.id.player_view)
	IjkPlayerView ijkPlayerView;
	/**
	 * Set by the first factory or by initView; null when the fragment plays downloaded lessons by
	 * course and lesson id.
	 */
	private CourseDetailData courseDetailData;
	private Lesson defaultPlayLesson;
	/**
	 * Cached by getLessonList, which refills it whenever it is null or empty.
	 */
	private List<Lesson> lessonsForVideoList;

	/**
	 * Result of the last successful bridge request for the current lesson. It is cleared at the
	 * start of each playVideo(Lesson) and read by the line, switch and retry methods.
	 */
	private VideoBridgeUrlData currentVideoBridgeData;
	private boolean mautoPlay;
	/**
	 * Duration of the prepared video in whole seconds, passed into each new watch segment.
	 */
	private long videoViewDuration;
	/**
	 * The open watch segment. onInfo starts it at buffering start, saveSyncRemote writes it, and
	 * it is null between lessons.
	 */
	private SyncFromRemote syncFromRemote;
	private boolean startPlay;
	private String syncFromRemoteCourseID;
	private String videoId;

	@Bind(R.id.videoBuy)
	RelativeLayout videoBuy;
	@Bind(R.id.videoBuyTv)
	TextView videoBuyTv;
	@Bind(R.id.videoBuyBtn)
	TextView videoBuyBtn;
	@Bind(R.id.video_complete_buy)
	RelativeLayout videoCompleteBuyRl;
	@Bind(R.id.watermark_textview)
	StrokeTextView watermarkTextView;
	@Bind(R.id.video_relative_layout)
	RelativeLayout mRelativeLayout;
	/**
	 * Study label for the preview overlay, set by decideDefaultPlayLesson and shown by
	 * initPreView.
	 */
	private String lastRecord;
	private boolean showBuy;

	/**
	 * Seconds between watermark checks, and also the width of each watermark window in
	 * MyTimerTask.
	 */
	private long intervalTime = 10;

	/**
	 * Fields are set directly rather than through arguments. setRetainInstance in onCreate keeps
	 * this instance, and these values with it, across configuration changes.
	 */
	public static IjkVideoFragment newInstance(CourseDetailData courseDetailData) {
		IjkVideoFragment tabFragment = new IjkVideoFragment();

		tabFragment.courseDetailData = courseDetailData;

		return tabFragment;
	}

	/**
	 * Entry for downloaded lessons. With no course data, getLessonList builds lessons from the
	 * downloads of courseId, and initView plays lessonId full screen.
	 */
	public static IjkVideoFragment newInstance(String courseId, String lessonId) {
		IjkVideoFragment tabFragment = new IjkVideoFragment();

		tabFragment.courseId = courseId;
		tabFragment.lessonId = lessonId;

		return tabFragment;
	}

	private String courseId;
	private String lessonId;

	private VideoPlayRecord currentPlayRecord;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ijk_video_fragment, container, false);
		// Binding must come first so that ijkPlayerView and the other view fields are set before
		// init and initView use them.
		ButterKnife.bind(this, rootView);

		ijkPlayerView.init();
		initView(courseDetailData);
		return rootView;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 初始化view
	 * 
	 * @param courseDetailData
	 */
	public void initView(CourseDetailData courseDetailData) {
		this.courseDetailData = courseDetailData;
		this.showBuy = isShowBuy();
		hideOrShowBuyBar(showBuy);
		// Whatever hideOrShowBuyBar chose, the next lines leave the bar hidden: GONE when playback
		// starts on its own, INVISIBLE otherwise.
		mautoPlay = courseDetailData == null ? false : autoPlay();
		if (mautoPlay) {
			videoBuy.setVisibility(View.GONE);
		} else {
			videoBuy.setVisibility(View.INVISIBLE);
		}
		videoCompleteBuyRl.setVisibility(View.GONE);
		if (ijkPlayerView != null) {
			ijkPlayerView.setOnInfoListener(this);
			ijkPlayerView.setOnErrorListener(this);
			ijkPlayerView.setOnPreparedListener(this);
			ijkPlayerView.setOnCompletionListener(this);

			ijkPlayerView.setIjkPlayerViewDelegate(this);
		}

		if (courseDetailData != null) {
			CourseDetailData.UserInfoEntity userInfo = courseDetailData.getUser_info();
			if (userInfo != null && ijkPlayerView != null) {
				ijkPlayerView.setFavorite(userInfo.getIs_collect() == 1);
			}

			CourseDetailData.CourseBasicInfoEntity courseBasicInfo = courseDetailData.getCourse_basic_info();
			if (courseBasicInfo != null) {
				if (ijkPlayerView != null) {
					ijkPlayerView.setTitle(courseBasicInfo.getTitle());
					ijkPlayerView.setThumbImageUrl(courseBasicInfo.getImg_src(),R.mipmap.bg_course_default,R.mipmap.bg_course_default);
				}
				// Runs only with basic course info, because the last-open record is looked up by
				// the course global id.
				decideDefaultPlayLesson();

				if (defaultPlayLesson != null && mautoPlay) {
					playVideo(defaultPlayLesson);
				}
			}
		}

		// Entry by lesson id: the lesson whose id matches lessonId becomes the default and starts
		// at once, whatever autoPlay returned.
		if (!TextUtils.isEmpty(lessonId)) {
			videoBuy.setVisibility(View.GONE);
        	ijkPlayerView.alwaysFullScreen();
			List<Lesson> lessons = getLessonList();
			if (lessons != null) {
				for (Lesson l : lessons) {
					if (l != null && l.getLessonId().equals(lessonId)) {
						defaultPlayLesson = l;
						playVideo(defaultPlayLesson);
						break;
					}
				}
			}
		}
		// Runs last so it shows the label chosen by decideDefaultPlayLesson; it returns at once
		// without course data.
		initPreView();

	}

	/**
	 * 选择默认进入视频 1. 若有上次打开的视频记录 1.1 若上次打开的视频记录未播完 1.1.1 继续播放上次打开的视频 1.2
	 * 若上次打开的视频记录已播完 1.2.1 播放下一个视频 2. 若没有上次打开的视频记录 2.1 播放第一个视频
	 */
	private void decideDefaultPlayLesson() {
		// Both results are reset first, so an early return leaves no lesson and an empty label.
		defaultPlayLesson = null;
		lastRecord = "";
		if (courseDetailData == null)
			return;
		CourseDetailData.CourseBasicInfoEntity courseBasicInfo = courseDetailData.getCourse_basic_info();
		if (courseBasicInfo == null)
			return;

		List<Lesson> lessons = getLessonList();
		VideoPlayRecord lastLesson = VideoPlayRecord.getLastOpenLesson(courseBasicInfo.getGlobal_id());
		if (lastLesson != null && lastLesson.getLessonId() != null && !lastLesson.getLessonId().isEmpty()
				&& (lessons != null && lessons.size() > 0)) {
			// index ends at the matched position, or at lessons.size() when no lesson matches.
			int index = 0;
			Lesson foundLesson = null;
			for (Lesson lesson : lessons) {
				if (lesson.getLessonId() != null && lesson.getLessonId().equals(lastLesson.getLessonId())) {
					this.lastRecord = "继续学习";
					foundLesson = lesson;
					break;
				}
				index++;
			}

			// A record counts as finished once its saved progress reaches the stored duration. For
			// an unfinished record whose id matches no lesson, defaultPlayLesson stays null.
			boolean isLessonPlayOver = lastLesson.getVideoPlayProgress() >= lastLesson.getDurationTimeStamp();
			if (!isLessonPlayOver) {
				this.defaultPlayLesson = foundLesson;
				this.lastRecord = "继续学习";
			} else {
				// Example with five lessons: a finished record at index 2 picks index 3. One at
				// index 4 wraps to index 0, and an unmatched id (index 5) also falls back to 0.
				int nextIndex = 0;
				if (index >= 0 && index + 1 < lessons.size()) {
					nextIndex = index + 1;
				}
				this.defaultPlayLesson = lessons.get(nextIndex);
				this.lastRecord = "开始学习";
			}
		} else {
			if (lessons != null && lessons.size() > 0) {
				this.defaultPlayLesson = lessons.get(0);
			}
			this.lastRecord = "开始学习";
		}
	}

	/**
	 * The previous flag is on unless the current lesson is the first, and the next flag unless it
	 * is the last. With no current record or no lessons, both are false.
	 */
	private void updatePlayPreNextIcon() {

		if (ijkPlayerView == null)
			return;

		boolean hasPre = false;
		boolean hasNext = false;
		List<Lesson> lessons = getLessonList();
		if (currentPlayRecord != null && currentPlayRecord.getLessonId() != null && lessons != null
				&& lessons.size() > 0) {
			Lesson firstLesson = lessons.get(0);
			Lesson lastLesson = lessons.get(lessons.size() - 1);
			// A null first or last entry counts as not matching, so that flag stays on.
			hasPre = firstLesson == null || !currentPlayRecord.getLessonId().equals(firstLesson.getLessonId());
			hasNext = lastLesson == null || !currentPlayRecord.getLessonId().equals(lastLesson.getLessonId());
		}

		ijkPlayerView.updatePlayPreNextIcon(hasPre, hasNext);
	}

	/**
	 * The text stays empty when neither a download owner nor a signed-in user id is known. The
	 * view starts INVISIBLE, and only the timer animations make it visible.
	 */
	private void initWatermarkTextView(@Nullable OfflineEntity offlineEntity) {
		watermarkTextView.setVisibility(View.INVISIBLE);
		String userId = "";
		// A downloaded file carries the user id stored with it, which takes precedence over the
		// signed-in user.
		if (offlineEntity != null && !TextUtils.isEmpty(offlineEntity.getUserId())) {
			userId = offlineEntity.getUserId();
		} else {
			UserInfo userInfo = UserInfo.getCurrentUserInfo();
			if (!userInfo.userId.isEmpty()) {
				userId = userInfo.userId;
			}
		}
		String text = "";
		if (!TextUtils.isEmpty(userId)) {
			text = "欢迎用户" + userId + getResources().getString(R.string.video_barrage);
		}
		watermarkTextView.setText(text);
	}

	/**
	 * Called from MyTimerTask on the timer thread. The layout and animation work is posted to the
	 * view so it runs on the UI thread.
	 */
	private void setTopAnimation() {
		// An array so the posted Runnable can read a value set after declaration. It stays 0 in
		// landscape or when the status bar height lookup throws.
		final int[] result = { 0 };
		try {
			if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				result[0] = NotchTools.getFullScreenTools().getStatusHeight(getActivity().getWindow());
			}
		} catch (Exception e) {
		}
		
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) watermarkTextView
				.getLayoutParams();
		watermarkTextView.post(new Runnable() {
			public void run() {
				// Clears the bottom rule so only the top alignment is in force, then pushes the
				// text below the status bar in portrait.
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams.topMargin = result[0];
				watermarkTextView.setLayoutParams(layoutParams);
				int[] screenSizes = ScreenDensityUtil.calcScreenSize(getActivity());
				int width = screenSizes[0];
				// Slides from one screen width right of its place to one width left, e.g. +1080 to
				// -1080 px on a 1080 px wide screen, over 16 seconds.
				TranslateAnimation animation = new TranslateAnimation(width, -width, 0, 0);
				animation.setInterpolator(new LinearInterpolator());
				animation.setDuration(16 * 1000);
				watermarkTextView.setAnimation(animation);
				watermarkTextView.invalidate();
				animation.startNow();
				// The text is shown only while the animation runs and hidden at its end.
				// onAnimationStart keeps it hidden when ScreenDensityUtil reports a screen change.
				animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
						if (!ScreenDensityUtil.isScreenChange(getActivity())) {
							watermarkTextView.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						watermarkTextView.setVisibility(View.INVISIBLE);
					}
				});
			}
		});
		
	}

	/**
	 * Same slide as setTopAnimation, but pinned to the bottom edge with no margin.
	 */
	private void setBottomAnimation() {
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) watermarkTextView
				.getLayoutParams();
		watermarkTextView.post(new Runnable() {
			public void run() {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				watermarkTextView.setLayoutParams(layoutParams);
				int[] screenSizes = ScreenDensityUtil.calcScreenSize(getActivity());
				int width = screenSizes[0];
				TranslateAnimation animation = new TranslateAnimation(width, -width, 0, 0);
				animation.setInterpolator(new LinearInterpolator());
				animation.setDuration(16 * 1000);
				watermarkTextView.setAnimation(animation);
				watermarkTextView.invalidate();
				animation.startNow();
				animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
						if (!ScreenDensityUtil.isScreenChange(getActivity())) {
							watermarkTextView.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						watermarkTextView.setVisibility(View.INVISIBLE);
					}
				});
			}
		});
		
	}

	/**
	 * Fills the preview overlay with the study label, title, update progress and view count, the
	 * count followed by a fixed suffix.
	 */
	private void initPreView() {

		if (null == courseDetailData)
			return;

		if (ijkPlayerView != null) {
			ijkPlayerView.setStudyProgress(lastRecord);
			if (courseDetailData.getCourse_basic_info() != null) {
				ijkPlayerView.setTitle(courseDetailData.getCourse_basic_info().getTitle());
				ijkPlayerView.setCourseUpdateProgress(courseDetailData.getCourse_basic_info().getProgress());
			}

			if (courseDetailData.getCourse_dynamic_info() != null) {
				ijkPlayerView.setCourseViewCount(courseDetailData.getCourse_dynamic_info().getViewNum() + "人次学习");
			}
		}
	}

	/**
	 * Cancels the running timer and starts a fresh one after the player adapts to the new
	 * orientation, so only one Timer stays scheduled.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		}
		stopRepeatTime();
		ijkPlayerView.configurationChanged(newConfig);
		startRepeatTime();

	}

	/**
	 * Returns false for free courses, a price of "0" or bought courses. It returns true otherwise,
	 * including when course data exists but its basic and user info are missing.
	 */
	private boolean isShowBuy() {
		if (courseDetailData == null)
			return false;

		CourseDetailData.CourseBasicInfoEntity courseBasicInfo = courseDetailData.getCourse_basic_info();
		if (courseBasicInfo != null && (courseBasicInfo.getIs_free() || "0".equals(courseBasicInfo.getPrice()))) {
			return false;
		} else if (courseDetailData.getUser_info() != null && courseDetailData.getUser_info().getIs_bought()) {
			return false;
		}

		return true;
	}

	/**
	 * INVISIBLE rather than GONE keeps the bar's space in the layout.
	 */
	private void hideOrShowBuyBar(boolean showBuy) {
		if (videoBuy == null)
			return;

		if (showBuy) {
			videoBuy.setVisibility(View.VISIBLE);
		} else {
			videoBuy.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Restores the player position from the current record when the fragment returns. Registration
	 * here pairs with the unregister in onStop.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (currentPlayRecord != null) {
			ijkPlayerView.seekTo((int) currentPlayRecord.getVideoPlayProgress());
		}
		EventBus.getDefault().register(this);
	}

	/**
	 * Saves progress and the open watch segment before the player pauses, so the positions written
	 * are those at pause time.
	 */
	@Override
	public void onPause() {
		savePlayRecord();
		saveSyncRemote();
		stopRepeatTime();
		if (ijkPlayerView != null) {
			ijkPlayerView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			if (ijkPlayerView != null) {
				ijkPlayerView.enableOrientation();
				ijkPlayerView.onResume();
			}
		} catch (Exception e) {
		}
		// Stopping before starting keeps a single live Timer, because startRepeatTime always makes
		// a new one and drops the reference to the old.
		stopRepeatTime();
		startRepeatTime();

	}

	@Override
	public void onStop() {
		// Runs the static SyncFromRemote sync each time the fragment stops, after onPause has
		// already saved the open segment.
		SyncFromRemote.syncRemote();
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// Releases the player before ButterKnife clears the field that references it.
		super.onDestroyView();
		if (ijkPlayerView != null) {
			ijkPlayerView.onDestroy();
		}
		ButterKnife.unbind(this);
	}

	/**
	 * Only lessons marked playable reach the record path. Otherwise one toast explains why,
	 * checked in order: no lesson, video not ready, not signed in, not bought.
	 */
	private void playVideo(Lesson lesson) {
		// Cleared so line lookups don't offer the previous lesson's online lines before the new
		// bridge answer arrives.
		currentVideoBridgeData = null;
		if (lesson != null && lesson.isCanplay()) {
			List<Lesson> lessons = getLessonList();
			if (lessons != null && lessons.size() > 0) {
				for (Lesson l : lessons) {
					// Flags the lessons with the requested id as playing; getVideoLines uses this
					// flag to find the current lesson.
					l.setPlaying((lesson.getLessonId().equals(l.getLessonId())) ? true : false);
				}
			}
			// The previously stored duration, or 0 without a record, is passed into
			// createOrUpdate.
			VideoPlayRecord record = VideoPlayRecord.get(lesson.getCourseId(), lesson.getLessonId());

			long durationTimeStamp = 0l;
			if (record != null) {
				durationTimeStamp = record.getDurationTimeStamp();
			}
			VideoPlayRecord updatedRecord = VideoPlayRecord.createOrUpdate(lesson.getForm_type(), lesson.getCourseId(),
					lesson.getCourseUrl(), lesson.getCourseTitle(), lesson.getLessonId(), lesson.getTitle(),
					lesson.getLessonIndex(), lesson.getDuration(), lesson.getVideoId(), lesson.getVideoUrl(),
					lesson.getAudioUrl(), lesson.getImgSrc(), lesson.getSectionTitle(), lesson.getSectionId(),
					durationTimeStamp);
			durationTimeStamp = updatedRecord.getDurationTimeStamp();
			// Restarts a lesson that was nearly finished. With a 600000 ms duration, saved
			// progress of 540000 or more resets to 0; with a stored duration of 0, progress is set
			// to 0 as well.
			if (updatedRecord.getVideoPlayProgress() >= durationTimeStamp * 0.9) { // 重播
				updatedRecord.setVideoPlayProgress(0l);
			}
			playVideo(updatedRecord);
		} else {
			if (lesson == null) {
				App.showToast("视频信息为空");
			} else if (!lesson.getIsVideoReady()) {
				App.showToast("视频暂未上线");
			} else if (!courseDetailData.getUser_info().getIs_login()) {
				App.showToast("请先登录");

				new Router("/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D", null)
						.action(getActivity());
			} else if (!courseDetailData.getUser_info().getIs_bought()) {

				String msg = "";
				if (courseDetailData.getCourse_basic_info() != null) {
					int pay_type = courseDetailData.getCourse_basic_info().getPay_type();

					// pay_type 1, 2 and 3 each pick their own prompt; any other value, or missing
					// basic info, gets the generic one.
					if (pay_type == 1) {
						msg = "请输入授权码或购买后观看";
					} else if (pay_type == 2) {
						msg = "请输入授权码后观看";
					} else if (pay_type == 3) {
						msg = "请购买后观看";
					} else {
						msg = "请先获取观看权限";
					}
				} else {
					msg = "请先获取观看权限";
				}

				if (!msg.isEmpty()) {
					App.showToast(msg);
				}
			}
		}

	}

	/**
	 * Order matters: the timer is stopped and the old record and segment are saved before
	 * currentPlayRecord is replaced, because both saves read the player's position for the lesson
	 * being left.
	 */
	private void playVideo(VideoPlayRecord record) {
		stopRepeatTime();
		if (currentPlayRecord != null) {
			savePlayRecord();
		}
		saveSyncRemote();
		// The next segment is opened at the next buffering start in onInfo.
		syncFromRemote = null;

		currentPlayRecord = record;

		if (ijkPlayerView != null && currentPlayRecord != null) {
			ijkPlayerView.setTitle(currentPlayRecord.getLessonTitle());
			ijkPlayerView.setVideoPlayProgress(currentPlayRecord.getVideoPlayProgress());
		}
		// Course and video ids are tagged onto watch segments. When playing offline, videoId is
		// replaced by the download's media id.
		syncFromRemoteCourseID = record.getCourseId();
		videoId = record.getVideoId();
		boolean playOnline = true;
		// A ready download takes precedence over streaming. playOnline turns false only when the
		// query actually returns entities.
		if (record.getVideoId() != null && OfflineResourceManager.isResourceReady(record.getCourseId(),
				String.valueOf(record.sectionId), record.getLessonId(), record.getVideoId())) {
			List<OfflineEntity> entities = OfflineResourceManager.queryOfflineEntities(record.getCourseId(),
					String.valueOf(record.sectionId), record.getLessonId(), record.getVideoId());
			if (entities != null && entities.size() > 0) {
				OfflineEntity entity = entities.get(0);
				if (entity != null) {
					videoId = entity.getMediaId();
					// The local file starts before the bridge request. That request still runs
					// when a video URL exists, to fill the online line list.
					playVideo(entity.getLocalPath());
					initWatermarkTextView(entity);
					if (ijkPlayerView != null) {
						ijkPlayerView.refreshPlayLine();
					}
				}
				playOnline = false;
			}
		}

		if (ijkPlayerView != null) {
			ijkPlayerView.setDownloadCurrentVisibility(playOnline);
		}

		// For online playback with only-WiFi on and no WiFi, the bridge request is skipped unless
		// the user agrees in the blocking dialog. The timer restart is skipped too.
		if (!TextUtils.isEmpty(record.getVideoUrl())) {
			if (playOnline) {
				initWatermarkTextView(null);
			}
			if (playOnline && SharedPreferenceUtil.isOnlyWifiPlay() && !DeviceUtil.isWifiConnect() && !isContinuePlay()) {
				return;
			}

			// Captured for the async callback, so that a bridge answer never replaces local
			// playback with the stream.
			final boolean finalPlayOnline = playOnline;
			ZaxueService.getVideoBridgeUrlData(record.getVideoUrl()).compose(RxUtil.<VideoBridgeUrlData> mainAsync())
					.subscribe(new Action1<VideoBridgeUrlData>() {
						@Override
						public void call(VideoBridgeUrlData videoBridgeUrlData) {
							if (videoBridgeUrlData == null)
								return;

							// Status "0" is treated as success: the URLs are stored and the
							// current one plays if online. Any other status shows its message and
							// follows its redirect, but only when a message is present.
							if ("0".equals(videoBridgeUrlData.getStatus())) {
								currentVideoBridgeData = videoBridgeUrlData;
								if (ijkPlayerView != null) {
									ijkPlayerView.refreshPlayLine();
								}
								if (finalPlayOnline) {
									playVideo(videoBridgeUrlData.getCurrentUrl());
								}
							} else {
								if (!TextUtils.isEmpty(videoBridgeUrlData.getMsg())) {
									App.showToast(videoBridgeUrlData.getMsg());

									new Router(videoBridgeUrlData.getRedirect_url(), null)
											.action(IjkVideoFragment.this.getActivity());
								}
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							Log.e(TAG, "[ZaxueService.getVideoBridgeUrlData] error", throwable);
						}
					});
		}

		startRepeatTime();

	}

	/**
	 * Reads currentPlayRecord without a null check, so it must run after
	 * playVideo(VideoPlayRecord) has set it.
	 */
	private void playVideo(String uri) {
		EventBus.getDefault().post(new VideoBeginPlayEvent(currentPlayRecord.getCourseId(), currentPlayRecord.getLessonId()));

		if (ijkPlayerView != null) {
			ijkPlayerView.requestFocus();
			// The first source is loaded with setVideoPath; later sources go through
			// switchVideoPath.
			if (ijkPlayerView.getVideoPath() == null) {
				ijkPlayerView.setVideoPath(uri);
			} else {
				ijkPlayerView.switchVideoPath(uri);
			}
			if (currentPlayRecord != null) {
				ijkPlayerView.setTitle(currentPlayRecord.getLessonTitle());
			}
			updatePlayPreNextIcon();
		}

		if (ijkPlayerView != null && currentPlayRecord != null) {
			ijkPlayerView.setTitle(currentPlayRecord.getLessonTitle());
			// Seeks to the saved progress, which playVideo(Lesson) has already reset to 0 for
			// nearly finished lessons.
			ijkPlayerView.seekTo((int) currentPlayRecord.getVideoPlayProgress());
		}

		if (ijkPlayerView != null) {
			ijkPlayerView.start();
		}
	}

	private void retryPlayVideo() {
		if (currentVideoBridgeData != null && currentVideoBridgeData.hasNext()) {
			playVideo(currentVideoBridgeData.getNext());
		}
	}

	/**
	 * Replaced by each startRepeatTime, since a cancelled java.util.Timer cannot be scheduled
	 * again.
	 */
	private Timer mTimer;

	/**
	 * Runs every intervalTime seconds on the Timer's own thread. It starts a watermark slide when
	 * the position falls in one of three windows, each intervalTime wide: around 2 minutes (top),
	 * around 20 minutes (bottom) and around 2 minutes before the end (bottom).
	 */
	class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			if (ijkPlayerView == null)
				return;
			// With intervalTime 10, the windows are 115000–125000 ms, 1195000–1205000 ms and, for
			// a 1800000 ms video, 1675000–1685000 ms. (10 + 1) / 2 is 5 in integer math, the same
			// as 10 / 2, and a 10 s period puts about one tick in each window.
			if (120 * 1000 - (intervalTime + 1) / 2 * 1000 <= ijkPlayerView.getCurPosition()
					&& intervalTime / 2 * 1000 + 120 * 1000 >= ijkPlayerView.getCurPosition()) {
				setTopAnimation();
			} else if (1200 * 1000 - intervalTime / 2 * 1000 <= ijkPlayerView.getCurPosition()
					&& intervalTime / 2 * 1000 + 1200 * 1000 >= ijkPlayerView.getCurPosition()) {
				setBottomAnimation();
			} else if ((ijkPlayerView.getDuration() - 120 * 1000 - intervalTime / 2 * 1000 <= ijkPlayerView
					.getCurPosition()) && ((ijkPlayerView.getDuration() - 120 * 1000 + intervalTime / 2 * 1000) >= ijkPlayerView
							.getCurPosition())) {
				setBottomAnimation();
			}
		}
	}

	/**
	 * Fires immediately, then every intervalTime * 1000 ms.
	 */
	public void startRepeatTime() {
		mTimer = new Timer();
		mTimer.schedule(new MyTimerTask(), 0, intervalTime * 1000);
	}

	public void stopRepeatTime() {
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	
	@Override
	public boolean onInfo(IMediaPlayer mp, int what, int extra) {
		// Buffering start saves the open segment and opens a new one at the current second.
		// Buffering end marks the bridge data as logged once a current URL exists.
		switch (what) {
		case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
			startPlay = true;
			if (ijkPlayerView != null) {
				saveSyncRemote();
				syncFromRemote = new SyncFromRemote(ijkPlayerView.getCurPosition() / 1000, videoViewDuration);
			}
			if (videoCompleteBuyRl != null) {
				videoCompleteBuyRl.setVisibility(View.GONE);
			}
			break;
		case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
			startPlay = false;
			if (currentVideoBridgeData != null) {
				if (!currentVideoBridgeData.isPlaySuccLogged() && currentVideoBridgeData.getCurrentUrl() != null) {
					currentVideoBridgeData.setPlaySuccLogged(true);
				}
			}
			break;
		default:
			break;
		}
		// Returns true for every info code.
		return true;
	}

	@Override
	public boolean onError(IMediaPlayer mp, int what, int extra) {
		return true;
	}

	@Override
	public void onPrepared(IMediaPlayer arg0) {

		if (ijkPlayerView != null) {

			// Stored in seconds, e.g. 1800000 ms becomes 1800.
			videoViewDuration = ijkPlayerView.getDuration() / 1000;
		}
	}

	/**
	 * Course data supplies the list when present. Otherwise the list is built from this course's
	 * downloads, each marked playable so playVideo(Lesson) accepts it.
	 */
	@Override
	public List<Lesson> getLessonList() {
		// An empty list counts as null, so it is rebuilt on every call until it has entries.
		if (lessonsForVideoList == null || lessonsForVideoList.size() <= 0) {
			if (courseDetailData == null) {
				lessonsForVideoList = new LinkedList<>();
				List<OfflineEntity> offlineEntities = OfflineResourceManager.queryByGroup(this.courseId);
				for (OfflineEntity offlineEntity : offlineEntities) {
					Lesson lesson = new Lesson(offlineEntity.getForm_type(), offlineEntity.getGroupId(),
							offlineEntity.getGroupUrl(), offlineEntity.getGroupName(), offlineEntity.getLessonId(),
							offlineEntity.getLessonName(), offlineEntity.getLessonIndex(), offlineEntity.getMediaId(),
							offlineEntity.getMediaRequestUrl(), offlineEntity.getAudioUrl(), offlineEntity.getIconUrl(),
							"", Integer.valueOf(offlineEntity.getSectionId()), offlineEntity.getSectionName());

					lesson.setCanplay(true);

					lessonsForVideoList.add(lesson);
				}
			} else
				lessonsForVideoList = courseDetailData.getFormattedListData();
		}
		return lessonsForVideoList;
	}

	/**
	 * Lines come in this order: the local file first when the playing lesson has a ready download,
	 * then each non-empty bridge URL as a numbered line starting at 1.
	 */
	@Override
	public List<VideoLine> getVideoLines() {
		List<VideoLine> videoLines = new LinkedList<>();

		int lineIndex = 0;

		List<Lesson> lessons = getLessonList();
		if (lessons != null && lessons.size() > 0) {
			for (Lesson lesson : lessons) {
				if (lesson != null && lesson.getLessonId() != null && lesson.isPlaying()) {
					if (this.currentPlayRecord != null && this.currentPlayRecord.getLessonId() != null
							&& OfflineResourceManager.isResourceReady(this.currentPlayRecord.getCourseId(),
									String.valueOf(this.currentPlayRecord.sectionId),
									this.currentPlayRecord.getLessonId(), lesson.getVideoId())) {
						List<OfflineEntity> offlineEntities = OfflineResourceManager
								.queryOfflineEntities(this.currentPlayRecord.getCourseId(),
										String.valueOf(this.currentPlayRecord.sectionId),
										this.currentPlayRecord.getLessonId(), this.currentPlayRecord.getVideoId());
						if (offlineEntities != null && offlineEntities.size() > 0) {
							OfflineEntity offlineEntity = offlineEntities.get(0);
							videoLines.add(new VideoLine("本地", offlineEntity.getLocalPath()));
							break;
						}
					}
				}
			}
		}

		// Bridge lines are offered only on the course-data entry path.
		if (courseDetailData != null) {
			if (this.currentVideoBridgeData != null) {
				List<String> urls = this.currentVideoBridgeData.getPlay_url_arr();
				if (urls != null) {
					for (String url : urls) {
						if (url != null && !url.isEmpty())
							videoLines.add(new VideoLine("线路" + (++lineIndex), url));
					}
				}
			}
		}

		return videoLines;
	}

	/**
	 * Compares the player's current URI string with each line's URL. Returns null when nothing is
	 * loaded or no line has exactly that URL.
	 */
	@Override
	public VideoLine getCurrentVideoLine() {

		if (ijkPlayerView == null)
			return null;
		Uri videoUri = ijkPlayerView.getVideoPath();

		if (videoUri != null && videoUri.toString() != null) {
			List<VideoLine> videoLines = getVideoLines();
			if (videoLines != null) {
				for (VideoLine line : videoLines) {
					if (line != null && line.getPlayUrl() != null) {
						if (videoUri.toString().equals(line.getPlayUrl())) {
							return line;
						}
					}
				}
			}
		}
		return null;
	}

	@Override
	public String getRetryPlayUrl() {
		if (courseDetailData != null) {
			if (this.currentVideoBridgeData != null) {
				return this.currentVideoBridgeData.getNext();
			} else {
				return null;
			}
		} else {

			if (lessonId != null) {
				List<VideoLine> videoLines = getVideoLines();
				VideoLine curVideoLine = getCurrentVideoLine();
				if (videoLines != null && videoLines.size() > 0) {
					if (curVideoLine == null) {
						VideoLine l = videoLines.get(0);
						return l != null ? l.getPlayUrl() : null;
					}

					boolean currentFound = false;
					VideoLine resultLine = null;

					for (VideoLine line : videoLines) {
						if (line != null && line.getPlayUrl() != null) {
							if (!currentFound) {
								if (line.getPlayUrl().equals(curVideoLine.getPlayUrl())) {
									currentFound = true;
								}
							} else {
								resultLine = line;
								break;
							}
						}
					}
					return resultLine != null ? resultLine.getPlayUrl() : null;
				}
			}
		}

		return null;
	}

	/**
	 * With course data, it ignores a null URL or an empty bridge list, and otherwise switches and
	 * records the URL as the bridge's current one. Without course data, it switches only when
	 * lessonId was given.
	 */
	@Override
	public void switchToUrl(String nextUrl) {
		if (courseDetailData != null) {
			if (this.currentVideoBridgeData == null || this.currentVideoBridgeData.getPlay_url_arr() == null
					|| this.currentVideoBridgeData.getPlay_url_arr().size() <= 0)
				return;
			if (nextUrl == null)
				return;

			if (ijkPlayerView != null) {
				ijkPlayerView.switchVideoPath(nextUrl);
			}
			this.currentVideoBridgeData.setCurrentUrl(nextUrl);
		} else {
			if (lessonId != null) {
				if (ijkPlayerView != null) {
					ijkPlayerView.switchVideoPath(nextUrl);
				}
			}
		}
	}

	/**
	 * Saves the open watch segment before playVideo(Lesson) moves to the new lesson.
	 */
	@Override
	public void playLesson(Lesson lesson) {
		if (lesson == null)
			return;

		saveSyncRemote(); // 保存当前播放进度
		playVideo(lesson);
	}

	/**
	 * Plays the lesson chosen by decideDefaultPlayLesson or by lessonId in initView.
	 */
	@Override
	public void playWithoutUri() {
		playVideo(defaultPlayLesson);
	}

	/**
	 * Picks the add or delete URL from the current flag. On status "0" the flag flips, e.g. 0
	 * becomes 1, and the player shows the course as a favorite.
	 */
	@Override
	public void favorite() {
		if (courseDetailData != null && courseDetailData.getUser_info() != null) {
			String collect_url = null;
			if (courseDetailData.getUser_info().getIs_collect() == 0) { // 未收藏
				collect_url = courseDetailData.getCollect_url();
			} else {
				collect_url = courseDetailData.getDel_collect_url();
			}

			ZaxueService.toggleCollect(collect_url).compose(RxUtil.<CollectResult>mainAsync())
					.subscribe(new Action1<CollectResult>() {
				@Override
				public void call(CollectResult collectResult) {
					if (collectResult != null) {
						if ("0".equals(collectResult.getStatus())) {
							int collect = courseDetailData.getUser_info().getIs_collect();
							courseDetailData.getUser_info().setIs_collect(collect == 0 ? 1 : 0);
							if (ijkPlayerView != null) {
								ijkPlayerView.setFavorite(collect == 0 ? true : false);
							}
						} else {
							App.showToast(collectResult.getMsg());

							if (!TextUtils.isEmpty(collectResult.getRedirect_url())) {
								new Router(collectResult.getRedirect_url(), collectResult.getRedirect_op())
										.action(IjkVideoFragment.this.getActivity());
							}
						}
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					ErrorManager.handle(throwable);
				}
			});

		}
	}

	@Override
	public void share() {
		// Reads share info without checking courseDetailData, so sharing needs the course-data
		// entry path.
		CourseDetailData.ShareInfoEntity shareInfoEntity = courseDetailData.getShare_info();
		if (shareInfoEntity != null) {
			ShareManager shareManager = new ShareManager(getActivity());
			try {
				shareManager.share(shareInfoEntity.getTitle(), shareInfoEntity.getDes(), shareInfoEntity.getImg_src(),
						shareInfoEntity.getUrl());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The last non-null lesson before the current id is played; when the current lesson is first,
	 * nothing plays.
	 */
	@Override
	public void playPre() {
		List<Lesson> lessons = getLessonList();
		if (currentPlayRecord != null && lessons != null) {
			Lesson previousLesson = null;
			for (int i = 0; i < lessons.size(); i++) {
				Lesson lesson = lessons.get(i);
				if (lesson != null && lesson.getLessonId() != null) {
					if (lesson.getLessonId().equals(currentPlayRecord.getLessonId()))
						break;
					previousLesson = lesson;
				}
			}
			if (previousLesson != null) {
				playVideo(previousLesson);
			}
		}
	}

	/**
	 * Plays the entry after the lesson with the current record's id; nothing plays when that
	 * lesson is last.
	 */
	@Override
	public void playNext() {
		List<Lesson> lessons = getLessonList();
		if (currentPlayRecord != null && lessons != null) {
			Lesson currentLesson = null;
			Lesson nextLesson = null;
			for (int i = 0; i < lessons.size(); i++) {
				Lesson lesson = lessons.get(i);
				// The entry right after the current one is picked, even if it is null. A null
				// entry is then skipped because nextLesson stays null.
				if (currentLesson != null) {
					nextLesson = lesson;
					break;
				}
				if (lesson.getLessonId() != null && lesson.getLessonId().equals(currentPlayRecord.getLessonId())) {
					currentLesson = lesson;
				}
			}

			if (nextLesson != null) {
				playVideo(nextLesson);
			}
		}
	}

	@Override
	public void downloadCurrentVideo() {
		// Only signed-in users on the course-data path can queue a download; everyone else gets
		// the login toast and route.
		if (currentPlayRecord != null) {
			if (courseDetailData != null && courseDetailData.getUser_info() != null && courseDetailData.getUser_info().getIs_login()) {
				OfflineResourceManager.add(new OfflineEntity(currentPlayRecord.getForm_type(),
						currentPlayRecord.getLessonId(), currentPlayRecord.getLessonTitle(),
						currentPlayRecord.getLessonIndex(), currentPlayRecord.getCoursePicUrl(),
						currentPlayRecord.getCourseId(), currentPlayRecord.getCourseTitle(),
						currentPlayRecord.getCourseUrl(), String.valueOf(currentPlayRecord.sectionId),
						currentPlayRecord.sectionName, currentPlayRecord.getVideoId(),
						currentPlayRecord.getLessonTitle(), currentPlayRecord.getVideoUrl(),
						String.valueOf(currentPlayRecord.getDuration()), OfflineEntity.Type.VIDEO));

				App.showToast("已添加到缓存列表");
			} else {
				App.showToast("请先登录");

				new Router("/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D", null).action(getActivity());
			}
		}
	}

	/**
	 * Takes the player position in ms. Positions at or past 90% of the duration are stored as 0 so
	 * the lesson restarts next time, e.g. 550000 of 600000 becomes 0, and negatives are clamped to
	 * 0. The duration is saved too, for the finished check in decideDefaultPlayLesson.
	 */
	@Override
	public void savePlayProgress(long curPosition) {
		if (ijkPlayerView == null)
			return;

		if (currentPlayRecord != null) {
			if (curPosition >= ijkPlayerView.getDuration() * 0.9) {
				curPosition = 0l;
			}
			if (curPosition < 0) {
				curPosition = 0;
			}
			currentPlayRecord.setVideoPlayProgress(curPosition);
			currentPlayRecord.durationTimeStamp = ijkPlayerView.getDuration();
			currentPlayRecord.save();
		}
	}

	private void savePlayRecord() {
		if (ijkPlayerView == null)
			return;

		// Before the player is prepared its position and duration read 0, which would wipe the
		// saved progress, so nothing is saved then.
		if (currentPlayRecord != null && ijkPlayerView.getDuration() > 0) {
			savePlayProgress(ijkPlayerView.getCurPosition());
		}
	}

	/**
	 * Plays the lesson with the event's lesson id after saving the open segment; unknown ids are
	 * ignored.
	 */
	@Subscribe
	public void onEventMainThread(PlayVideoEvent playVideoEvent) {
		if (playVideoEvent == null)
			return;

		List<Lesson> lessons = getLessonList();
		if (lessons == null)
			return;

		for (Lesson lesson : lessons) {
			if (lesson.getLessonId() != null && lesson.getLessonId().equals(playVideoEvent.getLessonId())) {
				saveSyncRemote(); // 保存当前播放进度
				playVideo(lesson);
				return;
			}
		}
	}

	/**
	 * Only http and https streams are interrupted. The player pauses and resumes only if the user
	 * agrees in the blocking dialog.
	 */
	@Subscribe
	public void onEventMainThread(WiFiDisconnectEvent event) {
		if (SharedPreferenceUtil.isOnlyWifiPlay()) {
			if (ijkPlayerView != null && ijkPlayerView.isPlaying()) {
				Uri videoUri = ijkPlayerView.getVideoPath();
				if (videoUri != null && videoUri.getScheme() != null) {
					if (videoUri.getScheme().equals("http") || videoUri.getScheme().equals("https")) {
						ijkPlayerView.pause();
						if (this.isContinuePlay()) {
							ijkPlayerView.start();
						}
					}
				}
			}
		}
	}

	/**
	 * Returns false with the auto-play setting off, and true on WiFi. Off WiFi it asks the user,
	 * unless WiFi-only is set: then it returns true and the WiFi-only guard in
	 * playVideo(VideoPlayRecord) asks instead.
	 */
	public boolean autoPlay() {
		if (SharedPreferenceUtil.isAutoPlay()) {
			if (DeviceUtil.isWifiConnect()) {
				return true;
			} else if (!SharedPreferenceUtil.isOnlyWifiPlay()) {
				return isContinuePlay();
			}
			return true;
		}
		return false;
	}

	/**
	 * Does nothing without course data and user info. Signed-in users open PurchaseActivity with a
	 * one-element course_ids list holding the course global id.
	 */
	@OnClick({ R.id.videoBuy, R.id.videoBuyBtn, R.id.complete_buy })
	public void setBuy() {
		if (courseDetailData != null && courseDetailData.getUser_info() != null) {
			if (!courseDetailData.getUser_info().getIs_login()) {
				App.showToast("请先登录");

				new Router("/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D", null).action(getActivity());
			} else {
				Intent intent = new Intent(getActivity(), PurchaseActivity.class);
				intent.putStringArrayListExtra("course_ids", new ArrayList<String>() {
					{
						add(courseDetailData.getCourse_basic_info().getGlobal_id());
					}
				});
				startActivity(intent);
			}
		}
	}

	@OnClick(R.id.complete_custom)
	public void customService() {
		// Any exception, such as missing basic info, is logged and ignored.
		if (courseDetailData == null)
			return;

		try {
			String courseName = courseDetailData.getCourse_basic_info().getTitle();
			String coursePicUrl = courseDetailData.getCourse_basic_info().getImg_src();
			String coursePrice = courseDetailData.getCourse_basic_info().getPrice();
			courseDetailData.getKefu_group_id();

			ChatLoginActivity.launch(getActivity(), "我正在Android上查看", coursePicUrl, courseName, coursePrice);
		} catch (Exception e) {
			Log.e(TAG, "[customService] error, " + e.getMessage());
		}
	}

	// 播放结束执行的操作
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {

		// Paid, unbought courses stop on the completion buy panel. Otherwise the segment is saved
		// and the next lesson plays, if there is one.
		if (isShowBuy()) {
			videoCompleteBuyRl.setVisibility(View.VISIBLE);
		} else {
			saveSyncRemote(); // 保存当前播放进度
			playNext();
		}

    }

	   /**
	    * Blocks the caller until the dialog is dismissed by running a nested Looper.loop that
	    * keeps handling UI events. Dismissal posts a message whose handler throws; that ends the
	    * loop and is caught below. Returns true only if the continue button was pressed, and false
	    * for cancel, back or an outside tap.
	    */
	   public boolean isContinuePlay(){
		   final boolean[] isContinuePlay = {false};
		   
		   // Bound to the current thread's looper; it exists only to break out of the nested loop.
		   final Handler dialogHandler=new Handler(){
			   @Override
			public void handleMessage(Message msg) {
				   throw new RuntimeException(); 
			}
		   }; 
		   
		   AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setMessage("您正在使用非WiFi网络观看视频，可能会产生流量费用，是否继续？")
				.setPositiveButton("继续观看", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						isContinuePlay[0] = true;
					}
				}).setNegativeButton("取消观看", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						isContinuePlay[0] = false;
					}
				}).create();
		   dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialogHandler.sendMessage(dialogHandler.obtainMessage());
			}
		});
			dialog.show();
			try {
					Looper.loop();//阻塞，直到对话框关闭
				
			} catch (RuntimeException e2) {
				
			}
			return isContinuePlay[0];
	   }  

		/**
		 * Saves the open segment only when playback has moved past its start, e.g. begun at 30 s
		 * and now at 95 s gives end 95. A position at or before the start saves nothing. The
		 * segment stays set, so a later call can save it again with a later end.
		 */
		private void saveSyncRemote() {
			if (ijkPlayerView != null && syncFromRemote != null) {
				if (ijkPlayerView.getCurPosition() / 1000 > syncFromRemote.getBeginTime()) {
					syncFromRemote.setEndTime(ijkPlayerView.getCurPosition() / 1000);
					syncFromRemote.setCourseId(syncFromRemoteCourseID);
					syncFromRemote.setVideoId(videoId);
					syncFromRemote.save();
				}

			}

		}
	

}
