/*
 * Holds the fixed settings for the customer-service chat: tenant, app key, account and project
 * identifiers, the default visitor-track title, link, image and nickname, and the bundle keys used
 * to pass course details into a chat. ChatLoginActivity.launch writes the CONTENT_KEY_* entries,
 * and ChatActivity reads them back when building the visitor track, falling back to the
 * DEFAULT_PROJECT_* values.
 */
package com.valdelio.ebooksystem.ui.customer;

/**
 * DEFAULT_PROJECT_IMNUMBER is the same value as DEFAULT_CUSTOMER_ACCOUNT, so the chat target and
 * the service account are one IM number. ChatActivity.onNewIntent compares incoming numbers
 * against it to decide whether to keep the current screen.
 */
public class Constant {

    //租户ID
    public static final String DEFAULT_TENANT_ID = "YOUR_TENANT_ID";
    //客服应用key
    public static final String DEFAULT_CUSTOMER_APPKEY = "YOUR_APP_KEY";
    //客服账号
    public static final String DEFAULT_CUSTOMER_ACCOUNT = "kefuchannelimid_832698";
    //会话使用的客服IM号
    public static final String DEFAULT_PROJECT_IMNUMBER = DEFAULT_CUSTOMER_ACCOUNT;
    //调用接口的用户名
    public static final String DEFAULT_ACCOUNT_USERNAME = "demo_default_username";
   //项目描述
    public static final String DEFAULT_PROJECT_DESCRTPTION = "示例应用-客服-Android";
    //项目ID
    public static final String DEFAULT_PROJECT_ID="YOUR_PROJECT_ID";
    //默认账号密码
    public static final String DEFAULT_ACCOUNT_PWD="YOUR_DEFAULT_PASSWORD";
    //访客轨迹默认标题
    public static final String DEFAULT_PROJECT_TITLE="我正在Android上查看";
    //访客轨迹默认链接
    public static final String DEFAULT_PROJECT_QIANGFENURL="http://site.example";
    //访客轨迹默认图片url
    public static final String DEFAULT_PROJECT_IMGURL="http://cdn.example/mobile-app/icon_zhenxue.png";
    //默认昵称
    public static final String DEFAULT_NICK_NAME="示例学员";
    //分享给客服的标题key值
    public static final  String  CONTENT_KEY_TITLE="constomer_title";
    //分享给客服的图片key值
    public static final  String  CONTENT_KEY_IMG="constomer_img";
    //分享给客服的描述key值
    public static final  String  CONTENT_KEY_CONTENT="constomer_content";
    //分享给客服的价格key值
    public static final  String  CONTENT_KEY_PRICE="constomer_price";
}
