/*
 * Same shape as FMViewPagerEvent: one int set in the constructor and read through a getter.
 */
package com.valdelio.ebooksystem.event;

/**
 * Carries the page index of the "my course" pager to show; posted sticky.
 */
public class MyCourseViewPagerEvent {
    int index;

    public MyCourseViewPagerEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
