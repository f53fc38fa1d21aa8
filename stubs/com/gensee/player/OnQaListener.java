// Stand-in for the Gensee live SDK's OnQaListener (com.gensee.player): not served. Question and
// answer events of a live session.
package com.gensee.player;

public interface OnQaListener {
    void onQa(String qaId, String question, String questionOwner, String answerId, String answer,
              String answerOwner, int questionTime, int answerTime, long qaOwnerId, boolean isPublic);

    void onQaMute(boolean mute);

    void onRoomMute(boolean mute);
}
