/*
 * Gson-style response model nested four levels deep: data, then account, then ease_mob, which
 * holds a username and password. Nothing in these classes sets a field, and each getter only
 * returns what deserialization wrote. Any level can stay null if the JSON lacks it, so a caller
 * walking getData().getAccount().getEase_mob() must check each step.
 */
package com.valdelio.ebooksystem.ui.account.model;

/**
 * Login answer that carries the account's help-desk (Easemob) credentials. CustomerInitService
 * receives the EaseMobBean as an event and logs in to the help desk with it.
 */
public class LoginResultData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AccountBean account;

        public AccountBean getAccount() {
            return account;
        }

        public static class AccountBean {

            /**
             * The field name and its getter keep the JSON key ease_mob exactly, underscore
             * included.
             */
            private EaseMobBean ease_mob;

            public EaseMobBean getEase_mob() {
                return ease_mob;
            }

            public static class EaseMobBean {

                private String username;
                private String password;

                public String getUsername() {
                    return username;
                }

                public String getPassword() {
                    return password;
                }
            }
        }
    }
}
