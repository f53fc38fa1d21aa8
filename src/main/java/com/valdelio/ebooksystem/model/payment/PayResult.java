/*
 * Holds the result of a payment request: a status, messages, session and order ids, a redirect
 * URL, a request string, and a nested WeixinPayBean of payment parameters. Most fields have a
 * plain getter and setter, and getStatus maps null to an empty string. The weixin_pay field and
 * the fields of the nested bean have getters only, with no setters in this class.
 */
package com.valdelio.ebooksystem.model.payment;

import com.google.gson.annotations.SerializedName;

/**
 * 支付请求返回
 * File: PayResult
 */
public class PayResult {
    private String redirect_url;
    public void setRequest_str(String request_str) {
        this.request_str = request_str;
    }


    private String request_str;
    private String status;
    private String msg;
    private String msg_log;
    private String session_id;
    private String order_id;
    private WeixinPayBean weixin_pay;

    public PayResult() {
    }

    public String getRequest_str() {
        return request_str;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStatus() {
        // Returns an empty string instead of null, so a check like getStatus().equals(...) works
        // even when no status was set.
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    /**
     * Returns the nested bean as stored; it is null when no weixin_pay value was set, since this
     * class has no setter for it.
     */
    public WeixinPayBean getWeixinPayBean() {
        return weixin_pay;
    }

    public static class WeixinPayBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The JSON key is package, which is a Java keyword and cannot name a field, so Gson maps
         * that key onto package1.
         */
        @SerializedName("package")
        private String package1;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppID() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackage1() {
            return package1;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }

}
