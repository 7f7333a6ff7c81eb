/*
 * Binds the price layout to a Calculator5Fragment, sending clicks on the image, the button and a
 * text view to the fragment's onClick through one shared listener. The constructor finds six
 * views, setFragment marks bit 1 and schedules a pass, and executeBindings re-attaches or clears
 * the listener on all three clickable views when bit 1 or 2 is set. The price input and price
 * output are reached by id and carry no binding.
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
import com.jalrotro.manyidai.packing.Calculator5Fragment;

public class Calculator5FragmentBinding extends ViewDataBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The price field goes to slot 4 and the price text to slot 5. Slots 0 to 3 are the tagged
        // root, image, text view and button.
        sViewsWithIds.put(R.id.et_price, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
    }
    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Button button;
    @NonNull
    public final EditText etPrice;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvPrice;
    // variables
    @Nullable
    private Calculator5Fragment fragment;
    // listeners
    private Calculator5ClickListener fragmentListener;

    public Calculator5FragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5. Here the button is in slot 3 and the clickable text view in slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.button = (Button) bindings[3];
        this.button.setTag(null);
        this.etPrice = (EditText) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[2];
        // textView is also tag-matched, so its tag is cleared like the image's and the button's.
        this.textView.setTag(null);
        this.tvPrice = (TextView) bindings[5];
        setRootTag(root);
        // Replaces the all-ones initial flags with 2 so one full pass is scheduled at
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs. Any earlier bit 1 is subsumed, since both bits lead to
            // the same rebinding.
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
        // With zero registered observable fields, no change here ever reaches a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is recognised, as the fragment. A mismatched type fails at the cast, and other
        // ids return false.
        if (5 == variableId) {
            setFragment((Calculator5Fragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable Calculator5Fragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Notifies id-5 observers, then asks for a binding pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Locking around the read and the reset keeps a concurrent setFragment bit from being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Calculator5ClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        Calculator5Fragment fragment = this.fragment;

        if ((dirtyFlags & 3) != 0) {
            if (fragment != null) {
                if (fragmentListener == null) {
                    fragmentListener = new Calculator5ClickListener();
                }
                // Reuses one listener across passes, updating only the fragment it forwards to.
                fragmentOnClickAndroidViewViewOnClickListener = fragmentListener.setFragment(fragment);
                    }
        }
        if ((dirtyFlags & 3) != 0) {
            this.imageView.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.button.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            // The text view takes the same listener as the image and the button, so one onClick in
            // the fragment handles all three and has to branch on the view.
            this.textView.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class Calculator5ClickListener implements android.view.View.OnClickListener{
        private Calculator5Fragment fragment;
        public Calculator5ClickListener setFragment(Calculator5Fragment fragment) {
            this.fragment = fragment;
            // Yields null for a null fragment, which strips listeners from all three views.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            fragment.onClick(arg0);
        }
    }
    // dirty flags: 0x1 fragment changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
