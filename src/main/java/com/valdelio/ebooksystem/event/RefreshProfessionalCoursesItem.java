/*
 * Carries one public int, currentItem, set by the constructor and writable directly.
 */
package com.valdelio.ebooksystem.event;

public class RefreshProfessionalCoursesItem {
    public int currentItem;

    public RefreshProfessionalCoursesItem(int currentItem) {
        this.currentItem = currentItem;
    }
}
