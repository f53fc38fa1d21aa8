/*
 * Read-only evaluation result: only getters exist, so its values can be filled only reflectively,
 * for example by a JSON library.
 */
package com.valdelio.ebooksystem.model.order;

import com.valdelio.ebooksystem.model.UrlOperation;

public class ServerEvaluateData {

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    private UrlOperation redirect_url_op;

    /**
     * Trims surrounding whitespace, so a whitespace-only msg comes back as an empty string.
     */
    public String getMsg() {
        // Returns null when the response has no msg.
        return msg == null ? null : msg.trim();
    }

    public String getMsg_log() {
        return msg_log;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public UrlOperation getRedirect_url_op() {
        return redirect_url_op;
    }

    public String getStatus() {
        return status;
    }

}
