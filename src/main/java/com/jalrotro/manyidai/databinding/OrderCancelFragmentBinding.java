/*
 * Binds a layout with an included toolbar to two inputs: a CancelOrderVo whose late, total and
 * penalty money strings fill three text views, and an OrderCancelFragment that receives clicks on
 * the confirm button. Each setter sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits, refreshes the texts or the listener as those bits
 * require, and finally runs the included toolbar binding. One click handler is created lazily and
 * reused across passes.
 */
package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.order.OrderCancelFragment;
import com.jalrotro.manyidai.vo.CancelOrderVo;

public class OrderCancelFragmentBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Kept between passes so rebinding reuses one listener, repointed at the current fragment by
     * withFragment.
     */
    private OrderCancelClickHandler clickHandler;
    
    /**
     * Bit 0x2 is cancelOrderVo, 0x4 is the fragment, 0x8 means rebind everything; starting at -1
     * sets every bit so nothing is skipped before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    
    @NonNull
    public final Button confirmButton;
    
    @NonNull
    public final LinearLayout contentLayout;
    
    @NonNull
    private final RelativeLayout rootLayout;
    
    @Nullable
    public final ToolbarBinding toolbar;
    
    @NonNull
    public final TextView tvTotalMoney;
    
    @NonNull
    private final TextView totalMoneyView;
    
    @NonNull
    private final TextView penaltyView;
    
    @NonNull
    private final TextView lateMoneyView;
    
    @Nullable
    private CancelOrderVo cancelOrderVo;
    
    @Nullable
    private OrderCancelFragment orderCancelFragment;
    
    public OrderCancelFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills an 8-slot array: slots 0–5 come from binding tags, slot 6 is the included toolbar
        // binding and slot 7 is tvTotalMoney found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[5];
        this.confirmButton.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalMoneyView = (TextView) bindings[2];
        this.totalMoneyView.setTag(null);
        this.penaltyView = (TextView) bindings[3];
        this.penaltyView.setTag(null);
        this.lateMoneyView = (TextView) bindings[4];
        this.lateMoneyView.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[6];
        // Makes the toolbar a child of this binding, so its work is run through executeBindingsOn
        // at the end of each pass.
        setContainedBinding(this.toolbar);
        // tvTotalMoney keeps its tag, unlike the bound views, because no expression writes to it.
        this.tvTotalMoney = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the rebind-all bit 0x8, which both masks 0xa and 0xc contain, so the texts
            // and the listener are refreshed on the next pass.
            mDirtyFlags = 0x8L;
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
        // A pending toolbar pass also counts, so a caller waiting on this binding waits on the
        // child as well.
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
        // Id 1 goes to setCancelOrderVo and id 5 to setFragment, the same ids each setter passes
        // to notifyPropertyChanged; other ids return false.
        if (1 == variableId) {
            setCancelOrderVo((CancelOrderVo) variable);
        } else if (5 == variableId) {
            setFragment((OrderCancelFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setCancelOrderVo(@Nullable CancelOrderVo cancelOrderVo) {
        this.cancelOrderVo = cancelOrderVo;
        synchronized (this) {
            // Bit 0x2 alone later refreshes the three money texts but leaves the confirm button's
            // listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    public void setFragment(@Nullable OrderCancelFragment fragment) {
        this.orderCancelFragment = fragment;
        synchronized (this) {
            // Bit 0x4 alone later rebuilds the confirm listener without rereading the money
            // strings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags in one locked step, so a setter running at the same time
            // marks the next pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String cancelOrderVoLateMoney = null;
        String cancelOrderVoTotalMoney = null;
        String cancelOrderVoPenaltyAmount = null;
        CancelOrderVo cancelOrderVo = this.cancelOrderVo;
        OrderCancelClickHandler fragmentOnClickAndroidViewViewOnClickListener = null;
        OrderCancelFragment fragment = orderCancelFragment;
        
        // Mask 0xa is 0x2 | 0x8: after setCancelOrderVo alone the flags are 0x2, and 0x2 & 0xa =
        // 0x2, so the getters run; a null vo leaves all three strings null.
        if ((dirtyFlags & 0xaL) != 0) {
            
            if (cancelOrderVo != null) {
                // read cancelOrderVo.lateMoney
                cancelOrderVoLateMoney = cancelOrderVo.getLateMoney();
                // read cancelOrderVo.totalMoney
                cancelOrderVoTotalMoney = cancelOrderVo.getTotalMoney();
                // read cancelOrderVo.penaltyAmount
                cancelOrderVoPenaltyAmount = cancelOrderVo.getPenaltyAmount();
            }
        }
        // Mask 0xc is 0x4 | 0x8; with flags 0x2 alone, 0x2 & 0xc = 0 and this block is skipped.
        if (((dirtyFlags & 0xcL) != 0) && (fragment != null)) {
            // read fragment::onClick
            if (clickHandler == null) {
                clickHandler = new OrderCancelClickHandler();
            }
            fragmentOnClickAndroidViewViewOnClickListener = clickHandler.withFragment(fragment);
        }
        // Runs even when the fragment is null, in which case the button's listener is cleared with
        // null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.confirmButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The text views receive the vo's strings unchanged, so any unit or formatting has to
            // be in those strings already.
            TextViewBindingAdapter.setText(this.totalMoneyView, cancelOrderVoTotalMoney);
            TextViewBindingAdapter.setText(this.penaltyView, cancelOrderVoPenaltyAmount);
            TextViewBindingAdapter.setText(this.lateMoneyView, cancelOrderVoLateMoney);
        }
        // The toolbar pass runs last on every call, independent of this binding's own flags.
        executeBindingsOn(toolbar);
    }
    
    public static class OrderCancelClickHandler implements View.OnClickListener {
        
        private OrderCancelFragment orderCancelFragment;
        
        /**
         * Stores the fragment and returns itself, or returns null when the fragment is null so
         * that no listener is installed.
         */
        public OrderCancelClickHandler withFragment(OrderCancelFragment orderCancelFragment) {
            this.orderCancelFragment = orderCancelFragment;
            return (orderCancelFragment == null) ? null : this;
        }
        
        @Override
        public void onClick(android.view.View arg0) {
            // fragment::onClick
            this.orderCancelFragment.onClick(arg0);
        }
    }
    static {
        // Slot 1, the contentLayout, hosts the layout_toolbar include, whose binding is placed in
        // slot 6.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1 ,
                    new String[] {"layout_toolbar"},
                    new int[] {6},
                    new int[] {com.jalrotro.manyidai.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.tv_total_money, 7);
    }
}
