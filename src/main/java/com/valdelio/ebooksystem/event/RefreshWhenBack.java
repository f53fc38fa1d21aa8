/*
 * Declares only an empty no-argument constructor and keeps no data of its own.
 */
package com.valdelio.ebooksystem.event;

public class RefreshWhenBack {

    public RefreshWhenBack() {

    }
}
