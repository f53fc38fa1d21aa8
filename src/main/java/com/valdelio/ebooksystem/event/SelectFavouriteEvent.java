/*
 * Wraps one value of an enum holding UNKNOWN plus will-begin, begin, will-end and end steps of
 * favourite selection.
 */
package com.valdelio.ebooksystem.event;

public class SelectFavouriteEvent
{
    public enum SelectFavouriteEventType
    {
        UNKNOWN,
        SELECT_FAVOR_WILL_BEGIN,
        SELECT_FAVOR_BEGIN,
        SELECT_FAVOR_WILL_END,
        SELECT_FAVOR_END
    }
    /**
     * The sole constructor always overwrites this UNKNOWN default, so a null argument leaves type
     * null rather than UNKNOWN.
     */
    private SelectFavouriteEventType type = SelectFavouriteEventType.UNKNOWN;

    public SelectFavouriteEvent(SelectFavouriteEventType type)
    {
        this.type = type;
    }

    public SelectFavouriteEventType getType()
    {
        return type;
    }

    public void setType(SelectFavouriteEventType type)
    {
        this.type = type;
    }
}
