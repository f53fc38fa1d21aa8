/*
 * Turns a URL and an optional UrlOperation into the launch of one app screen, a web page or the
 * system browser. The constructor reads the head option from the URL's own url_op parameter and
 * lets an explicit UrlOperation override it. getType then resolves the route once and caches it,
 * and getTargetUrl completes relative addresses for web routes. action switches on that type to
 * build and start the Intent; for the XXR types it first asks the server for authorization in
 * checkUserPermission. The fluent setters and setType only change routing when they are called
 * before action.
 */
package com.valdelio.ebooksystem.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.ui.category.CategoryActivity;
import com.valdelio.ebooksystem.ui.coupon.AddNewCouponActivity;
import com.valdelio.ebooksystem.ui.coupon.CouponMangerActivity;
import com.valdelio.ebooksystem.ui.course.CouponRecommendDetailsActivity;
import com.valdelio.ebooksystem.ui.course.CourseDetailActivity;
import com.valdelio.ebooksystem.ui.course.IncAndPubCourseActivity;
import com.valdelio.ebooksystem.ui.discovery.IntroduceBookActivity;
import com.valdelio.ebooksystem.ui.home.BlockPageActivity;
import com.valdelio.ebooksystem.ui.mystudy.SubscribeActivity;
import com.valdelio.ebooksystem.ui.order.ShowOrderActivity;
import com.valdelio.ebooksystem.ui.radio.FMDetailActivity;
import com.valdelio.ebooksystem.ui.radio.TeacherFMActivity;
import com.valdelio.ebooksystem.ui.search.SearchActivity;
import com.valdelio.ebooksystem.ui.userCenter.MyPayedCourseActivity;
import com.valdelio.ebooksystem.ui.web.CommonWebPageActivity;
import com.valdelio.ebooksystem.utils.DeviceUtil;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.video.live.tencent.TCConstants;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.XXRFSPActivity;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.model.XXRFSPMeta;

import java.util.ArrayList;

import rx.functions.Action1;

public class Router {

    /**
     * Extra keys this router writes. DATA_URL carries getTargetUrl() for the audio, live detail
     * and course detail screens, and AUDIO_TITLE carries the caller's title for the audio list.
     */
    public static final String AUDIO_TITLE = "audio_list_title";
    public static final String DATA_URL = "data_url";

    /**
     * Back-navigation mode. Only its wire string, from getType(), is sent, as the go_back_type
     * extra of WEBVIEW_WITH_GOBACK pages.
     */
    public enum GoBackType {
        DEFAULT("default"), BACK_TO_MAIN("back_to_main");

        private String type;

        GoBackType(String type) {
            this.type = type;
        }

