// Stand-in for the Gensee live SDK's ServiceType (com.gensee.common): not served. The kind of
// session a viewer joins, with the value it is stored under.
package com.gensee.common;

public enum ServiceType {
    WEBCAST("webcast"),
    TRAINING("training");

    private final String value;

    ServiceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
