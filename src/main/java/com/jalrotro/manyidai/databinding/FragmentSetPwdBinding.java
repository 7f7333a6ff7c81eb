package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.SetPwdFragment;

/**
 * Binds the set-password layout, forwarding clicks on the clear icon and next button to
 * clickListener.
 */
public class FragmentSetPwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_password, 3);
    }
    // views
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private SetPwdFragment clickListener;
    // listeners
    private SetPwdClickListener clickListenerListener;

    public FragmentSetPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 to 2 are views tagged for binding, and 3 is the password field found by
        // its id. Indices in sViewsWithIds must stay below 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivClear = (ImageView) bindings[1];
        this.ivClear.setTag(null);
        this.btnNext = (Button) bindings[2];
        this.btnNext.setTag(null);
        this.etPassword = (EditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; a pending 0x1 is still covered, since executeBindings tests
            // both bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the clickListener variable id; other ids return false, so the caller knows the
        // value was not taken.
        if (5 == variableId) {
            setClickListener((SetPwdFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable SetPwdFragment clickListener) {
        this.clickListener = clickListener;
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
            // Copied and cleared under the lock, so a setter called during this pass marks the
            // flags again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetPwdClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;
        SetPwdFragment clickListener = this.clickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            if (clickListener != null) {
                if (clickListenerListener == null) {
                    clickListenerListener = new SetPwdClickListener();
                }
                // One listener is kept and retargeted. With a null clickListener the views get a
                // null listener, which removes click handling.
                clickListenerOnClickAndroidViewViewOnClickListener = clickListenerListener.setValue(clickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivClear.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.btnNext.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SetPwdClickListener implements android.view.View.OnClickListener{
        private SetPwdFragment value;
        public SetPwdClickListener setValue(SetPwdFragment value) {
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
