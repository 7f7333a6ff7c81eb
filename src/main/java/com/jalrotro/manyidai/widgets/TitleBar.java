package com.jalrotro.manyidai.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.jalrotro.library.utils.StatusBarUtils;
import com.jalrotro.manyidai.databinding.ToolbarBinding;

/**
 * Drives the shared title bar (layout_toolbar) of a screen: title text, the back button and the
 * divider line. The back button passes the press to the activity, so a fragment can still
 * intercept it, unless a page sets its own listener.
 */
public class TitleBar {
    private final ToolbarBinding toolbar;

    public TitleBar(final Activity activity, ToolbarBinding toolbar) {
        this.toolbar = toolbar;
        // By default, back goes through onBackPressed; setTitle(String, OnClickListener) replaces
        // this listener.
        toolbar.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Status bar style of the web pages: not drawn over, white like their title bar, dark icons.
     */
    public static void setTransparent(Activity activity) {
        StatusBarUtils.setStatusBar(activity, false, true);
        // setStatusBarColor exists only from Lollipop on; older versions keep the colour
        // StatusBarUtils leaves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    public void setTitle(String title) {
        toolbar.tvTitle.setText(title);
    }

    /**
     * Same as setTitle(title, showBack), with the arguments in the other order.
     */
    public void setTitleBar(boolean showBack, String title) {
        setTitle(title, showBack);
    }

    public void setTitle(String title, View.OnClickListener backListener) {
        setTitle(title);
        // This listener stays for the life of the bar; null leaves the button with no click
        // action.
        toolbar.tvLeft.setOnClickListener(backListener);
        showBackButton();
    }

    public void setTitle(String title, boolean showBack) {
        setTitle(title);
        toolbar.tvLeft.setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title, boolean showBack, boolean showLine) {
        setTitle(title, showBack);
        toolbar.line.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }

    public void showBackButton() {
        toolbar.tvLeft.setVisibility(View.VISIBLE);
    }
}
