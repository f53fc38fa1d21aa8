/*
 * Bridges the pages shown in a WebView to native Android behaviour: each @JavascriptInterface
 * method can be called from page script, usually with a JSON string that Gson parses into a string
 * map. Depending on the call, it shows toasts, finishes or opens activities, routes through
 * Router, saves UserInfo, posts sticky EventBus events, reads SharedPreferences, or returns a
 * fixed string. The only shared state is the Context given at construction, and whether it is an
 * Activity or a CommonWebPageActivity decides which actions take effect. Results go back to script
 * as strings: "1" or "0" as a status, or hand-built JSON text. Most methods catch and log every
 * exception, so script sees a default value instead of an error.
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
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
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
import com.valdelio.ebooksystem.utils.ActivityUtil;
import com.valdelio.ebooksystem.utils.DeviceUtil;
import com.valdelio.ebooksystem.utils.ShareManager;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.XXRFSPActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * JS通过已注册对象进行方法调用
 */
public class WebAppInterface {
	/**
	 * Log tag used by every catch block in the class.
	 */
	private final String TAG = WebAppInterface.class.getSimpleName();

	/**
	 * Several methods cast this to Activity or CommonWebPageActivity, so finishing, sharing and
	 * routing need an Activity context; the null checks elsewhere guard the navigation helpers.
	 */
	private Context context = null;
	
	public WebAppInterface(Context context) {
		this.context = context;
	}

	/**
	 * Any time value other than "long" (case-insensitive), including null, gives the short
	 * duration; a null msg shows nothing.
	 */
	@JavascriptInterface
	public void toast(String msg, String time) {
		try {
			int show_time = Toast.LENGTH_SHORT;
			if (null != time && time.equalsIgnoreCase("long")) {
				show_time = Toast.LENGTH_LONG;
			}

			if (null != msg) {
				Toast.makeText(context, msg, show_time).show();
			}
		} catch (Exception ex) {
			Log.e(TAG, "[toast] error", ex);
		}
	}

	/**
	 * JS页面统计事件
	 * 
	 * @param json
	 */
	@JavascriptInterface
	public void pageStatistic(String json) {
		// Blank or whitespace-only input returns before Gson is created.
		if (null == json || json.trim().equals("")) {
			return;
		}

		try {
			Gson gson = new Gson();

			// Json的解析类对象
			Map<String, Object> map;

			// Expected shape is two levels of string maps, e.g.
			// {"event_name":{"gson_fix":"open"},"value":{"k":"v"}}; a non-object value at the top
			// level makes Gson throw, which is logged below.
			Type type = new TypeToken<HashMap<String, Map<String, String>>>() {}.getType();

			// 将json字符串转换成map对象
			map = gson.fromJson(json, type);
			// 判断map对象是否有效
			if (null == map || map.size() <= 0) {
				return;
			}

			Map<String, String> event_name_map = (Map<String, String>) map.get("event_name");
			if (null == event_name_map || event_name_map.size() <= 0) {
				return;
			}

			// The event name is read only from the "gson_fix" key of the nested event_name map; a
			// missing or empty name ends the call.
			String event_name = event_name_map.get("gson_fix");
			if (null == event_name || event_name.equals("")) {
				return;
			}

			Map<String, String> value_map = (Map<String, String>) map.get("value");
			if (null == value_map) {
				return;
			}

			// Reaching this point means all three levels were present; the method returns nothing,
			// so script gets no signal either way.
			int value_cnt = value_map.size();
		} catch (Exception ex) {
			Log.e(TAG, "[pageStatistic] error", ex);
		}
	}

