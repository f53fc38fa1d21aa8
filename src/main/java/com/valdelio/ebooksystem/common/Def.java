/*
 * Central store of fixed values for the app: the database file name and version, knowledge data
 * file names, integer codes for display types, server and log addresses built on a shared base
 * domain, cookie and preference keys, and report URLs. Nested static classes group these values by
 * area, so callers read them as Def.Web.x, Def.User.x and so on. A few static fields are not final
 * and act as state shared across the whole process, open to reading and writing by any class. The
 * path helpers create missing directories on external storage as a side effect and return the path
 * as a string, and appExternalDirForOffline builds on appExternalDir. The Statistics enums print
 * as "&key=value" fragments meant to be appended to a report URL.
 */
package com.valdelio.ebooksystem.common;

import android.content.Context;
import android.os.Environment;

import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.ui.video.ijk.media.VideoLine;

import java.io.File;
import java.util.List;

/**
 * Holds only static members and nested types, so nothing here needs an instance.
 */
public final class Def {

    /**
     * Database file name and schema version number, kept side by side.
     */
    public static class DB {
        public static final  String AppDbName = "ebooksystem.db";
        public static final  int    AppDbVersion = 7;
    }

    /**
     * File names for knowledge data. The prefix and postfix pairs are split around a middle part:
     * joined as prefix, then a key, then postfix, a key of 12 would give "brief.knowinfo.12.mp3".
     */
    public static final class constant{
        public static final String defaultKnowledgeIndexFilename = "all.offsetlength";
        public static final String defaultSystemDefinedKnowledgeSubjectsFilename = "subject.xml";
        public static final String defaultSystemDefinedKnowledgeCollectionListFilename = "booklist.xml";
        public static final String defaultUserDefinedKnowledgeCollectionsFilename = "user_defined_knowledge_collections";
        public static final String defaultKnowlegeSubjectsPath = "default_subjects";
        public static final String defaultWordGroupMapFilename = "wordlist.map";
        public static final String defaultExamContent2IdFilename = "exercise.content2id";
        public static final String defaultWordContent2IdFilename = "word.content2id";
        public static final String defaultWordKnowledgeBasicInfoDataFilenamePrefix = "brief.knowinfo.";
        public static final String defaultWordKnowledgeBasicInfoDataFilenamePostfix = ".mp3";
        public static final String defaultWordKnowledgeExtendInfoDataFilenamePrefix = "word.knowinfo.";
        public static final String defaultWordKnowledgeExtendInfoDataFilenamePostfix = ".mp3";
        public static final String defaultExamKnowledgeDataFilenamePrefix = "exercise.knowinfo.";
        public static final String defaultExamKnowledgeDataFilenamePostfix = ".mp3";
        public static final String knowledgeEbbinghausMasteryFilename = "knowledge_mastery_ebbinghaus";
        public static final String knowledgeRecommendManagerFilename = "knowledge_mastery_recommend";
    }

    //通用固定值
    public static final String APP_NAME_INTERNAL = "zaxue_android";
    /**
     * Code that checks for a valid display type must treat this value as meaning "not set", so it
     * must never be reused as a real type code.
     */
    public static final int DEFAULT = -1; //默认值或者无效值 约定（缺陷）：正整数表示有效的显示类型
    /**
     * These result codes are strings, not ints, so compare them with equals(), not ==.
     */
    public static final String ERROR = "-1";
    public static final String FAIL = "0";
    public static final String SUCC = "1";
    public static final String EMPTY = "" ;
    public static final String TAG_1 = "" ;
    /**
     * Not final, so any code may reassign it at run time and every reader then sees the new value.
     */
    public static String Xxr4Year = "2021" ;

    /**
     * Both of these are non-final statics, so they can be changed at run time like the field
     * above.
     */
    public static String KEY_AUTHOR_CODE = "KEY_AUTHORIZATION_CODE";
    public static String VALUE_AUTHOR_CODE = "VALUE_AUTHORIZATION_CODE";

    /**
     * A process-wide flag that starts as false; any class can set it and every other class reads
     * the same value.
     */
    public static boolean isOffline = false;

    /**
     * Display type codes run without gaps from 0 to 21, and each one is different, so one int can
     * pick a single layout. A new type needs a new number, such as 22, so that it does not clash
     * with an existing one.
     */
    public static final int BANNER = 0; //广告
    public static final int BANNER_ROLL = 1; //广告

