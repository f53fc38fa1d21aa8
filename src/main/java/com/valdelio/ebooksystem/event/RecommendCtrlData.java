/*
 * Plain holder of a status, two message strings, a redirect url and a course list, filled only
 * through setters and read through getters.
 */
package com.valdelio.ebooksystem.event;

import com.valdelio.ebooksystem.model.Course;

import java.util.List;

public class RecommendCtrlData {
    /**
     * No constructor is declared, so every field stays null until its setter runs, and readers
     * must handle null.
     */
    private String status ;
    private String msg ;
    private String msg_log ;
    private String redirect_url ;
    private List<Course> rela_course_arr ;


    public void setStatus(String status) {
        this. status = status;
    }

    public void setMsg(String msg) {
        this. msg = msg;
    }

    public void setMsg_log(String msg_log) {
        this. msg_log = msg_log;
    }

    public void setRedirect_url(String redirect_url) {
        this. redirect_url = redirect_url;
    }

    public void setRela_course_arr(List<Course> rela_course_arr) {
        this. rela_course_arr = rela_course_arr;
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

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Course> getRela_course_arr() {
        return rela_course_arr;
    }

}