	/**
	 * JS页面异常，弹出提示
	 * 
	 * @param err
	 */
	@JavascriptInterface
	public void pageError(String err) {
		// Only a non-empty message produces a short toast.
		try {
			// JS页面异常参数
			if (null != err && !err.equals("")) {
				Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			Log.e(TAG, "pageError() error: ", ex);
		}
	}

	/**
	 * 页面返回事件，退出当前页面
	 * 
	 * @param json
	 */
	@JavascriptInterface
	public void goBack(String json) {
		if (context == null)
			return;

		try {
			// 定义JSON对应的map
			Map<String, String> map;

			// Gson解析
			Gson gson = new Gson();

			// json字符串转换成HashMap对象
			Type type = new TypeToken<HashMap<String, String>>() {
			}.getType();
			// Expected input is like {"close_animate":"...","refresh":"1"}; a null json parses to
			// a null map, so map.get throws, the catch logs it and the page is not finished.
			map = gson.fromJson(json, type);

			// 获取Map中目标数据
			String animate_close = map.get("close_animate");
			String refreshFlag = map.get("refresh");
			// Only the exact value "1" posts RefreshProfessionalCourses; being sticky, it also
			// reaches subscribers that register after this page closes.
			if(!TextUtils.isEmpty(refreshFlag)&&"1".equals(refreshFlag))
				EventBus.getDefault().postSticky(new RefreshProfessionalCourses());

			// The close animation is applied right after finish(), with animate_close passed
			// through unchanged; a non-Activity context skips both steps.
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				activity.finish();
				ActivityUtil.showActivityCloseAnimation(context, animate_close);
			}
		} catch (Exception ex) {
			Log.e(TAG, "[goBack] error", ex);
		}

		return;
	}

	/**
	 * 跳转至appView页面
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String showAppPage(String json) {
		// Gson解析
		Gson gson = new Gson();

		// json字符串转换成HashMap对象
		Type type = new TypeToken<HashMap<String, String>>() {
		}.getType();
		// Parsing here is outside any try/catch, so malformed JSON, a null map or a non-Activity
		// context throws out of the bridge call instead of being logged.
		Map<String, String> map = gson.fromJson(json, type);
		String tn = map.get("tn");
		String url = map.get("url");

		// Both tn and url must be present for routing; "1" is returned whether or not a route was
		// taken.
		if (tn != null && url != null) {
			Router router = new Router(url, new UrlOperation(tn));
			router.action((Activity)context);
		}

		return "1";
	}

	/**
	 * 跳转至关于页面
	 * 
	 * @return
	 */
	@JavascriptInterface
	public String showAboutPage() {
		// gotoAbout has an empty body, so this always returns "1".
		try {
			gotoAbout();
		} catch (Exception e) {
			Log.e(TAG, "[showAboutPage error", e);
		}
		return "1";
	}

	/**
	 * checkAppUpdate--检查web更新，返回空字符串
	 * 
	 * @return
	 */
	@JavascriptInterface
	public String checkAppUpdate() {
		// Always returns an empty string.
		return new StringBuilder().toString();
	}

