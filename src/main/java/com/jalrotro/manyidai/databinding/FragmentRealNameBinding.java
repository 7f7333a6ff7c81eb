package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.info.RealNameFragment;

/**
 * Binds the real-name form with an included toolbar. Dirty bits: 0x1 fragment changed, 0x2 full
 * rebind.
 */
public class FragmentRealNameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 5 slots used by mapBindings. setIncludes(0, ...) places the toolbar layout
        // inside view 0 (the root) at slot 1, so bindings[1] is a ToolbarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The two edit fields are found by id only, in slots 3 and 4, and carry no binding
        // expression.
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.et_id_card, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText idCardEdit;
    // variables
    @Nullable
    private RealNameFragment fragment;
    // listeners
    private RealNameClickHandler clickHandler;
    private long mDirtyFlags = -1L;

    public FragmentRealNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[1];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.toolbar);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.nameEdit = (EditText) bindings[3];
        this.idCardEdit = (EditText) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // A full rebind of this screen also invalidates the toolbar's own bindings.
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
        // Pending work in the toolbar counts as pending work here.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (5 == variableId) {
            setFragment((RealNameFragment) variable);
            return true;
        }
        return false;
    }

    public void setFragment(@Nullable RealNameFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2 lies inside 0x3, so a full rebind reattaches the submit listener even when the
        // fragment did not change.
        if ((dirtyFlags & 0x3L) != 0) {
            RealNameClickHandler listener = null;
            if (fragment != null) {
                if (clickHandler == null) {
                    clickHandler = new RealNameClickHandler();
                }
                listener = clickHandler.withFragment(fragment);
            }
            this.submitButton.setOnClickListener(listener);
        }
        // The toolbar is bound after this layout's own views in the same pass, whether or not any
        // bit was set here.
        executeBindingsOn(toolbar);
    }

    public static class RealNameClickHandler implements View.OnClickListener {
        private RealNameFragment fragment;

        public RealNameClickHandler withFragment(RealNameFragment fragment) {
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onClick(view);
        }
    }
}
