// Stand-in for Tencent XG push's XGPushTextMessage (com.tencent.android.tpush): not served. A text
// message read from the push broadcast's extras; the custom content is the JSON text the sender gave.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    private final String title;
    private final String content;
    private final String customContent;

    XGPushTextMessage(Intent intent) {
        title = intent.getStringExtra(EXTRA_TITLE);
        content = intent.getStringExtra(EXTRA_CONTENT);
        customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
