/*
 * Immutable pair of strings set together at construction; neither is checked, so either may be
 * null.
 */
package com.valdelio.ebooksystem.event;

/**
 * Asks the search screen to search for a query, with the result address that goes with it.
 */
public class SearchEvent {
    private String query;
    private String url;

    public SearchEvent(String query, String url) {
        this.query = query;
        this.url = url;
    }

    public String getQuery() {
        return query;
    }

    public String getUrl() {
        return url;
    }
}
