// Stand-in for the Hyphenate (Easemob) help desk UI's IntentBuilder (com.hyphenate.helpdesk.easeui
// .util): not served. Builds the intent that opens the chat screen, with the extras that screen
// reads (agent IM number, nickname flag, visitor info, shared bundle).
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

public class IntentBuilder {
    private final Context context;
    private Class<?> targetClass;
    private String serviceIMNumber;
    private boolean showUserNick;
    private Parcelable visitorInfo;
    private Bundle bundle;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public IntentBuilder setVisitorInfo(Parcelable visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Intent build() {
        if (targetClass == null) {
            throw new IllegalStateException("no target class for the chat screen");
        }
        Intent intent = new Intent(context, targetClass);
        intent.putExtra("extra_service_im_number", serviceIMNumber);
        intent.putExtra("extra_show_nick", showUserNick);
        if (visitorInfo != null) {
            intent.putExtra("extra_visitor_info", visitorInfo);
        }
        if (bundle != null) {
            intent.putExtra("extra_bundle", bundle);
        }
        return intent;
    }
}
