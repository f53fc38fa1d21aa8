/*
 * Carries one public boolean, show, set by the constructor and writable directly afterward.
 */
package com.valdelio.ebooksystem.event;

public class MessageCenterBubbleShow {

    public boolean show;

    public MessageCenterBubbleShow(boolean show) {
        this.show = show;
    }
}
