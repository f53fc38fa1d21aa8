/*
 * Holds the splash ad response: a status, two message strings and a nested Content with the ad's
 * enabled flag, title, target type, target URL and image URL. Plain getters and setters let it be
 * filled field by field, and it is Serializable so it can be passed between components.
 * shouldShowSplashAd combines status, flag and image URL into one display decision.
 */
package com.valdelio.ebooksystem.ui.splash;

import java.io.Serializable;

public class SplashAdInfoData implements Serializable
{
    private String status; // "0" is required for the ad to be shown
    private String msg;
    private String msg_log;
    private Content content;

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setMsg_log(String msg_log)
    {
        this.msg_log = msg_log;
    }

    public String getStatus()
    {
        return this.status;
    }

    public String getMsg()
    {
        return this.msg;
    }

    public String getMsg_log()
    {
        return this.msg_log;
    }

    public Content getContent()
    {
        return content;
    }

    public void setContent(Content content)
    {
        this.content = content;
    }

    /**
     * Returns true only when status is "0", content is present with active "1", and the image URL
     * is non-null and non-empty. For example, status "0", active "1" and an image URL of "" gives
     * false. Any exception is swallowed and also yields false.
     */
    public boolean shouldShowSplashAd()
    {
        try
        {
            String status = getStatus();

            // A null content or a null active value counts as not active instead of throwing.
            boolean active = content != null && content.getActive() != null && content.getActive().equals("1");
            String ad_image_url = (content != null)? content.getAd_image_url() : null;
            if ((status != null) && status.equals("0") && active && ad_image_url != null && !ad_image_url.isEmpty())
            {
                return true;
            }
        }
        catch (Exception ae)
        {
        }

        return false;
    }

    /**
     * Ad payload. Every value is kept as a String, so the enabled flag is compared as the text
     * "1", not as a number.
     */
    public static class Content implements Serializable
    {
        private String active; // 0: splash is disabled, 1: splash is enabled
        private String ad_title;

        private String ad_target_type; // web_out: jump to web in separate browser, otherwise webview
        private String ad_target_url;

        private String ad_image_url;

        public String getActive()
        {
            return active;
        }

        public void setActive(String active)
        {
            this.active = active;
        }

        public String getAd_title()
        {
            return ad_title;
        }

        public void setAd_title(String ad_title)
        {
            this.ad_title = ad_title;
        }

        public String getAd_target_type()
        {
            return ad_target_type;
        }

        public void setAd_target_type(String ad_target_type)
        {
            this.ad_target_type = ad_target_type;
        }

        public String getAd_target_url()
        {
            return ad_target_url;
        }

        public void setAd_target_url(String ad_target_url)
        {
            this.ad_target_url = ad_target_url;
        }

        public String getAd_image_url()
        {
            return ad_image_url;
        }

        public void setAd_image_url(String ad_image_url)
        {
            this.ad_image_url = ad_image_url;
        }
    }

}
