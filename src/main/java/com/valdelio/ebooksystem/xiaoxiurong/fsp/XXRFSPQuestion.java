/*
 * Immutable cell data for the picker grid; seq is kept as a string and sent as is in an
 * XXRFSPQuestionEvent when the cell is tapped.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp;

/**
 * One cell of the question picker: its title, whether it is the question shown, and its sequence
 * number in the paper.
 */
public class XXRFSPQuestion {
    private String title;
    private boolean selected;
    private String seq;

    public XXRFSPQuestion(String title, boolean selected, String seq) {
        this.title = title;
        this.selected = selected;
        this.seq = seq;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getSeq() {
        return seq;
    }
}
