/*
 * Mutable event payload: a count starting at zero and a flag starting true.
 */
package com.valdelio.ebooksystem.model.eventbus;

public class EventBusCustomerMsg {
    public boolean cancelMsgCount = true;
    public int msgCount = 0;
}
