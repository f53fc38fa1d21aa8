/*
 * Runs the splash screen. After a fixed wait it fetches ad info, then shows either the ad image
 * with a skip countdown or a short plain splash, and finally passes through a privacy-guide check
 * that posts a sticky SPLASH_END event. One Handler drives three one-second countdowns keyed by
 * message id, and their counters are fields that are never reset. The timeouts, skip, image
 * failure, request error and ad tap all end through finishSplash. Handler messages are cleared on
 * ad tap and in onDestroyView, so no countdown fires after the views are unbound.
 */
package com.valdelio.ebooksystem.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.dialog.PrivateGuideDialog;
import com.valdelio.ebooksystem.dialog.PrivateGuideNotAgreeDialog;
import com.valdelio.ebooksystem.event.SplashEvent;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.qrcode.recognize.QRCodeRecognizer;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.main.MainActivity;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.SharedPrefUtils;
import com.valdelio.ebooksystem.utils.UIUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SplashFragment extends Fragment {

	// for splash ad show
	// --->-->-->-->-->-->-->-->-->
	private String TAG = SplashFragment.class.getSimpleName();

	private final int MSG_ID_SPLASH_TIME_ELAPSED = 1001;
	private final int MSG_ID_AD_DOWNLOAD_TIME_ELAPSED = 1002;
	private final int MSG_ID_AD_SHOW_TIME_ELAPSED = 1003;

	/**
	 * Tick counters decremented in place by the Handler; handleMessage traces how each turns into
	 * elapsed time.
	 */
	private int splashShowTime = 2; // in seconds
	private int adDownloadTime = 3; // in seconds
	private int adShowTime = 5; // in seconds
	/**
	 * Kept from the ad response so a tap on the ad can read its target after the request callback
	 * has returned.
	 */
	private SplashAdInfoData splashAdInfoData;
	private QRCodeRecognizer qrCodeRecognizer;

	@Bind(R.id.splash)
	ImageView splash;
	@Bind(R.id.ad_imageview)
	ImageView adImageView;
	@Bind(R.id.skip_textview)
	TextView skipTextView;

	private PrivateGuideDialog mPrivateGuideDialog;
	private PrivateGuideNotAgreeDialog mPrivateGuideNotAgreeDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIUtil.setStatusBarVisibility(getActivity(), false);
		qrCodeRecognizer = new QRCodeRecognizer(getActivity(), true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.splash_fragment, container,
				false);
		ButterKnife.bind(this, rootView);
		initView();
		return rootView;
	}

	private void initView() {
		skipTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishSplash();
			}
		});

		adImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTargetPage();
			}
		});
		adImageView.setOnLongClickListener(longClickListener);

		showSplash();
	}

	/**
	 * A long press opens the ad target the same way a tap does.
	 */
	View.OnLongClickListener longClickListener = new View.OnLongClickListener()
	{

		@Override
		public boolean onLongClick(View v)
		{
			if (v == null) return false;
			showTargetPage();
			return false;
		}
	};

	@Override
	public void onDestroyView() {
		qrCodeRecognizer.stop();
		super.onDestroyView();
		try {
			// Clearing every pending message stops all countdowns, so none calls finishSplash
			// against views that are unbound below.
			handler.removeCallbacksAndMessages(null);
			Glide.with(this).pauseRequests();
		} catch (Exception ex) {
			Log.e(TAG, "[onDestroyView] error", ex);
		}
		ButterKnife.unbind(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		try {
			Glide.with(this).onDestroy();
		} catch (Exception ex) {
			Log.e(TAG, "[onDestroy] error", ex);
		}
	}

	/**
	 * Schedules the download timeout and the ad request together. The first timeout tick at 2s
	 * drops adDownloadTime from 3 to 2, and ticks at 3s and 4s bring it to 0, so without a
	 * response by about 4s the splash ends. A response cancels that timeout and starts the ad or
	 * plain countdown, while a request error ends the splash at once.
	 */
	private void showSplash() {
		// the ad request and its download timeout start after 2s, without holding the main thread
		handler.sendEmptyMessageDelayed(MSG_ID_AD_DOWNLOAD_TIME_ELAPSED, 2000);

		ZaxueService.getSplashAdInfo().delaySubscription(2, TimeUnit.SECONDS).compose(RxUtil.<SplashAdInfoData>mainAsync())
				.subscribe(new Action1<SplashAdInfoData>() {
					@Override
					public void call(SplashAdInfoData info) {
						// 如果广告启动，在指定时间内无法显示，直接退出
						handler.removeMessages(MSG_ID_AD_DOWNLOAD_TIME_ELAPSED);

						splashAdInfoData = info;
						// The ad path runs only when the data passes shouldShowSplashAd; otherwise
						// the plain splash countdown runs.
						if (info != null && info.shouldShowSplashAd()) {
							try {
								String imageUrl = info.getContent().getAd_image_url();
								// The ad and skip views stay hidden until Glide reports the image
								// ready, and a load failure ends the splash. Returning false from
								// both callbacks lets Glide carry on with its default handling.
								Glide.with(SplashFragment.this).load(imageUrl).listener(new RequestListener<String, GlideDrawable>() {
									@Override
									public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
										finishSplash();  // for pic load failure
										return false;
									}

									@Override
									public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
										// show content in ad view, and skip view
										adImageView.setVisibility(View.VISIBLE);
										skipTextView.setVisibility(View.VISIBLE);
										return false;
									}
								}).centerCrop().dontAnimate().into(adImageView);

								// The show countdown starts right after the load is requested, so
								// image loading time counts against the ad's display time.
								handler.sendEmptyMessage(MSG_ID_AD_SHOW_TIME_ELAPSED);  // send delay show message
							} catch (Exception ex) {
								finishSplash();  // for pic load failure
							}
						} else {
							handler.sendEmptyMessage(MSG_ID_SPLASH_TIME_ELAPSED);  // send delay show message
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						finishSplash();
					}
				});
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Plain splash: the first tick drops 2 to 1 and reschedules, and the next tick one
				// second later reaches 0 and ends the splash about 1s after the response.
				case MSG_ID_SPLASH_TIME_ELAPSED: {
					splashShowTime--;
					if (splashShowTime > 0) {
						handler.sendEmptyMessageDelayed(MSG_ID_SPLASH_TIME_ELAPSED, 1000);
					} else {
						finishSplash();
					}
				}
				break;

				case MSG_ID_AD_DOWNLOAD_TIME_ELAPSED: {
					adDownloadTime--;  // -1 second
					if (adDownloadTime > 0) {
						handler.sendEmptyMessageDelayed(MSG_ID_AD_DOWNLOAD_TIME_ELAPSED, 1000);
					} else {
						finishSplash();
					}
				}
				break;

				// The label is set before decrementing, so it reads 5, 4, 3, 2, 1 over four
				// seconds, and the splash ends on the tick that reaches 0. The null check guards
				// against a tick arriving once the views are unbound.
				case MSG_ID_AD_SHOW_TIME_ELAPSED: {
					if (skipTextView != null) {
						skipTextView.setText(adShowTime + "s 跳过");
					}
					adShowTime--; // -1 second
					if (adShowTime > 0) {
						handler.sendEmptyMessageDelayed(MSG_ID_AD_SHOW_TIME_ELAPSED, 1000);
					} else {
						finishSplash();
					}
				}
				break;

				default:
					break;
			}
		}
	};

	// ---<--<--<--<--<--<--<--<--<--<--

	private void finishSplash() {
		//finally to get Permission
		checkPrivacyGuide();
	}

	/**
	 * Posted sticky, so a subscriber that registers after this call still receives the end event.
	 */
	private void postSplashEvent(SplashEvent.SplashEventType type) {
		SplashEvent event = new SplashEvent(type);
		EventBus.getDefault().postSticky(event);
	}


	/**
	 * Stops every countdown and ends the splash first, then opens the ad target if the stored data
	 * still qualifies. A null or empty target URL stops here. A type of "web_out" in any letter
	 * case opens the system browser. Any other type opens an in-app web view that returns to main,
	 * and the hosting activity is finished unless it is MainActivity.
	 */
	private void showTargetPage()
	{
		handler.removeCallbacksAndMessages(null);
		finishSplash();
		if (splashAdInfoData != null && splashAdInfoData.shouldShowSplashAd()) {
			try {
				String title = splashAdInfoData.getContent().getAd_title();
				String type = splashAdInfoData.getContent().getAd_target_type();
				String url = splashAdInfoData.getContent().getAd_target_url();

				if (url == null || url.isEmpty())return;

				if (type != null && type.equalsIgnoreCase("web_out")) {
					new Router(url, null).setDefaultType(Router.Type.SYSTEM_BROWSER).action(getActivity());
				} else {
					new Router(url, null, title, null)
							.setDefaultType(Router.Type.WEBVIEW_WITH_GOBACK)
							.setGobackType(Router.GoBackType.BACK_TO_MAIN)
							.setHeadType(UrlOperation.ShowHeadType.SHOW_TITLE_AND_CLOSE)
							.action(getActivity());
					if (getActivity() != null && !(getActivity() instanceof MainActivity)) {
						getActivity().finish();
					}
				}

			} catch (Exception ex) {
				Log.e(TAG, "[showTargetPage] error", ex);
			}
		}
	}

	/**
	 * The pref flag is set only when the user agrees, so the guide reappears on every splash until
	 * then. Once the flag is set, the splash ends straight away via getPermission.
	 */
	public void checkPrivacyGuide() {
		boolean bHaveShowed = SharedPrefUtils.getInstance().getBoolean("HAVE_SHOW_PRIVACY_GUIDE");
		if (!bHaveShowed) {
			showPrivateGuideDialog();
		} else {
			getPermission();
		}
	}

	/**
	 * The dialog is created once and reused. Declining again closes the activity, while agreeing
	 * returns to the main guide dialog, so the user moves between the two dialogs until one of
	 * them ends it.
	 */
	public void showPrivateGuideNotAgreeDialog() {
		if (null == mPrivateGuideNotAgreeDialog)
			mPrivateGuideNotAgreeDialog = new PrivateGuideNotAgreeDialog();
		mPrivateGuideNotAgreeDialog.tryShow(getChildFragmentManager());
		mPrivateGuideNotAgreeDialog.setOnClickListener(new PrivateGuideNotAgreeDialog.OnClickedListener() {
			@Override
			public void onNotAgreeClicked() {
				getActivity().finish();
			}

			@Override
			public void onAgreeClicked() {
				showPrivateGuideDialog();
			}
		});
	}

	public void showPrivateGuideDialog() {
		if (null == mPrivateGuideDialog)
			mPrivateGuideDialog = new PrivateGuideDialog();

		mPrivateGuideDialog.tryShow(getChildFragmentManager());
		mPrivateGuideDialog.setOnClickListener(new PrivateGuideDialog.OnClickedListener() {
			@Override
			public void onNotAgreeClicked() {
				showPrivateGuideNotAgreeDialog();
			}

			@Override
			public void onAgreeClicked() {
				// The flag is stored before the end event is posted, so later launches skip the
				// guide.
				SharedPrefUtils.getInstance().putBoolean("HAVE_SHOW_PRIVACY_GUIDE", true);
				getPermission();
			}
		});
	}

	public void getPermission() {
		postSplashEvent(SplashEvent.SplashEventType.SPLASH_END);
		Log.d(TAG, "finishSplash(), posted SPLASH_END event");
	}
}
