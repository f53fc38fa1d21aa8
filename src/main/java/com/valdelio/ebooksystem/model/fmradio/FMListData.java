/*
 * Three-level Gson bean: the response with code and msg, its data with a total and this page's
 * items, and one item per FM entry. Fields are private with getters only, and they are filled by
 * name from the JSON keys.
 */
package com.valdelio.ebooksystem.model.fmradio;

import com.valdelio.ebooksystem.model.UrlOperation;

import java.util.List;

/**
 * One page of a teacher's FM list. Counts are kept as strings, as in the other FM models. Filled
 * by Gson; an absent list stays null.
 */
public class FMListData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so an absent total reads as 0.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * global_id is the only identifier an item carries.
             */
            private String global_id;
            private String title;
            private String img_src;
            /**
             * view_num and lesson_num are returned as text, so they are parsed before any
             * arithmetic.
             */
            private String view_num;
            private String lesson_num;
            private String url;
            private UrlOperation url_op;

            public String getGlobal_id() {
                return global_id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg_src() {
                return img_src;
            }

            public String getView_num() {
                return view_num;
            }

            public String getLesson_num() {
                return lesson_num;
            }

            public String getUrl() {
                return url;
            }

            public UrlOperation getUrl_op() {
                return url_op;
            }
        }
    }
}
