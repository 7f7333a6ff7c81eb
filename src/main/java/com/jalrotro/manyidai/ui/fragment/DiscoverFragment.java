/*
 * Shows a web page in a WebView under a transparent toolbar, using the url and title from the
 * arguments when present and the default market url otherwise. After each page load, the toolbar's
 * left button appears only if the history allows going back, and clicking it steps back. Pages can
 * call three bridge methods on the "android" object to open the native message and calculator
 * screens. Downloads are handed to the system through a view intent.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.ToolbarBinding;
import com.jalrotro.manyidai.databinding.WebViewBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;
import com.jalrotro.manyidai.utils.WebViewUtils;
import com.jalrotro.manyidai.widgets.CustomWebViewClient;
import com.jalrotro.manyidai.widgets.ProgressWebChromeClient;
import com.jalrotro.manyidai.widgets.TitleBar;

/**
 * 发现
 */
public class DiscoverFragment extends BaseFragment<WebViewBinding> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Empty means no title was passed; initStatusBar then sets none, and the chrome client is
     * given the status bar helper.
     */
    private String title = "";
    private String url = "http://app.shop.example/market/";

    @Override
    protected ToolbarBinding getStatusBarConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each argument replaces its default only when present, so a bundle with just a url
            // keeps the empty title.
            if (bundle.getString("page_title") != null) {
                title = bundle.getString("page_title");
            }
            if (bundle.getString("url") != null) {
                url = bundle.getString("url");
            }
        }
        TitleBar.setTransparent(activity);
        initStatusBar();
        // Runs before loadUrl so the clients, listeners and bridge are attached before the first
        // page starts.
        initWebView();
        loadUrl();
    }

    private void initStatusBar() {
        if (!TextUtils.isEmpty(title)) statusBarHelper.setTitle(title, this);
        binding.toolbar.closeButton.setVisibility(View.GONE);
        binding.toolbar.tvRight.setVisibility(View.GONE);
    }

    private void initWebView() {
        WebViewUtils.initSettings(binding.webView);
        binding.toolbar.tvRight.setVisibility(View.GONE);
        binding.webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Checked after every finished page; for example, the first page hides the button
                // and a second page shows it.
                if (view.canGoBack()) {
                    binding.toolbar.tvLeft.setVisibility(View.VISIBLE);
                } else {
                    binding.toolbar.tvLeft.setVisibility(View.GONE);
                }

                super.onPageFinished(view, url);
            }
        });
        binding.toolbar.tvLeft.setOnClickListener(this);
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.webView.setDownloadListener(new DownloadHandler());
        // The helper is passed only when no title came in; with a fixed title the client gets
        // null.
        binding.webView.setWebChromeClient(new ProgressWebChromeClient(binding.progressBar, TextUtils.isEmpty(title) ? statusBarHelper : null));
        // Registers JsInterface under the name "android"; only methods annotated with
        // JavascriptInterface are callable from page script.
        binding.webView.addJavascriptInterface(new JsInterface(), "android");
    }

    private void loadUrl() {
        // Each load sends HttpManager's headers with the request.
        binding.webView.loadUrl(url, HttpManager.getHeaders());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_left) {
            if (binding.webView.canGoBack()) binding.webView.goBack();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than when the page finishes, and the WebView's
        // current page is reloaded.
        binding.swipeRefresh.setRefreshing(false);
        binding.webView.reload();
    }

    private final class JsInterface {
        @JavascriptInterface
        public void toNews() {
            Bundle bundle = new Bundle();
            bundle.putString("page_title", "消息中心");
            bundle.putString("page_name", "MessageFragment");
            openActivity(ContainerActivity.class, bundle);
        }

        @JavascriptInterface
        public void toPhasedCalculation() {
            Bundle bundle = new Bundle();
            bundle.putString("page_title", "购物分期计算器");
            bundle.putString("page_name", "Calculator1Fragment");
            // The calculators open in ContainerFullActivity, while the message screen uses
            // ContainerActivity.
            openActivity(ContainerFullActivity.class, bundle);
        }

        @JavascriptInterface
        public void toTaxRefundCalculation() {
            Bundle bundle = new Bundle();
            bundle.putString("page_title", "购物退税计算器");
            bundle.putString("page_name", "Calculator2Fragment");
            openActivity(ContainerFullActivity.class, bundle);
        }
    }

    private class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            // The download url is opened with ACTION_VIEW, leaving it to whichever app handles
            // that link.
            Uri uri = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }
}
