/*
 * Gson response model for the public-course page tabs. The answer's code and msg sit beside a list
 * of DataBean tabs, and each tab has an id and a text. Every field is private with a getter and no
 * setter, so values come only from deserialization.
 */
package com.valdelio.ebooksystem.model.myCourse;

import java.util.List;

/**
 * Tabs of the public-course page: each tab's id is the subject type that its list asks for, text
 * is its title. Filled by Gson; an absent list stays null.
 */
public class PubCourseTabData {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
