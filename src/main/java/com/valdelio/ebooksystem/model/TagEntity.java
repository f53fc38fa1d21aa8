/*
 * Serializable tag shown on a Course: title, link, link operation, image and description, held in
 * plain accessors with no defaults.
 */
package com.valdelio.ebooksystem.model;

import java.io.Serializable;

public class TagEntity implements Serializable {

    private String title;
    private String url;
    /**
     * UrlOperation is Serializable as well, which keeps TagEntity serializable when stored inside
     * a Course.
     */
    private UrlOperation url_op;
    private String img_src;
    private String des;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public UrlOperation getUrl_op() {
        return url_op;
    }

    public void setUrl_op(UrlOperation url_op) {
        this.url_op = url_op;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImg_src() {
        return img_src;
    }

    public String getDes() {
        return des;
    }


}
