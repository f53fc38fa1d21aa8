/*
 * Holds a login reply's status, message texts, redirect URL and redirect operation, with accessors
 * only; every field stays null until set.
 */
package com.valdelio.ebooksystem.model;

/**
 *   {"msg_log":"","redirect_url":"","redirect_url_op":{"tn":"close"},"status":"1","msg":"success"}
 */
public class LoginStatus {
    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    private RedirectUrlOpEntity redirect_url_op;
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
    public void setRedirect_url_op(RedirectUrlOpEntity redirect_url_op) {
        this.redirect_url_op = redirect_url_op;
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
    public RedirectUrlOpEntity getRedirect_url_op() {
        return redirect_url_op;
    }
    /**
     * Carries only tn; unlike UrlOperation.getTn, this getter returns null rather than a default
     * when unset.
     */
    public static class RedirectUrlOpEntity {
        private String tn;

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getTn() {
            return tn;
        }
    }
}
