package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.library.BR;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.vo.OrderVo;

public class ItemOrderListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator_view, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView statusView;
    @NonNull
    private final TextView amountView;
    @NonNull
    private final TextView dateView;
    @NonNull
    public final View indicatorView;
    // variables
    @Nullable
    private OrderVo item;

    public ItemOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusView = (TextView) bindings[1];
        this.statusView.setTag(null);
        this.amountView = (TextView) bindings[2];
        this.amountView.setTag(null);
        this.dateView = (TextView) bindings[3];
        this.dateView.setTag(null);
        this.indicatorView = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.item == variableId) {
            setItem((OrderVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable OrderVo item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
        String itemStatusStr = null;
        String itemLendAmount = null;
        String itemDateTime = null;
        java.lang.String formatItemLendAmount = null;
        java.lang.String formatItemDateTime = null;
        OrderVo item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemStatusStr = item.getStatusStr();
                itemLendAmount = item.getLendAmount();
                itemDateTime = item.getDateTime();
            }
            formatItemLendAmount = java.lang.String.format(amountView.getResources().getString(R.string.money_unit), itemLendAmount);
            formatItemDateTime = java.lang.String.format(dateView.getResources().getString(R.string.sf_apply_time), itemDateTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, itemStatusStr);
            TextViewBindingAdapter.setText(this.amountView, formatItemLendAmount);
            TextViewBindingAdapter.setText(this.dateView, formatItemDateTime);
        }
    }
    // dirty flags: 0x1 item changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
