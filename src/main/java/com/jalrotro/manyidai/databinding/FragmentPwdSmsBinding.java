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
import com.jalrotro.manyidai.ui.fragment.PwdSmsFragment;

/**
 * Routes clicks from four views to one PwdSmsFragment. Dirty-bit meanings are listed next to
 * mDirtyFlags.
 */
public class FragmentPwdSmsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views 5 to 8 are found by id only and follow the tagged views 0 to 4, giving the 9 slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.masked_phone_text, 5);
        sViewsWithIds.put(R.id.phone_text, 6);
        sViewsWithIds.put(R.id.captcha_input, 7);
        sViewsWithIds.put(R.id.code_edit, 8);
    }
    // views
    @NonNull
    public final EditText captchaInput;
    @NonNull
    public final ImageView captchaView;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final TextView getSmsView;
    @NonNull
    public final TextView maskedPhoneText;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final TextView phoneText;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private PwdSmsFragment fragment;
    // listeners
    private PwdSmsClickListener fragmentListener;

    public FragmentPwdSmsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Tagged views have their lookup tag cleared once mapped. The id-only views below keep
        // theirs untouched.
        this.rootLayout.setTag(null);
        this.captchaView = (ImageView) bindings[1];
        this.captchaView.setTag(null);
        this.getSmsView = (TextView) bindings[2];
        this.getSmsView.setTag(null);
        this.clearIcon = (ImageView) bindings[3];
        this.clearIcon.setTag(null);
        this.nextButton = (Button) bindings[4];
        this.nextButton.setTag(null);
        this.maskedPhoneText = (TextView) bindings[5];
        this.phoneText = (TextView) bindings[6];
        this.captchaInput = (EditText) bindings[7];
        this.codeEdit = (EditText) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies inside the 0x3 mask checked by executeBindings, so a full rebind reattaches
            // the click listener.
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
        // Only id 5 is known to this layout; every other id reports false.
        if (5 == variableId) {
            setFragment((PwdSmsFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable PwdSmsFragment fragment) {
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
        PwdSmsClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        // The field is read once, so creating the listener and assigning it see the same fragment
        // even if setFragment runs meanwhile.
        PwdSmsFragment fragment = this.fragment;

        if ((dirtyFlags & 0x3L) != 0) {
            if (fragment != null) {
                if (fragmentListener == null) {
                    fragmentListener = new PwdSmsClickListener();
                }
                // setValue returns null only for null input, so here it always yields the reused
                // instance.
                fragmentOnClickAndroidViewViewOnClickListener = fragmentListener.setValue(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views share one listener. The fragment's onClick receives the clicked view
            // and must tell them apart by it.
            this.captchaView.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.getSmsView.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.clearIcon.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.nextButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class PwdSmsClickListener implements android.view.View.OnClickListener{
        private PwdSmsFragment value;
        public PwdSmsClickListener setValue(PwdSmsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue hands back
            // this instance only for a non-null fragment.
            this.value.onClick(arg0);
        }
    }
    // dirty flags: 0x1 fragment changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
