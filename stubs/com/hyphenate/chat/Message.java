// Stand-in for the Hyphenate (Easemob) help desk SDK's Message (com.hyphenate.chat): not served.
// A chat message: its type, sender, receiver, text and the extra contents added to it.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Message {
    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    private final Type type;
    private final String to;
    private final String text;
    private final List<Object> contents = new ArrayList<>();
    private String from;

    private Message(Type type, String text, String to) {
        this.type = type;
        this.text = text;
        this.to = to;
    }

    public static Message createTxtSendMessage(String text, String to) {
        return new Message(Type.TXT, text, to);
    }

    /** Attaches extra content (a visitor track, visitor info...) sent along with the message. */
    public void addContent(Object content) {
        if (content != null) {
            contents.add(content);
        }
    }

    public Type getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }
}
