/*
 * Holds a status response: status, message, log message and redirect URL, each with a getter and
 * setter. toString prints all four.
 */
package com.valdelio.ebooksystem.ui.selectfavourite;

public class UserState {

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;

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

    @Override
    public String toString() {
        return "UserState{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", msg_log='" + msg_log + '\'' +
                ", redirect_url='" + redirect_url + '\'' +
                '}';
    }
}
