package com.jalrotro.manyidai.widgets;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebChromeClient that shows the loading progress in a bar, hidden once the page has loaded, and
 * puts the page title in the title bar when one is given.
 */
public class ProgressWebChromeClient extends WebChromeClient {
    private final ProgressBar progressBar;
    private final TitleBar titleBar;

    /**
     * @param titleBar the bar that shows the page's title, or null to keep the current title
     */
    public ProgressWebChromeClient(ProgressBar progressBar, TitleBar titleBar) {
        this.progressBar = progressBar;
        this.titleBar = titleBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Any value of 100 or more hides the bar; below that, the bar is shown and updated.
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A null or empty title leaves the current one in place, as does a null titleBar.
        if (titleBar != null && !TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }
}
