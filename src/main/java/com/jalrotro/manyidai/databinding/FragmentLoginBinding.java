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
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.LoginFragment;

/**
 * Binds the fragment as one shared click listener for the clear button, the next button and the
 * forgot-password text, so the fragment's onClick must tell them apart by view.
 */
public class FragmentLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_input, 4);
        sViewsWithIds.put(R.id.phone_text, 5);
    }
    // views
    @NonNull
    public final ImageView clearButton;
    @NonNull
    private final TextView forgetPwdView;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final TextView phoneText;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private LoginFragment fragment;
    // listeners
    private LoginClickListener fragmentListener;

    public FragmentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots. Slots 1 to 3 are found by tag and their tags are cleared; slots 4 and 5 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearButton = (ImageView) bindings[1];
        this.clearButton.setTag(null);
        this.nextButton = (Button) bindings[2];
        this.nextButton.setTag(null);
        this.forgetPwdView = (TextView) bindings[3];
        this.forgetPwdView.setTag(null);
        this.passwordInput = (EditText) bindings[4];
        this.phoneText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit 0x2 and drops 0x1. Either bit alone is enough to
            // trigger the rebind.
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
        // Variable id 5 is the only one recognised; anything else reports false.
        if (5 == variableId) {
            setFragment((LoginFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable LoginFragment fragment) {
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
        LoginClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        // Read once, so both blocks below see the same fragment.
        LoginFragment fragment = this.fragment;

        if ((dirtyFlags & 0x3L) != 0) {
            if (fragment != null) {
                if (fragmentListener == null) {
                    fragmentListener = new LoginClickListener();
                }
                // setValue returns null for a null fragment, so all three views lose their
                // listeners.
                fragmentOnClickAndroidViewViewOnClickListener = fragmentListener.setValue(fragment);
            }
        }
        // Same 0x3 mask as above. Listeners are reapplied only when the fragment changed or a full
        // rebind is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            this.clearButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.nextButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.forgetPwdView.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class LoginClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to. It is replaced on each rebind, while the
         * listener object is kept.
         */
        private LoginFragment value;
        public LoginClickListener setValue(LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flags: 0x1 fragment changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
