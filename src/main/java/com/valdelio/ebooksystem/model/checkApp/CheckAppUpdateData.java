/*
 * Carries the result of an app update check: status and message text plus a list of named links,
 * each with a flag telling whether that link is already updated. All members read or assign one
 * field with no checks.
 */
package com.valdelio.ebooksystem.model.checkApp;

import java.util.List;

public class CheckAppUpdateData {

    private String status;
    private String msg;
    private String msg_log;
    private List<LinkEntity> link;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg_log() {
        return msg_log;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log;
    }

    public List<LinkEntity> getLink() {
        return link;
    }

    public void setLink(List<LinkEntity> link) {
        this.link = link;
    }

    public static class LinkEntity {

        private String name;
        /**
         * A primitive boolean, so it is false until setAlreadyUpdate(true) runs.
         */
        private boolean alreadyUpdate;

        public boolean isAlreadyUpdate() {
            return alreadyUpdate;
        }

        public void setAlreadyUpdate(boolean alreadyUpdate) {
            this.alreadyUpdate = alreadyUpdate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
