/*
 * Static helpers with no state of their own. One builds a plain text chat message from an item's
 * fields; the other builds a Bundle from UserInfo.getCurrentUserInfo.
 */
package com.valdelio.ebooksystem.ui.customer;

import android.os.Bundle;
import android.text.TextUtils;

import com.valdelio.ebooksystem.db.UserInfo;
import com.hyphenate.chat.Message;

/**
 * Builds the extra messages sent to the help desk with a chat: the visitor's track (what the user
 * was looking at) and the visitor's info (who the user is).
 */
public class MessageHelper {

    /**
     * A message telling the agent which item the user came from.
     */
    public static Message createVisitorTrack(String title, String price, String desc, String imgUrl, String itemUrl) {
        // The title starts the text and must be non-null, since a StringBuilder cannot be built
        // from a null String.
        StringBuilder text = new StringBuilder(title);
        // The price line is dropped when price is null or empty. For example, title "A", price "",
        // desc "d", image "i" and url "u" give "A\nd\ni\nu".
        if (!TextUtils.isEmpty(price)) {
            text.append("\n").append(price);
        }
        text.append("\n").append(desc).append("\n").append(imgUrl).append("\n").append(itemUrl);
        // The message is addressed to Constant.DEFAULT_PROJECT_IMNUMBER.
        return Message.createTxtSendMessage(text.toString(), Constant.DEFAULT_PROJECT_IMNUMBER);
    }

    /**
     * The visitor's info (nickname, name, phone) of the logged-in user, or the default nickname;
     * a Bundle, so that it travels as the chat intent's visitor-info extra.
     */
    public static Bundle createVisitorInfo() {
        UserInfo user = UserInfo.getCurrentUserInfo();
        Bundle info = new Bundle();
        // The default goes in first and is replaced only for a logged-in user with a non-empty
        // nickname.
        info.putString("nickName", Constant.DEFAULT_NICK_NAME);
        if (user != null && user.isLogged) {
            if (!TextUtils.isEmpty(user.nickname)) {
                info.putString("nickName", user.nickname);
            }
            // Name and phone are put for any logged-in user, even when they are null.
            info.putString("name", user.username);
            info.putString("phone", user.mobile);
        }
        return info;
    }
}
