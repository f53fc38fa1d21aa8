/*
 * Five list kinds, of which only three have a number. fromInt maps 0, 1 and 2 onto FOCUS, OFFLINE
 * and HISTORY, and nothing maps back from a constant to a number.
 */
package com.valdelio.ebooksystem.ui.myCourse;

/**
 * The kinds of "my course" lists. The numbers are the ones the screens pass around
 * (CachedAndRecordActivity's "type" extra: "1" my cache, "2" history; StudiedActivity: 0).
 * FAVORITE and OVER are used only by the older MyCourseFragmentContent0 and have no number.
 */
public enum MyCourseType {
    FOCUS, OFFLINE, HISTORY, FAVORITE, OVER;

    /**
     * Returns null for a number that names no list.
     */
    public static MyCourseType fromInt(int type) {
        switch (type) {
            case 0:
                return FOCUS;
            case 1:
                return OFFLINE;
            case 2:
                return HISTORY;
            default:
                return null;
        }
    }
}
