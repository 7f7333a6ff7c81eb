package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.SuccessFragment;

/**
 * Binds the success layout with an included toolbar; only the next button gets a click listener,
 * from clickListener.
 */
public class FragmentSuccessBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar include sits at slot 2 of the root (layout index 0); its binding, not a
        // view, lands in bindings[2].
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {2}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_hint, 4);
    }
    // views
    @NonNull
    public final Button btnNext;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    public final ToolbarBinding toolbar;
    // variables
    @Nullable
    private SuccessFragment clickListener;
    // listeners
    private SuccessClickListener clickListenerListener;

    public FragmentSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnNext = (Button) bindings[1];
        this.btnNext.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvHint = (TextView) bindings[4];
        // The included binding becomes a child, so its rebinds are driven from this one.
        this.toolbar = (ToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // A full rebind here also forces one in the toolbar.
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
        // Pending work in the toolbar counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClickListener((SuccessFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable SuccessFragment clickListener) {
        this.clickListener = clickListener;
        // ORs 0x1, so an already pending full rebind is kept.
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
        // Snapshot and clear under the lock, so changes made during the pass queue another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SuccessClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;
        SuccessFragment clickListener = this.clickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            if (clickListener != null) {
                if (clickListenerListener == null) {
                    clickListenerListener = new SuccessClickListener();
                }
                // The reused listener is retargeted; a null clickListener yields a null listener
                // on btnNext.
                clickListenerOnClickAndroidViewViewOnClickListener = clickListenerListener.setValue(clickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnNext.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
        // The toolbar binds after this layout's own views, on every pass and whatever the dirty
        // bits.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    public static class SuccessClickListener implements android.view.View.OnClickListener{
        private SuccessFragment value;
        public SuccessClickListener setValue(SuccessFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flags: 0x1 clickListener changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
