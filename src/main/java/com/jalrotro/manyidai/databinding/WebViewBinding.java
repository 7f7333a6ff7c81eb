package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalrotro.manyidai.R;

/**
 * Binding for a web page with an included toolbar, progress bar, swipe refresh and web view; it
 * holds no variables.
 */
public class WebViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
                            5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root includes layout_toolbar into slot 1.
        sIncludes.setIncludes(
            0,
                                    new String[] {"layout_toolbar"},
                            new int[] {1},
                            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.swipe_content, 3);
        // Slots 2 to 4, so there are 5 slots in all, matching the IncludedLayouts size.
        sViewsWithIds.put(R.id.web_view, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final WebView webView;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work here is passing the binding pass on to the included toolbar.
        executeBindingsOn(toolbar);
    }
    public void invalidateAll() {
        synchronized(this) {
                // Marks this binding dirty and invalidates the child too, so both rebind.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending work here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and reports it as set, though nothing is stored.
            return variableSet;
    }

    public WebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
        this.toolbar = (ToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding so it is driven by this one.
        setContainedBinding(this.toolbar);
        this.webView = (WebView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
}
