package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.packing.RevenueFragment;
import com.jalrotro.manyidai.packing.vo.IncomeVo;

/**
 * Revenue screen binding; only the fragment variable affects views, by wiring the submit button's
 * click.
 */
public class RevenueBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.tabName, 3);
        sViewsWithIds.put(R.id.edit, 4);
        // Slots 2 to 5; slot 0 is the root and slot 1 the tagged submit button, 6 slots in all.
        sViewsWithIds.put(R.id.rv, 5);
    }
    // views
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText editText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tabNameText;
    @NonNull
    public final TextView timeText;
    // variables
    @Nullable
    private IncomeVo income;
    @Nullable
    private RevenueFragment fragment;
    // listeners
    private RevenueClickHandler clickHandler;
    /**
     * Bit 0x2 marks the fragment and 0x4 a full invalidate; setIncome sets no bit.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RevenueFragment fragment = this.fragment;
        RevenueClickHandler revenueClickHandler = null;
        // Mask 0x6 means the fragment changed or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            if (fragment != null) {
                // read fragment::onClick
                if (clickHandler == null) {
                    clickHandler = new RevenueClickHandler();
                }
                revenueClickHandler = clickHandler.withFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null fragment gives a null listener, which clears the click.
            this.submitButton.setOnClickListener(revenueClickHandler);
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is income and id 5 is fragment; any other id returns false.
        if (3 == variableId) {
            setIncome((IncomeVo) variable);
        }
        else if (5 == variableId) {
            setFragment((RevenueFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIncome(@Nullable IncomeVo income) {
        // Only stored: no dirty bit and no rebind, so changing the income refreshes no view.
        this.income = income;
    }
    public void setFragment(@Nullable RevenueFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public RevenueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[1];
        this.submitButton.setTag(null);
        this.editText = (EditText) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.tabNameText = (TextView) bindings[3];
        this.timeText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public static class RevenueClickHandler implements android.view.View.OnClickListener{
        private RevenueFragment fragment;
        public RevenueClickHandler withFragment(RevenueFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment so no listener that would throw gets installed.
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            fragment.onClick(view);
        }
    }
}
