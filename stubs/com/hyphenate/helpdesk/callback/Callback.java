// Stand-in for the Hyphenate (Easemob) help desk SDK's Callback (com.hyphenate.helpdesk.callback):
// not served. The answer of a chat call.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
