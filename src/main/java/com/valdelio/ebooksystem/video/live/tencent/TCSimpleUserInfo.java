/*
 * A plain pair of public fields passed to TCChatRoomListener.onReceiveMsg; the constructor accepts
 * null for either value.
 */
package com.valdelio.ebooksystem.video.live.tencent;

/**
 * The sender of a live-chat message or a member who joined or left: user id and nickname.
 */
public class TCSimpleUserInfo {
    public String userid;
    public String nickname;

    public TCSimpleUserInfo(String userid, String nickname) {
        this.userid = userid;
        this.nickname = nickname;
    }
}
