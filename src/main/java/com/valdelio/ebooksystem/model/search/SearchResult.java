/*
 * Carries one page of search results: status and message strings, a total hit count, the matching
 * Course list and a list of related queries. all_result_num is stored separately from result_arr,
 * so it need not equal result_arr.size(), and nothing here keeps the two in step. Each related
 * query pairs a title with a url and a UrlOperation.
 */
package com.valdelio.ebooksystem.model.search;

import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.UrlOperation;

import java.util.List;

public class SearchResult {
    private String msg_log;
    private String status;
    /**
     * Being an int, an unset count reads as 0 rather than null, unlike the string and list fields.
     */
    private int all_result_num;
    private String msg;

    private List<Course> result_arr;

    private List<RelaQueryEntity> rela_query;

    public void setResult_arr(List<Course> result_arr) {
        this.result_arr = result_arr;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAll_result_num(int all_result_num) {
        this.all_result_num = all_result_num;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRela_query(List<RelaQueryEntity> rela_query) {
        this.rela_query = rela_query;
    }

    public List<Course> getResult_arr() {
        return result_arr;
    }

    public String getMsg_log() {
        return msg_log;
    }

    public String getStatus() {
        return status;
    }

    public int getAll_result_num() {
        return all_result_num;
    }

    public String getMsg() {
        return msg;
    }

    public List<RelaQueryEntity> getRela_query() {
        return rela_query;
    }

    /**
     * Uses title where the other query entry types use query; otherwise it has the same three
     * fields.
     */
    public static class RelaQueryEntity {
        private String title;
        private String url;
        private UrlOperation url_op;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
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
