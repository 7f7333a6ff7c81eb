/*
 * Shows the web page given by the "url" argument in a WebView and loads it with the app's HTTP
 * headers. initView reads the arguments into fields, sets up the toolbar from them and installs
 * the WebView clients. Only then does it load the URL, so the first navigation already goes
 * through those clients. The left toolbar action steps back through the WebView history before it
 * closes the activity.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentWebBinding;
import com.jalrotro.manyidai.databinding.ToolbarBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.utils.WebViewUtils;
import com.jalrotro.manyidai.widgets.CustomWebViewClient;
import com.jalrotro.manyidai.widgets.ProgressWebChromeClient;
import com.jalrotro.manyidai.widgets.TitleBar;

public class WebPageFragment extends BaseFragment<FragmentWebBinding> implements View.OnClickListener {
    private String title;
    private String url;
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
        readArguments();
        initStatusBar();
        setupWebView();
        loadPageUrl();
    }

    private void readArguments(){
        Bundle arguments = getArguments();
        // Arguments are required; a fragment created without a Bundle fails on this line.
        title = arguments.getString("page_title");
        url = arguments.getString("url");
        hideBack = arguments.getBoolean("isHideBack", false);
    }

    private void initStatusBar(){
        if(!TextUtils.isEmpty(title)){
            // The fragment becomes the title bar's click listener only through this call, so with
            // an empty title this file never registers onClick.
            statusBarHelper.setTitle(title, this);
        }
        // With isHideBack set, both side views are hidden and no back button is shown.
        if(hideBack){
            binding.toolbar.tvLeft.setVisibility(View.GONE);
            binding.toolbar.tvRight.setVisibility(View.GONE);
        }else{
            statusBarHelper.showBackButton();
        }
    }

    private void setupWebView(){
        WebViewUtils.initSettings(binding.webView);
        binding.webView.setWebViewClient(new CustomWebViewClient());
        // The status bar helper is given to the chrome client only when no title argument was
        // supplied; with a title, the client gets null.
        binding.webView.setWebChromeClient(new ProgressWebChromeClient(binding.progressBar, TextUtils.isEmpty(title) ? statusBarHelper : null));
    }

    private void loadPageUrl(){
        binding.webView.loadUrl(url, HttpManager.getHeaders());
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tv_left){
            // For example, after following two links, two taps step back through the history and a
            // third tap closes the activity.
            if(binding.webView.canGoBack()){
                binding.webView.goBack();
            }else{
                activity.finish();
            }
        }
    }
}
