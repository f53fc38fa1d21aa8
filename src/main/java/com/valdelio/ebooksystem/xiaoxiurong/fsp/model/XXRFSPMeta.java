/*
 * Read-only model of the year response. Gson writes the private fields by name and each getter
 * hands back what it wrote, so the field names must stay equal to the JSON keys.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp.model;

import java.util.List;

/**
 * Meta of the four-paper analysis of one year: status "0" means the user may read it, else msg
 * says why ("no auth", "no login", ...); content holds the course title and its papers, each with
 * its id and its sequence number (a numeric string). Filled by Gson.
 */
public class XXRFSPMeta {

    /**
     * Compared as a string, so "0" is the only readable state, and a missing key leaves it null.
     */
    private String status;
    private String msg;
    private Content content;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Content getContent() {
        return content;
    }

    public static class Content {

        private String title;
        private List<PaperMeta> papers;

        public String getTitle() {
            return title;
        }

        public List<PaperMeta> getPapers() {
            return papers;
        }
    }

    public static class PaperMeta {

        private String id;
        /**
         * Text, not a number: sorted as strings "10" comes before "2", and only its parsed value
         * gives the paper order.
         */
        private String seq;

        public String getId() {
            return id;
        }

        public String getSeq() {
            return seq;
        }
    }
}