	/**
	 * 分享应用
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String shareApp(String json) {
		// "0" is returned only by the two early exits below; the normal path and the exception
		// path both end at the final return "1".
		String ret = "0";
		try {
			// Gson解析
			Gson gson = new Gson();

			// json字符串转换成HashMap对象
			Type type = new TypeToken<HashMap<String, String>>() {
			}.getType();
			Map<String, String> map = gson.fromJson(json, type);

			// 获取参数，构造分享内容
			String title = map.get("title");
			String content = map.get("content");
			String image_url = map.get("image_url");
			String target_url = map.get("target_url");
			String success = map.get("success");
			String fail = map.get("fail");

			String s_title = null;
			String s_content = null;
			// fail is split on ";" into a title and a content part, e.g. "Failed;Try again" gives
			// s_title "Failed" and s_content "Try again"; text without ";" throws at index 1,
			// which is caught and logged.
			if (!TextUtils.isEmpty(fail)) {
				s_title = fail.split(";")[0];
				s_content = fail.split(";")[1];
			}

			// Sharing needs non-empty content and an Activity context; otherwise "0" goes back to
			// script.
			if (null != content && !content.equals("") && context != null && (context instanceof Activity)) {
				Activity activity = (Activity) context;
				if (activity != null) {
					ShareManager share_mgr = new ShareManager(activity);
					share_mgr.share(title, // 分享标题
							content, // 分享内容
							image_url, // 分享图片url
							target_url, // 分享目标url
							success, // 分享成功回调路径
							s_title, // 分享失败提示标题
							s_content // 分享失败提示内容
					);

					ret = "1";
				} else {
					return ret;
				}
			} else {
				return ret;
			}
		} catch (Exception e) {
			Log.e(TAG, "[shareApp] error", e);
		}

		// Also reached after a caught exception, so script gets "1" in that case too.
		return "1";
	}

	/**
	 * 获取小米瑞数数据
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String getData(String json) {
		// Every path returns "{}"; the book_id and query_id checks do not change the result.
		String ret = "{}";

		try {
			// Gson解析
			Gson gson = new Gson();

			// json字符串转换成HashMap对象
			Type type = new TypeToken<HashMap<String, String>>() {
			}.getType();
			Map<String, String> map = gson.fromJson(json, type);

			// 小米瑞数参数
			String book_id = map.get("book_id");
			String query_id = map.get("query_id");

			// json fake data
			if (book_id != null && !book_id.equals("")) {
				if (query_id != null && !query_id.equals("")) {
					return ret;
				}
			}
		} catch (Exception ex) {
			Log.e(TAG, "[getData] error", ex);
		}

		return ret;
	}

	/**
	 * 知识库页面批量获取小米瑞数数据
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String getBatchShitData(String json) {
		String ret = "{}";

		Map<String, Object> map = new HashMap<String, Object>();
		
		try {
			// Input of two characters or fewer, such as "{}", returns "{}" without parsing.
			if (null == json || json.length() <= 2) {
				return ret;
			}

			Gson gson = new Gson();

			// 将json字符串转换成map对象
			Type type = new TypeToken<HashMap<String, Map<String, String>>>() {}.getType();

			Map<String, Map<String, String>> topic_map = gson.fromJson(json, type);
			if (null == topic_map || topic_map.size() <= 0) {
				return ret;
			}

			// topic list
			Set<String> topic_keys = topic_map.keySet();
			// Each topic key is copied to the output with the string "{}" as its value, e.g.
			// {"t1":{"book_id":"5","query_id":"9"}} yields {"t1":"{}"}; the inner "{}" is
			// serialized as a quoted string, not an object.
			for (String single_key : topic_keys) {
				// value是一个Map对象
				Map<String, String> value = topic_map.get(single_key);
				if (null != value && value.size() > 0) {
					// book id and query id
					String book_id = value.get("book_id");
					String query_id = value.get("query_id");

					// prepare content for return
					if (book_id != null && !book_id.equals("")) {
						if (query_id != null && !query_id.equals("")) {

						}
					}
				}

				// 请求数据为空，返回一个空的json map
				map.put(single_key, "{}");
			}
		} catch (Exception ex) {
			Log.e(TAG, "[getBatchShitData] error", ex);
			// Reset so a failure midway returns "{}" rather than the topics collected before the
			// error.
			map = new HashMap<String, Object>();
		}

		// 转换成json
		return (new Gson()).toJson(map);
	}

	/**
	 * 系统消息列表
	 * 
	 * @return
	 */
	@JavascriptInterface
	public String getSystemInfoList() {
		// Builds a JSON array by hand of ten entries with fixed titles "消息标题1" to "消息标题10";
		// first_item makes sure commas go only between entries.
		StringBuilder ret = new StringBuilder();
		ret.append("[");

		boolean first_item = true;

		try {
			for (int i = 0; i < 10; i++) {
				StringBuilder sb = new StringBuilder();
				// The timestamp is milliseconds divided by 1000, i.e. Unix seconds, written as a
				// quoted string; all ten entries share roughly the same value.
				sb.append("{").append("\"title\":").append("\"").append("消息标题" + (i+1)).append("\"")
								.append(",\"desc\":").append("\"").append("消息简要描述").append("\"")
								.append(",\"url\":").append("\"").append("http://www.sohu.com").append("\"")
								.append(",\"timestamp\":").append("\"").append(new Date().getTime() / 1000).append("\"")
						.append("}");
				if (first_item) {
					first_item = false;
				} else {
					ret.append(",");
				}
				ret.append(sb);
			}
		} catch (Exception ex) {
			Log.e(TAG, "[getSystemInfoList] error", ex);
		}

		ret.append("]");

		return ret.toString();
	}

