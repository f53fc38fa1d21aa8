// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean): the platforms a share board
// offers, each with the package of its app.
package com.umeng.socialize.bean;

/**
 * Umeng's enum also lists SINA, SMS and more.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.qzone");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
