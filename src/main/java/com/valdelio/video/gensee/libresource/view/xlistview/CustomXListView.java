/*
 * ListView subclass with only the two standard constructors, so it behaves as a plain ListView.
 */
package com.valdelio.video.gensee.libresource.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list the chat layout holds for talk rows.
 */
public class CustomXListView extends ListView {

    public CustomXListView(Context context) {
        super(context);
    }

    /**
     * Inflation from layout XML calls this constructor.
     */
    public CustomXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
