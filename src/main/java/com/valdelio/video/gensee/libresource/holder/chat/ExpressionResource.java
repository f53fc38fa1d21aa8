/*
 * A single static call that loads the emoji map before it is first used.
 */
package com.valdelio.video.gensee.libresource.holder.chat;

import android.content.Context;

import com.gensee.chat.gif.SpanResource;

/**
 * Loads the chat emoji set once, before the emoji panel and the chat rows draw them.
 */
public class ExpressionResource {

    public static void initExpressionResource(Context context) {
        // The application context is passed rather than the given one, so no activity is handed to
        // the loader.
        SpanResource.getBrowMap(context.getApplicationContext());
    }
}
