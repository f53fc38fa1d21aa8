/*
 * Gson-style response model with a status, a msg and a nested DataBean for the account. Only
 * getters are present, so all values come from deserialization.
 */
package com.valdelio.ebooksystem.ui.account.model.rapid.response;

/**
 * Answer of the rapid login: status "0" is success and data holds the account that is saved as
 * the current user; else msg says why.
 */
public class RapidLoginResult {
    private String status;
    private String msg;
    /**
     * Nothing here guarantees this is non-null, so callers should read it only after checking
     * status.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The field names are the JSON keys; guid, username, mobile and pwd are exposed read-only.
     */
    public static class DataBean {
        private String guid;
        private String username;
        private String mobile;
        private String pwd;

        public String getGuid() {
            return guid;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPwd() {
            return pwd;
        }
    }
}
