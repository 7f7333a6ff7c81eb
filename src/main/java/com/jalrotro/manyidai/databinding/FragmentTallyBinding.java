package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrotro.manyidai.R;

/**
 * Binds the tally layout. It has no variables, so its only work is driving the included toolbar.
 */
public class FragmentTallyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar include goes to slot 1 of the root layout; the three texts and the radio
        // group are found by id in slots 2 to 5.
        sIncludes.setIncludes(0,
                new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_month, 2);
        sViewsWithIds.put(R.id.tv_pay_total, 3);
        sViewsWithIds.put(R.id.tv_income_total, 4);
        sViewsWithIds.put(R.id.radioGroup, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final TextView payTotalText;
    @NonNull
    public final TextView incomeTotalText;
    @NonNull
    public final RadioGroup radioGroup;

    public FragmentTallyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.monthText = (TextView) bindings[2];
        this.payTotalText = (TextView) bindings[3];
        this.incomeTotalText = (TextView) bindings[4];
        this.radioGroup = (RadioGroup) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Here 0x1 is the only bit, and it means full rebind.
            mDirtyFlags = 0x1L;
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
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read, since this layout has no bound values of its
            // own.
            mDirtyFlags = 0;
        }
        // Toolbar bindings still run on every pass.
        executeBindingsOn(toolbar);
    }
    // dirty flags: 0x1 full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
