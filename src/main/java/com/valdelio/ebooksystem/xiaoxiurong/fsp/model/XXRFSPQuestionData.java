/*
 * Read-only model of one question's response. Gson writes the fields by name, and each getter
 * returns its field unchanged, or null for any key the response left out.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp.model;

/**
 * One question of a paper: status and msg as in XXRFSPMeta; content holds the question's id and
 * sequence number and its three texts (question, answer, analysis). Filled by Gson.
 */
public class XXRFSPQuestionData {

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
         * These underscored names, and the spelling analyse, are the JSON keys Gson matches;
         * renaming one leaves its value null.
         */
        private String question_id;
        /**
         * A numeric string, like the seq of the paper meta.
         */
        private String question_seq;
        private String question;
        private String answer;
        private String analyse;

        public String getQuestion_id() {
            return question_id;
        }

        public String getQuestion_seq() {
            return question_seq;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnalyse() {
            return analyse;
        }
    }
}
