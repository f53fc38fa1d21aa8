/*
 * Holds the outcome of a collect request as plain fields: a status, a message for display, a log
 * message, a redirect URL with its UrlOperation, and a count stored as a string. Values go in
 * through setters and come back out through getters, with no checks or conversion.
 */
package com.valdelio.ebooksystem.model.detail;

import com.valdelio.ebooksystem.model.UrlOperation;

public class CollectResult {
    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    private String collect_num;
    /**
     * No setter exists for this field, so it is null unless something other than these setters
     * assigns it. Note that its getter is named getRedirect_op.
     */
    private UrlOperation redirect_url_op;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UrlOperation getRedirect_op() {
        return redirect_url_op;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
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

    public String getCollect_num() {
        return collect_num;
    }
}
