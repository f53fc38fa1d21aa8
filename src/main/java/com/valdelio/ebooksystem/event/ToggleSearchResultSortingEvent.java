/*
 * Carries a query url and a current position as public fields, both set by the constructor.
 */
package com.valdelio.ebooksystem.event;

/**
 * 搜索结果列表中切换排序方式
 * */
public class ToggleSearchResultSortingEvent {
    public String queryUrl;
    public int currentPos;
    public ToggleSearchResultSortingEvent(String queryUrl, int currentPos) {

        this.queryUrl = queryUrl;
        this.currentPos = currentPos;
    }
}
