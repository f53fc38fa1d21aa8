/*
 * Turns each incoming push text message into a stored record and a message-centre entry. It builds
 * the record for the current user from the message title, the content and the receipt time, and
 * takes url and op_tn from the custom content when that is JSON. It then saves the record, puts a
 * summary at the head of the JSON list kept in preferences, and posts a sticky bubble-check event.
 */
package com.valdelio.ebooksystem.xinge;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushTextMessage;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.event.MyBubbleCheck;
import com.valdelio.ebooksystem.utils.DataUtil;
import com.valdelio.ebooksystem.xinge.bean.XGNotification;
import com.valdelio.ebooksystem.xinge.bean.XGPushInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the XG push messages: each text message goes to the top of the message centre's list
 * ("XG_PUSH_MESSAGE" / "KEY_XG_PUSH_MESSAGE") and is saved as an unread XGPushInfo row, which
 * shows the bubble on the next check.
 */
public class XGMessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        XGPushInfo info = new XGPushInfo();
        info.setUserId(UserInfo.getCurrentUserInfo().userId);
        info.setTitle(message.getTitle());
        info.setContent(message.getContent());
        info.setTime(DataUtil.getCurrentTime());
        if (!TextUtils.isEmpty(message.getCustomContent())) {
            try {
                JSONObject custom = new JSONObject(message.getCustomContent());
                // optString gives "" for a missing key, so a message without a link stores an
                // empty url and op_tn rather than null.
                info.setUrl(custom.optString("url"));
                info.setOp_tn(custom.optString("op_tn"));
            } catch (Exception e) {
                // custom content that is not JSON carries no link
            }
        }
        info.save();

        SharedPreferences sharedPreferences = context.getSharedPreferences("XG_PUSH_MESSAGE", Context.MODE_PRIVATE);
        // Gson returns null for the empty default string, so the first message ever starts a new
        // list below.
        List<XGNotification> list = new Gson().fromJson(sharedPreferences.getString("KEY_XG_PUSH_MESSAGE", ""),
                new TypeToken<ArrayList<XGNotification>>(){}.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        // Index 0 keeps the newest message first in the stored list.
        list.add(0, new XGNotification(info.getTitle(), info.getContent(), info.getTime()));
        sharedPreferences.edit().putString("KEY_XG_PUSH_MESSAGE", new Gson().toJson(list)).apply();

        // The event is sticky, so a subscriber that registers later still receives the last check.
        EventBus.getDefault().postSticky(new MyBubbleCheck());
    }
}
