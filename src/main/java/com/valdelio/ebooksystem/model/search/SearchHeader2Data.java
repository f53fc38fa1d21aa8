/*
 * Holds one option of the search filter panel and builds the query fragment that the option adds
 * to the result URL. The type picks the parameter name from PARAMS, and the request supplies its
 * value. The selected flag is the only mutable state; the panel toggles it through setSelected.
 */
package com.valdelio.ebooksystem.model.search;

/**
 * One option of the search result filter panel: its title, the value it puts in the query, the
 * filter it belongs to (0 study stage, 1 update status, 2 payment type) and whether it is chosen.
 */
public class SearchHeader2Data {

    /** The result URL's parameter for each filter type, the ones SearchFragmentResult strips again. */
    private static final String[] PARAMS = {"&learn_phrase=", "&progress=", "&is_free="};

    private String title;
    private String request;
    /**
     * Used as an index into PARAMS, so only 0, 1 and 2 are valid; any other value makes getRequest
     * throw ArrayIndexOutOfBoundsException.
     */
    private int type;
    /**
     * The constructor never sets this, so every option starts unselected.
     */
    private boolean selected;

    public SearchHeader2Data(String title, String request, int type) {
        this.title = title;
        this.request = request;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    /** The query fragment this option appends to the result URL, e.g. "&is_free=1". */
    public String getRequest() {
        // Joins the parameter name to the value with no encoding. For example, type 0 with request
        // "2" gives "&learn_phrase=2".
        return PARAMS[type] + request;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
