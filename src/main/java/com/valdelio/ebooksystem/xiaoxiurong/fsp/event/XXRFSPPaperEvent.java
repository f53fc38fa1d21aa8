/*
 * An immutable bus message: a type plus two optional strings. The one-argument constructor leaves
 * both strings null, as the dialog-shown event from XXRFSPTopMiddlePopup does.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp.event;

/**
 * A change of the paper shown in the four-paper analysis: the select dialog shown or hidden, or a
 * paper's data loaded (with the course title and the selected paper id, either may be null).
 */
public class XXRFSPPaperEvent {

    public enum FSPPaperEventType {
        SELECT_PAPER_DIALOG_SHOWN,
        SELECT_PAPER_DIALOG_HIDDEN,
        PAPER_DATA_LOADED
    }

    private FSPPaperEventType type;
    private String selectedPaperTitle;
    private String selectedPaperId;

    public XXRFSPPaperEvent(FSPPaperEventType type) {
        // Chains to the full constructor so that both strings are explicitly null.
        this(type, null, null);
    }

    public XXRFSPPaperEvent(FSPPaperEventType type, String selectedPaperTitle, String selectedPaperId) {
        this.type = type;
        this.selectedPaperTitle = selectedPaperTitle;
        this.selectedPaperId = selectedPaperId;
    }

    /**
     * Subscribers switch on this type before reading the strings, which may be null.
     */
    public FSPPaperEventType getType() {
        return type;
    }

    public String getSelectedPaperTitle() {
        return selectedPaperTitle;
    }

    public String getSelectedPaperId() {
        return selectedPaperId;
    }
}
