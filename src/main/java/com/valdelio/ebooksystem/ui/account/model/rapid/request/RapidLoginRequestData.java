/*
 * Write-only request model for a login. The three setters fill fields whose names are the JSON
 * keys, and there is no getter, so the values leave only when the object is serialized to the
 * body.
 */
package com.valdelio.ebooksystem.ui.account.model.rapid.request;

/**
 * Mobile, MD5 of the password and device id for a login; sent as the JSON body.
 */
public class RapidLoginRequestData {
    private String mobile;
    private String pwd; // 密码的MD5
    /**
     * The underscore is part of the JSON key, which is why the setter is named setDevice_id.
     */
    private String device_id;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
