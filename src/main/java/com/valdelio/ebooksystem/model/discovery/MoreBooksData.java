/*
 * Gson bean for a follow-up page: code and msg as in the first-page response, with data holding
 * only a flat list of books.
 */
package com.valdelio.ebooksystem.model.discovery;

import java.util.List;

/**
 * A further page of a series tab's books, in the same item form as the first page in
 * IntroduceBooksData. Filled by Gson.
 */
public class MoreBooksData {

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
         * Reuses the first page's book class, so both responses yield the same element type and
         * can be appended to one list.
         */
        private List<IntroduceBooksData.DataBean.BlockArrBean.ResArrBean.PageDataBean.ListBean> list;

        public List<IntroduceBooksData.DataBean.BlockArrBean.ResArrBean.PageDataBean.ListBean> getList() {
            return list;
        }
    }
}