    public static final int MULTILINE_ICON = 2; //多行图标
    public static final int LIST = 3; //列表
    public static final int MULTILINE_ICON_SCROLL = 4; //多行图标
    public static final int LINK = 5; //外部超链接
    public static final int LIVE = 6; //直播
    public static final int RECORD = 7; //录播
    public static final int PAPER = 8; //真题
    public static final int BROADCAST = 9; //大喇叭
    public static final int QUESTION = 10; //提问
    public static final int ANSWER = 11; //回答
    public static final int BOOK_SERIES = 12; //书系

    public static final int TAB = 13; //切换tab
    public static final int PIC_ON_TOP = 14; //节上图下
    public static final int PIC_AT_LEFT = 15; //节1左图右
    public static final int PIC_AT_RIGHT = 16; //节2左图右
    public static final int ITEM_CARD = 17; //item内的卡片视图
    public static final int ITEM_CARD_PIC_ON_TOP = 18; //item内的卡片视图，节上图下
    public static final int ITEM_CARD_PIC_AT_LEFT = 19; //item内的卡片视图，节左图右
    public static final int ITEM_CARD_PIC_AT_RIGHT = 20; //item内的卡片视图，节右图左
    public static final int ITEM_HORIZON_TWO = 21; //item内的横向2卡片，背景图，左下角标题

    /**
     * Mutable and starts at 0; the value is shared by every class that reads it.
     */
    public static int POP_SHOW = 0; //pop弹窗等级
    /**
     * These lists have no initializer, so they stay null until some code assigns them, and readers
     * must allow for null.
     */
    public static List<Lesson> lessonList; //云课堂列表
    public static List<Lesson> lessonsForVideoList; //云课堂列表
    public static List<VideoLine> videoLines; //视频线路选择

    /**
     * Builds the external storage root plus "/ZhenXueGuoKai/BookLesson" and makes sure the folder
     * exists. For example, a root of /storage/emulated/0 gives
     * /storage/emulated/0/ZhenXueGuoKai/BookLesson, with no trailing separator.
     */
    public static String appExternalDir() {
        StringBuilder path = new StringBuilder();
        path.append(Environment.getExternalStorageDirectory().getPath());
        path.append(File.separator);
        path.append("ZhenXueGuoKai");
        path.append(File.separator);
        path.append("BookLesson");
        File file = new File(path.toString());
        // mkdirs also creates any missing parent folders, so the ZhenXueGuoKai folder is made on
        // the same call. The exists() check skips this work when the folder is already there.
        if (!file.exists()) {
            file.mkdirs();
        }
        return path.toString();
    }

