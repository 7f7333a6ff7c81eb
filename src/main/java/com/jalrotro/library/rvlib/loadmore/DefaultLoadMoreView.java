package com.jalrotro.library.rvlib.loadmore;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrotro.library.databinding.LoadingBinding;
import com.jalrotro.manyidai.R;

/**
 * 默认的上拉加载更多View
 */
public class DefaultLoadMoreView extends LoadMoreView {

    private LoadingBinding binding;

    public DefaultLoadMoreView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without attaching so that addView below attaches it exactly once; the binding
        // must exist before any status call.
        View view = LayoutInflater.from(context).inflate(R.layout.default_loading, this, false);
        binding = DataBindingUtil.bind(view);
        addView(view);
    }

    @Override
    public void onLoading() {
        binding.loadingText.setText("正在加载...");
    }

    @Override
    public void hideProgress() {
        // Hides only the spinner; the text keeps whatever was last set.
        binding.progressView.setVisibility(GONE);
    }

    @Override
    public void showNoMore() {
        binding.loadingText.setText("按时履约订单，下次回购价会提升哦~");
        binding.progressView.setVisibility(GONE);
    }

    @Override
    public void onReset() {
        // Brings back the spinner hidden by hideProgress or showNoMore; the text is left as it
        // was.
        binding.progressView.setVisibility(VISIBLE);
    }
}
