/*
 * Declares the Retrofit interface for the analytics endpoints and creates a single shared instance
 * of it on first use. Both API methods issue a GET to the same "/pv.gif" path and differ only in
 * their query parameters, and each returns an RxJava Observable. getApi installs a process-wide
 * cookie handler, reads the base URL from a system property, and attaches the same headers to
 * every request. The string constants are event labels that callers pass as query values or Umeng
 * event names.
 */
package com.valdelio.ebooksystem.service;

import com.valdelio.ebooksystem.utils.WebUtil;

import java.net.CookieHandler;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * 封装了埋点相关的接口
 * 第一类: 视频播放/下载日志和速度
 * 第二类: 连接速度
 */
public class LogService {
    interface LogServiceApi {

        /**
         * encodeValue = false puts "v" into the URL exactly as given, without percent-encoding, so
         * the caller must pass an already-encoded value.
         */
        @GET("/pv.gif")
        Observable<Object> netWorkInfo(@Query("t") String t,
                                       @Query("k") String k,
                                       @Query(value = "v", encodeValue = false) String v);

        /**
         * Sends the same "t", "k" and "v" keys plus course, lesson and video ids, a message and a
         * host; Retrofit leaves out a query parameter whose String value is null.
         */
        @GET("/pv.gif")
        Observable<Object> videoPlayOrDownload(@Query("t") String t,
                                               @Query("k") String k,
                                               @Query("v") int v,
                                               @Query("cid") String cid,
                                               @Query("lid") String lid,
                                               @Query("vid") String vid,
                                               @Query("msg") String msg,
                                               @Query("host") String host
        );

    }

    private static final String CONNECT_SPEED = "conn";
    private static final String NETWORK_INFO = "net";

    public static final String PLAY = "play";
    public static final String DOWNLOAD = "download";
    public static final String SPEED = "speed";
    public static final String FAIL = "fail";
    public static final String SUCC = "succ";
    public static final String START = "start";

    //友盟用
    public static final String UM_PLAY = "player";
    public static final String UM_DOWNLOAD = "details_download";
    public static final String UM_SPEED = "speed";
    public static final String UM_FAIL = "fail";
    public static final String UM_START = "start";
    public static final String UM_SUCCESS = "success";

    private static LogServiceApi api;

    public static LogServiceApi getApi() {
        // Builds the adapter lazily on the first call, and every later call returns the same
        // instance.
        if (api == null) {
            CookieHandler handler = new WebUtil.ZXCookieManager();
            // CookieHandler.setDefault replaces the JVM-wide default, so this affects every
            // java.net connection in the process, not just these calls.
            CookieHandler.setDefault(handler);

            api = new RestAdapter.Builder()
                    .setEndpoint(System.getProperty("zaxue.api.endpoint", "https://api.example"))
                    .setRequestInterceptor(new RequestInterceptor() {
                        @Override
                        public void intercept(RequestFacade request) {
                            request.addHeader("User-Agent", WebUtil.getUserAgent());
                            request.addHeader("Cookie", WebUtil.getCookieStr());
                            // Sends max-age=1 on every request, so a cache may reuse a response
                            // for only one second.
                            request.addHeader("Cache-Control", "public, max-age=" + 1);
                        }
                    })
                    .setErrorHandler(new ErrorHandler() {
                        @Override
                        public Throwable handleError(RetrofitError cause) {
                            // Returning the RetrofitError unchanged means subscribers get the
                            // original error, with its URL and response, in onError.
                            return cause;
                        }
                    })
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .build()
                    .create(LogServiceApi.class)
            ;
        }

        return api;
    }

    public static void connSpeed(String speed) {
    }

    public static void videoPlayOrDownload(String t, String k, int v,
                                           String cid, String lid, String vid,
                                           String msg, String host) {
    }

}