	/**
	 * 灵感库知识库--收藏习题接口
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String addCollection(String json) {
		// Returns an empty string for any input.
		return "";
	}

	/**
	 * 灵感库知识库--批量移除收藏
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String removeCollectionList(String json) {
		return "1";
	}

	/**
	 * 灵感库知识库--获取收藏习题接口
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String getCollectionList(String json) {
		// Always returns the empty JSON array "[]".
		return new StringBuilder().append("[")
				.append("]")
				.toString();
	}

	/**
	 * 灵感库知识库--加入记录接口
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String addBookmark(String json) {
		return "";
	}

	/**
	 * 灵感库知识库--修改记录接口
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String updateBookmark(String json) {
		String str = "";

		try {
			// Gson解析
			Gson gson = new Gson();

			// json字符串转换成HashMap对象
			Type type = new TypeToken<HashMap<String, String>>() {
			}.getType();
			Map<String, String> map = gson.fromJson(json, type);

			// 获取要更新的bookmark_id
			String bookmark_id = map.get("bookmark_id");
			// bookmark_id有效时直接进行添加
			if (null != bookmark_id && !bookmark_id.equals("")) {
				// Delegates only when bookmark_id is non-empty; since addBookmark returns "", the
				// result is "" on every path.
				str = addBookmark(json);
			}
		} catch (Exception ex) {
			Log.e(TAG, "[updateBookmark] error", ex);
		}

		return str;
	}

	/**
	 * 灵感库知识库--移除记录接口
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String removeBookmark(String json) {
		return "1";
	}

	/**
	 * 灵感库知识库--获取记录接口
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String getBookmarkList(String json) {
		return new StringBuilder().append("[")
				.append("]")
				.toString();
	}

	/**
	 * 已添加到我的书架接口
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String addToNative(String json) {
		// Always "1", regardless of input.
		return "1";
	}

	/**
	 * 批量查询已添加到我的书架接口
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String queryBookStatus(String json) {
		// Always the empty array "[]".
		return "[]";
	}

	/**
	 * 更新本地数据接口
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String checkDataUpdate(String json) {
		return "1";
	}

	/**
	 * 批量移除本地书籍的接口
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String removeLocalBooks(String json) {
		return "1";
	}

	/**
	 * 批量开始下载用户书籍的通用接口
	 * 
	 * @param json
	 * @return
	 */
	@JavascriptInterface
	public String startDownload(String json) {
		return "1";
	}

	/**
	 * 知识库中调用播放录播课视频接口
	 * 
	 * @param json
	 */
	@JavascriptInterface
	public void playVideo(String json) {
		// Returns at once; the json argument is not read.
		return;
	}

	/**
	 * 知识库中播放带缓存视频的接口
	 * 
	 * @param json
	 */
	@JavascriptInterface
	public void playVideoWithCache(String json) {
		return;
	}

	/**
	 * 获取APP版本信息
	 * 
	 * @return
	 */
	@JavascriptInterface
	public String getAppVersion() {
		// Empty string is what script gets if reading the version throws.
		String ver_str = "";

		try {
			StringBuilder sb = new StringBuilder();
			String version_name = DeviceUtil.getAppVersionName(context);
			int version_code = DeviceUtil.getAppVersionCode(context);
			if (null == version_name) {
				version_name = "";
			}

			// Format is name-code, e.g. version name "2.1.0" and code 35 give "2.1.0-35"; a null
			// name gives "-35".
			ver_str = sb.append(version_name).append("-").append(version_code).toString();
		} catch (Exception ex) {
			Log.e(TAG, "[getAppVersion] error", ex);
		}

		return ver_str;
	}

	/**
	 * 获取网络状态，参数 "network_status" 为 "offline", "wap", "2g", "3g", "wifi"中的一个
	 * 
	 * @return
	 */
	@JavascriptInterface
	public String getNetworkType() {
		StringBuilder result = new StringBuilder();
		try {
			result.append("{");

			// Any network type not matched by a case below, including an offline device, is
			// reported as "offline".
			String net_status = "offline";
			switch (DeviceUtil.getNetworkType(context)) {
				case DeviceUtil.NETWORK_WAP:
					net_status = "wap";
					break;
				case DeviceUtil.NETWORK_2G:
					net_status = "2g";
					break;
				case DeviceUtil.NETWORK_3G:
					net_status = "3g";
					break;
				case DeviceUtil.NETWORK_WIFI:
					net_status = "wifi";
					break;
			}

			// Output is a one-key object, e.g. {"network_status":"wifi"}.
			result.append("\"network_status\":").append("\"").append(net_status).append("\"");

			result.append("}");
		} catch (Exception e) {
			Log.e(TAG, "[getNetworkType] error", e);
		}

		return result.toString();
	}

	/**
	 * 根据一个url，在浏览器中打开
	 */
	@JavascriptInterface
	public String openUrlInBrowser(String url) {
		// Returns "1" once startActivity does not throw; a null url or no app able to handle
		// ACTION_VIEW ends in the catch and "0".
		String ret = "0";
		try {
			Uri uri = Uri.parse(url);
			Intent implicitIntent = new Intent(android.content.Intent.ACTION_VIEW, uri);
			context.startActivity(implicitIntent);
			ret = "1";
		} catch (Exception ex) {
			Log.e(TAG, "[openUrlInBrowser] error", ex);
			ret = "0";
		}

		return ret;
	}

