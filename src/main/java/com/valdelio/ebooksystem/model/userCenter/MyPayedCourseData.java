/*
 * Holds the answer for a user's bought courses: status, message, log message, a redirect url and
 * the Course list. Every field is a plain value with a matching getter and setter, and nothing is
 * checked or derived. The list is stored by reference, so course_arr is null until setCourse_arr
 * runs.
 */
package com.valdelio.ebooksystem.model.userCenter;

import com.valdelio.ebooksystem.model.Course;

import java.util.List;

public class MyPayedCourseData {
    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;

    private List<Course> course_arr;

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

    public void setCourse_arr(List<Course> course_arr) {
        this.course_arr = course_arr;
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

    public List<Course> getCourse_arr() {
        return course_arr;
    }
}
