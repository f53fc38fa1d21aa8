/*
 * Read-only response model of status and msg, filled by deserialization; a missing key leaves its
 * getter returning null.
 */
package com.valdelio.ebooksystem.ui.account.model.rapid.response;

/**
 * Answer of the rapid registration: status "0" is success, msg is shown to the user.
 */
public class RapidRegisterResult {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
