/*
 * Holds a search-suggestion response: status, message, log message, an optional redirect url and a
 * list of suggested queries, each with its text, url and UrlOperation. All members are plain
 * stored values with no checks. Every field, including the list, reads as null until its setter
 * runs, and the list is kept by reference rather than copied.
 */
package com.valdelio.ebooksystem.model.search;

import com.valdelio.ebooksystem.model.UrlOperation;

import java.util.List;

public class SearchSuggestion {
    /**
     * A string separate from the per-suggestion urls; nothing here ties it to any entry in
     * suggestion_query.
     */
    private String redirect_url;
    private String msg_log;
    private String status;
    private String msg;

    private List<SuggestionQueryEntity> suggestion_query;

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuggestion_query(List<SuggestionQueryEntity> suggestion_query) {
        this.suggestion_query = suggestion_query;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getMsg_log() {
        return msg_log;
    }

    public String getStatus() {
        return status;
    }

    public List<SuggestionQueryEntity> getSuggestion_query() {
        return suggestion_query;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Same shape as the history and hot query entries of the search page, but a distinct type.
     */
    public static class SuggestionQueryEntity {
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
