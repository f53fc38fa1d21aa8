/*
 * A subclass of com.wefika.flowlayout.FlowLayout that adds no behavior. Its three constructors
 * only forward to the parent, so measuring, wrapping and child layout all come from the library.
 */
package com.valdelio.ebooksystem.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays out its children in rows, wrapping to the next row when a row is full (hot search words,
 * school tags). The row layout itself is the served com.wefika.flowlayout one.
 */
public class FlowLayout extends com.wefika.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
