// Stand-in for the Gensee live SDK's OnChatListener (com.gensee.player): not served. Chat events of
// a live session.
package com.gensee.player;

import com.gensee.entity.ChatMsg;

public interface OnChatListener {
    void onChatWithPerson(ChatMsg msg);

    void onChatWithPublic(ChatMsg msg);

    void onChatcensor(String type, String id);

    void onMute(boolean mute);

    void onRoomMute(boolean mute);

    void onReconnection();

    void onPublish(boolean publish);
}
