/*
 * Holds the data for a search landing page: a status, a message and a log message as plain
 * strings, plus two lists of query entries, the history queries and the hot queries. Each list
 * element pairs the query text with a url and a UrlOperation. The two nested entry types have the
 * same shape but are separate classes, so code that fills or reads one list cannot pass in
 * elements of the other. Nothing is computed: each getter returns exactly what the matching setter
 * stored, and lists are held by reference, so later changes to a passed-in list show through the
 * getter.
 */
package com.valdelio.ebooksystem.model.search;

import com.valdelio.ebooksystem.model.UrlOperation;

import java.util.List;

public class SearchMainPageData {
    private String msg_log;
    private String status;
    private String msg;

    /**
     * Null until setHistory_query is called, so readers should check it before iterating; the same
     * holds for hot_query.
     */
    private List<HistoryQueryEntity> history_query;

    private List<HotQueryEntity> hot_query;

    public void setHot_query(List<HotQueryEntity> hot_query) {
        this.hot_query = hot_query;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setHistory_query(List<HistoryQueryEntity> history_query) {
        this.history_query = history_query;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<HotQueryEntity> getHot_query() {
        return hot_query;
    }

    public String getMsg_log() {
        return msg_log;
    }

    public String getStatus() {
        return status;
    }

    public List<HistoryQueryEntity> getHistory_query() {
        return history_query;
    }

    public String getMsg() {
        return msg;
    }

    public static class HistoryQueryEntity {
        private String query;
        private String url;
        private UrlOperation url_op;

        public void setQuery(String query) {
            this.query = query;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getQuery() {
            return query;
        }

        public String getUrl() {
            return url;
        }

        public UrlOperation getUrl_op() {
            return url_op;
        }

        public void setUrl_op(UrlOperation url_op) {
            this.url_op = url_op;
        }
    }

    public static class HotQueryEntity {
        private String query;
        private String url;
        private UrlOperation url_op;

        public void setQuery(String query) {
            this.query = query;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getQuery() {
            return query;
        }

        public String getUrl() {
            return url;
        }

        public UrlOperation getUrl_op() {
            return url_op;
        }

        public void setUrl_op(UrlOperation url_op) {
            this.url_op = url_op;
        }
    }
}
