/*
 * Builds one share text from a page's title, content and link, and adds the cover image when there
 * is one. It then opens the share board with four platforms. The other two methods end in the same
 * share call: one copies the link to the clipboard first, and the other takes the page's extra
 * arguments and ignores them.
 */
package com.valdelio.ebooksystem.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * Opens the share board (WeChat, Moments, QQ, QZone) for a page: its title, text, cover image and
 * link.
 */
public class ShareManager {

    /**
     * Used for the share board, the image and the clipboard service, so it has to be a live
     * activity.
     */
    private final Activity activity;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    public void share(String title, String content, String imgUrl, String targetUrl) {
        StringBuilder text = new StringBuilder();
        // Empty or null parts are skipped, and a newline goes only between parts that are present.
        // For example, title "A", empty content and link "u" give "A\nu".
        for (String part : new String[]{title, content, targetUrl}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        // Every part may be empty, and then the text is "".
        ShareAction action = new ShareAction(activity).withText(text.toString());
        if (!TextUtils.isEmpty(imgUrl)) {
            // The image is attached only when there is a url, so a share with no cover goes out as
            // text alone.
            action.withMedia(new UMImage(activity, imgUrl));
        }
        // Only these four platforms appear on the board, in this order.
        action.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE).open(new ShareBoardConfig());
    }

    /**
     * The web pages' share call. The share board tells no result back, so the page's success
     * callback and its texts for an unsupported platform are not used.
     */
    public void share(String title, String content, String imgUrl, String targetUrl,
                      String successCallback, String failTitle, String failContent) {
        share(title, content, imgUrl, targetUrl);
    }

    /**
     * Copies the link to the clipboard, for opening in a browser, then shares it.
     */
    public void shareBrowserCopyLink(String title, String content, String imgUrl, String targetUrl) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy is skipped when there is no clipboard service or no link, but the share below
        // still runs.
        if (clipboard != null && targetUrl != null) {
            // The title becomes the clip's label and only the link is copied.
            clipboard.setPrimaryClip(ClipData.newPlainText(title, targetUrl));
        }
        share(title, content, imgUrl, targetUrl);
    }
}
