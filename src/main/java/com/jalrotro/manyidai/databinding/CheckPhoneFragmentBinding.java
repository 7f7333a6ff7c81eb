/*
 * Routes taps on the phone-check screen's next button and clear icon to a CheckPhoneFragment
 * through one reusable listener. The constructor finds five views by tag or id and forces a full
 * pass. setFragment stores the fragment and sets a dirty bit. executeBindings reads and clears the
 * bits under the lock and, if either bit is set, gives both views the listener or null.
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
import android.widget.RelativeLayout;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.CheckPhoneFragment;

/**
 * Binds the phone-check layout, whose root is a RelativeLayout; clicks on btnNext and ivClear go
 * to CheckPhoneFragment.
 */
public class CheckPhoneFragmentBinding extends ViewDataBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The phone field takes slot 3 and the icon image slot 4. The icon gets no listener, so
        // only ivClear among the images is clickable.
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.icon, 4);
    }
    // views
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    private final RelativeLayout rootLayout;
    // variables
    @Nullable
    private CheckPhoneFragment fragment;
    // listeners
    private CheckPhoneClickListener fragmentListener;

    public CheckPhoneFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 root, 1 ivClear, 2 btnNext from tags, then 3 and 4 from ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnNext = (Button) bindings[2];
        // Clears the tags on the views mapBindings matched by tag; etPhone and icon are untouched.
        this.btnNext.setTag(null);
        this.etPhone = (EditText) bindings[3];
        this.icon = (ImageView) bindings[4];
        this.ivClear = (ImageView) bindings[1];
        this.ivClear.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flags to 2 so the first pass wires both clickable views, even with no fragment.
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
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is bound, as the fragment. A wrong type fails at the cast, and other ids
        // return false.
        if (5 == variableId) {
            setFragment((CheckPhoneFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable CheckPhoneFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Notifies observers of id 5, then schedules the pass that updates the views.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the same lock that setters use keeps a concurrent bit from being lost.
            mDirtyFlags = 0;
        }
        CheckPhoneClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        CheckPhoneFragment fragment = this.fragment;

        // For example, flags 2 from invalidateAll give 2 & 3 = 2, so both views are rebound.
        if ((dirtyFlags & 3) != 0) {
            if (fragment != null) {
                if (fragmentListener == null) {
                    fragmentListener = new CheckPhoneClickListener();
                }
                // Reuses the single listener, first creating it when a fragment is present.
                fragmentOnClickAndroidViewViewOnClickListener = fragmentListener.setFragment(fragment);
                    }
        }
        if ((dirtyFlags & 3) != 0) {
            this.btnNext.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            // With a null fragment both views are left without a click listener.
            this.ivClear.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class CheckPhoneClickListener implements android.view.View.OnClickListener{
        private CheckPhoneFragment fragment;
        public CheckPhoneClickListener setFragment(CheckPhoneFragment fragment) {
            this.fragment = fragment;
            // Returns null when cleared, so executeBindings detaches rather than forwarding to
            // nothing.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The view argument tells the fragment whether next or clear was tapped.
            fragment.onClick(arg0);
        }
    }
    // dirty flags: 0x1 fragment changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
