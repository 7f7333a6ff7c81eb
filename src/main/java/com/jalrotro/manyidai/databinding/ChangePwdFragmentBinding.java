/*
 * Holds the change-password screen's views and routes their taps to a ChangePwdFragment.
 * Construction finds seven views and schedules a full pass. setFragment stores the fragment and
 * sets bit 1, and executeBindings, when bit 1 or 2 is set, gives the same listener to the four
 * clickable views, or null if no fragment is present. The two password fields are looked up by id
 * and have no listener attached here.
 */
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
import com.jalrotro.manyidai.ui.fragment.ChangePwdFragment;

/**
 * Binds the change-password layout; clicks on btnNext, both clear icons and vForgetPwd go to
 * ChangePwdFragment.
 */
public class ChangePwdFragmentBinding extends ViewDataBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The old and new password fields take slots 5 and 6. Slots 0 to 4 are the tagged root,
        // both clear icons, the forget-password text and the next button.
        sViewsWithIds.put(R.id.et_old_pwd, 5);
        sViewsWithIds.put(R.id.et_new_pwd, 6);
    }
    // views
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etNewPwd;
    @NonNull
    public final EditText etOldPwd;
    @NonNull
    public final ImageView ivNewClear;
    @NonNull
    public final ImageView ivOldClear;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView vForgetPwd;
    // variables
    @Nullable
    private ChangePwdFragment fragment;
    // listeners
    private ChangePwdClickListener fragmentListener;

    public ChangePwdFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, 0 to 6. Slot order is ivOldClear 1, ivNewClear 2, vForgetPwd 3, btnNext 4,
        // which differs from the field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnNext = (Button) bindings[4];
        // Clears each tag-matched view's tag after lookup; the two password fields are id-matched
        // and skipped.
        this.btnNext.setTag(null);
        this.etNewPwd = (EditText) bindings[6];
        this.etOldPwd = (EditText) bindings[5];
        this.ivNewClear = (ImageView) bindings[2];
        this.ivNewClear.setTag(null);
        this.ivOldClear = (ImageView) bindings[1];
        this.ivOldClear.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vForgetPwd = (TextView) bindings[3];
        this.vForgetPwd.setTag(null);
        setRootTag(root);
        // Flags become 2 here, so listeners are set on the first pass even before setFragment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any bit still set, including the initial 2, means a pass is owed.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 in the super call), so this always returns
        // false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the fragment's variable id, and other ids report false. A non-null object that is
        // not a ChangePwdFragment throws at the cast.
        if (5 == variableId) {
            setFragment((ChangePwdFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable ChangePwdFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        // The listener is swapped only when the scheduled pass runs, not here.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed atomically, so a setFragment that races with this pass
            // schedules a new one.
            mDirtyFlags = 0;
        }
        ChangePwdClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        ChangePwdFragment fragment = this.fragment;

        // For example, flags 1 after setFragment give 1 & 3 = 1, so the four views are re-wired.
        if ((dirtyFlags & 3) != 0) {
            if (fragment != null) {
                if (fragmentListener == null) {
                    fragmentListener = new ChangePwdClickListener();
                }
                // One listener instance is kept for the binding's lifetime; only its fragment
                // changes.
                fragmentOnClickAndroidViewViewOnClickListener = fragmentListener.setFragment(fragment);
                    }
        }
        if ((dirtyFlags & 3) != 0) {
            this.btnNext.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.ivNewClear.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.ivOldClear.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            // All four views share one listener, so the fragment's onClick must tell them apart by
            // the view argument.
            this.vForgetPwd.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ChangePwdClickListener implements android.view.View.OnClickListener{
        private ChangePwdFragment fragment;
        public ChangePwdClickListener setFragment(ChangePwdFragment fragment) {
            this.fragment = fragment;
            // Null for a null fragment, which clears all four views' click handling.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands over the clicked view, so next, clear and forget-password taps reach one
            // method.
            fragment.onClick(arg0);
        }
    }
    // dirty flags: 0x1 fragment changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
