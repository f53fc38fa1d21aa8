/*
 * A SwipeRefreshLayout subclass that adds nothing: both constructors only forward, so refreshing
 * behaves exactly like the support library class.
 */
package com.valdelio.ebooksystem.ui.customview.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of the course feed and the book pages.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
