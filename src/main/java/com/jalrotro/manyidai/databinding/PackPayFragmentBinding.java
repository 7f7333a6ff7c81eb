/*
 * Binds a layout with a confirm button, an edit field, a list and two text views to a
 * PackPayFragment, and sends the button's clicks to the fragment's onClick. setFragment marks bit
 * 0x2 and requests a rebind. executeBindings takes and clears the flags; when the fragment bit or
 * the rebind-all bit 0x4 is set, it installs the shared click handler or clears the listener. No
 * expression writes to the other views; they are only held as fields.
 */
package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.packing.PackPayFragment;
import com.jalrotro.manyidai.packing.vo.IncomeVo;

public class PackPayFragmentBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Allocated on the first pass that has a fragment and then reused with the newest fragment.
     */
    private PackPayClickHandler clickHandler;
    
    private long mDirtyFlags = -1L;
    
    @NonNull
    public final Button confirmButton;
    
    @NonNull
    public final EditText editText;
    
    @NonNull
    private final LinearLayout rootLayout;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final TextView tabNameView;
    
    @NonNull
    public final TextView timeView;
    
    @Nullable
    private IncomeVo incomeVo;
    
    @Nullable
    private PackPayFragment packPayFragment;
    
    public PackPayFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 and 1 are tagged views, and 2–5 are the id-mapped views listed in the
        // static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[1];
        this.confirmButton.setTag(null);
        this.editText = (EditText) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.tabNameView = (TextView) bindings[3];
        this.timeView = (TextView) bindings[2];
        setRootTag(root);
        // Starts from the rebind-all bit, so the first pass sets the button's listener.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // Id 3 goes to setIncomeVo and id 5 to setFragment; any other id returns false.
        if (3 == variableId) {
            setIncomeVo((IncomeVo) variable);
        }
        else if (5 == variableId) {
            setFragment((PackPayFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setIncomeVo(@Nullable IncomeVo incomeVo) {
        this.incomeVo = incomeVo;
    }
    
    public void setFragment(@Nullable PackPayFragment fragment) {
        this.packPayFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports a change under id 5, the id setVariable maps to setFragment.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The locked snapshot-and-clear keeps a concurrent setFragment from being wiped before
            // it is seen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PackPayFragment fragment = packPayFragment;
        PackPayClickHandler fragmentOnClickAndroidViewViewOnClickListener = null;
        
        // Mask 0x6 = 0x2 | 0x4: a fresh setFragment (0x2) and an invalidateAll (0x4) both give a
        // non-zero result.
        if ((dirtyFlags & 0x6L) != 0) {
            
            if (fragment != null) {
                // read fragment::onClick
                if (clickHandler == null) {
                    clickHandler = new PackPayClickHandler();
                }
                fragmentOnClickAndroidViewViewOnClickListener = clickHandler.withFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no fragment the listener passed here is null, which removes any earlier
            // handler.
            this.confirmButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
    
    public static class PackPayClickHandler implements View.OnClickListener {
        
        private PackPayFragment packPayFragment;
        
        public PackPayClickHandler withFragment(PackPayFragment packPayFragment) {
            this.packPayFragment = packPayFragment;
            // A null fragment yields a null listener, so no handler that would dereference null
            // gets installed.
            return (packPayFragment == null) ? null : this;
        }
        
        @Override
        public void onClick(android.view.View arg0) {
            // fragment::onClick
            this.packPayFragment.onClick(arg0);
        }
    }
    static {
        // No included layouts; slots 2–5 are found by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.time, 2);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.tabName, 3);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.edit, 4);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.rv, 5);
    }
}
