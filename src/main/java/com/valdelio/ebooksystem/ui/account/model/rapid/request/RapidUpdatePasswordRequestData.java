/*
 * Mutable holder for a password-reset request: mobile number, new password and SMS captcha. Each
 * is a plain string with a getter and a setter, all start null, and nothing here validates them.
 */
package com.valdelio.ebooksystem.ui.account.model.rapid.request;

public class RapidUpdatePasswordRequestData {
    private String mobile;
    private String new_pwd; // 新的密码
    private String captcha; // 短信验证码

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNew_pwd() {
        return new_pwd;
    }

    public void setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
