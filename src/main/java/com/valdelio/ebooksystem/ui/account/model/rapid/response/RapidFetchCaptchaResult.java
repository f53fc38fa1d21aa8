/*
 * Extends HashMap, so every JSON member lands as a string entry, and the two getters are shortcuts
 * for the "status" and "msg" keys.
 */
package com.valdelio.ebooksystem.ui.account.model.rapid.response;

import java.util.HashMap;

/**
 * Answer of the SMS code request: status "0" is sent, msg is shown to the user. RegisterActivity
 * reads it through the getters and ForgotPasswordActivity as a Map of its JSON names, so it is
 * both; Gson fills it as a map.
 */
public class RapidFetchCaptchaResult extends HashMap<String, String> {

    /**
     * Returns null when the map has no "status" entry, so the safe comparison is
     * "0".equals(getStatus()).
     */
    public String getStatus() {
        return get("status");
    }

    public String getMsg() {
        return get("msg");
    }
}