	/**
	 * 获取当前登录用户信息，返回{}
	 * 
	 */
	@JavascriptInterface
	public String getCurUserInfo() {
		// Always returns "{}"; no stored user data is read.
		return new StringBuilder().append("{").append("}").toString();
	}

	/**
	 * 设置当前用户信息
	 * 
	 */
	@JavascriptInterface
	public String setCurUserInfo(String json) {
		final String KEY_USER_ID = "user_id";
		final String KEY_USER_NAME = "user_name";
		final String KEY_USER_BALANCE = "balance";
		final String KEY_USER_MOBILE = "mobile";
		final String KEY_USER_SESSION_ID = "session_id";

		try {
			// Gson解析
			Gson gson = new Gson();

			// json字符串转换成HashMap对象
			Type type = new TypeToken<HashMap<String, String>>() {
			}.getType();
			Map<String, String> map = gson.fromJson(json, type);

			// 用户ID
			String user_id = map.get(KEY_USER_ID);
			// The literal text "null" in any case is treated as a missing id, so such input
			// returns "0" below.
			if (null == user_id || user_id.equalsIgnoreCase("null")) {
				user_id = "";
			}

			// 用户名
			String user_name = map.get(KEY_USER_NAME);
			// 用户余额
			String user_balance = map.get(KEY_USER_BALANCE);
			// 用户手机号
			String user_mobile = map.get(KEY_USER_MOBILE);
			// 用户session ID
			String user_session_id = map.get(KEY_USER_SESSION_ID);

			// A missing user id is the only case that returns "0"; every other path, including
			// exceptions, returns "1".
			if (null == user_id || user_id.equals("")) {
				return "0";
			} else {

				// Store user information to local database;
				UserInfo userInfo = new UserInfo();
				userInfo.userId = user_id;
				if (null != user_name && !user_name.equals("")) {
					userInfo.username = user_name;
				}

				if (null != user_balance && !user_balance.equals("")) {
					userInfo.balance = user_balance;
				}

				if (null != user_mobile && !user_mobile.equals("")) {
					userInfo.mobile = user_mobile;
				}

				if (null != user_session_id && !user_session_id.equals("")) {
					userInfo.sessionId = user_session_id;
				}

				userInfo.save();

				// In a CommonWebPageActivity: with both user id and mobile set, the page closes
				// unless a focus tag is already selected; without a mobile number, the focus tag
				// is reset to "".
				if(context instanceof CommonWebPageActivity){
					if(!TextUtils.isEmpty(userInfo.userId) && !TextUtils.isEmpty(userInfo.mobile)){
						if(!SharedPreferenceUtil.isFocusTagSelected()){
							((CommonWebPageActivity)context).finish();
						}
					}else{
						SharedPreferenceUtil.setFocusTag("");
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "[setCurUserInfo] error", e);
		}
		return "1";
	}

	/**
	 * 退出并清除当前用户信息
	 * 
	 */
	@JavascriptInterface
	public String curUserLogout() {
		try {
			// empty user information
			UserInfo userInfo = new UserInfo();
			// Saving a fresh UserInfo with no fields set is what clears the stored user.
			userInfo.save();
			
			// Sticky, so screens that register after this call still receive UserLogoutEvent.
			EventBus.getDefault().postSticky(new UserLogoutEvent());
			
			if(context instanceof CommonWebPageActivity){
				CommonWebPageActivity webPageActivity = (CommonWebPageActivity)context;
				if(webPageActivity != null){
					// The page is closed through finishWithDelay(200) instead of at once.
					webPageActivity.finishWithDelay(200);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "[curUserLogout] error", e);
		}

		return "1";
	}

	/**
	 * 评价来学
	 */
	@JavascriptInterface
	public void voteForZaxue() {
		// The store link is built from this app's package name; if no app can handle it,
		// ActivityNotFoundException is caught and a toast is shown.
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "Couldn't launch the market!", Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {
			Log.e(TAG, "[voteForZaxue] error", ex);
		}
	}

	@JavascriptInterface
	public void webViewLoadState(String state) {
	}

	@JavascriptInterface
	public String setAndroidKeyStatus(String json) {
		// Always "1".
		return "1";
	}

	@JavascriptInterface
	public String canFixedHeightBoxScroll() {
		boolean can_scroll = false;
		// "1" on API level 14 and above, "0" below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			can_scroll = true;
		} else {
			can_scroll = false;
		}

		return (can_scroll) ? "1" : "0";
	}

	/**
	 * 我的页面点击头像
	 */
	@JavascriptInterface
	public void showUserCenterPage() {
	}

	/**
	 * 获取全局数据
	 * 
	 * @return
	 */
	@JavascriptInterface
	public String getGlobalData(String json) {
		// Takes a JSON array of preference keys, e.g. ["a","b"] with "a" stored as "x" and "b" not
		// stored, returns {"a":"x"}; keys with no stored string are left out.
		StringBuilder sb = new StringBuilder();

		sb.append("{");

		try {
			// "[]" passes this check but yields no keys, so the result is "{}".
			if (null != json && !json.equals("") && json.length() >= 2) {
				String[] key_strs = new Gson().fromJson(json, String[].class);
				boolean first_item = true;

				// Values come only from the private "user_preference" file and are inserted
				// without escaping.
				SharedPreferences pref_obj = context.getSharedPreferences("user_preference", Context.MODE_PRIVATE);

				for (String key : key_strs) {
					if (null != key && !key.equals("")) {
						String value = pref_obj.getString(key, null);
						if (null != value) {
							if (first_item) {
								first_item = false;
							} else {
								sb.append(", ");
							}

							sb.append("\"").append(key).append("\":").append("\"").append(value).append("\"");
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "[getGlobalData] error", e);
			// On failure the partial object is dropped and "{}" is returned.
			sb = new StringBuilder();
			sb.append("{");
		}

		sb.append("}");

		return sb.toString();
	}

	@JavascriptInterface
	public String openCam(String info1, String info2) {
		// Both arguments are ignored; always "1".
		return "1";
	}

	/**
	 * 打开相册
	 * 
	 * @param info1
	 * @param info2
	 * @return
	 */
	@JavascriptInterface
	public String openAlbum(String info1, String info2) {
		// Always "1"; the arguments are not read.
		return "1";
	}

	@JavascriptInterface
	public String goUserSettingPage() {
		return "1";
	}

	/**
	 * Empty body, so showAboutPage has no visible effect.
	 */
	private void gotoAbout() {
	}

	private void gotoFeedbackActivity() {
	}

	private void gotoQRCodeScanActivity() {
	}

	@JavascriptInterface
	public String downloadApk(String info1) {
		// Always "0".
		return "0";
	}

	/**
	 * 首页跳转到发现
	 * 
	 * @return
	 */
	@JavascriptInterface
	public String goDiscoverPage() {
		return "1";
	}

	private void gotoUserInfoViaWeb() {
		// Opens CommonWebPageActivity with the target passed in the "url" extra; the other private
		// goto helpers follow the same pattern after a null-context check.
		Intent intent = new Intent(context, CommonWebPageActivity.class);

		Bundle extras = new Bundle();
		extras.putString("url", "https://api.app.example/index.php?c=passportctrl&m=show_userinfo_page&back_to_app=1&fr=user_center");
		intent.putExtras(extras);

		context.startActivity(intent);
	}

	private void gotoRecharge() {
		if (null == context) {
			return;
		}

		Intent intent = new Intent(context, CommonWebPageActivity.class);

		Bundle extras = new Bundle();
		extras.putString("url", "https://api.app.example/index.php?c=salectrl&m=show_recharge_page&fr=user_center");
		intent.putExtras(extras);

		context.startActivity(intent);
	}

	private void gotoSettings() {
		if (null == context) {
			return;
		}

		Intent intent = new Intent(context, CommonWebPageActivity.class);
		Bundle extras = new Bundle();
		extras.putString("url", "file:///android_asset/default_pages/bookshelf/setting.html");
		intent.putExtras(extras);

		context.startActivity(intent);
	}

	private void gotoValidation() {
		if (null == context) {
			return;
		}

		Intent intent = new Intent(context, CommonWebPageActivity.class);
		Bundle extras = new Bundle();
		extras.putString("url", "https://api.app.example/index.php?c=salectrl&m=show_verify_card_page&fr=user_center");
		intent.putExtras(extras);

		context.startActivity(intent);
	}

	private void gotoNotification() {
		if (null == context) {
			return;
		}

		Intent intent = new Intent(context, CommonWebPageActivity.class);
		Bundle extras = new Bundle();
		extras.putString("url", "file:///android_asset/default_pages/bookshelf/system_info.html");
		intent.putExtras(extras);

		context.startActivity(intent);
	}

	/********************************************** to js method *****************************************/

	@JavascriptInterface
	public void showUserLoginPage() {
		if (context == null) {
			return;
		}
		// Opens the native login screen; a null context returns first, as in the three methods
		// below.
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void showUserRegisterPage() {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, RegisterActivity.class);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void showFindPwdPage() {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, ForgotPasswordActivity.class);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void showUserInfoPage() {
		if (context == null) {
			return;
		}
		try {
			// Routes to the login page path with UrlOperation("webview", "webpage", "1"); a
			// non-Activity context fails the cast, and that ClassCastException is caught and
			// logged.
			Router router = new Router("/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D", new UrlOperation(
					"webview", "webpage", "1"));
			router.action((Activity) context);
		} catch (Exception e) {
			Log.e(TAG, "[showUserInfoPage] error", e);
		}
	}

	@JavascriptInterface
	public void showXXRFSP() {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, XXRFSPActivity.class);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void showCourseDetailPage(String courseId) {

		if (null == courseId || courseId.isEmpty()) {
			return;
		}

		if (context == null) {
			return;
		}

		// This cast is outside any try block, so a non-Activity context throws out of the bridge
		// call.
		final Activity activity = (Activity) context;

		final String courseDetailUrl = "/index.php?c=course_ctrl&m=course_data&id=" + courseId;

		final UrlOperation urlOp = new UrlOperation("course_page");

		// Course details are fetched on the io scheduler, and the navigation choice is made inside
		// filter, so Router and startActivity calls run on that background thread, not in the
		// main-thread subscriber.
		ZaxueService.getCourseDetailById(courseId).subscribeOn(Schedulers.io())

				.filter(new Func1<CourseDetailData,Boolean>(){
					@Override
					public Boolean call(CourseDetailData data) {
					  boolean isLogin = data.getUser_info().getIs_login();
					  boolean isBought = data.getUser_info().getIs_bought();
					  int userType =  SharedPreferenceUtil.getUserType();

					  // Not logged in: a toast and a webview route to the login page that returns
					  // to main with the header hidden.
					  if(!isLogin){
						  App.showToast("请先登录");
						  Router router = new Router("/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D"
								  , null)
								  .setDefaultType(Router.Type.WEBVIEW)
								  .setGobackType(Router.GoBackType.BACK_TO_MAIN)
								  .setHeadType(UrlOperation.ShowHeadType.HIDE);
						  router.action(activity);
					  }else{
						  // Logged in, not bought and user type 0 opens the coupon screen; any
						  // other combination routes to the course detail page titled with the
						  // course title.
						  if(!isBought && userType == 0) {
							  // 未购买时打开优惠券页面
							  Intent intent = new Intent(activity, AddNewCouponActivity.class);
							  activity.startActivity(intent);
						  }else{
							  Router router = new Router(courseDetailUrl
									  , urlOp
									  , data.getCourse_basic_info().getTitle()
									  , null);
							  router.action(activity);
						  }
					  }

						return null;
					}
				})
				.doOnNext(new Action1<CourseDetailData>() {
					// The doOnNext, success and error actions have empty bodies, so errors end
					// silently.
					@Override public void call(CourseDetailData courseDetailData) {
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

	@JavascriptInterface
	public String setCurStudyType(String info) {
		// Always "1"; the info argument is ignored.
		return "1";
	}

	@JavascriptInterface
	public void setTCloginout() {

	}

	@JavascriptInterface
	public void ZhenxueAppLoginFormWeb() {
		// Shows a fixed toast through App.showToast to confirm the call arrived from script.
		App.showToast("【Android】测试成功，收到来自JS的调用！");
	}

	@JavascriptInterface
   	public void test() {
		// Same fixed confirmation toast as ZhenxueAppLoginFormWeb.
		App.showToast("【Android】测试成功，收到来自JS的调用！");
	}

	@JavascriptInterface
	public boolean knowledgeDataInited () {
		// Always reports true.
		return true;
	}

}
