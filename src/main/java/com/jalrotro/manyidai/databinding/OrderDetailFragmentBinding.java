/*
 * Binds a layout to an OrderDetailFragment and an OrderVo. The vo's penalty amount, lend amount,
 * per-pay money and date strings pass through String.format with resource patterns looked up from
 * each target view, while its status string is shown as is. The fragment's onClick receives clicks
 * from three buttons and a detail row through one shared handler. Setters mark bits in mDirtyFlags
 * and request a rebind, and executeBindings clears those bits and refreshes only the texts or
 * listeners they select. There is no included layout, so nothing is forwarded to a child binding.
 */
package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.order.OrderDetailFragment;
import com.jalrotro.manyidai.vo.OrderVo;

public class OrderDetailFragmentBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first pass that has a fragment and then reused, so repeated setFragment calls
     * repoint one listener instead of allocating new ones.
     */
    private OrderDetailClickHandler clickHandler;
    
    /**
     * Bit 0x1 is the fragment, 0x2 is orderVo and 0x4 is rebind-all; the starting -1 has every bit
     * set until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    
    @NonNull
    public final TextView progressMsg;
    
    @NonNull
    public final Button firstButton;
    
    @NonNull
    public final TextView currentProgress;
    
    @NonNull
    public final LinearLayout llDevice;
    
    @NonNull
    private final LinearLayout rootLayout;
    
    @NonNull
    private final TextView applyTimeView;
    
    @NonNull
    public final RelativeLayout detailLayout;
    
    @NonNull
    private final TextView amountView;
    
    @NonNull
    public final ImageView orderListImg;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final Button secondButton;
    
    @NonNull
    public final NestedScrollView scrollView;
    
    @NonNull
    public final TextView bankView;
    
    @NonNull
    public final TextView payKeyView;
    
    @NonNull
    public final TextView perPayView;
    
    @NonNull
    public final TextView phoneKeyView;
    
    @NonNull
    public final Button thirdButton;
    
    @NonNull
    public final TextView lendAmountView;
    
    @NonNull
    public final TextView statusView;
    
    @Nullable
    private OrderDetailFragment orderDetailFragment;
    
    @Nullable
    private OrderVo orderVo;
    
    public OrderDetailFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 19-slot array: slots 0–9 come from binding tags in the layout and slots 10–18
        // from the ids listed in sViewsWithIds; each field reads a fixed slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Views from the id slots 10–18 get no setTag(null), while the bound views in slots 0–9
        // do.
        this.progressMsg = (TextView) bindings[16];
        this.firstButton = (Button) bindings[8];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[9];
        this.secondButton.setTag(null);
        this.thirdButton = (Button) bindings[7];
        this.thirdButton.setTag(null);
        this.currentProgress = (TextView) bindings[15];
        this.llDevice = (LinearLayout) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.applyTimeView = (TextView) bindings[1];
        this.applyTimeView.setTag(null);
        this.amountView = (TextView) bindings[5];
        this.amountView.setTag(null);
        this.detailLayout = (RelativeLayout) bindings[6];
        this.detailLayout.setTag(null);
        this.orderListImg = (ImageView) bindings[17];
        this.recyclerView = (RecyclerView) bindings[18];
        this.scrollView = (NestedScrollView) bindings[10];
        this.bankView = (TextView) bindings[14];
        this.payKeyView = (TextView) bindings[13];
        this.perPayView = (TextView) bindings[4];
        this.perPayView.setTag(null);
        this.phoneKeyView = (TextView) bindings[12];
        this.lendAmountView = (TextView) bindings[3];
        this.lendAmountView.setTag(null);
        this.statusView = (TextView) bindings[2];
        this.statusView.setTag(null);
        setRootTag(root);
        // Marks every expression, so the first pass formats the texts and sets the listeners even
        // before any setter runs; with no fragment the listeners are set to null.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, and it belongs to both masks, 0x5 and 0x6.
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
        // No child binding exists, so the flags alone decide.
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 5 and 4 go to setFragment and setOrderVo, matching the ids their
        // notifyPropertyChanged calls use; any other id returns false without changing state.
        if (5 == variableId) {
            setFragment((OrderDetailFragment) variable);
        }
        else if (4 == variableId) {
            setOrderVo((OrderVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setFragment(@Nullable OrderDetailFragment fragment) {
        this.orderDetailFragment = fragment;
        synchronized (this) {
            // Bit 0x1 falls only inside the 0x5 mask, so a new fragment rebuilds the listener but
            // leaves the texts alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    
    public void setOrderVo(@Nullable OrderVo orderVo) {
        this.orderVo = orderVo;
        synchronized (this) {
            // Bit 0x2 falls only inside the 0x6 mask, so new order data reformats the texts
            // without touching the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset share the setters' lock, so a bit set while this pass runs
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String orderVoPenaltyAmount = null;
        String orderVoStatusStr = null;
        String orderVoLendAmount = null;
        String orderVoDateTime = null;
        OrderDetailFragment fragment = orderDetailFragment;
        String orderVoPerPayMoney = null;
        OrderDetailClickHandler fragmentOnClickAndroidViewViewOnClickListener = null;
        java.lang.String formatOrderVoPenaltyAmountJavaLangStringFloat = null;
        OrderVo orderVo = this.orderVo;
        java.lang.String formatOrderVoLendAmountJavaLangStringFloat = null;
        java.lang.String formatOrderVoDateTime = null;
        java.lang.String formatOrderVoPerPayMoneyJavaLangStringFloat = null;
        
        // Mask 0x5 = 0x1 | 0x4. For example, flags 0x2 after setOrderVo give 0x2 & 0x5 = 0, so
        // both this block and the listener block below are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            
            if (fragment != null) {
                // read fragment::onClick
                if (clickHandler == null) {
                    clickHandler = new OrderDetailClickHandler();
                }
                fragmentOnClickAndroidViewViewOnClickListener = clickHandler.withFragment(fragment);
            }
        }
        // Mask 0x6 = 0x2 | 0x4; flags 0x2 give 0x2, so the getters run and then the four format
        // calls. Each pattern comes from the destination view's resources: money_unit for the
        // amount, lend and per-pay views, and sf_apply_time for the date.
        if ((dirtyFlags & 0x6L) != 0) {
            
                // A null orderVo leaves all five strings null, but the format calls below still
                // run with null arguments.
                if (orderVo != null) {
                    // read orderVo.penaltyAmount
                    orderVoPenaltyAmount = orderVo.getPenaltyAmount();
                    // read orderVo.statusStr
                    orderVoStatusStr = orderVo.getStatusStr();
                    // read orderVo.lendAmount
                    orderVoLendAmount = orderVo.getLendAmount();
                    // read orderVo.dateTime
                    orderVoDateTime = orderVo.getDateTime();
                    // read orderVo.perPayMoney
                    orderVoPerPayMoney = orderVo.getPerPayMoney();
                }
            
            // read String.format(amountView.getResources().getString(R.string.money_unit), orderVo.penaltyAmount)
            formatOrderVoPenaltyAmountJavaLangStringFloat = java.lang.String.format(amountView.getResources().getString(R.string.money_unit), orderVoPenaltyAmount);
            // read String.format(lendAmountView.getResources().getString(R.string.money_unit), orderVo.lendAmount)
            formatOrderVoLendAmountJavaLangStringFloat = java.lang.String.format(lendAmountView.getResources().getString(R.string.money_unit), orderVoLendAmount);
            // read String.format(applyTimeView.getResources().getString(R.string.sf_apply_time), orderVo.dateTime)
            formatOrderVoDateTime = java.lang.String.format(applyTimeView.getResources().getString(R.string.sf_apply_time), orderVoDateTime);
            // read String.format(perPayView.getResources().getString(R.string.money_unit), orderVo.perPayMoney)
            formatOrderVoPerPayMoneyJavaLangStringFloat = java.lang.String.format(perPayView.getResources().getString(R.string.money_unit), orderVoPerPayMoney);
        }
        // Three buttons and detailLayout share the one listener, which passes the clicked view on
        // to the fragment's onClick; a null listener clears all four.
        if ((dirtyFlags & 0x5L) != 0) {
            this.firstButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.thirdButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.detailLayout.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // statusView gets orderVo's status string unformatted, while the other four views take
            // the String.format results built above.
            TextViewBindingAdapter.setText(this.applyTimeView, formatOrderVoDateTime);
            TextViewBindingAdapter.setText(this.amountView, formatOrderVoPenaltyAmountJavaLangStringFloat);
            TextViewBindingAdapter.setText(this.perPayView, formatOrderVoPerPayMoneyJavaLangStringFloat);
            TextViewBindingAdapter.setText(this.lendAmountView, formatOrderVoLendAmountJavaLangStringFloat);
            TextViewBindingAdapter.setText(this.statusView, orderVoStatusStr);
        }
    }
    
    public static class OrderDetailClickHandler implements View.OnClickListener {
        
        private OrderDetailFragment orderDetailFragment;
        
        /**
         * Returning null for a null fragment means setOnClickListener receives null, which removes
         * the listener rather than installing one that would call through a null field.
         */
        public OrderDetailClickHandler withFragment(OrderDetailFragment orderDetailFragment) {
            this.orderDetailFragment = orderDetailFragment;
            return (orderDetailFragment == null) ? null : this;
        }
        
        /**
         * Uses the fragment stored by the last withFragment call; views hold this handler only
         * while that stored fragment is non-null.
         */
        @Override
        public void onClick(android.view.View arg0) {
            // fragment::onClick
            this.orderDetailFragment.onClick(arg0);
        }
    }
    static {
        // There are no includes, so sIncludes is null; sViewsWithIds gives slots 10 to 18 to views
        // reached only by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.scrollView, 10);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.ll_device, 11);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.tv_phone_key, 12);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.tv_pay_key, 13);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.tv_bank, 14);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.currentProgress, 15);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.ProgressMsg, 16);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.orderListImg, 17);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.rv, 18);
    }
}
