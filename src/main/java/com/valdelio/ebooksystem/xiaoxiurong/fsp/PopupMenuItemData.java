/*
 * An immutable row that the paper popup reads; selected only drives the row's selected view state.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp;

/**
 * One row of the paper popup: its title and whether it is the paper shown.
 */
public class PopupMenuItemData {
    private String title;
    /**
     * Set once, so moving the mark needs a new list of rows.
     */
    private boolean selected;

    public PopupMenuItemData(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
