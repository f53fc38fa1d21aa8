/*
 * Read-only model of one paper's response. Gson fills the fields through names that must match the
 * JSON keys, and the getters return the parsed values as they are.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp.model;

import java.util.List;

/**
 * Meta of one paper: status and msg as in XXRFSPMeta; content holds the paper id and its
 * questions, each with its id and its sequence number (a numeric string). Filled by Gson.
 */
public class XXRFSPPaperMeta {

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

        /**
         * Underscored like its JSON key, which Gson matches by the field name.
         */
        private String paper_id;
        private List<QuestionMeta> questions;

        public String getPaper_id() {
            return paper_id;
        }

        public List<QuestionMeta> getQuestions() {
            return questions;
        }
    }

    public static class QuestionMeta {

        private String id;
        /**
         * A numeric string: as text "10" sorts before "2", and only its parsed value gives the
         * question order.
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