    /**
     * Calls appExternalDir first, so that folder is created before the "Offline" child folder.
     * With the root above, the result is /storage/emulated/0/ZhenXueGuoKai/BookLesson/Offline.
     */
    public static String appExternalDirForOffline() {
        StringBuilder path = new StringBuilder();
        path.append(appExternalDir());
        path.append(File.separator);
        path.append("Offline");
        File file = new File(path.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        return path.toString();
    }
    /**
     * A sibling of BookLesson under the same top folder. It is built straight from the storage
     * root, not through appExternalDir, so calling it does not create BookLesson.
     */
    public static String appExternalDirForImage() {
        StringBuilder path = new StringBuilder();
        path.append(Environment.getExternalStorageDirectory().getPath());
        path.append(File.separator);
        path.append("ZhenXueGuoKai");
        path.append(File.separator);
        path.append("Image");
        File file = new File(path.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        return path.toString();
    }

    /**
     * Adding a string literal to these constants is a compile-time constant expression, so each
     * URL below is fixed when the code is compiled. Other classes that read these URLs get the
     * values copied in at compile time, so they must be recompiled after any change here.
     */
    public static final String DOMAIN_API = "https://api.ebook.example";
    public static final String DOMAIN_LOG = "https://api.ebook.example";
    /**
     * A bare host with no scheme, in the form that cookie domain matching expects.
     */
    public static final String DOMAIN_COOKIE = "ebook.example";

    public static class Web { //WEB链接
        public static final String sessionIdCookieName = "ZAXUESID_BL";
        //UUID
        public static final String uuidCookieName = "uuid";
        //页面地址
        public static final String localErrorUrl = "file:///android_asset/default_pages/bookshelf/network_error.html";
        public static final String myBaglUrl = "file:///android_asset/default_pages/bookshelf/schoolbag.html";
        public static final String settingsUrl = "file:///android_asset/default_pages/bookshelf/setting.html";
        public static final String notificationCenterChannelUrl = "file:///android_asset/default_pages/bookshelf/system_info.html";
        public static final String validateUrl = DOMAIN_API + "/index.php?c=salectrl&m=show_verify_card_page&fr=user_center";
        public static final String rechargeUrl = DOMAIN_API + "/index.php?c=salectrl&m=show_recharge_page&fr=user_center";
        public static final String personalCenterChannelUrl = DOMAIN_API + "/index.php?c=personal_ctrl&m=show_personal_center_page";
        public static final String homeChannelUrl = DOMAIN_API + "/index.php?c=discovery_ctrl&m=index";
        public static final String learnChannelUrl = DOMAIN_API + "/index.php?c=discovery_ctrl&m=channel_list&tag1=0&tag2=all&tag3=weike&fr=recommend";
        public static final String discoveryChannelUrl = DOMAIN_API + "/index.php?c=discovery_ctrl&m=channel_list";
        public static final String qaChannelUrl = DOMAIN_API + "/index.php?c=bbs_ctrl&m=question_list_page";
        public static final String politicsRaceUrl = "http://pk2015.study.example";
        public static final String learnRecordUrlForGet = DOMAIN_API + "/index.php?c=learnorderctrl&m=get_data&user_type=0&user_name=demo_user&session_id=&uptime=123";
        public static final String learnRecordUrlForPost = DOMAIN_API + "/index.php?c=learnorderctrl&m=insert_data";
        //cookie
        public static final String cookieUserFoucusTag = "user_focus_tag";
        public static final String cookiePopInfoId = "pop_info_id";
        //user agent
        public static final String userAgent = "android.zaxue.zaxue_android";
        /**
         * Cookie names for device and app details, all sharing one naming prefix.
         */
        public static final String cookieKeyForZaXueDId = "zaxue_did";
        public static final String cookieKeyForZaxueUId = "zaxue_uid";
        public static final String cookieKeyForDeviceResolution = "zaxue_device_resolution";
        public static final String cookieKeyForDeviceModel = "zaxue_device_model";
        public static final String cookieKeyForAppName = "zaxue_app_name";
        public static final String cookieKeyForAppVersion = "zaxue_app_version";
        public static final String cookieKeyForAppChannel = "zaxue_app_channel";
        public static final String cookieKeyForTag1 = "tag1";
    }

    /**
     * Default account values and account endpoints. Every endpoint except the charge one goes to
     * the same passport controller on DOMAIN_API.
     */
    public static class User {
        //默认用户名 & 密码
        public static final String defaultUserName = "defaultuser";
        public static final String defaultUserPassword = "defaultpwd";
        //用户信息文件
        public static final String userInfoFilename = "user_info";

        //用户信息页地址
        public static final String urlForUserInfo = DOMAIN_API + "/index.php?c=passportctrl&m=show_userinfo_page&back_to_app=1&fr=user_center";


        public static final String userUrlForLogIn =  DOMAIN_API + "/index.php?c=passportctrl&m=login";
        public static final String userUrlForLogOut =  DOMAIN_API + "/index.php?c=passportctrl&m=logout";
        public static final String userUrlForPublicKey =   DOMAIN_API + "/index.php?c=passportctrl&m=get_public_key";
        public static final String userUrlForRegistration =   DOMAIN_API + "/index.php?c=passportctrl&m=register";
        public static final String userUrlForUserInfo =   DOMAIN_API + "/index.php?c=passportctrl&m=get_user_info";
        public static final String userUrlForCharge =   DOMAIN_API + "/index.php?c=chargectrl&m=recharge";
    }

    /**
     * The preference file name, the render-mode key, and its two values, "day" and "night".
     */
    public static class Preference {
        //静态类型
        public static final String preferenceFilename = "user_preference";
        public static final String preferenceKeyForRenderMode = "render-mode";
        public static final String preferenceKeyForRenderModeDay = "day";
        public static final String preferenceKeyForRenderModeNight = "night";
    }

    /**
     * Set at compile time and final, so the setting cannot be changed while the app runs.
     */
    public static class Mode {
        //app模式
        public static final UserDefinedKnowledgeCollectionMode userDefinedKnowledgeCollectionMode = UserDefinedKnowledgeCollectionMode.NOT_ALLOW_USER_TO_CREATE_KNOWLEDGE_COLLECTION;
    }

    public enum UserDefinedKnowledgeCollectionMode {
        //用户自定义知识集合开关
        NOT_ALLOW_USER_TO_CREATE_KNOWLEDGE_COLLECTION,
        ALLOW_USER_TO_CREATE_KNOWLEDGE_COLLECTION
    }

    /**
     * The save interval is 10000 ms, which is 10 seconds. The update-check interval is 1000*60*60
     * = 3,600,000 ms, which is one hour and fits easily in an int.
     */
    public static class KnowledgeData {
        //数据更新定时器调用间隔 & 数据更新定时器间隔
        public static final int dataSaveIntervalInMs = 10000;
        public static final int dataUpdateCheckIntervalInMs = 1000 * 60 * 60;
        //默认书籍封面
        public static final String defaultBookCoverUrl = "file:///android_asset/default_pages/default_book_cover.png";
        //根目录路径 && 数据文件名 && 元数据文件名 && 知识数据资源文件名 && 数据更新的历史操作记录名 && 知识图谱文件名 && 元数据集合文件名 && 书籍封面图片文件目录
        public static final String knowledgeDataRootPath = "knowledge_data";
        public static final String dataFilename = "data.json";
        public static final String dataUrlForDownload = DOMAIN_API + "/index.php?c=check_update_platform_ctrl&m=get_download_url";
        public static final String dataUrlForMeta = DOMAIN_API + "/index.php?c=book_meta_ctrl&m=get_book_meta";
        public static final String dataUrlForUpdate = DOMAIN_API + "/index.php?c=check_update_platform_ctrl&m=get_download_url";
        public static final String metaFilename = "meta.json";
        public static final String metaFileListFilename = "knowledge.index";
        public static final String bookCoverImageDir = "book_covers";
        public static final String knowledgeDataRootDirname = "knowledge_data";
        public static final String undateDataRootDir = "node";
        public static final String undateDataOperationFilename = "op.lst";
         public static final String knowledgeDataDir = "data";
        public static final String knowledgeRenderDir = "render";
        //深链识别关键字
        public static final String newWordsKnowledgeCollectionIdPrefix = "nw_kc_";      //生词本名称前缀
        public static final String userDefinedKnowledgeCollectionIdPrefix = "ud_kc_";   //我的书籍名称前缀

        //书籍介绍页链接前缀
        public static final String bookIntroPagePrefix = DOMAIN_API + "/index.php?c=discovery_ctrl&m=book_intro&book_id=";

        private enum AppMode {
            APP_WITH_FULL_DATA,
            APP_WITHOUT_FULL_DATA
        }

        /**
         * Private and set to full-data mode by default. Only code inside KnowledgeData can read or
         * change it.
         */
        private static KnowledgeData.AppMode appMode = AppMode.APP_WITH_FULL_DATA;

        public static String getMetaFileListPathInAssets(Context context){
            StringBuilder path = new StringBuilder();

            path.append("file:///android_asset");
            path.append(File.separator);
            path.append(KnowledgeData.metaFileListFilename);
            return path.toString();
        }

        /**
         * getFilesDir() returns a File, and append() uses its string path. The result is the
         * app-private files folder followed by "/knowledge.index".
         */
        public static String getMetaFileListPathInLocalStorage(Context context){
            StringBuilder path = new StringBuilder();

            path.append(context.getFilesDir());
            path.append(File.separator);
            path.append(KnowledgeData.metaFileListFilename);
            return path.toString();
        }

        /**
         * Puts knowledge.index directly under the absolute path that Environment returns.
         */
        public static String getMetaFileListPathInExternalStorage(Context context){
            StringBuilder path = new StringBuilder();

            path.append(Environment.getExternalStoragePublicDirectory("")
                    .getAbsolutePath());
            path.append(File.separator);
            path.append(KnowledgeData.metaFileListFilename);
            return path.toString();
        }

        /**
         * Returns filesDir/knowledge_data/book_covers, plus "/" and fileName when fileName is
         * neither null nor empty. For example, "a.png" gives
         * …/files/knowledge_data/book_covers/a.png, and null gives the folder itself. Unlike the
         * external helpers, this method creates no folders.
         */
        public static String getBookCoverImagePath(Context context, String fileName) {
            StringBuilder filePath = new StringBuilder();
            filePath.append(context.getFilesDir());
            filePath.append(File.separator);
            filePath.append(KnowledgeData.knowledgeDataRootPath);
            filePath.append(File.separator);
            filePath.append(KnowledgeData.bookCoverImageDir);
            if (fileName != null && !fileName.equals("")) {
                filePath.append(File.separator);
                filePath.append(fileName);
            }
            return filePath.toString();
        }
    }

    /**
     * Prefix and file-name strings used in scan handling.
     */
    public static class Scan {
        //扫码结果
        public static final String scanResultPrefix = "http://study.example/sao";
        public static final String dataIdPrefix = "android_";
        public static final String scanMapFilename = "QR_map";
    }

    public static class Payment {
        //支付宝
        public static final String paymentNotifyUrl = "http://203.0.113.10:8296/alipay_notify.php";
    }

    /**
     * Report URLs on DOMAIN_LOG. Those ending in "=" expect an id to be appended. The enums below
     * print as "&key=value", so urlForAppUpgrade + MAIN_TAB + START gives a query tail of
     * "?t=app_upgrade&triger=main_tab&k=start".
     */
    public static class Statistics {
        //事件上报
        public static final String urlForReadBook = DOMAIN_LOG + "/pv.gif?t=book_click&v=1&k=";
        public static final String urlForAppStart = DOMAIN_LOG + "/pv.gif?t=device&k=start&v=1";
        public static final String urlForAppUpgrade = DOMAIN_LOG + "/pv.gif?t=app_upgrade";
        public static final String urlForVideoPlaySucc = DOMAIN_LOG + "/pv.gif?t=video_play&v=1&k=play_complete";
        public static final String urlForVideoPlayFail = DOMAIN_LOG + "/pv.gif?t=video_play&v=1&k=play_fail";
        public static final String urlForVideoIsPlaying = DOMAIN_LOG + "/pv.gif?t=video_play&v=1&k=play_in_progress";
        public static final String urlForVideoPlayStart = DOMAIN_LOG + "/pv.gif?t=video_play&v=1&k=play_start";
        public static final String urlForVideoBufferStart = DOMAIN_LOG + "/pv.gif?t=video_play&v=1&k=buffer_start";
        public static final String urlForVideoBufferEnd = DOMAIN_LOG + "/pv.gif?t=video_play&v=1&k=buffer_end";
        public static final String urlForVideoBufferDownloadRateChanged = DOMAIN_LOG + "/pv.gif?t=video_play&v=1&k=buffer_download_rate_change";
        public static final String urlForVideoPlayerPrepared = DOMAIN_LOG + "/pv.gif?t=video_play&v=1&k=player_prepared";
        public static final String urlForUserVideoPlayInfo = DOMAIN_LOG + "/pv.gif?t=video_play&v=1&k=play_info";
        public static final String urlForUserStartVideoPlay = DOMAIN_LOG + "/pv.gif?t=video_play&v=1&k=user_start_play";
        public static final String urlForUserStopVideoPlay = DOMAIN_LOG + "/pv.gif?t=video_play&v=1&k=user_stop_play";
        public static final String urlForStartUpdate = DOMAIN_LOG + "/pv.gif?t=update&k=start&v=1&book_id=";
        public static final String urlForUpdateSucc = DOMAIN_LOG + "/pv.gif?t=update&k=succ&v=1&book_id=";
        public static final String urlForUpdateFail = DOMAIN_LOG + "/pv.gif?t=update&k=fail&v=1&book_id=";
        public static final String urlForStartDownload = DOMAIN_LOG + "/pv.gif?t=download&k=start&v=1&book_id=";
        public static final String urlForDownloadSucc = DOMAIN_LOG + "/pv.gif?t=download&k=succ&v=1&book_id=";
        public static final String urlForDownloadFail = DOMAIN_LOG + "/pv.gif?t=download&k=fail&v=1&book_id=";
        public static final String urlForDownloadOfflineResourceSucc = DOMAIN_LOG + "/pv.gif?t=download&k=succ&v=1&offline_resource_id=";
        public static final String urlForDownloadOfflineResourceFail = DOMAIN_LOG + "/pv.gif?t=download&k=fail&v=1&offline_resource_id=";
        public static final String urlForStartDownloadOfflineResource = DOMAIN_LOG + "/pv.gif?t=download&k=start&v=1&offline_resource_id=";
        public static final String urlForNetWorkCollectorInfo = "https://api.ebook.example/pv.gif?t=network_info&v=1";

        /**
         * toString() adds the key "triger", spelled as it is here. NULL prints the text "null",
         * not a Java null. getValue() returns only the value, without the key.
         */
        public enum AppUpgradeTrigger{
            //应用升级触发方式
            NULL("null"),MAIN_TAB("main_tab"), WEB_INTERFACE("web_inter"), MAIN_MENU("main_menu");

            /**
             * Every constant has the same key. Only the value passed to the constructor differs.
             */
            private String key = "triger";
            private String value;

            AppUpgradeTrigger(String value){
                this.value = value;
            }

            public String getValue() {
                return value;
            }

            public String toString() {
                return "&" + key + "=" + value;
            }
        }

        /**
         * Prints as "&k=value". urlForAppUpgrade carries no k parameter of its own, so appending a
         * state supplies it.
         */
        public enum AppUpgradeState{
            //应用升级状态
            IGNORE("ignore"), LATER("later"), START("start"), SUCC("succ"), FAIL("fail");

            private String key = "k";
            private String value;

            AppUpgradeState(String value){
                this.value = value;
            }

            public String toString() {
                return "&" + key + "=" + value;
            }
        }

        /**
         * Prints as "&method=value", in the same style as the two enums above.
         */
        public enum AppUpgradeMethod{
            //应用升级方式
            SYSTEM("system"), UMENG("umeng");

            private String key = "method";
            private String value;

            AppUpgradeMethod(String value){
                this.value = value;
            }

            public String toString() {
                return "&" + key + "=" + value;
            }
        }
    }

    /**
     * String keys under which a query and a query URL are passed around.
     */
    public static class Search {
        public static final String QUERY = "query";
        public static final String QUERY_URL = "queryUrl";
    }

    /**
     * The address ends with "#", so anything appended to it becomes the URL fragment, not part of
     * the query.
     */
    public static class Tiku {
        public static final String questionBankUrl = DOMAIN_API + "/index.php?c=tiku_ctrl&m=show_top_page#";
    }

    /**
     * Absolute addresses, except SHOW_USER_INFO_PAGE, which is only a path starting with "/" and
     * needs a host placed in front of it.
     */
    public static class Urls {
        public static final String BUY_BOOK_URL = "http://product.dangdang.com/23559777.html";
        /**
         * APP_NAME_INTERNAL is joined in at compile time, so this address changes only when that
         * constant does.
         */
        public static final String APP_UPDATE_CHECK_URL = "http://www.study.example/index.php?c=apps_update_ctrl&m=get_update_info&appname="+APP_NAME_INTERNAL+"&channel=default";
        public static final String APP_LIB_URL = "http://sdata.study.example/app/lib";
        public static final String USER_PROTOCOL_URL = "http://cdn1.ebook.example/mobile-app/android/privacy/privacy_clause_app.html";
        public static final String BANNER_DEFAULT_IMG = "http://assets.ebook.example/webstatic/banner-default.png";
        /**
         * The url_op value is already percent-encoded, so encoding it again would double-escape
         * it.
         */
        public static final String SHOW_USER_INFO_PAGE = "/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D";
        /**
         * The parameters are joined with a plain "&", so the second parameter name is "m".
         */
        public static final String ENGLISH_REAL_EXAMPLE_YEAR_LIST_PAGE_URL = "http://study.example/index.php?c=kaoyan_english_realexam_ctrl&m=year_list_page";
        public static final String USER_PROTOCOL_URL_LOCAL = "file:///android_asset/privacy/privacy_clause_app.html";
    }

}
