/*
 * Builds one shared Retrofit 1 client for the app's HTTP API and exposes each endpoint as a static
 * method. Every static wrapper goes through getApi, which builds the RestAdapter on first use from
 * the endpoint in a system property and then hands back the same proxy. The nested ZaxueServiceApi
 * interface maps each method to an HTTP verb and a URL relative to that endpoint; all but one
 * return RxJava Observables, and one blocks. Many wrappers take a server-supplied relative path,
 * drop one leading slash and pass it to a "/{path}" template with encoding off, so its own query
 * string passes through intact. The rest fill fixed URLs with query, form or JSON body values.
 */
package com.valdelio.ebooksystem.service;

import android.util.Log;

import com.valdelio.ebooksystem.event.RecommendCtrlData;
import com.valdelio.ebooksystem.model.LoginStatus;
import com.valdelio.ebooksystem.model.VideoBridgeUrlData;
import com.valdelio.ebooksystem.model.category.CategoryPageData;
import com.valdelio.ebooksystem.model.checkApp.CheckAppUpdateData;
import com.valdelio.ebooksystem.model.comment.CommentAddData;
import com.valdelio.ebooksystem.model.comment.CommentData;
import com.valdelio.ebooksystem.model.commentOrder.ShowOrderData;
import com.valdelio.ebooksystem.model.detail.CollectResult;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;
import com.valdelio.ebooksystem.model.discovery.IntroduceBooksData;
import com.valdelio.ebooksystem.model.discovery.MoreBooksData;
import com.valdelio.ebooksystem.model.discovery.QaDialogData;
import com.valdelio.ebooksystem.model.fmradio.AudioUrlData;
import com.valdelio.ebooksystem.model.fmradio.FMListData;
import com.valdelio.ebooksystem.model.fmradio.FMRecommendData;
import com.valdelio.ebooksystem.model.fmradio.FMTeachData;
import com.valdelio.ebooksystem.model.home.CurrentExamInfo;
import com.valdelio.ebooksystem.model.home.HomeFragmentContentData;
import com.valdelio.ebooksystem.model.home.HomeTablayoutData;
import com.valdelio.ebooksystem.model.home.PopPageInfo;
import com.valdelio.ebooksystem.model.live.GetLiveCourseInfoBean;
import com.valdelio.ebooksystem.model.live.LiveListData;
import com.valdelio.ebooksystem.model.live.RecentLiveCourses;
import com.valdelio.ebooksystem.model.myCourse.CourseGroupData;
import com.valdelio.ebooksystem.model.myCourse.IncCourseData;
import com.valdelio.ebooksystem.model.myCourse.MyCourseData;
import com.valdelio.ebooksystem.model.myCourse.PubCourseData;
import com.valdelio.ebooksystem.model.myCourse.PubCourseTabData;
import com.valdelio.ebooksystem.model.netSpeed.VideoTestUrls;
import com.valdelio.ebooksystem.model.order.SearchTeacherData;
import com.valdelio.ebooksystem.model.order.ServerEvaluateData;
import com.valdelio.ebooksystem.model.payment.CardData;
import com.valdelio.ebooksystem.model.payment.PayResult;
import com.valdelio.ebooksystem.model.payment.PayResultStatus;
import com.valdelio.ebooksystem.model.payment.ShoppingCartPageData;
import com.valdelio.ebooksystem.model.search.SearchMainPageData;
import com.valdelio.ebooksystem.model.search.SearchResult;
import com.valdelio.ebooksystem.model.search.SearchSuggestion;
import com.valdelio.ebooksystem.model.update.UpdateInfo;
import com.valdelio.ebooksystem.model.userCenter.MyPayedCourseData;
import com.valdelio.ebooksystem.ui.account.model.rapid.request.RapidFetchCaptchaRequestData;
import com.valdelio.ebooksystem.ui.account.model.rapid.request.RapidLoginCheckRequestData;
import com.valdelio.ebooksystem.ui.account.model.rapid.request.RapidLoginRequestData;
import com.valdelio.ebooksystem.ui.account.model.rapid.request.RapidRegisterRequestData;
import com.valdelio.ebooksystem.ui.account.model.rapid.request.RapidUpdatePasswordRequestData;
import com.valdelio.ebooksystem.ui.account.model.rapid.response.RapidFetchCaptchaResult;
import com.valdelio.ebooksystem.ui.account.model.rapid.response.RapidLoginCheckResult;
import com.valdelio.ebooksystem.ui.account.model.rapid.response.RapidLoginResult;
import com.valdelio.ebooksystem.ui.account.model.rapid.response.RapidRegisterResult;
import com.valdelio.ebooksystem.ui.account.model.rapid.response.RapidUpdatePasswordResult;
import com.valdelio.ebooksystem.ui.coupon.Add_Coupon_Card_Data;
import com.valdelio.ebooksystem.ui.coupon.Card_Data;
import com.valdelio.ebooksystem.ui.coupon.ExpireCard;
import com.valdelio.ebooksystem.ui.myCourse.CourseProgress;
import com.valdelio.ebooksystem.ui.myCourse.StudyTime;
import com.valdelio.ebooksystem.ui.selectfavourite.SelectFavouriteFragmentData;
import com.valdelio.ebooksystem.ui.selectfavourite.UserState;
import com.valdelio.ebooksystem.ui.splash.SplashAdInfoData;
import com.valdelio.ebooksystem.ui.userCenter.AboutUsData;
import com.valdelio.ebooksystem.ui.userCenter.UserCenterData;
import com.valdelio.ebooksystem.ui.video.SyncFromRemoteRespose;
import com.valdelio.ebooksystem.utils.WebUtil;
import com.valdelio.ebooksystem.model.checkApp.CheckLearningInfoData;
import com.valdelio.ebooksystem.video.live.tencent.LiveAuthorityData;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.model.DeleteAccountResponse;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.model.ReportRequest;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.model.XXRFSPMeta;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.model.XXRFSPPaperMeta;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.model.XXRFSPQuestionData;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

