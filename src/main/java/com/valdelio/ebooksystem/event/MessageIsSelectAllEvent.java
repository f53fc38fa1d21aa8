/*
 * Pairs a select-all flag with a map, both set by the constructor and replaceable through setters.
 */
package com.valdelio.ebooksystem.event;

import java.util.Map;

public class MessageIsSelectAllEvent
{
    boolean selectAll;
    /**
     * Raw Map type, so entries come back as Object and readers must cast them.
     */
    Map map;


    public MessageIsSelectAllEvent(boolean selectAll, Map map)
    {
        this.selectAll = selectAll;
        this.map = map;
    }

    public boolean isSelectAll()
    {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll)
    {
        this.selectAll = selectAll;
    }

    public Map getMap()
    {
        return map;
    }

    public void setMap(Map map)
    {
        this.map = map;
    }
}
