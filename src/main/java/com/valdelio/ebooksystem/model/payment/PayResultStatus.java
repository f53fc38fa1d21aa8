/*
 * Holds a payment status result: status and messages, order status and name, several fee amounts
 * as strings, and page URLs each paired with a UrlOperation. The total, card and surplus score
 * fees are returned with a ￥ sign prefixed, while money_fee is returned bare, so callers format
 * them differently. The page URL and UrlOperation fields have only getters here.
 */
package com.valdelio.ebooksystem.model.payment;

import com.valdelio.ebooksystem.model.UrlOperation;

/**
 * File: PayResultStatus
 */
public class PayResultStatus {

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    private String order_status;
    private String order_name;
    private String total_fee;
    /**
     * Kept as plain text; the getters below add the ￥ sign at read time, so a stored value that
     * already carried the sign would show it twice.
     */
    private String card_fee;
    private String surplus_score_fee;
    private String money_fee;
    private String payed_course_page_url;

    /**
     * Paired with user_order_page_url; no method in this class writes either of them.
     */
    private UrlOperation user_order_page_url_op;
    private String user_order_page_url;

    private UrlOperation payed_course_page_url_op;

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

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setCard_fee(String card_fee) {
        this.card_fee = card_fee;
    }

    public void setSurplus_score_fee(String surplus_score_fee) {
        this.surplus_score_fee = surplus_score_fee;
    }

    public void setMoney_fee(String money_fee) {
        this.money_fee = money_fee;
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

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_name() {
        return order_name;
    }

    /**
     * Prefixes the stored text with ￥ without parsing it: a total_fee of "12.50" gives "￥12.50",
     * and an unset field gives "￥null".
     */
    public String getTotal_fee() {
        return "￥" + total_fee;
    }

    public String getCard_fee() {
        return "￥" + card_fee;
    }

    public String getSurplus_score_fee() {
        return "￥" + surplus_score_fee;
    }

    /**
     * Unlike the other three fee getters, returns the raw stored string with no ￥ prefix.
     */
    public String getMoney_fee() {
        return money_fee;
    }

    public UrlOperation getUser_order_page_url_op() {
        return user_order_page_url_op;
    }

    public String getPayed_course_page_url() {
        return payed_course_page_url;
    }

    public UrlOperation getPayed_course_page_url_op() {
        return payed_course_page_url_op;
    }

    public String getUser_order_page_url() {
        return user_order_page_url;
    }
}
