/*
 * Two-field Gson bean; an absent code reads as 0, the same value as done.
 */
package com.valdelio.ebooksystem.model.discovery;

/**
 * Answer of the complaint call: code 0 is done (msg is shown), -1 means the user must log in.
 * Filled by Gson.
 */
public class QaDialogData {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
