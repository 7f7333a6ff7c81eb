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
import com.jalrotro.manyidai.ui.fragment.info.BindBankCardFragment;

/**
 * Binds the fragment as the submit button's click listener. The three edit fields are exposed for
 * direct access and have no bindings.
 */
public class FragmentBindBankCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_card_no, 2);
        sViewsWithIds.put(R.id.et_bank_name, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText cardEdit;
    @NonNull
    public final EditText bankEdit;
    @NonNull
    public final EditText phoneEdit;
    // variables
    @Nullable
    private BindBankCardFragment fragment;
    // listeners
    private BindBankCardClickHandler clickHandler;
    private long mDirtyFlags = -1L;

    public FragmentBindBankCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots. submitButton in slot 1 is not in sViewsWithIds, so it is found by tag and
        // its tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (Button) bindings[1];
        this.submitButton.setTag(null);
        this.cardEdit = (EditText) bindings[2];
        this.bankEdit = (EditText) bindings[3];
        this.phoneEdit = (EditText) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 5 is accepted. Any other id returns false, so callers know nothing was
        // set.
        if (5 == variableId) {
            setFragment((BindBankCardFragment) variable);
            return true;
        }
        return false;
    }

    public void setFragment(@Nullable BindBankCardFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed. The field itself is written before the lock
            // is taken.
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
        // 0x3 covers both the fragment bit and the full-rebind bit 0x2 that invalidateAll sets.
        if ((dirtyFlags & 0x3L) != 0) {
            BindBankCardClickHandler listener = null;
            // A null fragment leaves listener null, which clears the button's click listener.
            if (fragment != null) {
                if (clickHandler == null) {
                    // Created once and reused for every later fragment; only its fragment
                    // reference changes.
                    clickHandler = new BindBankCardClickHandler();
                }
                listener = clickHandler.withFragment(fragment);
            }
            this.submitButton.setOnClickListener(listener);
        }
    }

    /**
     * Forwards clicks to the fragment last passed to withFragment.
     */
    public static class BindBankCardClickHandler implements View.OnClickListener {
        private BindBankCardFragment fragment;

        public BindBankCardClickHandler withFragment(BindBankCardFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener.
            return (fragment == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onClick(view);
        }
    }
}
