/*
 * Holds one mutable mobile number, given at construction and changeable later through its setter;
 * nothing here checks its format.
 */
package com.valdelio.ebooksystem.ui.account.model;

public class SendSmsCodeInfo {

    private String to_mobile;

    public SendSmsCodeInfo(String to_mobile) {
        this.to_mobile = to_mobile;
    }

    public String getTo_mobile() {
        return to_mobile;
    }

    public void setTo_mobile(String to_mobile) {
        this.to_mobile = to_mobile;
    }
}
