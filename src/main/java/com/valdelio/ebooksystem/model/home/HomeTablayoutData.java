/*
 * Models the response for the home tab bar: status and message fields, the channels as Course
 * objects, and the id of the channel to focus. Setters store values unchanged. getFocus_channel_id
 * parses the id, and isDataEmpty treats a null list and an empty list alike.
 */
package com.valdelio.ebooksystem.model.home;

import com.valdelio.ebooksystem.model.Course;

import java.util.List;

/**
 * 首页，顶部，课程标签
 */
public class HomeTablayoutData {

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    private String focus_channel_id;
    private List<Course> channel_arr;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setFocus_channel_id(String focus_channel_id) {
        this.focus_channel_id = focus_channel_id;
    }

    public void setChannel_arr(List<Course> channel_arr) {
        this.channel_arr = channel_arr;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg_log() {
        return msg_log;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public int getFocus_channel_id() {
        // Stays 0 when focus_channel_id is null or not an integer, because the catch leaves it
        // untouched; "5" gives 5.
        int result = 0;
        try {
            result = Integer.parseInt(focus_channel_id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<Course> getChannel_arr() {
        return channel_arr;
    }

    public boolean isDataEmpty() {
        // The null check runs first, so size() is never called on a null list.
        return channel_arr == null || channel_arr.size() == 0;
    }

    @Override
    public String toString() {
        // Prints the raw focus_channel_id string, not the parsed int, so an unparseable id shows
        // as written.
        return "HomeTablayoutData{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", msg_log='" + msg_log + '\'' +
                ", redirect_url='" + redirect_url + '\'' +
                ", focus_channel_id='" + focus_channel_id + '\'' +
                ", channel_arr=" + channel_arr +
                '}';
    }
}