import rx.Observable;

/**
 * Holds no instance state: every member is static, and all network access goes through the single
 * proxy that getApi caches.
 */
public class ZaxueService {

    /**
     * Log tag for the endpoint line that getApi writes on every call, including calls that reuse
     * the cached proxy.
     */
    private static final String TAG = "ZaxueService";
    /**
     * Stays null until the first getApi call, then is reused by every wrapper. The endpoint,
     * timeouts and interceptors chosen at that first build therefore apply to every later request
     * for as long as this class stays loaded.
     */
    private static ZaxueServiceApi api;

    /**
     * Reads and logs the endpoint on every call, but uses it only while api is still null. If the
     * zaxue.api.endpoint property changes after the first call, the cached proxy keeps the old
     * host and the log line shows a value that is not in use.
     */
    public static ZaxueServiceApi getApi() {
        // The host: the system property zaxue.api.endpoint, else the service's own host.
        String endpoint = System.getProperty("zaxue.api.endpoint", "https://api.service.example");
        Log.i(TAG, "Def.DOMAIN_API - " + endpoint);

        if (api == null) {
            OkHttpClient client = new OkHttpClient();
            // Connect, read and write each get their own 60-second limit, so a stalled request can
            // time out while connecting, while sending a body, or while waiting for response
            // bytes.
            client.setConnectTimeout(60, TimeUnit.SECONDS);
            client.setReadTimeout(60, TimeUnit.SECONDS);
            client.setWriteTimeout(60, TimeUnit.SECONDS);
            // WebUtil.SentCookiesInterceptor is added before WebUtil.ReceivedCookiesInterceptor.
            // OkHttp application interceptors wrap each other in the order they are added, so the
            // first one sees each outgoing request first and its response last.
            client.interceptors().add(new WebUtil.SentCookiesInterceptor());
            client.interceptors().add(new WebUtil.ReceivedCookiesInterceptor());
            // The adapter wraps the OkHttpClient configured above, so every endpoint shares its
            // connection pool, timeouts and interceptors. Retrofit's own request and response
            // logging is switched off.
            api = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(new OkClient(client))
                .setErrorHandler(new ErrorHandler() {
                    // Returning the RetrofitError unchanged means Observable subscribers receive
                    // it in onError. The blocking getVideoBridgeUrlDataSync throws it as is, so
                    // callers can still read its response and error kind.
                    @Override
                    public Throwable handleError(RetrofitError cause) {
                        return cause;
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(ZaxueServiceApi.class);
        }
        // After the first call this is always the same proxy instance.
        return api;
    }

    /**
     * Retrofit 1 builds a proxy for this interface at runtime. Each method's annotation gives the
     * verb and a path relative to the endpoint, and any query pairs written into that path are
     * sent with every call. The interface is package-private, so code outside this package reaches
     * the endpoints only through the static wrappers below.
     */
    interface ZaxueServiceApi {
        // 新课表
        @GET("/index.php?c=bq_index_ctrl&m=course_page")
        Observable<DiscoveryData> getCourseData();

        /**
         * Unlike getCourseData, the fixed query string here also carries a channel_id value, which
         * is why the method takes no arguments.
         */
        @GET("/index.php?c=bq_index_ctrl&m=index&channel_id=channel-5d005d31be1c1")
        Observable<DiscoveryData> getDiscoveryData();


        /**
         * encode = false leaves '/', '?', '&' and '=' in the caller's text unescaped, so one
         * template can reach any server-relative URL. For example, "index.php?c=a&m=b" becomes
         * "/index.php?c=a&m=b" on the endpoint.
         */
        @GET("/{path}")
        Observable<DiscoveryData> getNewCourseData(@Path(value = "path", encode = false) String path);

        // 新课表详情
        @GET("/{path}")
        Observable<PubCourseData> getPubCourseData(@Path(value = "path", encode = false) String path);

        /**
         * Shares the "/{path}" template with its neighbours and differs only in the type the
         * response is parsed into.
         */
        @GET("/{path}")
        Observable<IncCourseData> getIncCourseData(@Path(value = "path", encode = false) String path);

        @GET("/index.php?c=course_series_ctrl&m=get_pub_course_types")
        Observable<PubCourseTabData> getPubCourseTabData();

        // 系列课程详情
        @GET("/{path}")
        Observable<IntroduceBooksData> getBooksData(@Path(value = "path", encode = false) String path);

        // 更多系列课程详情
        @GET("/{path}")
        Observable<MoreBooksData> getMoreBooksData(@Path(value = "path", encode = false) String path);

        // 中学FM细目分类数据
        @GET("/{path}")
        Observable<FMTeachData> getFMTeachData(@Path(value = "path", encode = false) String path);

        // 中学FM下面列表数据
        @GET("/{path}")
        Observable<FMListData> getFMListData(@Path(value = "path", encode = false) String path);

        @GET("/{path}")
        Observable<CourseDetailData> getFMDetailData(@Path(value = "path", encode = false) String path);

        @GET("/{path}")
        Observable<CourseDetailData> setFMCollect(@Path(value = "path", encode = false) String path);

        /**
         * Declared exactly like setFMCollect apart from its name. Whether a call adds or removes
         * the item depends only on the path the caller supplies.
         */
        @GET("/{path}")
        Observable<CourseDetailData> deleteFMCollect(@Path(value = "path", encode = false) String path);

        // 中学FM推荐数据
        @GET("/index.php?c=tuijian_ctrl&m=get_recommend_list")
        Observable<FMRecommendData> getFMRecommendData(@Query("from_uniq_id") String uniqId,
                                                       @Query("from_type") String fromType,
                                                       @Query("to_type") String toType);

        /**
         * The response is parsed into AudioUrlData; the URL comes entirely from the caller.
         */
        @GET("/{path}")
        Observable<AudioUrlData> getAudioUrlData(@Path(value = "path", encode = false) String path);

        /**
         * The five arguments go out as user_id, target_uniq_id, target_type, type and op_type, in
         * that order. They are joined with '&' after the pair already fixed in the path.
         */
        @GET("/index.php?c=qa_index_ctrl&m=do_op")
        Observable<QaDialogData> getComplainData(@Query("user_id") String userId,
                                                 @Query("target_uniq_id") String uniqId,
                                                 @Query("target_type") String targetType,
                                                 @Query("type") String type,
                                                 @Query("op_type") String opType);

        /**
         * pn and ps are sent as integers; pn=2, ps=20 yields "...&pn=2&ps=20".
         */
        @GET("/index.php?c=course_ctrl&m=get_sign_course_list")
        Observable<LiveListData> getLiveListData(@Query("pn") int pn,
                                                 @Query("ps") int ps);

        /**
         * Signing up is a plain GET that carries only cid, and its response is parsed into the
         * same GetLiveCourseInfoBean type that getLiveCourseInfo returns.
         */
        @GET("/index.php?c=course_ctrl&m=sign_course")
        Observable<GetLiveCourseInfoBean> signUpLiveCourse(@Query("cid") String liveCourseCid);

        @GET("/index.php?c=live_course_ctrl&m=get_live_course_info")
        Observable<GetLiveCourseInfoBean> getLiveCourseInfo(@Query("cid") String liveCourseCid,
                                                            @Query("grid") String courseGroupId
                                                            );

        /**
         * The third argument goes out under the key form_type, so page=1, size=10, type "x" gives
         * "...&page=1&size=10&form_type=x".
         */
        @GET("/index.php?c=course_ctrl&m=get_course_list")
        Observable<LiveListData> getAllLiveList(@Query("page") int page,
                                                 @Query("size") int size,
                                                 @Query("form_type") String from_type);

        @GET("/index.php?c=live_course_ctrl&m=get_recent_live_courses")
        Observable<RecentLiveCourses> getRecentLiveCourses();

        @GET("/index.php?c=user_focus_ctrl&m=get_tag_system")
        Observable<SelectFavouriteFragmentData> getSelectFavourite();

        /**
         * The JSON text is sent as a single form field named user_focus_tag. It is URL-encoded
         * inside a form body rather than posted as a JSON body.
         */
        @FormUrlEncoded
        @POST("/index.php?c=user_focus_ctrl&m=set_user_focus_tag")
        Observable<UserState> pullSelectFavourite(@Field("user_focus_tag") String jsonStr);

        //获取登录状态
        @GET("/index.php?c=passportctrl&m=get_login_status_simple")
        Observable<LoginStatus> getLoginStatus();

        /**
         * Each of the five account calls posts its request object as a JSON body, serialized by
         * the adapter's default converter (Gson in Retrofit 1), to a path outside index.php.
         */
        @POST("/account/login_check")
        Observable<RapidLoginCheckResult> getLoginStatusRapidly(@Body RapidLoginCheckRequestData requestData);

        @POST("/account/register")
        Observable<RapidRegisterResult> registerRapidly(@Body RapidRegisterRequestData requestData);

        @POST("/account/login")
        Observable<RapidLoginResult> loginRapidly(@Body RapidLoginRequestData requestData);

        @POST("/account/update_pwd")
        Observable<RapidUpdatePasswordResult> updatePasswordRapidly(@Body RapidUpdatePasswordRequestData requestData);

        @POST("/captcha")
        Observable<RapidFetchCaptchaResult> fetchCaptchaRapidly(@Body RapidFetchCaptchaRequestData requestData);


        @GET("/index.php?c=passportctrl&m=get_user_center_page_data")
        Observable<UserCenterData> getUserCenter();

        /**
         * Hits the update_profession action but parses the reply into UserCenterData, the same
         * type getUserCenter uses.
         */
        @GET("/index.php?c=passportctrl&m=update_profession")
        Observable<UserCenterData>getCookieCxx();

        @GET("/{path}")
        Observable<MyPayedCourseData> getMyPayedCourse(@Path(value = "path", encode = false) String path);

        @GET("/{path}")
        Observable<ShowOrderData> getCommentOrder(@Path(value = "path", encode = false) String path);

        @GET("/{path}")
        Observable<AboutUsData> aboutUs(@Path(value = "path", encode = false) String path);

        @GET("/{path}")
        Observable<Card_Data> manageCard(@Path(value = "path", encode = false) String path);

        /**
         * The card id travels in a form-encoded POST body under card_id, not in the URL.
         */
        @FormUrlEncoded
        @POST("/index.php?c=salectrl&m=claim_card")
        Observable<Add_Coupon_Card_Data> claimCard(@Field("card_id") String CardId);

        /**
         * The whole evaluation JSON is one form field named input.
         */
        @FormUrlEncoded
        @POST("/index.php?c=salectrl&m=set_kefu_score")
        Observable<ServerEvaluateData> ServeEvaluate(@Field("input") String evaluateJson);

        /**
         * This is the no-argument overload of getCategoryData. getCategoryHomeData calls this
         * form, and getCategoryPageData calls the path form below.
         */
        @GET("/index.php?c=recommend_ctrl&m=get_tag_level_page_data")
        Observable<CategoryPageData> getCategoryData();

        @GET("/{path}")
        Observable<CategoryPageData> getCategoryData(@Path(value = "path", encode = false) String path);

        /**
         * No-argument overload; the path overload below reaches any server-given detail URL
         * instead.
         */
        @GET("/index.php?c=recommend_ctrl&m=get_toppage_data")
        Observable<CourseDetailData> getCourseDetailData();

        @GET("/{path}")
        Observable<CourseDetailData> getCourseDetailData(@Path(value = "path", encode = false) String path);

        /**
         * The id is appended as a query value after the fixed course_data pair.
         */
        @GET("/index.php?c=course_ctrl&m=course_data")
        Observable<CourseDetailData> getCourseDetailById(@Query("id") String id);

        /**
         * The server response says whether the item ended up collected; the call itself always
         * sends the same GET for a given path.
         */
        @GET("/{path}")
        Observable<CollectResult> toggleCollect(@Path(value = "path", encode = false) String path);

        @GET("/index.php?c=search_ctrl&m=index")
        Observable<SearchMainPageData> getSearchMainPageData();

        @GET("/{path}")
        Observable<SearchResult> getSearchResult(@Path(value = "path", encode = false) String path);

        /**
         * Declared as Object, so the converter maps whatever JSON comes back into generic maps and
         * lists, and callers get no typed fields.
         */
        @GET("/index.php?c=search_ctrl&m=clear_history_query")
        Observable<Object> clearSearchHistory();

        /**
         * The user's text is sent as the q query value, URL-encoded by Retrofit.
         */
        @GET("/index.php?c=search_ctrl&m=get_suggestion_query")
        Observable<SearchSuggestion> getSearchSuggestion(@Query("q") String query);

        @GET("/{path}")
        Observable<VideoBridgeUrlData> getVideoBridgeUrlData(@Path(value = "path", encode = false) String path);

        // Blocking variant of getVideoBridgeUrlData
        @GET("/{path}")
        VideoBridgeUrlData getVideoBridgeUrlDataSync(@Path(value = "path", encode = false) String path);

        /**
         * The play-record payload is posted as one form field named input.
         */
        @FormUrlEncoded
        @POST("/index.php?c=course_play_record_ctrl&m=add_play_record")
        Observable<SyncFromRemoteRespose> syncFromRemoteObservable(@Field("input") String value);

        @GET("/{path}")
        Observable<MyCourseData> getMyCourseFocusData(@Path(value = "path", encode = false) String path);

        /**
         * Mixes a caller-supplied URL with form fields: the path selects the action, and
         * res_id_arr and card_id travel in the POST body.
         */
        @FormUrlEncoded
        @POST("/{path}")
        Observable<ShoppingCartPageData> getShoppingCartWithCourse(@Path(value = "path", encode = false) String path,
                                                                   @Field("res_id_arr") String resIdArr,
                                                                   @Field("card_id") String cardId
        );

        /**
         * Same pattern as getShoppingCartWithCourse, but without card_id.
         */
        @FormUrlEncoded
        @POST("/{path}")
        Observable<CardData> getValidCardWithCourse(@Path(value = "path", encode = false) String path,
                                                    @Field("res_id_arr") String resIdArr);

        /**
         * Sends res_id_arr, card_id and recharge_type as form fields to the caller-supplied path.
         */
        @FormUrlEncoded
        @POST("/{path}")
        Observable<PayResult> payWithCard(@Path(value = "path", encode = false) String path,
                                          @Field("res_id_arr") String resIdArr,
                                          @Field("card_id") String cardId,
                                          @Field("recharge_type") String rechargeType);

        /**
         * appname and channel are appended after the fixed update-info pair.
         */
        @GET("/index.php?c=apps_update_ctrl&m=get_update_info")
        Observable<UpdateInfo> getUpdateInfo(@Query("appname") String appName,
                                             @Query("channel") String channelId);

        @GET("/index.php?c=video_ctrl&m=test_url")
        Observable<VideoTestUrls> getVideoTestUrls();

        /**
         * start and num are sent as integers; id "7", start 20, num 10 gives
         * "...&id=7&start=20&num=10".
         */
        @GET("/index.php?c=comment_ctrl&m=get")
        Observable<CommentData> getComment(@Query("id") String id,
                                           @Query("start") int start,
                                           @Query("num") int num);

        /**
         * Each map entry becomes one query pair appended after the fixed add action, so callers
         * choose both the keys and the values.
         */
        @GET("/index.php?c=comment_ctrl&m=add")
        Observable<CommentAddData> addComment(@QueryMap Map<String, String> options);

        // 跟讲包
        @GET("/{path}")
        Observable<CourseGroupData> getCourseGroupData(@Path(value = "path", encode = false) String path);

        @GET("/index.php?c=recommend_ctrl&m=get_rela_course")
        Observable<RecommendCtrlData> getRecommendCtrlData(@Query("id") String id);

        /**
         * order_id is the only per-call value; repeated calls for the same order send identical
         * requests.
         */
        @GET("/index.php?c=salectrl&m=get_order_status")
        Observable<PayResultStatus> getPayResultStatus(@Query("order_id") String orderId);

        @GET("/index.php?c=pop_ctrl&m=get_absorb_button_info")
        Observable<PopPageInfo> getAbsorbButtonInfo();

        @GET("/index.php?c=pop_ctrl&m=get_toppage_pop_info")
        Observable<PopPageInfo> getPoppagePopInfo();

        /**
         * column_id is fixed in the path, so this always asks for the same column.
         */
        @GET("/index.php?c=recommend_ctrl&m=get_column_data&column_id=col-top_nav")
        Observable<HomeTablayoutData> getHomeTablayoutData();

        @GET("/{path}")
        Observable<HomeFragmentContentData> getHomeFragmentContentData(@Path(value = "path", encode = false) String path);

        @GET("/index.php?c=recommend_ctrl&m=get_cur_exam_info")
        Observable<CurrentExamInfo> getCurrentExamInfo();

        /**
         * All three values are strings and go out as q, sn and rn.
         */
        @GET("/index.php?c=salectrl&m=search_kefu")
        Observable<SearchTeacherData> searchTeacher(@Query("q") String q,
                                                                 @Query("sn") String sn,
                                                                 @Query("rn") String rn);

        @GET("/index.php?c=salectrl&m=get_remind_of_expire_card")
        Observable<ExpireCard> getExpireCard();

        @GET("/index.php?c=app_checker_ctrl&m=app_start_cheker_link")
        Observable<CheckAppUpdateData> checkAppUpdate();

        @GET("/index.php?c=user_focus_ctrl&m=check_learning_info_complete")
        Observable<CheckLearningInfoData> checkLearningInfo();

        @GET("/index.php?c=user_focus_ctrl&m=check_bachelor_info_complete")
        Observable<CheckLearningInfoData> checkBachelorInfo();

        /**
         * is_promise is forwarded as a raw string query value.
         */
        @GET("/index.php/?c=course_play_record_ctrl&m=get_course_and_play_record")
        Observable<CourseProgress> getCourseProcess(@Query("is_promise") String is_promise);

        @GET("/index.php?c=course_play_record_ctrl&m=get_study_time_and_recommend")
        Observable<StudyTime> getStudyTime();

        @GET("/index.php?c=video_ctrl&m=get_live_authority")
        Observable<LiveAuthorityData> getLiveAuthority(@Query("course_id") String course_id);

        @GET("/index.php?c=app_ctrl&m=get_ad&type=start")
        Observable<SplashAdInfoData> getSplashAdInfo();

        /**
         * This and the next two methods share the "/xxr/fsp" path. They differ only in whether p
         * and q are present, and each response is parsed into a different type.
         */
        @GET("/xxr/fsp")
        Observable<XXRFSPMeta> getXXRFSPMeta(@Query("t") String examId,
                                             @Query("y") String year,
                                             @Query("guid") String uniqId,
                                             @Query("mobile") String mobile,
                                             @Query("device_id") String deviceId);

        /**
         * Adds p to the query pairs of getXXRFSPMeta.
         */
        @GET("/xxr/fsp")
        Observable<XXRFSPPaperMeta> getXXRFSPPaperMeta(@Query("t") String examId,
                                                       @Query("y") String year,
                                                       @Query("p") String paperIndex,
                                                       @Query("guid") String uniqId,
                                                       @Query("mobile") String mobile,
                                                       @Query("device_id") String deviceId);

        /**
         * Adds q on top of the pairs sent by getXXRFSPPaperMeta.
         */
        @GET("/xxr/fsp")
        Observable<XXRFSPQuestionData> getXXRFSPQuestionData(@Query("t") String examId,
                                                             @Query("y") String year,
                                                             @Query("p") String paperIndex,
                                                             @Query("q") String questionIndex,
                                                             @Query("guid") String uniqId,
                                                             @Query("mobile") String mobile,
                                                             @Query("device_id") String deviceId);

        /**
         * A GET with no parameters of its own; only what the shared client attaches accompanies
         * it.
         */
        @GET("/index.php?c=user_ctrl&m=release_user")
        Observable<DeleteAccountResponse> deleteAccount();

        /**
         * Without FormUrlEncoded, the ReportRequest body is serialized as JSON, and the reply
         * shares DeleteAccountResponse with deleteAccount.
         */
        @POST("/index.php?c=user_ctrl&m=feedback")
        Observable<DeleteAccountResponse> report(@Body ReportRequest reportRequest);
    }

    /**
     * Each wrapper starts with getApi, so whichever wrapper runs first builds the adapter. In
     * Retrofit 1 the returned Observable sends its request only when subscribed.
     */
    public static Observable<DiscoveryData> getDiscoveryData() {
        return getApi().getDiscoveryData();
    }

    public static Observable<DiscoveryData> getCourseData() {
        return getApi().getCourseData();
    }

    /**
     * The path is forwarded unchanged, with no leading-slash trimming.
     */
    public static Observable<DiscoveryData> getNewCourseData(String path) {
        return getApi().getNewCourseData(path);
    }
    /**
     * Also forwarded without trimming, unlike getIncCourseData below.
     */
    public static Observable<PubCourseData> getPubCourseData(String path) {
        return getApi().getPubCourseData(path);
    }

    // Strips a leading "/" since the endpoint template already starts with one
    public static Observable<IncCourseData> getIncCourseData(String path) {
        // length() > 1 leaves a lone "/" untouched. "/a?x=1" becomes "a?x=1", which the template
        // turns back into "/a?x=1". Only one slash is removed, so "//a" becomes "/a". A null path
        // skips the trim and goes to Retrofit as is.
        if (path != null && !path.isEmpty() && path.length() > 1 && path.startsWith("/")) {
            path = path.substring(1);
        }
        return getApi().getIncCourseData(path);
    }

    public static Observable<PubCourseTabData> getPubCourseTabData() {
        return getApi().getPubCourseTabData();
    }

    /**
     * Same single-slash trim as getIncCourseData, then the path is handed to the books template.
     */
    public static Observable<IntroduceBooksData> getBooksData(String path) {
        if (path != null && !path.isEmpty() && path.length() > 1 && path.startsWith("/")) {
            path = path.substring(1);
        }
        return getApi().getBooksData(path);
    }

    /**
     * The trim keeps "/x" and "x" mapping to the same request URL.
     */
    public static Observable<MoreBooksData> getMoreBooksData(String path) {
        if (path != null && !path.isEmpty() && path.length() > 1 && path.startsWith("/")) {
            path = path.substring(1);
        }
        return getApi().getMoreBooksData(path);
    }

    /**
     * The path is forwarded with no trimming, unlike getFMListData.
     */
    public static Observable<FMTeachData> getFMTeachData(String path) {
        return getApi().getFMTeachData(path);
    }

    /**
     * Trims one leading slash before the list request.
     */
    public static Observable<FMListData> getFMListData(String path) {
        if (path != null && !path.isEmpty() && path.length() > 1 && path.startsWith("/")) {
            path = path.substring(1);
        }
        return getApi().getFMListData(path);
    }

    /**
     * Trims one leading slash, then fetches FM detail data parsed as CourseDetailData.
     */
    public static Observable<CourseDetailData> getFMDetailData(String path) {
        if (path != null && !path.isEmpty() && path.length() > 1 && path.startsWith("/")) {
            path = path.substring(1);
        }
        return getApi().getFMDetailData(path);
    }

    /**
     * The collect and delete wrappers trim the same way, so paths taken from the same server data
     * behave alike.
     */
    public static Observable<CourseDetailData> setFMCollect(String path) {
        if (path != null && !path.isEmpty() && path.length() > 1 && path.startsWith("/")) {
            path = path.substring(1);
        }
        return getApi().setFMCollect(path);
    }
    public static Observable<CourseDetailData> deleteFMCollect(String path) {
        if (path != null && !path.isEmpty() && path.length() > 1 && path.startsWith("/")) {
            path = path.substring(1);
        }
        return getApi().deleteFMCollect(path);
    }

    /**
     * Arguments map in order to from_uniq_id, from_type and to_type.
     */
    public static Observable<FMRecommendData> getFMRecommendData(String uniqId,
                                                                 String fromType,
                                                                 String toType) {
        return getApi().getFMRecommendData(uniqId, fromType, toType);
    }

    /**
     * Trims one leading slash before requesting the audio URL data.
     */
    public static Observable<AudioUrlData> getAudioUrlData(String path) {
        if (path != null && !path.isEmpty() && path.length() > 1 && path.startsWith("/")) {
            path = path.substring(1);
        }
        return getApi().getAudioUrlData(path);
    }

    /**
     * Forwards the five values in order; see the interface method for their query keys.
     */
    public static Observable<QaDialogData> getComplainData(String userId,
                                                           String uniqId,
                                                           String targetType,
                                                           String type,
                                                           String opType) {
        return getApi().getComplainData(userId, uniqId, targetType, type, opType);
    }

    /**
     * pn and ps here, whereas getAllLiveList sends page and size.
     */
    public static Observable<LiveListData> getLiveListData(int pn, int ps) {
        return getApi().getLiveListData(pn, ps);
    }
    public static Observable<GetLiveCourseInfoBean> signUpLiveCourse(String liveCourseCid) {
        return getApi().signUpLiveCourse(liveCourseCid);
    }

    /**
     * Sends cid and grid query values; either may be any string the caller supplies.
     */
    public static Observable<GetLiveCourseInfoBean> getLiveCourseInfo(String liveCourseCid,
                                                                      String courseGroupId) {
        return getApi().getLiveCourseInfo(liveCourseCid, courseGroupId);
    }

    /**
     * The type argument is sent under the key form_type.
     */
    public static Observable<LiveListData> getAllLiveList(int page, int size, String type) {
        return getApi().getAllLiveList(page, size, type);
    }
    public static Observable<RecentLiveCourses> getRecentLiveCourses() {
        return getApi().getRecentLiveCourses();
    }

    public static Observable<SelectFavouriteFragmentData> getSelectFavourite() {
        return getApi().getSelectFavourite();
    }

    /**
     * The string is passed through untouched; it must already be the JSON text the server expects.
     */
    public static Observable<UserState> pullSelectFavourite(String jsonStr) {
        return getApi().pullSelectFavourite(jsonStr);
    }

    //获取登录状态
    public static Observable<LoginStatus> getLoginStatus() {
        return getApi().getLoginStatus();
    }

    /**
     * Each of the five rapid wrappers forwards its request object, which is posted as a JSON body.
     */
    public static Observable<RapidLoginCheckResult> getLoginStatusRapidly(RapidLoginCheckRequestData requestData) {
        return getApi().getLoginStatusRapidly(requestData);
    }


    public static Observable<RapidRegisterResult> registerRapidly(RapidRegisterRequestData requestData) {
        return getApi().registerRapidly(requestData);
    }

    public static Observable<RapidLoginResult> loginRapidly(RapidLoginRequestData requestData) {
        return getApi().loginRapidly(requestData);
    }

    public static Observable<RapidUpdatePasswordResult> updatePasswordRapidly(RapidUpdatePasswordRequestData requestData) {
        return getApi().updatePasswordRapidly(requestData);
    }

    public static Observable<RapidFetchCaptchaResult> fetchCaptchaRapidly(RapidFetchCaptchaRequestData requestData) {
        return getApi().fetchCaptchaRapidly(requestData);
    }

    public static Observable<UserCenterData> getUserCenter() {
        return getApi().getUserCenter();
    }

    /**
     * Returns the update_profession call's Observable, parsed as UserCenterData.
     */
    public static Observable<UserCenterData> getCookieCxx(){return getApi().getCookieCxx();}

    /**
     * Trims one leading slash, then fetches paid-course data from the caller's path.
     */
    public static Observable<MyPayedCourseData> getMyPayedCourse(String path) {
        if (path != null && !path.isEmpty() && path.length() > 1 && path.startsWith("/")) {
            path = path.substring(1);
        }
        return getApi().getMyPayedCourse(path);
    }

    /**
     * Same single-slash trim; the response is parsed as ShowOrderData.
     */
    public static Observable<ShowOrderData> getCommentOrder(String path) {
        if (path != null && !path.isEmpty() && path.length() > 1 && path.startsWith("/")) {
            path = path.substring(1);
        }
        return getApi().getCommentOrder(path);
    }

    /**
     * Same single-slash trim; the response is parsed as AboutUsData.
     */
    public static Observable<AboutUsData> aboutUs(String path) {
        if (path != null && !path.isEmpty() && path.length() > 1 && path.startsWith("/")) {
            path = path.substring(1);
        }
        return getApi().aboutUs(path);
    }

    /**
     * Same single-slash trim; the response is parsed as Card_Data.
     */
    public static Observable<Card_Data> manageCard(String path) {
        if (path != null && !path.isEmpty() && path.length() > 1 && path.startsWith("/")) {
            path = path.substring(1);
        }
        return getApi().manageCard(path);
    }

    /**
     * cardId goes into the form body as card_id.
     */
    public static Observable<Add_Coupon_Card_Data> claimCard(String cardId) {
        return getApi().claimCard(cardId);
    }

    /**
     * The evaluation JSON is sent as the input form field.
     */
    public static Observable<ServerEvaluateData> ServeEvaluate(String evaluateJson) {
        return getApi().ServeEvaluate(evaluateJson);
    }

    /**
     * Calls the no-argument getCategoryData overload, which always hits the same fixed page.
     */
    public static Observable<CategoryPageData> getCategoryHomeData() {
        return getApi().getCategoryData();
    }

    /**
     * Calls the path overload after the single-slash trim, so "/page?id=3" and "page?id=3" produce
     * the same request.
     */
    public static Observable<CategoryPageData> getCategoryPageData(String pathStr) {
        if (pathStr != null && !pathStr.isEmpty() && pathStr.length() > 1 && pathStr.startsWith("/")) {
            pathStr = pathStr.substring(1);
        }
        return getApi().getCategoryData(pathStr);
    }

    /**
     * Calls the fixed top-page overload.
     */
    public static Observable<CourseDetailData> getCourseDetailData() {
        return getApi().getCourseDetailData();
    }

    /**
     * Path overload: trims one leading slash before the detail request.
     */
    public static Observable<CourseDetailData> getCourseDetailData(String pathStr) {
        if (pathStr != null && !pathStr.isEmpty() && pathStr.length() > 1 && pathStr.startsWith("/")) {
            pathStr = pathStr.substring(1);
        }
        return getApi().getCourseDetailData(pathStr);
    }

    /**
     * Uses the fixed course_data URL with id as a query value instead of a caller path.
     */
    public static Observable<CourseDetailData> getCourseDetailById(String id) {
        return getApi().getCourseDetailById(id);
    }

    /**
     * Trims one leading slash; the returned CollectResult reflects the server-side toggle.
     */
    public static Observable<CollectResult> toggleCollect(String pathStr) {
        if (pathStr != null && !pathStr.isEmpty() && pathStr.length() > 1 && pathStr.startsWith("/")) {
            pathStr = pathStr.substring(1);
        }
        return getApi().toggleCollect(pathStr);
    }

    public static Observable<SearchMainPageData> getSearchMainPageData() {
        return getApi().getSearchMainPageData();
    }

    /**
     * Search paths get the same single-slash trim before use.
     */
    public static Observable<SearchResult> getSearchResult(String pathStr) {
        if (pathStr != null && !pathStr.isEmpty() && pathStr.length() > 1 && pathStr.startsWith("/")) {
            pathStr = pathStr.substring(1);
        }
        return getApi().getSearchResult(pathStr);
    }

    /**
     * Emits an untyped Object, so callers can only check for success or failure.
     */
    public static Observable<Object> clearSearchHistory() {
        return getApi().clearSearchHistory();
    }

    /**
     * The raw query text is sent as q.
     */
    public static Observable<SearchSuggestion> getSearchSuggestion(String searchQuery) {
        return getApi().getSearchSuggestion(searchQuery);
    }

    /**
     * Trims one leading slash; the request runs only once the Observable is subscribed.
     */
    public static Observable<VideoBridgeUrlData> getVideoBridgeUrlData(String pathStr) {
        if (pathStr != null && !pathStr.isEmpty() && pathStr.length() > 1 && pathStr.startsWith("/")) {
            pathStr = pathStr.substring(1);
        }
        return getApi().getVideoBridgeUrlData(pathStr);
    }

    /**
     * Runs the request on the calling thread and returns the parsed body. It must not be called on
     * Android's main thread. Failures surface as the RetrofitError passed through by the error
     * handler.
     */
    public static VideoBridgeUrlData getVideoBridgeUrlDataSync(String pathStr) throws Exception {
        if (pathStr != null && !pathStr.isEmpty() && pathStr.length() > 1 && pathStr.startsWith("/")) {
            pathStr = pathStr.substring(1);
        }
        return getApi().getVideoBridgeUrlDataSync(pathStr);
    }

    /**
     * The value is posted as the input form field.
     */
    public static Observable<SyncFromRemoteRespose> syncFromRemoteObservable(String value) {
        return getApi().syncFromRemoteObservable(value);
    }

    /**
     * Trims one leading slash before fetching MyCourseData.
     */
    public static Observable<MyCourseData> getMyCourseFocusData(String pathStr) {
        if (pathStr != null && !pathStr.isEmpty() && pathStr.length() > 1 && pathStr.startsWith("/")) {
            pathStr = pathStr.substring(1);
        }
        return getApi().getMyCourseFocusData(pathStr);
    }

    /**
     * courseId goes out as the res_id_arr form field and cardId as card_id; only the path is
     * trimmed.
     */
    public static Observable<ShoppingCartPageData> getShoppingCartWithCourse(String pathStr,
                                                                             String courseId,
                                                                             String cardId) {
        if (pathStr != null && !pathStr.isEmpty() && pathStr.length() > 1 && pathStr.startsWith("/")) {
            pathStr = pathStr.substring(1);
        }
        return getApi().getShoppingCartWithCourse(pathStr, courseId, cardId);
    }

    /**
     * courseId is sent as res_id_arr; no card_id is included.
     */
    public static Observable<CardData> getValidCardWithCourse(String pathStr, String courseId) {
        if (pathStr != null && !pathStr.isEmpty() && pathStr.length() > 1 && pathStr.startsWith("/")) {
            pathStr = pathStr.substring(1);
        }
        return getApi().getValidCardWithCourse(pathStr, courseId);
    }

    /**
     * Trims the path, then posts res_id_arr, card_id and recharge_type exactly as given.
     */
    public static Observable<PayResult> payWithCard(String pathStr,
                                                    String resIdArr,
                                                    String cardId,
                                                    String rechargeType) {
        if (pathStr != null && !pathStr.isEmpty() && pathStr.length() > 1 && pathStr.startsWith("/")) {
            pathStr = pathStr.substring(1);
        }
        return getApi().payWithCard(pathStr, resIdArr, cardId, rechargeType);
    }

    /**
     * appName and channelId become the appname and channel query values.
     */
    public static Observable<UpdateInfo> getUpdateInfo(String appName, String channelId) {
        return getApi().getUpdateInfo(appName, channelId);
    }

    public static Observable<VideoTestUrls> getVideoTestUrls() {
        return getApi().getVideoTestUrls();
    }

    /**
     * Forwards id, start and num unchanged to the comment query.
     */
    public static Observable<CommentData> getComment(String id,
                                                     int start,
                                                     int num) {
        return getApi().getComment(id, start, num);
    }

    /**
     * The caller's map supplies every query pair after the fixed add action.
     */
    public static Observable<CommentAddData> addComment(Map<String, String> options) {
        return getApi().addComment(options);
    }

    // 跟讲包
    public static Observable<CourseGroupData> getCourseGroupData(String packageId) {
        if (packageId != null && !packageId.isEmpty() && packageId.length() > 1 && packageId.startsWith("/")) {
            packageId = packageId.substring(1);
        }
        return getApi().getCourseGroupData(packageId);
    }

    public static Observable<RecommendCtrlData> getRecommendCtrlData(String id) {
        return getApi().getRecommendCtrlData(id);
    }

    /**
     * order_id becomes the order_id query value.
     */
    public static Observable<PayResultStatus> getPayResultStatus(String order_id) {
        return getApi().getPayResultStatus(order_id);
    }


    /**
     * This and getPoppagePopInfo both return PopPageInfo but hit different fixed actions.
     */
    public static Observable<PopPageInfo> getAbsorbButtonInfo() {
        return getApi().getAbsorbButtonInfo();
    }


    public static Observable<PopPageInfo> getPoppagePopInfo() {
        return getApi().getPoppagePopInfo();
    }

    public static Observable<HomeTablayoutData> getHomeTablayoutData() {
        return getApi().getHomeTablayoutData();
    }

    /**
     * Trims one leading slash before fetching home fragment content.
     */
    public static Observable<HomeFragmentContentData> getHomeFragmentContentData(String path) {
        if (path != null && !path.isEmpty() && path.length() > 1 && path.startsWith("/")) {
            path = path.substring(1);
        }
        return getApi().getHomeFragmentContentData(path);
    }


    public static Observable<CurrentExamInfo> getCurrentExamInfo() {
        return getApi().getCurrentExamInfo();
    }

    /**
     * query, pageIndex and pageSize go out as q, sn and rn respectively.
     */
    public static Observable<SearchTeacherData> searchTeacher(String query, String pageIndex, String pageSize) {
        return getApi().searchTeacher(query, pageIndex, pageSize);
    }

    public static Observable<ExpireCard> getExpireCard() {
        return getApi().getExpireCard();
    }

    /**
     * Both check calls below take no arguments and hit fixed URLs.
     */
    public static Observable<CheckAppUpdateData> checkAppUpdate() {
        return getApi().checkAppUpdate();
    }

    public static Observable<CheckLearningInfoData> checkLearningInfo() {
        return getApi().checkLearningInfo();
    }

    /**
     * Shares CheckLearningInfoData with checkLearningInfo but calls a different action.
     */
    public static Observable<CheckLearningInfoData> checkBachelorInfo() {
        return getApi().checkBachelorInfo();
    }

    /**
     * is_promise is passed straight through as a string query value.
     */
    public static Observable<CourseProgress> getCourseProcess(String is_promise) {
        return getApi().getCourseProcess(is_promise);
    }

    public static Observable<StudyTime> getStudyTime() {
        return getApi().getStudyTime();
    }

    /**
     * course_id is the single query value sent.
     */
    public static Observable<LiveAuthorityData> getLiveAuthority(String course_id) {
        return getApi().getLiveAuthority(course_id);
    }

    public static Observable<SplashAdInfoData> getSplashAdInfo() {
        return getApi().getSplashAdInfo();
    }

    /**
     * trackId is sent as t and openId as guid, alongside year, mobile and device_id.
     */
    public static Observable<XXRFSPMeta> getXXRFSPMeta(String trackId,
                                                       String year,
                                                       String openId,
                                                       String mobile,
                                                       String deviceId) {
        return getApi().getXXRFSPMeta(trackId, year, openId, mobile, deviceId);
    }

    /**
     * Adds paperIndex, sent as p, to the pairs used by getXXRFSPMeta.
     */
    public static Observable<XXRFSPPaperMeta> getXXRFSPPaperMeta(String trackId,
                                                                 String year,
                                                                 String paperIndex,
                                                                 String openId,
                                                                 String mobile,
                                                                 String deviceId) {

        return getApi().getXXRFSPPaperMeta(trackId, year, paperIndex, openId, mobile, deviceId);
    }

    /**
     * questionIndex is sent as q; the remaining values map as in getXXRFSPPaperMeta.
     */
    public static Observable<XXRFSPQuestionData> getXXRFSPQuestionData(String trackId,
                                                                       String year,
                                                                       String paperIndex,
                                                                       String questionIndex,
                                                                       String openId,
                                                                       String mobile,
                                                                       String deviceId) {

        return getApi().getXXRFSPQuestionData(
                trackId, year, paperIndex, questionIndex, openId, mobile, deviceId);
    }

    /**
     * Sends a parameterless GET and emits the parsed DeleteAccountResponse.
     */
    public static Observable<DeleteAccountResponse> deleteAccount() {
        return getApi().deleteAccount();
    }

    /**
     * Retrofit reads only the interface method's annotations, and that method posts reportRequest
     * as a JSON body.
     */
    public static Observable<DeleteAccountResponse> report(@Body final ReportRequest reportRequest) {
        return getApi().report(reportRequest);
    }
}
