/*
 * Connects the calculator layout's views to a Calculator1Fragment. The constructor locates six
 * views once. setFragment records the fragment and marks it dirty, and a later executeBindings
 * pass puts one shared click listener on the image and the button. Every flag change happens on
 * mDirtyFlags under this object's lock, so flags are read and cleared together before binding
 * runs. The listener passes each click to the fragment's onClick along with the clicked view, so
 * the fragment can tell the two sources apart.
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
import com.jalrotro.manyidai.packing.Calculator1Fragment;

public class Calculator1FragmentBinding extends ViewDataBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are looked up by id. The value is their
        // slot in the bindings array: edit1, edit2 and result land in slots 3, 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit1, 3);
        sViewsWithIds.put(R.id.edit2, 4);
        sViewsWithIds.put(R.id.result, 5);
    }
    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Button button;
    @NonNull
    public final EditText edit1;
    @NonNull
    public final EditText edit2;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView result;
    // variables
    @Nullable
    private Calculator1Fragment fragment;
    // listeners
    private Calculator1ClickListener fragmentListener;

    public Calculator1FragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has six slots, 0 through 5. Slots 0 to 2 come from the tags on the root, the
        // image and the button, and slots 3 to 5 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        // Clearing the tag that mapBindings matched on frees the view's tag for other use. The
        // id-matched views are left alone.
        this.imageView.setTag(null);
        this.button = (Button) bindings[2];
        this.button.setTag(null);
        this.edit1 = (EditText) bindings[3];
        this.edit2 = (EditText) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.result = (TextView) bindings[5];
        setRootTag(root);
        // Replaces the all-ones field initializer with 2, so the first pass runs even with no
        // fragment set and leaves the clickable views with null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR, so a pending fragment-changed bit is dropped.
            // That loses nothing, because mask 3 in executeBindings treats both bits alike.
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
        // The super call passed 0 observable fields, so nothing here can report a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id this binding uses for its fragment variable, and any other id returns false.
        // A non-null object of another type under id 5 fails at the cast.
        if (5 == variableId) {
            setFragment((Calculator1Fragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable Calculator1Fragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setFragment call made during
            // binding sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Calculator1ClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        Calculator1Fragment fragment = this.fragment;

        // Example: after the constructor the flags are 2, and 2 & 3 = 2, which is nonzero, so
        // binding proceeds.
        if ((dirtyFlags & 3) != 0) {
            if (fragment != null) {
                if (fragmentListener == null) {
                    fragmentListener = new Calculator1ClickListener();
                }
                fragmentOnClickAndroidViewViewOnClickListener = fragmentListener.setFragment(fragment);
                    }
        }
        if ((dirtyFlags & 3) != 0) {
            // With no fragment the local is still null, so these calls remove any earlier click
            // handling.
            this.imageView.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.button.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class Calculator1ClickListener implements android.view.View.OnClickListener{
        private Calculator1Fragment fragment;
        public Calculator1ClickListener setFragment(Calculator1Fragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment lets executeBindings detach the views instead of
            // installing a forwarder with no target.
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
