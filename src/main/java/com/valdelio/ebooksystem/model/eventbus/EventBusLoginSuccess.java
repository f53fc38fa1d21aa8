/*
 * Mutable event with public fields, both set by the constructor; only errorMsg also has a getter,
 * so loginSuccess is read as a field.
 */
package com.valdelio.ebooksystem.model.eventbus;

/**
 * Event payload for the end of the customer-service login: whether it succeeded and, if not, the
 * message to show.
 */
public class EventBusLoginSuccess {
    public boolean loginSuccess;
    public String errorMsg;

    public EventBusLoginSuccess(boolean loginSuccess, String errorMsg) {
        this.loginSuccess = loginSuccess;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
