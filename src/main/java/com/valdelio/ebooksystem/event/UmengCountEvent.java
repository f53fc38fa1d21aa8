/*
 * Holds only public static final String identifiers and no behaviour. Each is a compile-time
 * constant, so Java copies its value into calling code at compile time, and a changed value
 * reaches those callers only after they are recompiled. All values are distinct from one another.
 * Most follow a lowercase page-then-element pattern joined by underscores, but a value cannot
 * always be derived from its constant name.
 */
package com.valdelio.ebooksystem.event;

/**
 *  统计埋点使用的英文标识
 * */
@SuppressWarnings("unused")
public class UmengCountEvent {

    /**
     * Top-level identifier for the home group; the HOME_ constants below extend it with an
     * underscore and an element name, e.g. home_hot.
     */
    public static final String HOME = "home";

    public static final String HOME_HOT = "home_hot";
    public static final String HOME_HISTORY = "home_history";

    /**
     * The value is home_searchbar, with no underscore between search and bar, so it cannot be
     * built from the constant name.
     */
    public static final String HOME_SEARCH_BAR = "home_searchbar"; //搜索框
    public static final String HOME_BANNER = "home_banner"; // banner 广告
    public static final String HOME_BLOCK = "home_block";

    public static final String HOME_CACHE = "home_cache";
    public static final String HOME_RECOMMEND = "home_recommend";

    /**
     * Extends the home_block value rather than home alone, giving three segments.
     */
    public static final String HOME_BLOCK_FROM  = "home_block_from";
    public static final String HOME_TOP_TAG = "home_top_tag";

    public static final String HOME_DROP_TAG = "home_drop_tag";


    /**
     * Base value for the my group; every MY_ constant after it begins with my_.
     */
    public static final String MY = "my";

    public static final String MY_CLASS = "my_class"; // 我的课程
    public static final String MY_UNUSED = "my_unused";
    public static final String MY_COUPON = "my_coupon"; // 优惠券
    public static final String MY_MESSAGE = "my_message"; // 消息
    public static final String MY_ORDER = "my_order"; // 订单
    public static final String MY_OUT = "my_out";
    public static final String MY_LOGIN = "my_login"; // 登录
    public static final String MY_USED = "my_used";

    /**
     * The COURSE_ values here begin with course_, which is the plain course value declared below
     * them plus an underscore.
     */
    public static final String COURSE_ALL = "course_all"; // 全部
    public static final String COURSE_CACHE = "course_cache"; // 缓存
    public static final String COURSE_DEL = "course_del"; // 删除

    public static final String COURSE_FOLLOW = "course_follow"; // 关注
    public static final String COURSE_HISTORY= "course_history"; // 历史


    public static final String COURSE = "course";

    public static final String CATALOG  = "catalog";
    public static final String CATALOG_HOT = "catalog_hot";



    public static final String CATALOG_BANNER = "catalog_banner";

    /**
     * Like the home search bar value, catalog_searchbar drops the underscore that the constant
     * name has between SEARCH and BAR.
     */
    public static final String CATALOG_SEARCH_BAR = "catalog_searchbar";


    public static final String CATALOG_CLASS1  = "catalog_class1";
    public static final String CATALOG_CLASS3  = "catalog_class3";


    public static final String SPLASH = "splash";

    /**
     * These two values use camel case, channelPage and columnPage, unlike the lowercase
     * underscored values around them.
     */
    public static final String CHANNELPAGE = "channelPage";
    public static final String COLUMNPAGE = "columnPage";


    /**
     * Base value details; the DETAILS_ constants that follow add an element name to it, giving
     * details_details when that element is itself details.
     */
    public static final String DETAILS = "details";  //课程详情
    public static final String DETAILS_DETAILS = "details_details";
    public static final String DETAILS_LIST = "details_list"; // 列表
    public static final String DETAILS_ASSESS = "details_assess";
    public static final String DETAILS_INFO = "details_info";

    public static final String PAY = "pay";

    /**
     * ORDER and its two members share the order_ prefix; ORDER_COUPON is order_coupon, a different
     * string from the my_coupon value in the my group.
     */
    public static final String  ORDER = "order";
    public static final String  ORDER_COUPON = "order_coupon";
    public static final String  ORDER_PAYMENT = "order_payment";



