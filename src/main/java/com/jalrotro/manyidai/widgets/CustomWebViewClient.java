package com.jalrotro.manyidai.widgets;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that keeps every followed link inside the WebView.
 */
public class CustomWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading here means no other app handles the link.
        view.loadUrl(url);
        return true;
    }
}
