/*
 * Write-only holder of a feedback report: callers fill it through the setters, and the field names
 * are the keys of the request body.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp.model;

import java.util.List;

/**
 * Feedback report sent as the JSON body: the text and the ways to reach the user, each tagged
 * with its kind (phone, email).
 */
public class ReportRequest {

    private String content;
    private List<ContactInfoBean> contact_info;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact_info(List<ContactInfoBean> contact_info) {
        this.contact_info = contact_info;
    }

    /**
     * One contact entry: type names the kind and contact holds the number or address itself.
     */
    public static class ContactInfoBean {

        private String type;
        private String contact;

        public void setType(String type) {
            this.type = type;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }
}
