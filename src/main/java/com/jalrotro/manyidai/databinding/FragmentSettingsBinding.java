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
import com.jalrotro.manyidai.ui.fragment.SettingsFragment;

/**
 * Binds the settings layout: the login-password row, the pay-password row and the logout button
 * all send clicks to the same SettingsFragment.
 */
public class FragmentSettingsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is the status text, found by id rather than by a binding tag; it must stay below
        // the count of 5 given to mapBindings.
        sViewsWithIds.put(R.id.tv_pay_pwd_status, 4);
    }
    // views
    @NonNull
    private final LinearLayout loginPwdView;
    @NonNull
    private final Button logoutButton;
    @NonNull
    private final LinearLayout payPwdView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvPayPwdStatus;
    // variables
    @Nullable
    private SettingsFragment clickListener;
    // listeners
    private SettingsClickListener clickListenerListener;

    public FragmentSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag the layout set on the view; tvPayPwdStatus has none to clear.
        this.rootLayout.setTag(null);
        this.loginPwdView = (LinearLayout) bindings[1];
        this.loginPwdView.setTag(null);
        this.payPwdView = (LinearLayout) bindings[2];
        this.payPwdView.setTag(null);
        this.logoutButton = (Button) bindings[3];
        this.logoutButton.setTag(null);
        this.tvPayPwdStatus = (TextView) bindings[4];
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
        boolean variableSet = true;
        // Variable id 5 is clickListener; the cast throws ClassCastException if anything other
        // than a SettingsFragment is passed.
        if (5 == variableId) {
            setClickListener((SettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable SettingsFragment clickListener) {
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
            // Snapshot, then reset under the lock; bits set later in the pass stay for the next
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;
        SettingsFragment clickListener = this.clickListener;

        // Both 0x1 and 0x2 lead here, so a full rebind also refreshes the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            if (clickListener != null) {
                if (clickListenerListener == null) {
                    clickListenerListener = new SettingsClickListener();
                }
                // setValue hands back null when clickListener is null, so the three views lose
                // their listener together.
                clickListenerOnClickAndroidViewViewOnClickListener = clickListenerListener.setValue(clickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.loginPwdView.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.payPwdView.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.logoutButton.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SettingsClickListener implements android.view.View.OnClickListener{
        private SettingsFragment value;
        public SettingsClickListener setValue(SettingsFragment value) {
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
