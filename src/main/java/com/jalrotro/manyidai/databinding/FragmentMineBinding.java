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
import com.jalrotro.manyidai.ui.fragment.MineFragment;

/**
 * Binds the fragment as one shared click listener for the six menu rows and wraps an included
 * toolbar binding. The phone text, amount text and action button are exposed without bindings.
 */
public class FragmentMineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots. The include under slot 0 (the root) fills slot 1 with the binding for
        // layout_toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_text, 8);
        sViewsWithIds.put(R.id.amount_text, 9);
        sViewsWithIds.put(R.id.action_button, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView myInfoView;
    @NonNull
    public final TextView myBankView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView serviceView;
    @NonNull
    public final TextView aboutUsView;
    @NonNull
    public final TextView settingsView;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final Button actionButton;
    // variables
    @Nullable
    private MineFragment fragment;
    // listeners
    private MineClickHandler clickHandler;
    private long mDirtyFlags = -1L;

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[1];
        // Registers the toolbar binding as contained in this one.
        setContainedBinding(this.toolbar);
        this.myInfoView = (TextView) bindings[2];
        this.myInfoView.setTag(null);
        this.myBankView = (TextView) bindings[3];
        this.myBankView.setTag(null);
        this.messageView = (TextView) bindings[4];
        this.messageView.setTag(null);
        this.serviceView = (TextView) bindings[5];
        this.serviceView.setTag(null);
        this.aboutUsView = (TextView) bindings[6];
        this.aboutUsView.setTag(null);
        this.settingsView = (TextView) bindings[7];
        this.settingsView.setTag(null);
        this.phoneText = (TextView) bindings[8];
        this.amountText = (TextView) bindings[9];
        this.actionButton = (Button) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidation is passed on to the toolbar so that both rebind together.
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
        // Pending if either this binding or the toolbar still has work.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 5 is the only one recognised.
        if (5 == variableId) {
            setFragment((MineFragment) variable);
            return true;
        }
        return false;
    }

    public void setFragment(@Nullable MineFragment fragment) {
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
        if ((dirtyFlags & 0x3L) != 0) {
            MineClickHandler listener = null;
            if (fragment != null) {
                if (clickHandler == null) {
                    clickHandler = new MineClickHandler();
                }
                // withFragment returns null for a null fragment, which clears all six listeners.
                listener = clickHandler.withFragment(fragment);
            }
            // The same handler serves all six rows, so the fragment's onClick must tell them apart
            // by view.
            this.myInfoView.setOnClickListener(listener);
            this.myBankView.setOnClickListener(listener);
            this.messageView.setOnClickListener(listener);
            this.serviceView.setOnClickListener(listener);
            this.aboutUsView.setOnClickListener(listener);
            this.settingsView.setOnClickListener(listener);
        }
        // Runs the toolbar's pending bindings after this binding's listeners are set.
        executeBindingsOn(toolbar);
    }

    public static class MineClickHandler implements View.OnClickListener {
        private MineFragment fragment;

        public MineClickHandler withFragment(MineFragment fragment) {
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onClick(view);
        }
    }
}
