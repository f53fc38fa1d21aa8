/*
 * Holds a video bridge reply: status fields, metadata and a list of play URLs with a cursor made
 * of currentUrl and currentUrlIndex. getCurrentUrl, getNext and setCurrentUrl move the cursor and
 * wrap around the list. getFailedUrlsHost reports the hosts of URLs recorded as failed.
 * getPlay_url_arr reorders the list once on its first call, but the cursor methods read the field
 * directly, so the order they walk depends on whether that getter ran first.
 */
package com.valdelio.ebooksystem.model;

import android.text.TextUtils;

import com.valdelio.ebooksystem.utils.NetSpeedUtil;
import com.valdelio.ebooksystem.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoBridgeUrlData {

    private String status; // bridge的服务器状态
    private String msg; // bridge返回的msg字段
    private String msg_log; // bridge返回的msg_log字段
    private String redirect_url; // bridge的重定向url
    private String title;
    private String duration;
    private String filesize;

    private String currentUrl;
    private int currentUrlIndex;
    private List<String> play_url_arr;
    private boolean isUrlSorted;
    private boolean playSuccLogged;
    private List<String> failedUrls = new ArrayList<>();


    /**
     * Cached after the first lookup. An index past the end wraps, so 5 with three URLs gives 2; a
     * null or empty list returns null and caches nothing.
     */
    public String getCurrentUrl() {
        if (currentUrl == null) {
            if (currentUrlIndex < 0) currentUrlIndex = 0;
            if (! (play_url_arr != null && play_url_arr.size() > 0)) return null;
            currentUrlIndex = currentUrlIndex % play_url_arr.size();
            currentUrl = play_url_arr.get(currentUrlIndex);
        }

        return currentUrl;
    }

    public void setCurrentUrl(String url) {
        // Only a URL found in the list moves the cursor, and with duplicates the last matching
        // position wins because the loop never stops early; unknown URLs are ignored.
        if (url != null && !url.isEmpty() && play_url_arr != null) {
            for (int i=0; i<play_url_arr.size(); i++) {
                if (url.equals(play_url_arr.get(i))) {
                    currentUrl = url;
                    currentUrlIndex = i;
                }
            }
        }

    }

    public boolean hasNext() {
        // True whenever the list is non-empty, not just before its end, since getNext wraps.
        return (null != play_url_arr && play_url_arr.size() > 0);
    }

    public String getNext() {
        if (currentUrlIndex < 0) currentUrlIndex = 0;
        if (! (play_url_arr != null && play_url_arr.size() > 0)) return null;
        // Steps from the stored index, so with three URLs index 2 goes to 0; a first call made
        // without getCurrentUrl returns the second URL.
        currentUrlIndex = (currentUrlIndex + 1) % play_url_arr.size();
        currentUrl = play_url_arr.get(currentUrlIndex);
        return currentUrl;
    }

    private String getPlayUrl(int index) {
        if (index < 0) index = 0;
        if (! (play_url_arr != null && play_url_arr.size() > 0)) return null;
        index = index % play_url_arr.size();
        return play_url_arr.get(index);
    }

    public String getFailedUrlsHost(boolean withCurrentUrl) {
        if (withCurrentUrl) {
            if (!TextUtils.isEmpty(currentUrl)) {
                // Each call with true adds the current URL again, so repeats can show up in the
                // result.
                this.failedUrls.add(currentUrl);
            }
        }

        return StringUtils.join(failedUrls, ",").replaceAll("https?://", "").replaceAll("/.*?,", ",").replaceAll("/.*$", "");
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setPlay_url_arr(List<String> play_url_arr) {
        this.play_url_arr = play_url_arr;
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

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        long size = 0l;
        try {
            size = Long.parseLong(filesize);
        } catch (Exception e) {
        }
        return size;
    }

    public List<String> getPlay_url_arr() {
       // Reorders once through NetSpeedUtil.sortUrlsByConnSpeed and sets isUrlSorted even when the
       // list is null; setPlay_url_arr does not clear the flag, so a list set later is returned
       // unsorted.
       if (!isUrlSorted) {
           if(play_url_arr != null) {
               play_url_arr = NetSpeedUtil.sortUrlsByConnSpeed(play_url_arr);
           }
           isUrlSorted = true;
       }
        return play_url_arr;
    }

    public boolean isPlaySuccLogged() {
        return playSuccLogged;
    }

    public void setPlaySuccLogged(boolean playSuccLogged) {
        this.playSuccLogged = playSuccLogged;
    }
}
