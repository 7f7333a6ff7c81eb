package com.jalrotro.manyidai.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * WebView setup and the SMS-code resend countdown.
 */
public class WebViewUtils {

    /**
     * Settings shared by the app's web pages: JavaScript, DOM storage, pages fitted to the screen.
     */
    public static void initSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The wide viewport with overview mode honours the page's viewport tag and starts zoomed
        // out to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Disables the view and shows "Ns后重发" once a second for the given seconds, then enables it
     * again with "获取验证码".
     */
    public static void startCountdown(final TextView view, final int seconds) {
        view.setEnabled(false);
        // The first value shows at once; each later tick shows one less.
        view.setText(seconds + "s后重发");
        view.postDelayed(new Runnable() {
            private int left = seconds;

            @Override
            public void run() {
                // With seconds = 60 the view shows 60 at once, 59 after a second, and 1 after 59
                // seconds. After 60 seconds it is enabled again. A seconds value of 1 or less ends
                // after one tick.
                left--;
                if (left > 0) {
                    view.setText(left + "s后重发");
                    // Each tick posts the next; the chain stops only when left reaches 0.
                    view.postDelayed(this, 1000);
                } else {
                    view.setEnabled(true);
                    view.setText("获取验证码");
                }
            }
        }, 1000);
    }
}