    /**
     * All player values start with player_big_, and PLAY and PLAY_SPEED differ only by the _speed
     * suffix, so a prefix check on player_big_play would also match player_big_play_speed.
     */
    public static final String  PLAYER_BIG_PLAY = "player_big_play"; // 课程播放
    public static final String  PLAYER_BIG_PAUSE = "player_big_pause"; // 课程暂停
    public static final String  PLAYER_BIG_CACHE_ACTION = "player_big_cache_action"; // 点击缓存
    public static final String  PLAYER_BIG_PLAY_SPEED = "player_big_play_speed";
    public static final String  PLAYER_BIG_STANDARD = "player_big_standard";
    public static final String  PLAYER_BIG_TOPSPEED  = "player_big_topspeed";
    public static final String  PLAYER_BIG_NEXT = "player_big_next";
    public static final String  PLAYER_BIG_CATALOG = "player_big_catalog";
    public static final String  PLAYER_BIG_FLUENCY = "player_big_fluency";



    public static final String SEARCH = "search";

    /**
     * The value is search_hotkey with no underscore before key, while SEARCH_HOT is search_hot, so
     * the two differ only by that suffix.
     */
    public static final String SEARCH_HOT_KEY = "search_hotkey";

    public static final String SEARCH_HOT = "search_hot";
    public static final String SEARCH_HISTORY = "search_history";
    public static final String SEARCH_RESULT = "search_result";
    public static final String SEARCH_NEW = "search_new";

    public static final String SEARCH_RELATED = "search_related";


    /**
     * These extend the details_info value with a further element, for example
     * details_info_book_send.
     */
    public static final String DETAILS_INFO_SERVICE = "details_info_service"; //点击服务详情
    public static final String DETAILS_INFO_BOOK_SEND = "details_info_book_send"; //点击赠送讲义


    public static final String DETAILS_INFO_BOOK_BUY = "details_info_book_buy"; //点击购买讲义按钮

    public static final String DETAILS_INFO_BUY = "details_info_buy"; //点击购买课程

    /**
     * blockDetail and the CouponRecommendDetailsActivity value below keep mixed case, while
     * contactcustomerservice and couponrecommenddetailitem run their words together without
     * underscores.
     */
    public static final String BLOCKDETAIL = "blockDetail";
    public static final String INTEREST = "interest";
    public static final String CONTACT_CUSTOMER_SERVICE = "contactcustomerservice";
    public static final String COUPON_RECOMMEND_EVENT = "coupon_recommend_event" ;
    public static final String COUPON_RECOMMEND_DETAILS_ACTIVITY = "CouponRecommendDetailsActivity";
    public static final String COUPON_RECOMMEND_DETAIL_ITEM = "couponrecommenddetailitem";

    /**
     * Shares the details_list_cache prefix with the cache values declared further down, though it
     * is declared apart from them.
     */
    public static final String DETAILS_LIST_CACHE_CLASS = "details_list_cache_class";
    public static final String DETAILS_LIST_PLAY_LESSON_FREE = "details_list_play_lesson_free"; //免费播放
    public static final String DETAILS_LIST_PLAY_LESSON_PAY = "details_list_play_lesson_pay"; //付费播放

    //用于播放悬浮界面的统计
    public static final String DETAILS_PLAYER_SMALL_SHARE = "details_player_small_share";
    /**
     * Each small-player value starts with details_player_small_; PLAY and PLAY_DEFAULT differ only
     * by the _default suffix.
     */
    public static final String DETAILS_PLAYER_SMALL_FOLLOW = "details_player_small_follow";
    public static final String DETAILS_PLAYER_SMALL_AMPLIFY = "details_player_small_amplify";
    public static final String DETAILS_PLAYER_SMALL_PLAY_DEFAULT = "details_player_small_play_default";
    public static final String DETAILS_PLAYER_SMALL_PLAY = "details_player_small_play";
    public static final String DETAILS_PLAYER_SMALL_PAUSE = "details_player_small_pause";

    // 缓存管理
    public static final String CACHE = "cache";
    /**
     * details_list_cache is the stem for the four cache values after it, each adding one element
     * such as _manage or _pause.
     */
    public static final String DETAILS_LIST_CACHE = "details_list_cache";
    public static final String DETAILS_LIST_CACHE_MANAGE = "details_list_cache_manage";
    public static final String DETAILS_LIST_CACHE_ALL = "details_list_cache_all";
    public static final String DETAILS_LIST_CACHE_PAUSE = "details_list_cache_pause";
    public static final String DETAILS_LIST_CACHE_ACTION = "details_list_cache_action";

    // 评论
    public static final String DETAILS_COMMENT_ACTION = "details_comment_action";
    public static final String DETAILS_COURSE_RECOMMEND_ITEM = "details_course_recommend_item";
}
