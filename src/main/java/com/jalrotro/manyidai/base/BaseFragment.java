package com.jalrotro.manyidai.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.manyidai.databinding.ToolbarBinding;
import com.jalrotro.manyidai.widgets.TitleBar;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of every page: inflates its layout through data binding, builds the title bar helper
 * when the page has its own toolbar, then calls initView.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends RxFragment {
    protected B binding;
    protected BaseActivity activity;
    protected TitleBar statusBarHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title bar helper is built before initView so initView can use it. It stays null on
        // pages that return no toolbar.
        ToolbarBinding toolbar = getStatusBarConfig();
        if (toolbar != null) {
            statusBarHelper = new TitleBar(activity, toolbar);
        }
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclasses override onResumed rather than onResume, so the super call here can't be
        // skipped by mistake.
        onResumed();
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    /**
     * The page's own toolbar, if it has one.
     */
    protected ToolbarBinding getStatusBarConfig() {
        return null;
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        activity.openActivity(cls, bundle);
    }

    /**
     * Called each time the page resumes.
     */
    protected void onResumed() {
    }

    /**
     * Return true to consume the back press.
     */
    public boolean onBackPressed() {
        return false;
    }
}
