/*
 * Empty marker event with no fields; its type alone carries the meaning.
 */
package com.valdelio.video.gensee.live.event;

public class QaStateEvent {
}
