/*
 * Holds one package-private int index, given to the constructor and returned by getIndex; no
 * setter is declared.
 */
package com.valdelio.ebooksystem.event;

@SuppressWarnings("unused")
public class MyCourseViewPagerToggleEvent
{
    int index;

    public MyCourseViewPagerToggleEvent(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }
}
