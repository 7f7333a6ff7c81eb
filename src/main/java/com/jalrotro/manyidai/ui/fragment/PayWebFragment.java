/*
 * Hosts a payment web page and watches its navigation for the result. The arguments give the URL,
 * an optional title, and whether to hide the toolbar buttons; they are read before the toolbar,
 * web view and page load are set up. A URL containing the success marker posts PaySuccessEvent and
 * LoginSuccessEvent and then closes the activity. A URL with the failure marker just closes it,
 * and any other URL goes to CustomWebViewClient.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.databinding.FragmentWebBinding;
import com.jalrotro.manyidai.databinding.ToolbarBinding;
import com.jalrotro.manyidai.event.LoginSuccessEvent;
import com.jalrotro.manyidai.event.PaySuccessEvent;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.utils.WebViewUtils;
import com.jalrotro.manyidai.widgets.ProgressWebChromeClient;
import com.jalrotro.manyidai.widgets.CustomWebViewClient;
import com.jalrotro.manyidai.widgets.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class PayWebFragment extends BaseFragment<FragmentWebBinding> implements View.OnClickListener {

    private String url;
    private String title;
    /**
     * When true, both toolbar side buttons are hidden and no back button is shown.
     */
    private boolean hideBack;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected ToolbarBinding getStatusBarConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        TitleBar.setTransparent(activity);
        // Must run first, because the toolbar setup, the chrome client and loadPage all read the
        // fields it fills.
        readArguments();
        initStatusBar();
        setupWebView();
        loadPage();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        title = bundle.getString("page_title");
        url = bundle.getString("url");
        hideBack = bundle.getBoolean("isHideBack", false);
    }

    private void initStatusBar() {
        if (!TextUtils.isEmpty(title)) {
            statusBarHelper.setTitle(title, this);
        }
        if (hideBack) {
            binding.toolbar.tvLeft.setVisibility(View.GONE);
            binding.toolbar.tvRight.setVisibility(View.GONE);
        } else {
            statusBarHelper.showBackButton();
        }
    }

    private void setupWebView() {
        WebViewUtils.initSettings(binding.webView);
        binding.webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    // Markers are matched as substrings anywhere in the URL. Returning true stops
                    // the WebView from loading the redirect while the activity closes.
                    if (url.contains("fuiou/suc")) {
                        EventBus.getDefault().post(new PaySuccessEvent());
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        activity.finish();
                        return true;
                    } else if (url.contains("fuiou/fail")) {
                        activity.finish();
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // The status bar helper goes to the chrome client only when no title argument was set;
        // otherwise null is passed.
        binding.webView.setWebChromeClient(new ProgressWebChromeClient(binding.progressBar,
                TextUtils.isEmpty(title) ? statusBarHelper : null));
    }

    private void loadPage() {
        // The shared HTTP headers are sent with this initial load.
        binding.webView.loadUrl(url, HttpManager.getHeaders());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left toolbar button first steps back through the page history. It closes the
            // activity only when no earlier page is left.
            case R.id.tv_left:
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
