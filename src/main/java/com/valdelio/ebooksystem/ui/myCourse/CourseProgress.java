/*
 * Holds a course-progress response: a status, a message, a log message and a list of Course
 * records. The setters store "" for a null string and getMsg_log returns "" for null, while
 * getStatus, getMsg and getRes_arr return the stored value as it is, so the list can be null.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import com.valdelio.ebooksystem.model.Course;

import java.util.List;

public class CourseProgress {
    private String status;
    private String msg;
    private String msg_log;
    private List<Course> res_arr;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Course> getRes_arr() {
        return res_arr;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg ;
    }

    public String getMsg_log() {
        return msg_log == null ? "" : msg_log ;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log== null ? "" : msg_log;
    }

    public void setRes_arr(List<Course> res_arr) {
        this.res_arr = res_arr;
    }


}
