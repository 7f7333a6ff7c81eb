package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.order.SubmitOrderFragment;

/**
 * Binds the submit-order layout; the choose row and the submit button send clicks to the fragment
 * variable.
 */
public class FragmentSubmitOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_amount, 3);
        // The amount and day texts are found by id in slots 3 and 4, below the count of 5 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.tv_day, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout chooseLayout;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dayText;
    // variables
    @Nullable
    private SubmitOrderFragment fragment;
    // listeners
    private SubmitOrderClickHandler clickHandler;
    /**
     * Bit 0x1 marks a fragment change and 0x2 a full rebind; starting at -1 marks everything
     * dirty.
     */
    private long mDirtyFlags = -1L;

    public FragmentSubmitOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chooseLayout = (RelativeLayout) bindings[1];
        this.chooseLayout.setTag(null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.dayText = (TextView) bindings[4];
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
        // 5 is the fragment variable id; any other id returns false.
        if (5 == variableId) {
            setFragment((SubmitOrderFragment) variable);
            return true;
        }
        return false;
    }

    public void setFragment(@Nullable SubmitOrderFragment fragment) {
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
        // Listeners are set only when a bit in 0x3 is set; otherwise the views keep what they had.
        if ((dirtyFlags & 0x3L) != 0) {
            SubmitOrderClickHandler listener = null;
            if (fragment != null) {
                if (clickHandler == null) {
                    clickHandler = new SubmitOrderClickHandler();
                }
                // The one handler object is reused and pointed at the current fragment.
                listener = clickHandler.withFragment(fragment);
            }
            this.chooseLayout.setOnClickListener(listener);
            this.submitButton.setOnClickListener(listener);
        }
    }

    public static class SubmitOrderClickHandler implements View.OnClickListener {
        private SubmitOrderFragment fragment;

        public SubmitOrderClickHandler withFragment(SubmitOrderFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment, so setOnClickListener clears handling rather than
            // installing a handler that forwards to null.
            return (fragment == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onClick(view);
        }
    }
}
