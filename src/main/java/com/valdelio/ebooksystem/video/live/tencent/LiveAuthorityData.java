/*
 * Holds the fields of the check's JSON answer, read through getters only.
 */
package com.valdelio.ebooksystem.video.live.tencent;

import com.valdelio.ebooksystem.model.UrlOperation;

/**
 * Answer of the live-authority check: status "0" may enter the live room; "-1", "-3" and "-4"
 * refuse with msg; "-2" refuses and redirects (e.g. to buy or log in). Filled by Gson.
 */
public class LiveAuthorityData {

    /**
     * Gson fills fields by name, so these names must match the JSON keys; status is a string and
     * is compared as text, such as "0".
     */
    private String status;
    private String msg;
    private String redirect_url;
    private UrlOperation redirect_url_op;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public UrlOperation getRedirect_url_op() {
        return redirect_url_op;
    }
}
