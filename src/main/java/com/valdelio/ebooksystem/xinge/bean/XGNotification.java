/*
 * Immutable summary of one push message, built by the receiver from the saved record and read back
 * from the preferences list through the getters.
 */
package com.valdelio.ebooksystem.xinge.bean;

/**
 * One push message as the message centre keeps it: a JSON array of these is stored in the
 * "XG_PUSH_MESSAGE" preferences under "KEY_XG_PUSH_MESSAGE" and read back with Gson.
 */
public class XGNotification {

    private String title;
    private String content;
    /**
     * Holds the receipt time string; its name is the JSON key that Gson writes and reads.
     */
    private String update_time;

    public XGNotification(String title, String content, String update_time) {
        this.title = title;
        this.content = content;
        this.update_time = update_time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
