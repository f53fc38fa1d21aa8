/*
 * Gson response bean with read-only getters; the field names are the JSON keys, so renaming a
 * field stops it from being filled.
 */
package com.valdelio.ebooksystem.model.checkApp;

import com.valdelio.ebooksystem.model.UrlOperation;

/**
 * Response of the learning-info and bachelor-info checks: status "-2" means the info is
 * incomplete and the redirect leads to the page that completes it. Filled by Gson.
 */
public class CheckLearningInfoData {

    /**
     * A string, so "-2" has to be matched as text, not as a number.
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
