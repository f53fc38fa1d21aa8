package com.valdelio.ebooksystem.ui.customer;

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
        StringBuilder text = new StringBuilder(title);
        if (!TextUtils.isEmpty(price)) {
            text.append("\n").append(price);
        }
        text.append("\n").append(desc).append("\n").append(imgUrl).append("\n").append(itemUrl);
        return Message.createTxtSendMessage(text.toString(), Constant.DEFAULT_PROJECT_IMNUMBER);
    }

    /**
     * A message with the logged-in user's nickname and mobile number, or the default nickname.
     */
    public static Message createVisitorInfo() {
        UserInfo user = UserInfo.getCurrentUserInfo();
        String nick = Constant.DEFAULT_NICK_NAME;
        String mobile = "";
        if (user != null && user.isLogged) {
            if (!TextUtils.isEmpty(user.nickname)) {
                nick = user.nickname;
            } else if (!TextUtils.isEmpty(user.username)) {
                nick = user.username;
            }
            mobile = user.mobile == null ? "" : user.mobile;
        }
        return Message.createTxtSendMessage(nick + " " + mobile, Constant.DEFAULT_PROJECT_IMNUMBER);
    }
}
