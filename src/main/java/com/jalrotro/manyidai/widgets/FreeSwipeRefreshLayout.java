package com.jalrotro.manyidai.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout of the home page.
 */
public class FreeSwipeRefreshLayout extends SwipeRefreshLayout {

    public FreeSwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one the framework calls when inflating this view from
     * XML.
     */
    public FreeSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
