/*
 * FrameLayout subclass with no behaviour of its own beyond giving the Q&A area its type.
 */
package com.valdelio.video.gensee.libresource.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The Q&A view a Player can be bound to (QaFragment keeps one; the questions are its own list).
 */
public class GSImplQaView extends FrameLayout {

    public GSImplQaView(Context context) {
        super(context);
    }

    /**
     * The inflater uses this constructor when the view comes from a layout file.
     */
    public GSImplQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
