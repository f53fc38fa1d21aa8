/*
 * Write-only request body: the number goes in through setMobile, and the class has no getter, so
 * the value leaves only when the object is serialized.
 */
package com.valdelio.ebooksystem.ui.account.model.rapid.request;

/**
 * The mobile number an SMS code is sent to; sent as the JSON body.
 */
public class RapidFetchCaptchaRequestData {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
