package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalrotro.manyidai.R;

/**
 * Binding for a layout with an included toolbar; it holds no variables of its own.
 */
public class ContainerToolbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
                            3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, index 0, includes layout_toolbar, and that binding is stored in slot 1.
        sIncludes.setIncludes(
            0,
                                    new String[] {"layout_toolbar"},
                            new int[] {1},
                            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // container takes slot 2, so there are 3 slots in all, matching the IncludedLayouts size.
        sViewsWithIds.put(R.id.container, 2);
    }
    /**
     * Starts with every bit set, so a binding pass that runs before invalidateAll still treats
     * everything as dirty.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final ToolbarBinding toolbar;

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
                // Marks this binding dirty and invalidates the child as well, so both rebind.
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

    public ContainerToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding so it is driven by this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }
}
