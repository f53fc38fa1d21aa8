/*
 * Describes how a link is opened: a tn code, a target, and which parts of the page header to show.
 * Getters replace missing values with defaults, and getIs_show_head combines head_place and
 * head_style into a ShowHeadType.
 */
package com.valdelio.ebooksystem.model;

import android.text.TextUtils;

import java.io.Serializable;

public class UrlOperation implements Serializable {

    public enum ShowHeadType {
        HIDE("0"),
        SHOW_ALL("1"),
        SHOW_BACK_AND_TITLE("2"),
        SHOW_TITLE_AND_CLOSE("3"),
        SHOW_TITLE("4");

        private String showType;

        /**
         *
         * @param showType 类型
         */
        ShowHeadType(String showType) {
            this.showType = showType;
        }

        /**
         * Compares the code case-insensitively with each constant's string; null or an unmatched
         * code gives SHOW_ALL.
         */
        public static ShowHeadType fromString(String showType) {
            if (null == showType) {
                return SHOW_ALL;
            }
            for (ShowHeadType t : ShowHeadType.values()) {
                if (showType.equalsIgnoreCase(t.showType)) return t;
            }
            return SHOW_ALL;
        }
    }

    private String tn;
    private String head_place;
    private String head_style;
    private String target;

    /**
     * Only "blank", in any case, gives false; empty, null, "parent" and every other value give
     * true.
     */
    public boolean getTarget() {

        if (TextUtils.isEmpty(target)) {
            return true;
        } else if ("blank".equalsIgnoreCase(target)) {
            return false;
        } else if ("parent".equalsIgnoreCase(target)) {
            return true;
        }
        return true;
    }

    public UrlOperation(String tn, String head_place, String head_style) {
        this.tn = tn;
        this.head_place = head_place;
        this.head_style = head_style;
    }


    public UrlOperation() {
    }

    public UrlOperation(String tn) {
        this.tn = tn;

    }

    public String getHead_place() {
        return (head_place == null) ? "" : head_place;
    }

    public void setHead_place(String head_place) {
        this.head_place = (head_place == null) ? "" : head_place;
    }

    public String getHead_style() {
        return (head_style == null) ? "" : head_style;
    }

    public void setHead_style(String head_style) {
        // The setters turn null into an empty string, so after setHead_style the head_style field
        // is non-null; it can stay null only through the constructors.
        this.head_style = (head_style == null) ? "" : head_style;
    }

    public void setTarget(String target) {
        this.target = (target == null) ? "" : target;
        
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getTn() {
        // Null or empty tn reads as "default".
        if (TextUtils.isEmpty(tn)) {
            return "default";
        }
        return tn;
    }

    public ShowHeadType getIs_show_head() {
        ShowHeadType showType = ShowHeadType.SHOW_ALL;

        // For "active" the style code picks the constant. For "webpage" any non-null style, even
        // an empty one, gives HIDE, and only null gives SHOW_ALL. Any other place gives SHOW_ALL.
        if (head_place != null && "active".equals(head_place)) {

            showType = ShowHeadType.fromString(head_style);

        } else if (head_place != null && "webpage".equals(head_place)) {
            showType = (head_style == null) ? ShowHeadType.SHOW_ALL : ShowHeadType.HIDE;
        }
        return showType;
    }

}
