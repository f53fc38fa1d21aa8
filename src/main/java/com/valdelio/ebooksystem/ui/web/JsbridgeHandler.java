/*
 * Maps named calls from the page's JavaScript onto native Android actions for one BridgeWebView,
 * such as opening screens, sharing, reading device or app info and storing the logged-in user.
 * getInstance is the only entry point. It registers every handler on the given web view, and each
 * anonymous handler keeps the activity and context passed in. Handlers that answer the page either
 * call the supplied CallBackFunction or leave their output in shared state: the static ret and
 * json fields, or the jsonString, sbString and data fields of the single static instance. Many
 * handlers send no callback at all, so the page gets nothing back from them.
 */
package com.valdelio.ebooksystem.ui.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.event.RefreshProfessionalCourses;
import com.valdelio.ebooksystem.event.UserLogoutEvent;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.account.ForgotPasswordActivity;
import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.ui.account.RegisterActivity;
import com.valdelio.ebooksystem.ui.coupon.AddNewCouponActivity;
import com.valdelio.ebooksystem.ui.web.jsbridge.BridgeHandler;
import com.valdelio.ebooksystem.ui.web.jsbridge.BridgeWebView;
import com.valdelio.ebooksystem.ui.web.jsbridge.CallBackFunction;
import com.valdelio.ebooksystem.utils.ActivityUtil;
import com.valdelio.ebooksystem.utils.DeviceUtil;
import com.valdelio.ebooksystem.utils.ShareManager;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.XXRFSPActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 里面包含的是h5调用native应用功能处理器的映射方法
 */
public class JsbridgeHandler {

	/**
	 * The one shared instance, created when the class loads; every getInstance call returns this
	 * same object, so its string fields are overwritten by whichever handler ran last, across all
	 * web views.
	 */
	static final JsbridgeHandler jsbridgeHandler = new JsbridgeHandler();
	/**
	 * Written by the getData handler, which always sets it to "{}" whatever the request held.
	 */
	private String data;

	/**
	 * Registers all handlers on webView and returns the shared instance. Handlers that build a
	 * Router or cast context to Activity (showUserInfoPage, showAppPage, showCourseDetailPage)
	 * need context to be an Activity, or the cast throws. The sharing handlers use activity
	 * directly.
	 */
	public static JsbridgeHandler getInstance(final FragmentActivity activity, final Context context, BridgeWebView webView) {
		// Used by the later handlers (toast, pageStatistic, pageError, goBack, shareApp); the
		// earlier ones log under the literal tag "TAG" instead.
		final String TAG = JsbridgeHandler.class.getSimpleName();

		webView.registerHandler("ZhenxueAppLoginFormWeb", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				// The payload is ignored; any call simply opens the login screen.
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
		});

