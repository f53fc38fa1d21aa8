/*
 * Carries no data; its empty constructor is the only member it declares.
 */
package com.valdelio.ebooksystem.event;

public class WiFiDisconnectEvent {

    public WiFiDisconnectEvent() {

    }
}
