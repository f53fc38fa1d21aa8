/*
 * Carries a search result: status, message, redirect and paging values, plus a list of items that
 * each pair a kefu_guid with a kefu_nick_name. All values are plain fields behind getter and
 * setter pairs, with no conversion or checks.
 */
package com.valdelio.ebooksystem.model.order;

import java.util.ArrayList;

public class SearchTeacherData {

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    /**
     * Kept as String, so callers must parse it and handle null or non-numeric text before using it
     * as a count.
     */
    private String total_num;
    /**
     * A String rather than a boolean, so a caller deciding whether more pages exist must compare
     * the text itself.
     */
    private String has_more;
    /**
     * getItems returns this list itself, so changes through the returned reference alter this
     * object; it is null until set.
     */
    private ArrayList<ItemsEntity> items;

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

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getHas_more() {
        return has_more;
    }

    public void setHas_more(String has_more) {
        this.has_more = has_more;
    }

    public ArrayList<ItemsEntity> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsEntity> items) {
        this.items = items;
    }

    /**
     * Static nested, so an ItemsEntity can be created without an outer SearchTeacherData.
     */
    public static class ItemsEntity {

        private String kefu_guid;
        private String kefu_nick_name;

        public String getKefu_guid() {
            return kefu_guid;
        }

        public void setKefu_guid(String kefu_guid) {
            this.kefu_guid = kefu_guid;
        }

        public String getKefu_nick_name() {
            return kefu_nick_name;
        }

        public void setKefu_nick_name(String kefu_nick_name) {
            this.kefu_nick_name = kefu_nick_name;
        }
    }
}