		webView.registerHandler("ZhenxueAppQaIndexCtrl", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				Log.e("TAG", "data == " + data);
			}
		});

		webView.registerHandler("ZhenxueAppShareActionFormWeb", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					// Expects a JSON object with string keys "title" and "url"; the url is used as
					// the share image, not as a link.
					JSONObject jsonObject = new JSONObject(data);
					// A missing key makes get throw JSONException, which the catch below prints,
					// so no share board opens. A non-string value makes the cast throw
					// ClassCastException, which this catch does not handle.
					String shareTitle = (String) jsonObject.get("title");
					String shareImage = (String) jsonObject.get("url");

					// Opens the share board with the text and image, offering only the four
					// SHARE_MEDIA targets listed.
					new ShareAction(activity)
							.withText(shareTitle)
							.withMedia(new UMImage(activity, shareImage))
							.setDisplayList(SHARE_MEDIA.WEIXIN,
									SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
									SHARE_MEDIA.QZONE).open(new ShareBoardConfig());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		webView.registerHandler("ZhenxueAppShowSystemBrowser", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					// Both "title" and "url" must be present, because get throws on a missing key,
					// even though only url is used to build the view intent.
					JSONObject jsonObject = new JSONObject(data);
					String title = (String) jsonObject.get("title");
					String url = (String) jsonObject.get("url");
					// The url is handed to the system as an ACTION_VIEW intent, so whichever app
					// handles its scheme opens it.
					Uri uri = Uri.parse(url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(it);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		webView.registerHandler("showXXRFSP", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				// Like the other guarded handlers, returns silently when no context was supplied.
				if(context == null){
					return;
				}

				Intent intent = new Intent(context, XXRFSPActivity.class);
				context.startActivity(intent);
			}
		});

		webView.registerHandler("showXXRAnalysis", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				if(context == null){
					return;
				}

				// Only the route name is set; the Router gets an empty url and title, so the
				// target screen is chosen by that name alone.
				UrlOperation note = new UrlOperation();
				note.setTn("xxr_4_papers_text");

				Router router = new Router("", note, "", null);
				router.action(activity);
			}
		});

		webView.registerHandler("showXXRAnalysisBrief", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				if(context == null){
					return;
				}
				UrlOperation note = new UrlOperation();
				note.setTn("xxr_4_papers_text_brief");
				Router router = new Router("", note, "", null);
				router.action(activity);
			}
		});

		webView.registerHandler("showAudioDetail", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				if(context == null){
					return;
				}

				//调用gson解析type, url, title，然后进入audio详情页
				Gson gson = new Gson();
				// Parses the payload as a flat JSON object of strings. A null payload makes Gson
				// return null, and the get below then throws, which nothing here catches.
				Map<String, String> result = gson.fromJson(data,
						new TypeToken<HashMap<String, String>>() {
						}.getType());
				String type = result.get("type");
				String url = result.get("url");
				String title = result.get("title");

				UrlOperation note = new UrlOperation();
				note.setTn("audio_detail");
				// The url and title come straight from the page; a key the page left out reaches
				// the Router as null.
				Router router = new Router(url, note, title, null);
				router.action(activity);
			}
		});

		webView.registerHandler("showTabListPage", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				if(context == null){
					return;
				}

				//调用gson解析type, url, title，然后进入tablist详情页
				Gson gson = new Gson();
				Map<String, String> result = gson.fromJson(data,
						new TypeToken<HashMap<String, String>>() {
						}.getType());
				String type = result.get("type");
				String url = result.get("url");
				String title = result.get("title");

				UrlOperation note = new UrlOperation();
				note.setTn("tab_list");
				Router router = new Router(url, note, title, null);
				router.action(activity);
			}
		});

		webView.registerHandler("showUserInfoPage", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				if(context == null){
					return;
				}

				try {
					// Relative path of the server's login page. Its url_op query parameter is
					// already percent-encoded and must stay encoded when edited.
					String url = "/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&" +
							"url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr" +
							"%22%3A%22pre_active%22%7D";

					UrlOperation normalUrl = new UrlOperation("webview","webpage","1");

					Router router = new Router(url,normalUrl);
					// Casts context rather than using activity; a non-Activity context throws, and
					// the catch only logs it.
					router.action((Activity)context);
				} catch (Exception e) {
					Log.e("TAG", "[showUserInfoPage] error", e);
				}
			}
		});

		webView.registerHandler("showFindPwdPage", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				if(context == null){
					return;
				}

				Intent intent = new Intent(context, ForgotPasswordActivity.class);
				context.startActivity(intent);
			}
		});
		webView.registerHandler("showUserRegisterPage", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				if(context == null){
					return;
				}

				Intent intent = new Intent(context, RegisterActivity.class);
				context.startActivity(intent);
			}
		});
		webView.registerHandler("showUserLoginPage", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				if(context == null){
					return;
				}
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
		});

		webView.registerHandler("setTCloginout", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
			}
		});
		webView.registerHandler("downloadApk", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				// Every value stored in ret goes to the one static field shared by all handlers,
				// so only the last write remains.
				ret = "0";
				ret = ret;
			}
		});
		webView.registerHandler("webViewLoadState", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
			}
		});
		webView.registerHandler("getNetworkType", new BridgeHandler() {

			@Override
			public void handler(final String data, CallBackFunction function) {
				// Resets the static builder on each call, so a reply never carries text from an
				// earlier call.
				json = new StringBuilder();

				try {
					json.append("{");

					String networkStatus = "offline";
					// Any network type not matched below, including the offline case, keeps the
					// default "offline". For example, NETWORK_WIFI yields
					// {"network_status":"wifi"}.
					switch (DeviceUtil.getNetworkType(context)) {
						case DeviceUtil.NETWORK_WAP:
							networkStatus = "wap";
							break;
						case DeviceUtil.NETWORK_2G:
							networkStatus = "2g";
							break;
						case DeviceUtil.NETWORK_3G:
							networkStatus = "3g";
							break;
						case DeviceUtil.NETWORK_WIFI:
							networkStatus = "wifi";
							break;
					}
					json.append("\"network_status\":")
							.append("\"").append(networkStatus).append("\"");

					json.append("}");
				} catch (Exception e) {
					Log.e("TAG", "[getNetworkType] error", e);
				}

				// The reply is kept on the shared instance and also sent to the page when a
				// callback was given. If an exception stopped the building early, the partial text
				// is what gets sent.
				jsbridgeHandler.jsonString = json.toString();
				if (function != null) {
					function.onCallBack(jsbridgeHandler.jsonString);
				}

			}
		});
		webView.registerHandler("openUrlInBrowser", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				ret = "1";

				try {
					// Unlike ZhenxueAppShowSystemBrowser, the payload here is the bare URL string,
					// not a JSON object.
					Uri uri = Uri.parse(data);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(it);
				}catch (Exception e) {
					Log.e("TAG", "[openUrlInBrowser] error", e);
					// Marks failure when parsing or launching throws, for example when no app can
					// handle the URL.
					ret = "0";
				}

				ret = ret;
			}
		});
		webView.registerHandler("getAppVersion", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				// Stays empty if reading the version fails, so the page then receives "".
				String versionName = "";

				try {
					StringBuilder sb = new StringBuilder();
					String appVersionName = DeviceUtil.getAppVersionName(context);
					int appVersionCode = DeviceUtil.getAppVersionCode(context);
					// Joins name and code with a dash: name "2.1" and code 30 give "2.1-30", and a
					// null name gives "-30".
					versionName = sb.append(appVersionName == null ? "" : appVersionName)
							.append("-")
							.append(appVersionCode)
							.toString();
				} catch (Exception e) {
					Log.e("TAG", "[getAppVersion] error", e);
				}

				ret = versionName;
				if (function != null) {
					function.onCallBack(versionName);
				}
			}
		});
		webView.registerHandler("voteForZaxue", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				final String appPackageName = context.getPackageName();
				// Points at this app's own store page through the market scheme, built from the
				// package name at runtime.
				Uri uri = Uri.parse("market://details?id=" + appPackageName);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
					Toast.makeText(context, "Couldn't launch the market!",
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Log.e("TAG", "[voteForZaxue] error", e);
				}
			}
		});
		webView.registerHandler("gotoNotification", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				if(context == null){
					return;
				}

				// Opens a page bundled in the app's assets inside CommonWebPageActivity, which
				// reads the address from the "url" extra.
				Intent intent = new Intent(context, CommonWebPageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", "file:///android_asset/default_pages/bookshelf/system_info.html");
				intent.putExtras(bundle);
				context.startActivity(intent);

			}
		});
		webView.registerHandler("gotoValidation", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				if(context == null){
					return;
				}

				// Same pattern as gotoNotification, but the "url" extra is a remote page address.
				Intent intent = new Intent(context, CommonWebPageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", "https://api.example/index.php?c=salectrl&m=show_verify_card_page&fr=user_center");
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		webView.registerHandler("curUserLogout", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					// Saving a freshly constructed UserInfo replaces the stored user with one that
					// has no fields set, which is how the logout is recorded here.
					UserInfo userInfo = new UserInfo();
					userInfo.save();

					// Posted sticky, so subscribers that register after this call still receive
					// the last logout event.
					EventBus.getDefault().postSticky(new UserLogoutEvent());

					// Only a CommonWebPageActivity host closes itself, after the short delay
					// passed to finishWithDelay; other hosts stay open.
					if(context instanceof CommonWebPageActivity) {
						((CommonWebPageActivity) context).finishWithDelay(200);
					}
				} catch (Exception e) {
					Log.e("TAG", "[curUserLogout] error", e);
				}

				// Reports "1" even when the steps above threw and were logged.
				ret = "1";
			}
		});
		webView.registerHandler("setCurUserInfo", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					Gson gson = new Gson();
					Map<String, String> result = gson.fromJson(data,
							new TypeToken<HashMap<String, String>>() {
							}.getType());
					// Expects a JSON object of strings with user_id and optional user_name,
					// balance, mobile and session_id.
					String userId = result.get("user_id");
					// A missing user_id or the literal text "null" (any case) counts as no user,
					// so ret becomes "0" and nothing is saved.
					if(userId == null || userId.equalsIgnoreCase("null")){
						userId = "";
					}
					String userName = result.get("user_name");
					String balance = result.get("balance");
					String mobile = result.get("mobile");
					String sessionId = result.get("session_id");

					if(userId == null || userId.equals("")){
						ret = "0";
					}else{
						// Builds a new UserInfo rather than updating the stored one. Optional
						// fields the page leaves empty keep their constructor defaults and are not
						// carried over from the previous user.
						UserInfo userInfo = new UserInfo();
						userInfo.userId = userId;
						if(userName != null && !userName.equals("")){
							userInfo.username = userName;
						}
						if(balance != null && !balance.equals("")){
							userInfo.balance = balance;
						}
						if(mobile != null && !mobile.equals("")){
							userInfo.mobile = mobile;
						}
						if(sessionId != null && !sessionId.equals("")){
							userInfo.sessionId = sessionId;
						}
						userInfo.save();

						// Only a CommonWebPageActivity host is affected. Without both a user id
						// and a mobile number the focus tag is cleared. Otherwise the page closes,
						// but only when no focus tag has been selected yet.
						if (context instanceof CommonWebPageActivity) {
							if(TextUtils.isEmpty(userInfo.userId) || TextUtils.isEmpty(userInfo.mobile)){
								SharedPreferenceUtil.setFocusTag("");
							}else{
								if (!SharedPreferenceUtil.isFocusTagSelected()) {
									((CommonWebPageActivity) context).finish();
								}
							}
						}

						ret = "1";
					}


				} catch (Exception e) {
					Log.e("TAG", "[setCurUserInfo] error", e);

					// A parse or save failure also reports "1", the same as success.
					ret = "1";
				}

			}
		});
		webView.registerHandler("getCurUserInfo", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				StringBuilder sb = new StringBuilder();

				sb.append("{");

				sb.append("}");

				// The reply is always the empty object "{}", kept on the shared instance and not
				// sent back.
				jsbridgeHandler.sbString = sb.toString();

			}
		});
		webView.registerHandler("showUserCenterPage", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
			}
		});

		


		webView.registerHandler("canFixedHeightBoxScroll", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				// Reports "1" on API level 14 (Ice Cream Sandwich) and above, otherwise "0".
				boolean support = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
				if (support){
					ret = "1";
				}else {
					ret = "0";
				}
			}
		});
		webView.registerHandler("getGlobalData", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				StringBuilder sb = new StringBuilder();

				sb.append("{");

				// Expects a JSON array of key names. Shorter or empty input skips the lookup and
				// gives "{}".
				if(data != null && !data.equals("") && data.length() >= 2){
					try {
						Gson gson = new Gson();
						String[] keyWords = gson.fromJson(data, String[].class);
						// Reads from the private "user_preference" file. Keys with no stored value
						// are left out of the reply.
						SharedPreferences sharedPreferences = context.getSharedPreferences("user_preference", Context.MODE_PRIVATE);

						boolean first = true;
						for(String key: keyWords){
							if(key != null && !key.equals("")){
								String value = sharedPreferences.getString(key, null);
								if(value != null){
									if(!first){
										sb.append(", ");
									}
									else{
										first = false;
									}
									// Values are written between quotes without escaping. For
									// ["a","b"] where only a is stored as x, the result is
									// {"a":"x"}.
									sb.append("\"").append(key).append("\":")
											.append("\"").append(value).append("\"");
								}
							}
						}
					}catch (Exception e){
						Log.e("TAG", "[getGlobalData] error", e);
						// A parse failure throws away any partial output, so the reply becomes
						// "{}" after the closing brace below.
						sb = new StringBuilder("{");
					}
				}
				sb.append("}");

				// The result stays on the shared instance; this handler never calls the page back.
				jsbridgeHandler.jsonString = sb.toString();

			}
		});
		webView.registerHandler("checkAppUpdate", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				StringBuilder sb = new StringBuilder();

				// Always stores an empty string.
				jsbridgeHandler.jsonString = sb.toString();
			}
		});
		webView.registerHandler("checkDataUpdate", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				ret = "1";
			}
		});
		webView.registerHandler("setAndroidKeyStatus", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				ret = "1";

			}
		});
		webView.registerHandler("openAlbum", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				ret = "1";
			}
		});
		webView.registerHandler("openCam", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				ret = "1";
			}
		});
		webView.registerHandler("getCollectionList", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				StringBuilder sb = new StringBuilder();

				sb.append("[");

				sb.append("]");

				// Always stores the empty array "[]".
				jsbridgeHandler.sbString = sb.toString();
			}
		});
		webView.registerHandler("removeCollectionList", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				ret = "1";
			}
		});
		webView.registerHandler("addCollection", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				ret = "";
			}
		});
		webView.registerHandler("getBookmarkList", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				StringBuilder sb = new StringBuilder();

				sb.append("[");

				sb.append("]");

				jsbridgeHandler.sbString = sb.toString();
			}
		});
		webView.registerHandler("updateBookmark", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				String status = "";
				try {
					Gson gson = new Gson();
					Map<String, String> propertyMap = gson.fromJson(data, new TypeToken<HashMap<String, String>>() {
					}.getType());
					// The payload must be a JSON object of strings; only a non-empty bookmark_id
					// leads to addBookmark, which receives the whole original payload.
					String bookmarkID = propertyMap.get("bookmark_id");
					if (bookmarkID == null || bookmarkID.equals("")) {
					} else {
						status = JsbridgeHandler.addBookmark(data);
					}
				} catch (Exception e) {
					Log.e("TAG", "[updateBookmark] error", e);
				}
				// status stays "" when bookmark_id is missing or parsing throws.
				ret = status;
			}
		});
		webView.registerHandler("removeBookmark", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				ret = "1";

			}
		});
		webView.registerHandler("addBookmark", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				// The status returned by addBookmark is not passed on to ret or to the page.
				String status = JsbridgeHandler.addBookmark(data);
			}

		});

		webView.registerHandler("getSystemInfoList", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {

				StringBuilder sb = new StringBuilder();

				sb.append("[");

				boolean first = true;

				try {
					// Builds ten entries, numbered 1 to 10 in their titles. Each entry's timestamp
					// is the current time in whole seconds since the epoch, read separately for
					// every entry.
					for (int i = 0; i < 10; ++i) {
						StringBuilder sbLine = new StringBuilder();

						sbLine.append("{");

						sbLine.append("\"title\":").append("\"").append("消息标题" + (i+1)).append("\"")
								.append(",\"desc\":").append("\"").append("消息简要描述").append("\"")
								.append(",\"url\":").append("\"").append("http://www.sohu.com").append("\"")
								.append(",\"timestamp\":").append("\"").append(new Date().getTime() / 1000).append("\"");

						sbLine.append("}");

						// The first flag puts a comma before every entry except the first, keeping
						// the array valid JSON.
						if(first){
							first = false;
						}
						else{
							sb.append(",");
						}

						sb.append(sbLine);
					}

				} catch (Exception e) {
					Log.e("TAG", "[getSystemInfoList] error", e);
				}

				sb.append("]");

				jsbridgeHandler.sbString = sb.toString();

			}
		});
		webView.registerHandler("queryBookStatus", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				// Always answers with an empty JSON array.
				ret = "[]";
			}
		});
		webView.registerHandler("startDownload", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				ret = "1";

			}
		});
		webView.registerHandler("getBatchShitData", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Map<String, String> resultMap = new HashMap<String, String>();

				// Requires more than two characters, so an empty object "{}" is skipped and the
				// reply is "{}".
				if (data != null && data.length() > 2) {
					try {
						Gson gson = new Gson();
						// Expects an object whose values are objects of strings, for example
						// {"q1":{"book_id":"7","query_id":"3"}}.
						Map<String, Map<String, String>> queryMap = gson.fromJson(data, new TypeToken<HashMap<String, Map<String, String>>>() {
						}.getType());

						if (queryMap != null && queryMap.size() > 0) {
							Set<String> keySet = queryMap.keySet();

							for (String s : keySet) {
								Map<String, String> map = queryMap.get(s);
								if (map != null && map.size() > 0) {
									String bookID = map.get("book_id");
									String queryID = map.get("query_id");
									if (bookID == null || bookID.equals("")) {
									} else if (queryID == null || queryID.equals("")) {
									} else {
									}
								}
								// Every top-level key is answered with the text "{}", whatever
								// book_id or query_id it held. The example above gives
								// {"q1":"{}"}.
								resultMap.put(s, "{}");
							}
						}
					} catch (Exception e) {
						Log.e("TAG", "[getBatchShitData] error", e);

						// A parse failure discards partial results, so the reply becomes "{}".
						resultMap = new HashMap<String, String>();
					}
				}

				Gson gson = new Gson();
				// Serialises with Gson, so each "{}" value is written as a quoted string, not as a
				// nested object.
				ret = gson.toJson(resultMap);
			}
		});
		webView.registerHandler("getData", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					Gson gson = new Gson();
					Map<String, String> queryMap = gson.fromJson(data, new TypeToken<HashMap<String, String>>() {
					}.getType());
					String bookID = queryMap.get("book_id");
					String queryID = queryMap.get("query_id");

					if (bookID == null || bookID.equals("")) {
					} else {
						if (queryID == null || queryID.equals("")) {
						} else {
						}
					}
				} catch (Exception e) {
					Log.e("TAG", "[getData] error", e);
				}
				// Always stores "{}", whether or not the ids were present or parsing failed.
				jsbridgeHandler.data = "{}";
			}
		});
		webView.registerHandler("removeLocalBooks", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				ret = "1";
			}
		});
		webView.registerHandler("addToNative", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				ret = "1";
			}
		});
		webView.registerHandler("setCurStudyType", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				ret = "1";
			}
		});
		webView.registerHandler("toast", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				// Shows the raw payload text; a null payload shows nothing.
				if (data != null) {
					try {
						Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						Log.e(TAG, "[toast] error", e);
					}
				}
			}
		});
		webView.registerHandler("pageStatistic", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				if (data != null && !data.trim().equals("")) {
					try {
						Gson gson = new Gson();
						// Expects an object whose values are objects of strings, with keys
						// "event_name" (holding "gson_fix") and "value".
						Map<String, Map<String, String>> resultMap = gson.fromJson(data, new TypeToken<HashMap<String, Map<String, String>>>() {
						}.getType());

						if (resultMap != null && resultMap.size() > 0) {
							Map<String, String> eventNameMap = resultMap.get("event_name");
							if (eventNameMap != null && eventNameMap.size() > 0) {
								String gsonFix = eventNameMap.get("gson_fix");
								Map<String, String> logMap = resultMap.get("value");
								if (gsonFix != null && !gsonFix.equals("")) {
									if (logMap != null) {
										int size = logMap.size();

									}
								} else {
								}
							}
						}
					} catch (Exception e) {
						Log.e(TAG, "[pageStatistic] error", e);
					}
				}
			}
		});
		webView.registerHandler("pageError", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				try {
					// Empty or null payloads are ignored; anything else is shown to the user as a
					// toast.
					if (data == null || data.equals("")) {

					} else {
						Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Log.e(TAG, "pageError() error: ", e);
				}
			}
		});

		/**
		 * Ctrl back button
		 * in = {"close_animate":"right","refresh":"1"}
		 * close_animate: close animation passed to ActivityUtil
		 * refresh : 1 refresh
		 */
		webView.registerHandler("goBack", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				if(context == null){
					return;
				}

				try {
					Gson gson = new Gson();
					// A null payload makes Gson return a null map, the next lookup throws, and the
					// catch only logs it, so the page stays open.
					Map<String, String> propertyMap = gson.fromJson(data, new TypeToken<HashMap<String, String>>() {
					}.getType());
					String closeAnimate = propertyMap.get("close_animate");
					String refresh = propertyMap.get("refresh");

					// Only the exact value "1" posts the sticky refresh event. It is posted before
					// the page closes, so screens that resume afterwards can still pick it up.
					if(!TextUtils.isEmpty(refresh) && "1".equals(refresh)){
						EventBus.getDefault().postSticky(new RefreshProfessionalCourses());
					}

					if (context instanceof Activity) {
						((Activity)context).finish();
						ActivityUtil.showActivityCloseAnimation(context, closeAnimate);
					}

				} catch (Exception e) {
					Log.e(TAG, "[goBack] error", e);
				}
			}
		});

		/**
		 * 跳转到本app里的其他业务功能模块
		 * in tn业务模块标识符，url拼装好的url
		 */
		webView.registerHandler("showAppPage", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {

				Gson gson = new Gson();
				Map<String, String> result = gson.fromJson(data,
						new TypeToken<HashMap<String, String>>() {
						}.getType());
				// Both tn and url must be present to navigate; either way ret is set to "1".
				String tn = result.get("tn");
				String url = result.get("url");

				if(tn != null && url != null){
					UrlOperation note = new UrlOperation(tn);
					Router router = new Router(url, note);
					// Casts context, so a non-Activity context throws here. Nothing in this
					// handler catches it.
					router.action((Activity) context);
				}
				ret = "1";
			}
		});

		webView.registerHandler("showAboutPage", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {


				ret = "1";
			}
		});


		webView.registerHandler("shareApp", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {

				String status = "0";

				try {
					Gson gson = new Gson();
					Map<String, String> propertyMap = gson.fromJson(data, new TypeToken<HashMap<String, String>>() {
					}.getType());
					String title = propertyMap.get("title");
					String content = propertyMap.get("content");
					String imgUrl = propertyMap.get("image_url");
					String targetUrl = propertyMap.get("target_url");
					String successResponse = propertyMap.get("success");
					String failResponse = propertyMap.get("fail");
					String otherPlatformUnsupportedTitle = null;
					String otherPlatformsRedirectUrl = null;
					if(!TextUtils.isEmpty(failResponse)){
						// fail is read as two parts split on ";", an unsupported-platform title
						// and a redirect URL. Input without a ";" throws on the second index and
						// goes to the catch.
						String[] failParts = failResponse.split(";");
						otherPlatformUnsupportedTitle = failParts[0];
						otherPlatformsRedirectUrl = failParts[1];
					}

					// Sharing needs non-empty content and an Activity context; otherwise status
					// stays "0".
					if (content != null && !content.equals("")) {
						if (context != null) {
							Activity activity = null;
							if (context instanceof Activity) {
								activity = (Activity) context;
							}
							if (activity != null) {
								ShareManager shareManager = new ShareManager(activity);
								shareManager.share(title, content, imgUrl, targetUrl, successResponse,otherPlatformUnsupportedTitle,otherPlatformsRedirectUrl);
								status = "1";
							}
						}
					}

				} catch (Exception e) {
					Log.e(TAG, "[shareApp] error", e);
					// An exception also reports "1", the same as a started share.
					status = "1";
				}

				ret = status;

			}
		});

		webView.registerHandler("goUserSettingPage", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {

				ret = "1";
			}
		});

		webView.registerHandler("goDiscoverPage", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {

				ret = "1";
			}
		});


		webView.registerHandler("showCourseDetailPage", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {

				// The payload is the bare course id, not JSON; an empty or null id does nothing.
				if (data == null || data.isEmpty()) {
					return;
				}

				if (context == null) {
					return;
				}

				// Cast before any network work, so a non-Activity context throws at once.
				final Activity activity1 = (Activity) context;

				// The id is appended to the course-data path as it came, so the page must send it
				// URL-safe.
				final String courseDetailUrl = "/index.php?c=course_ctrl&m=course_data&id="
						+ data;

				final UrlOperation operation = new UrlOperation(
						"course_page");


				// Fetches the course detail on the I/O scheduler and moves to the main thread. All
				// navigation happens inside the filter step below, on that main thread.
				ZaxueService.getCourseDetailById(data)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.filter(new Func1<CourseDetailData, Boolean>() {
							@Override
							public Boolean call(CourseDetailData courseDetailData) {
								// Reads login and purchase flags from the server's user_info and
								// the locally stored user type. These three values choose one of
								// the three branches below.
								boolean is_login = courseDetailData.getUser_info().getIs_login();
								boolean is_bought = courseDetailData.getUser_info().getIs_bought();
								int user_type = SharedPreferenceUtil.getUserType();
								// A logged-out user gets a toast and the server login page, opened
								// as a web view that returns to the main screen and hides its
								// header.
								if (!is_login) {
									App.showToast("请先登录");
									new Router("/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&" +
											"url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr" +
											"%22%3A%22pre_active%22%7D", null)
											.setDefaultType(Router.Type.WEBVIEW)
											.setGobackType(Router.GoBackType.BACK_TO_MAIN)
											.setHeadType
													(UrlOperation.ShowHeadType.HIDE)
											.action(activity1);
								} else if (!is_bought && user_type == 0) {
									activity1.startActivity(new Intent(activity1, AddNewCouponActivity.class));
								} else {
									// Every other case opens the course page, titled with the
									// course's own title from the response.
									new Router(courseDetailUrl,
											operation,
											courseDetailData.getCourse_basic_info().getTitle(), null)
											.action(activity1);
								}
								return null;
							}
						}).doOnNext(new Action1<CourseDetailData>() {
							@Override
							public void call(CourseDetailData courseDetailData) {
							}
						})
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<CourseDetailData>() {
							@Override
							public void call(CourseDetailData data) {
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
							}
						});
			}
		});

		// Returns the shared instance; the handlers stay registered on webView after this call.
		return jsbridgeHandler;
	}

	/**
	 * Always returns "", so both bookmark handlers end with an empty status.
	 */
	public static String addBookmark (String data) {
		return "";
	}

	private static long mLastClickTime = 0;
	public static final long TIME_INTERVAL = 3000;
	static long nowTime = System.currentTimeMillis();

	private String jsonString;

	private String sbString;

	/**
	 * Static and shared by every handler and web view; holds only the last result written by any
	 * of them.
	 */
	private static String ret;
	/**
	 * Static builder reused by getNetworkType; each call starts a fresh one, so one call never
	 * sees another's output.
	 */
	private static StringBuilder json;
}
