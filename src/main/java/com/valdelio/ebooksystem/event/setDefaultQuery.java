/*
 * Immutable event holding a query string and an int tab index, both set once in the constructor
 * and exposed through getters.
 */
package com.valdelio.ebooksystem.event;

/**
 * Sets the query address of the search result list at the given tab position, without reloading it.
 */
public class setDefaultQuery {
    private String query;
    private int postion;

    public setDefaultQuery(String query, int postion) {
        this.query = query;
        this.postion = postion;
    }

    public String getQuery() {
        return query;
    }

    public int getPostion() {
        return postion;
    }
}
