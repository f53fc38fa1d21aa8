/*
 * Write-only request model for a registration. Three setters fill fields whose names double as the
 * JSON keys, and no getter reads them back, so serialization is the only way out.
 */
package com.valdelio.ebooksystem.ui.account.model.rapid.request;

/**
 * Mobile, MD5 of the password and SMS code for a registration; sent as the JSON body.
 */
public class RapidRegisterRequestData {
    private String mobile;
    private String pwd; // 密码的MD5
    private String captcha; // 短信验证码

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
