/*
 * Holds an expired-card result: a status string, an expired-card count, two message strings and a
 * redirect URL, each with a getter and setter. The class contains no logic.
 */
package com.valdelio.ebooksystem.ui.coupon;

public class ExpireCard {
    private String status;
    /**
     * Reads as 0 until it is set.
     */
    private int expire_card_num;
    private String msg;
    private String msg_log;
    private String redirect_url;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getExpire_card_num() {
        return expire_card_num;
    }

    public void setExpire_card_num(int expire_card_num) {
        this.expire_card_num = expire_card_num;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg_log() {
        return msg_log;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
