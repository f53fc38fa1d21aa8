/*
 * An immutable bus message pairing a type with a sequence string; the picker dialog posts
 * SHOW_QUESTION_BY_SEQ with the tapped question's seq.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp.event;

/**
 * A change of the question shown in the four-paper analysis: a question picked by its sequence
 * number, or the first, a middle or the last question now showing (no sequence needed).
 */
public class XXRFSPQuestionEvent {

    public enum FSPQuestionEventType {
        SHOW_QUESTION_BY_SEQ,
        SHOWING_FIRST_QUESTION,
        SHOWING_MID_QUESTION,
        SHOWING_LAST_QUESTION
    }

    private FSPQuestionEventType type;
    /**
     * Carries a value for SHOW_QUESTION_BY_SEQ; the other types may carry null.
     */
    private String questionSeq;

    public XXRFSPQuestionEvent(FSPQuestionEventType type, String questionSeq) {
        this.type = type;
        this.questionSeq = questionSeq;
    }

    public FSPQuestionEventType getType() {
        return type;
    }

    public String getQuestionSeq() {
        return questionSeq;
    }
}
