package com.valdelio.video.gensee.live.event;

/**
 * 聊天状态事件.
 *
 */

public class ChatStateEvent {
}
