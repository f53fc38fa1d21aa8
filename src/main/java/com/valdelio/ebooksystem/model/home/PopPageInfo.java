/*
 * Carries the data for a pop-up page: response status and messages, a redirect with its
 * UrlOperation, pop-up identifiers and type, display text, image sources, and an OptionsBean of
 * show and layout settings. Every accessor stores or returns its field unchanged, with no
 * defaults, so unset fields read as null. The class and OptionsBean implement Serializable.
 */
package com.valdelio.ebooksystem.model.home;

import com.valdelio.ebooksystem.model.UrlOperation;

import java.io.Serializable;

public class PopPageInfo implements Serializable{

    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    /**
     * When non-null, this object is written along with the rest during Java serialization, which
     * then requires UrlOperation to be Serializable as well.
     */
    private UrlOperation redirect_url_op;

    private String pop_id;
    private String pop_info_id;
    private String pop_type;
    private String title;
    private String des;
    private String img_src;
    private String img_src_thumbnail;
    /**
     * Null until setOptions is called; getOptions does not create a default, so callers check it
     * before reading show or layout.
     */
    private OptionsBean options;

    /**
     * Static nested class, so it is serialized without any reference to an outer PopPageInfo; both
     * fields are plain strings that are never parsed here.
     */
    public static class OptionsBean implements Serializable {

        private String show;
        private String layout;

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_log(String msg_log) {
        this.msg_log = msg_log;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setRedirect_url_op(UrlOperation redirect_url_op) {
        this.redirect_url_op = redirect_url_op;
    }

    public void setPop_id(String pop_id) {
        this.pop_id = pop_id;
    }

    public void setPop_info_id(String pop_info_id) {
        this.pop_info_id = pop_info_id;
    }

    public void setPop_type(String pop_type) {
        this.pop_type = pop_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public void setImg_src_thumbnail(String img_src_thumbnail) {
        this.img_src_thumbnail = img_src_thumbnail;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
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

    public String getPop_id() {
        return pop_id;
    }

    public String getPop_info_id() {
        return pop_info_id;
    }

    public String getPop_type() {
        return pop_type;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getImg_src() {
        return img_src;
    }

    public String getImg_src_thumbnail() {
        return img_src_thumbnail;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }
}
