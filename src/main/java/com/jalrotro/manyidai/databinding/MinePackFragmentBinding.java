/*
 * Binds a layout of five clickable text rows, a view found by id and an included toolbar to a
 * MinePackFragment, and sends every row's clicks to the fragment's onClick. setFragment records
 * the change as a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits, reapplies only the listeners they cover, then runs the toolbar's own pass. The
 * constructor must map every view before calling invalidateAll, because invalidateAll reaches into
 * the toolbar binding and schedules the first pass.
 */
package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.packing.MinePackFragment;

public class MinePackFragmentBinding extends ViewDataBinding {
    
    /**
     * Describes the toolbar layout included inside the view at slot 1, so mapBindings puts its
     * binding in slot 7; it is built once in the static block.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding tag to slots in the bindings array; here only
     * phoneView's id, mapped to slot 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first pass that has a fragment and reused afterwards, so each rebind hands
     * the rows the same listener object, pointed at the latest fragment.
     */
    private MinePackClickHandler clickHandler;
    
    /**
     * Bit 0x2 is the fragment and 0x4 means rebind everything; -1 sets all bits until invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    
    @NonNull
    public final LinearLayout contentLayout;
    
    @NonNull
    private final RelativeLayout rootLayout;
    
    @Nullable
    public final ToolbarBinding toolbar;
    
    @NonNull
    public final TextView tvMyInfo;
    
    @NonNull
    public final TextView tvMessage;
    
    @NonNull
    public final TextView tvMyBank;
    
    @NonNull
    public final TextView phoneView;
    
    @NonNull
    public final TextView tvAboutUs;
    
    @NonNull
    private final TextView tvSettings;
    
    @Nullable
    private MinePackFragment minePackFragment;
    
    public MinePackFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree once and returns a 9-slot array indexed by binding tag
        // or by the sViewsWithIds slot; each field below reads a fixed slot, so the slot numbers
        // must match the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSettings = (TextView) bindings[6];
        this.tvSettings.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[7];
        // Registering the toolbar as a contained binding ties it to this binding; invalidateAll,
        // hasPendingBindings and executeBindings also forward to it.
        setContainedBinding(this.toolbar);
        this.tvMyInfo = (TextView) bindings[2];
        this.tvMyInfo.setTag(null);
        this.tvMessage = (TextView) bindings[4];
        this.tvMessage.setTag(null);
        this.tvMyBank = (TextView) bindings[3];
        this.tvMyBank.setTag(null);
        this.phoneView = (TextView) bindings[8];
        this.tvAboutUs = (TextView) bindings[5];
        this.tvAboutUs.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the rebind-all bit set, so the rows get their listeners
        // (or null) even if setFragment is never called.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces the starting -1 with the single bit 0x4, which
            // the 0x6 mask in executeBindings still matches.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is recognised; it is handed to setFragment and true is returned, while any
        // other id changes nothing and returns false.
        if (5 == variableId) {
            setFragment((MinePackFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setFragment(@Nullable MinePackFragment fragment) {
        this.minePackFragment = fragment;
        synchronized (this) {
            // Setting bit 0x2 under the lock means a pass already running leaves it for the next
            // pass; notifyPropertyChanged(5) reports the change under the id setVariable uses.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the setters' lock means a change made during this
            // pass sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MinePackFragment fragment = minePackFragment;
        MinePackClickHandler fragmentOnClickAndroidViewViewOnClickListener = null;
        
        // Mask 0x6 is the fragment bit 0x2 plus rebind-all 0x4; after setFragment the flags are
        // 0x2, and 0x2 & 0x6 = 0x2, so the listener is rebuilt.
        if ((dirtyFlags & 0x6L) != 0) {
            
            // With a null fragment the listener stays null, so the rows below get
            // setOnClickListener(null) and drop their old handler.
            if (fragment != null) {
                // read fragment::onClick
                if (clickHandler == null) {
                    clickHandler = new MinePackClickHandler();
                }
                fragmentOnClickAndroidViewViewOnClickListener = clickHandler.withFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // All five rows share one listener, and the clicked view is passed through to the
            // fragment's onClick.
            this.tvSettings.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvMyInfo.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvMessage.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvMyBank.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.tvAboutUs.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        // The toolbar's pending bindings run after this binding's own on every pass, whatever bits
        // were set.
        executeBindingsOn(toolbar);
    }
    
    /**
     * withFragment returns null for a null fragment, so the caller installs no listener rather
     * than one that would call through a null field.
     */
    public static class MinePackClickHandler implements View.OnClickListener {
        
        private MinePackFragment minePackFragment;
        
        public MinePackClickHandler withFragment(MinePackFragment minePackFragment) {
            this.minePackFragment = minePackFragment;
            return (minePackFragment == null) ? null : this;
        }
        
        @Override
        public void onClick(android.view.View arg0) {
            // fragment::onClick
            this.minePackFragment.onClick(arg0);
        }
    }
    static {
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(1 ,
                    new String[] {"layout_toolbar"},
                    new int[] {7},
                    new int[] {com.jalrotro.manyidai.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.tv_phone, 8);
    }
}
