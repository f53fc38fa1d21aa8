/*
 * Robolectric tests for the Tencent live room screen. Each test starts the room from an Intent
 * with a stream URL, room id and time range, then calls the activity's message callbacks directly
 * instead of going through a live connection. After each call the test idles the main looper so
 * that list and counter updates posted to the UI thread have happened before it asserts.
 */
package com.valdelio.ebooksystem.video.live.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TencentLiveActivityTest {

    /**
     * The extras live_url, roomId, begTime and endTime are what the room reads when it starts. The
     * stream address is local.
     */
    private TencentLiveActivity startRoom() {
        Intent intent = new Intent()
                .putExtra("live_url", "rtmp://localhost/live/test")
                .putExtra("roomId", "room-1")
                .putExtra("begTime", 100L)
                .putExtra("endTime", 200L);
        TencentLiveActivity activity = Robolectric.buildActivity(TencentLiveActivity.class, intent).setup().get();
        // This idle runs the tasks that setup posted to the main looper before the test reads any
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sentTextShowsInTheChatListAndTooLongTextIsRefused() {
        TencentLiveActivity activity = startRoom();
        ListView messages = (ListView) activity.findViewById(R.id.message_list);
        assertEquals("0", ((TextView) activity.findViewById(R.id.member_count)).getText().toString());

        activity.onTextSend("你好");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.getAdapter().getCount());
        TCChatEntity sent = (TCChatEntity) messages.getAdapter().getItem(0);
        // Text sent by the viewer appears in the list with the sender label "我:".
        assertEquals("我:", sent.getSenderName());
        assertEquals("你好", sent.getContext());

        StringBuilder tooLong = new StringBuilder();
        // Sixty characters is over the limit. The list still has one entry afterwards, so the text
        // was refused.
        for (int i = 0; i < 60; i++) {
            tooLong.append("字");
        }
        activity.onTextSend(tooLong.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.getAdapter().getCount());
    }

    @Test
    public void membersJoiningAndLeavingMoveTheCountAndPostNotices() {
        TencentLiveActivity activity = startRoom();
        TextView count = (TextView) activity.findViewById(R.id.member_count);
        ListView messages = (ListView) activity.findViewById(R.id.message_list);

        // The third argument is null in every call. The first notice names u1 by its id because
        // the nickname given here is empty.
        activity.onReceiveMsg(2, new TCSimpleUserInfo("u1", ""), null);
        activity.onReceiveMsg(3, new TCSimpleUserInfo("u1", "小明"), null);
        activity.onReceiveMsg(3, new TCSimpleUserInfo("u2", "小红"), null);
        shadowOf(Looper.getMainLooper()).idle();

        // After one type-2 message and two type-3 messages, the counter reads "0" and three
        // notices are listed. The second notice begins with the nickname 小明.
        assertEquals("0", count.getText().toString());
        assertEquals(3, messages.getAdapter().getCount());
        assertEquals("u1加入直播", ((TCChatEntity) messages.getAdapter().getItem(0)).getContext());
        assertTrue(((TCChatEntity) messages.getAdapter().getItem(1)).getContext().startsWith("小明"));
    }
}
