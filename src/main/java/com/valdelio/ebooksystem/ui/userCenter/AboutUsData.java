/*
 * Holds the about-us response that AboutUsActivity receives from ZaxueService.aboutUs: a status,
 * message texts and a redirect URL, with the details to display nested in ContentEntity. Every
 * exposed field is a plain String or the nested object, with a getter and setter pair and no
 * checks, so any value is null if it was never set. AboutUsActivity reads only the nested content,
 * one getter per text view.
 */
package com.valdelio.ebooksystem.ui.userCenter;

public class AboutUsData {
    private String status;
    private String msg;
    private String msg_log;
    private String redirect_url;
    private String redirect_usdfrl;
    private ContentEntity content;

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

    /**
     * Returns the nested object as stored; the getter makes no copy.
     */
    public ContentEntity getContent() {
        return content;
    }

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public static class ContentEntity {
        private String official_website;
        private String official_weibo;
        private String official_weichat;
        private String official_cooperate;
        private String copyright_cn;
        private String copyright_en;

        public String getOfficial_website() {
            return official_website;
        }

        public void setOfficial_website(String official_website) {
            this.official_website = official_website;
        }

        public String getOfficial_weibo() {
            return official_weibo;
        }

        public void setOfficial_weibo(String official_weibo) {
            this.official_weibo = official_weibo;
        }

        public String getOfficial_weichat() {
            return official_weichat;
        }

        public void setOfficial_weichat(String official_weichat) {
            this.official_weichat = official_weichat;
        }

        public String getOfficial_cooperate() {
            return official_cooperate;
        }

        public void setOfficial_cooperate(String official_cooperate) {
            this.official_cooperate = official_cooperate;
        }

        public String getCopyright_cn() {
            return copyright_cn;
        }

        public void setCopyright_cn(String copyright_cn) {
            this.copyright_cn = copyright_cn;
        }

        public String getCopyright_en() {
            return copyright_en;
        }

        public void setCopyright_en(String copyright_en) {
            this.copyright_en = copyright_en;
        }
    }
}
