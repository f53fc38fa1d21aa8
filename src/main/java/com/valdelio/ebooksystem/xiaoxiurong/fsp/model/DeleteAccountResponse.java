/*
 * A Gson-filled status and message, with a success test over the status string.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp.model;

/**
 * Answer of the account release and of the feedback report: status "0" is success; msg is shown
 * either way. Filled by Gson.
 */
public class DeleteAccountResponse {

    private String status;
    private String msg;

    public boolean isSuccess() {
        // The literal comes first, so a missing status reads as failure instead of throwing.
        return "0".equals(status);
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "DeleteAccountResponse{status=" + status + ", msg=" + msg + "}";
    }
}
