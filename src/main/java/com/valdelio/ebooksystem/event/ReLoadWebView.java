/*
 * Carries one public url string, assigned by the constructor and writable directly afterward.
 */
package com.valdelio.ebooksystem.event;

public class ReLoadWebView {
    public String reLoadUrl;

    public ReLoadWebView(String reLoadUrl) {
        this.reLoadUrl = reLoadUrl;
    }
}
