package com.jalrotro.library.rvlib.loadmore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

/**
 * 上拉加载更多View的基类: the list footer, driven through {@link LoadMoreStatusListener}.
 */
public abstract class LoadMoreView extends FrameLayout implements LoadMoreStatusListener {

    /**
     * Only a Context constructor exists, so the footer is created in code.
     */
    public LoadMoreView(@NonNull Context context) {
        super(context);
    }
}