        public static Type fromString(String type) {
            if (type != null) {
                for (Type aType : Type.values()) {
                    if (type.equalsIgnoreCase(aType.type)) {
                        return aType;
                    }
                }
            }
            return null;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Route kinds. Each is matched case-insensitively by its wire string against the tn field of a
     * UrlOperation. Several strings share one branch in action: webview, webview_full, web_full
     * and webview_half_screen all open the same web page screen.
     */
    public enum Type {
        DEFAULT("default"),

        // 这个url要回传title
        NATIVE("native"),
        NATIVE_SEARCH("search_result_page"),
        NATIVE_FRAGMENT("native_fragment"),
        COURSE_PAGE("course_page"),// 使用客户端的CourseDetailActivity

        SYSTEM_BROWSER("system_browser"),//用系统浏览器打开
        WEB_FULL("web_full"),//跳转到webview
        WEBVIEW_FULL("webview_full"),
        WEBVIEW("webview"),
        WEBVIEW_WITH_GOBACK("webview_with_goback"),
        MANAGE_CARD_PAGE("manage_card_page"),

        WEBVIEW_HALF_SCREEN("webview_half_screen"),
        COURSE_GROUP("course_group_page"),
        BLOCK_PAGE("block_page"),
        ORDER_PAGE("user_order_page"),//跳转到“我的订单”界面
        PAYED_PAGE("payed_course_page"),//跳转到“已购订单”界面
        CATEGORY("tag_level_page"),//直接跳转分类界面
        ASYNC("async"),

        XXR_FSP("xxr_fsp"),//需要校验授权
        XXR_4_PAPERS_TEXT("xxr_4_papers_text"),
        XXR_4_PAPERS_TEXT_BRIEF("xxr_4_papers_text_brief"),
        AUDIO_LIST("audio_list"),
        AUDIO_DETAIL("audio_detail"),
        TAB_LIST("tab_list"),
        LIVE_LIST("live_list"),
        LIVE_DETAIL("live_detail");

        private String type;

        Type(String type) {
            this.type = type;
        }

        /**
         * Linear, case-insensitive scan over every constant. Null, empty or unknown input gives
         * null, which getType treats as unset. For example, "WebView" maps to WEBVIEW, while "web"
         * falls through to the fallbacks.
         */
        public static Type fromString(String type) {
            if (type != null && !type.equalsIgnoreCase("")) {
                for (Type aType : Type.values()) {
                    if (type.equalsIgnoreCase(aType.type)) {
                        return aType;
                    }
                }
            }
            return null;
        }
    }

    private static final String TAG = "Router.class";

    /**
     * Never changes after construction. BLOCK_PAGE passes it raw, and getTargetUrl rebuilds web
     * addresses from it.
     */
    private String originUrl;
    /**
     * Starts equal to originUrl. setTargetUrl replaces it, and getTargetUrl overwrites it for web
     * types when originUrl lacks an http(s) part.
     */
    private String targetUrl;
    /**
     * Read only by BLOCK_PAGE, which passes it as a Serializable extra; it is null when the
     * two-argument constructor is used.
     */
    private ArrayList<Course> mData;
    private UrlOperation urlOperation;
    /**
     * Resolution cache, filled by setType or by the first getType call and never recomputed
     * afterwards, so a later setDefaultType has no effect.
     */
    private Type type;
    private Type defaultType;
    /**
     * Stays SHOW_ALL unless the constructor or setHeadType replaces it; only the web page branches
     * forward it.
     */
    private UrlOperation.ShowHeadType titleBarType = UrlOperation.ShowHeadType.SHOW_ALL;
    private GoBackType goBackType = GoBackType.DEFAULT;
    private String title;

    public Router(String originUrl, UrlOperation urlOperation) {
        this(originUrl, urlOperation, null, null);
    }

    /**
     * The url_op options parsed from originUrl are applied first, so an explicit operation
     * overrides them. Only the explicit operation is stored, so a tn inside the URL itself does
     * not drive getType.
     */
    public Router(String originUrl, @Nullable UrlOperation urlOperation, @Nullable String title, @Nullable ArrayList<Course> data) {
        this.originUrl = originUrl;
        this.targetUrl = originUrl;
        this.title = title;
        this.mData = data;
        UrlOperation operation = UrlHelper.getParams(this.originUrl);

        if (operation != null) {
            titleBarType = operation.getIs_show_head();
        }
        if (urlOperation != null) {    // 外部参数级别高于原始url参数
            titleBarType = urlOperation.getIs_show_head();
        }
        this.urlOperation = urlOperation;
    }

    /**
     * @param activity
     * @return true代表跳转了，false代表没跳转
     */
    public boolean action(Activity activity) {
        // Empty-title fallback for web pages when the caller gave no title.
        String titleTemp = "";
        // Every handled type returns true, even when a null targetUrl skips the launch. DEFAULT,
        // NATIVE_FRAGMENT and ASYNC reach the default branch and return false.
        switch (getType()) {
            case AUDIO_LIST:
            case TAB_LIST:
                Intent audioIntent = new Intent(activity, TeacherFMActivity.class);
                audioIntent.putExtra(DATA_URL, getTargetUrl());
                audioIntent.putExtra(AUDIO_TITLE, title);
                activity.startActivity(audioIntent);
                return true;
            case AUDIO_DETAIL:
                Intent audioDetailIntent = new Intent(activity, FMDetailActivity.class);
                audioDetailIntent.putExtra(DATA_URL, getTargetUrl());
                activity.startActivity(audioDetailIntent);
                return true;
            case LIVE_LIST:
                // Only the from_router marker is passed to this screen; the URL itself is not
                // forwarded.
                if (targetUrl != null) {
                    Intent intent = new Intent(activity, SubscribeActivity.class);
                    intent.putExtra("from_router", "router");
                    activity.startActivity(intent);
                }
                return true;
            case LIVE_DETAIL:
                if (targetUrl != null) {
                    Intent liveDetailIntent = new Intent(activity, CourseDetailActivity.class);
                    liveDetailIntent.putExtra(DATA_URL, getTargetUrl());
                    activity.startActivity(liveDetailIntent);
                }
                return true;
            case NATIVE: {
                if (targetUrl != null) {
                    // A URL containing main_page_data anywhere, in the path or the query, opens
                    // the book introduction screen. Any other native URL opens the course list.
                    if (targetUrl.contains("main_page_data")) {
                        Intent bookIntent = new Intent(activity, IntroduceBookActivity.class);
                        bookIntent.putExtra("book_url", getTargetUrl());
                        bookIntent.putExtra("book_title", title);
                        activity.startActivity(bookIntent);
                    } else {
                        Intent courseListIntent = new Intent(activity, IncAndPubCourseActivity.class);
                        courseListIntent.putExtra("course_url", getTargetUrl());
                        courseListIntent.putExtra("course_title", title);
                        activity.startActivity(courseListIntent);
                    }
                }
                return true;
            }
            case NATIVE_SEARCH: {
                if (targetUrl != null) {
                    Intent searchResultIntent = new Intent(activity, SearchActivity.class);
                    searchResultIntent.putExtra("query_url", getTargetUrl());
                    searchResultIntent.putExtra("query_word", title);
                    activity.startActivity(searchResultIntent);
                }
                return true;
            }
            case SYSTEM_BROWSER: {
                // Uri.parse does no validation. If no installed app handles ACTION_VIEW for the
                // URI, startActivity throws ActivityNotFoundException, which is not caught here.
                Uri uri = Uri.parse(getTargetUrl());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            }
            case WEBVIEW_FULL:
            case WEBVIEW_HALF_SCREEN:
            case WEB_FULL:
            case WEBVIEW: {
                if (targetUrl != null) {
                    Intent webIntent = new Intent(activity, CommonWebPageActivity.class);
                    webIntent.putExtra("url", getTargetUrl());
                    webIntent.putExtra("need_titlebar", titleBarType);
                    webIntent.putExtra("title", title != null ? title : titleTemp);

                    activity.startActivity(webIntent);
                }
                return true;
            }
            case WEBVIEW_WITH_GOBACK: {
                if (targetUrl != null) {
                    Intent webIntent = new Intent(activity, CommonWebPageActivity.class);
                    webIntent.putExtra("url", getTargetUrl());
                    webIntent.putExtra("need_titlebar", titleBarType);
                    // This is the only branch that forwards goBackType, so setGobackType affects
                    // nothing else.
                    webIntent.putExtra("go_back_type", goBackType.getType());
                    webIntent.putExtra("title", title != null ? title : titleTemp);

                    activity.startActivity(webIntent);
                }
                return true;
            }
            case COURSE_GROUP: {
                if (targetUrl != null) {
                    Intent webIntent = new Intent(activity, CouponRecommendDetailsActivity.class);
                    webIntent.putExtra("urlId", getTargetUrl());

                    activity.startActivity(webIntent);
                }
                return true;
            }
            case MANAGE_CARD_PAGE: {
                // IS_BOO works as a one-shot flag. When it is set, the card manager opens and the
                // flag is cleared, so the next MANAGE_CARD_PAGE route opens the add-coupon screen
                // instead.
                if (TCConstants.IS_BOO) {
                    if (targetUrl != null) {
                        Intent webIntent = new Intent(activity, CouponMangerActivity.class);
                        webIntent.putExtra("manger_card", getTargetUrl());
                        activity.startActivity(webIntent);
                    }
                    TCConstants.IS_BOO = false;
                } else {
                    Intent webIntent = new Intent(activity, AddNewCouponActivity.class);
                    activity.startActivity(webIntent);
                }
                return true;
            }
            case COURSE_PAGE: {

                if (targetUrl != null) {
                    Intent courseDetailIntent = new Intent(activity, CourseDetailActivity.class);
                    courseDetailIntent.putExtra(DATA_URL, getTargetUrl());
                    activity.startActivity(courseDetailIntent);
                }
                return true;
            }
            case BLOCK_PAGE:
                Intent intent1 = new Intent(activity, BlockPageActivity.class);
                Bundle bundle = new Bundle();
                // Sends originUrl rather than getTargetUrl(), so no host completion happens for
                // this route.
                bundle.putSerializable("data", mData);
                bundle.putString("url", originUrl);
                bundle.putString("title", title);
                intent1.putExtras(bundle);
                activity.startActivity(intent1);
                return true;
            case ORDER_PAGE://跳转到“我的订单”
                Intent orderIntent = new Intent(activity, ShowOrderActivity.class);
                orderIntent.putExtra("url", getTargetUrl());
                activity.startActivity(orderIntent);
                return true;
            case PAYED_PAGE://跳转到“已付款”--“我的课程”
                Intent payedIntent = new Intent(activity, MyPayedCourseActivity.class);
                payedIntent.putExtra("url", getTargetUrl());
                activity.startActivity(payedIntent);
                return true;
            case XXR_FSP:
            case XXR_4_PAPERS_TEXT:
            case XXR_4_PAPERS_TEXT_BRIEF: {// 先校验授权，已授权才进入
                // Returns true as soon as the asynchronous check starts; whether a page actually
                // opens is decided later in the callback.
                checkUserPermission(activity, getType());
                return true;
            }
            case CATEGORY: {// 直接跳转分类界面
                Intent tagIntent = new Intent(activity, CategoryActivity.class);
                activity.startActivity(tagIntent);
                return true;
            }
            case DEFAULT:
            default:
                break;
        }
        return false;
    }

    public Type getType() {
        // Resolution order is: a cached value, then the operation's tn, then defaultType, then
        // inference from the URL, then DEFAULT. The first non-null result is cached.
        if (type == null && urlOperation != null) {
            // An operation with an empty tn caches DEFAULT at once, skipping defaultType and URL
            // inference. Without an operation this block is skipped entirely.
            if (urlOperation.getTn() == null || urlOperation.getTn().equalsIgnoreCase("")) {
                return type = Type.DEFAULT;
            }
            // An unknown tn yields null here and continues to the fallbacks below.
            type = Type.fromString(urlOperation.getTn());
        }

        if (type == null) {
            type = defaultType;
        }

        if (type == null && !TextUtils.isEmpty(originUrl)) {
            Uri uri = Uri.parse(originUrl);
            if (uri.getScheme() == null || uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
                type = Type.WEB_FULL;
            }
        }

        if (type == null) {
            type = Type.DEFAULT;
        }

        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Calls getType first, which resolves and caches the route as a side effect.
     */
    public String getTargetUrl() {
        Type type = getType();
        switch (type) {
            case SYSTEM_BROWSER:
            case WEBVIEW_FULL:
            case WEBVIEW_HALF_SCREEN:
            case WEB_FULL:
            case WEBVIEW:
                // 相对地址补全为完整地址
                if (!originUrl.contains("http://") && !originUrl.contains("https://")) {
                    if (originUrl.startsWith("/")) {
                        targetUrl = "https://api.example" + originUrl;
                    } else {
                        targetUrl = "https://api.example/" + originUrl;
                    }
                }
                break;
            default:
                break;
        }
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * The fallback is consulted only when no tn resolves, and only if this is called before the
     * first getType, since that result is cached.
     */
    public Router setDefaultType(Type type) {
        defaultType = type;
        return this;
    }

    /**
     * Overrides the head type resolved in the constructor. Only the web page branches of action
     * read it.
     */
    public Router setHeadType(UrlOperation.ShowHeadType type) {
        titleBarType = type;
        return this;
    }

    public Router setGobackType(GoBackType type) {
        goBackType = type;
        return this;
    }

    //校验授权，已授权才打开对应页面
    private void checkUserPermission(final Activity activity, final Type type) {
        try {
            // A missing user or missing fields are sent as empty strings, so the request is still
            // made with no signed-in user.
            UserInfo userInfo = UserInfo.getCurrentUserInfo();
            String userId = userInfo != null && userInfo.userId != null ? userInfo.userId : "";
            String userMobile = userInfo != null && userInfo.mobile != null ? userInfo.mobile : "";

            String deviceId = DeviceUtil.getDeviceID(activity);
            // All three XXR types send the same request; only the type captured here decides which
            // page or extra the callback uses.
            ZaxueService.getXXRFSPMeta("full", Def.Xxr4Year, userId, userMobile, deviceId)
                    .compose(RxUtil.mainAsync())
                    .subscribe(new Action1<XXRFSPMeta>() {
                        @Override
                        public void call(XXRFSPMeta meta) {
                            // A null meta, status or content ends with a toast and no navigation.
                            // Content is only checked, never read.
                            if (meta == null || meta.getStatus() == null || meta.getContent() == null) {
                                App.showToast("\u65e0\u6cd5\u6821\u9a8c\u6388\u6743\u4fe1\u606f\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                                return;
                            }

                            String status = meta.getStatus();
                            String msg = meta.getMsg();
                            if (status == null) {
                                Toast.makeText(activity, "\u8bf7\u5148\u83b7\u53d6\u8bfe\u7a0b\u6388\u6743", Toast.LENGTH_SHORT).show();
                            } else if (status.equalsIgnoreCase("0")) {//说明已经授权
                                if (type == Type.XXR_4_PAPERS_TEXT) {
                                    Intent xxrIntent = new Intent(activity, XXRFSPActivity.class);
                                    // tn_xxr carries the enum constant's name, such as
                                    // XXR_4_PAPERS_TEXT, not its lowercase wire string.
                                    xxrIntent.putExtra("tn_xxr", "XXR_4_PAPERS_TEXT");
                                    activity.startActivity(xxrIntent);
                                } else if (type == Type.XXR_4_PAPERS_TEXT_BRIEF) {
                                    Intent xxrIntent = new Intent(activity, XXRFSPActivity.class);
                                    xxrIntent.putExtra("tn_xxr", "XXR_4_PAPERS_TEXT_BRIEF");
                                    activity.startActivity(xxrIntent);
                                } else if (type == Type.XXR_FSP) {
                                    Intent xxrIntent = new Intent(activity, XXRFSPActivity.class);
                                    xxrIntent.putExtra("tn_xxr", "XXR_FSP");
                                    activity.startActivity(xxrIntent);
                                }
                            } else {
                                // msg is matched case-insensitively. "no auth" opens the
                                // add-coupon screen with xxr_type set to the wire string, such as
                                // xxr_fsp. "no login" opens the login screen. Any other non-empty
                                // msg is shown as is, and a null or empty one gets a generic
                                // toast.
                                if (msg != null && msg.equalsIgnoreCase("no auth")) {
                                    Toast.makeText(activity, "\u8bf7\u5148\u83b7\u53d6\u8bfe\u7a0b\u6388\u6743", Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent(activity, AddNewCouponActivity.class);
                                    intent.putExtra("xxr_type", type.type);
                                    activity.startActivity(intent);
                                } else if (msg != null && msg.equalsIgnoreCase("no login")) {
                                    Toast.makeText(activity, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    activity.startActivity(intent);
                                } else {
                                    if (msg != null && !msg.isEmpty()) {
                                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(activity, "\u65e0\u6cd5\u6821\u9a8c\u6388\u6743\u4fe1\u606f\uff0c\u672a\u77e5\u9519\u8bef", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Request failures are only logged: no toast is shown and no page
                            // opens.
                            Log.e(TAG, "[checkUserPermission] request error", throwable);
                        }
                    });
        } catch (Exception e) {
            // Catches synchronous failures while building the request, such as from the user info
            // or device id lookup. The user is not told.
            Log.e(TAG, "[checkUserPermission] error", e);
        }
    }
}
