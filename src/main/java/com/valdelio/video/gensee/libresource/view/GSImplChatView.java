/*
 * FrameLayout subclass with no behaviour of its own beyond giving the chat area its type.
 */
package com.valdelio.video.gensee.libresource.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The chat view a Player can be bound to (ChatFragment keeps one; the chat rows are its own list).
 */
public class GSImplChatView extends FrameLayout {

    public GSImplChatView(Context context) {
        super(context);
    }

    /**
     * The inflater uses this constructor when the view comes from a layout file.
     */
    public GSImplChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
