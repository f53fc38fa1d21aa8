/*
 * Immutable holder for one int; the field is package-private but has no setter.
 */
package com.valdelio.ebooksystem.event;

/**
 * Carries the page index selected in the FM pager.
 */
public class FMViewPagerEvent {
    int index;

    public FMViewPagerEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
