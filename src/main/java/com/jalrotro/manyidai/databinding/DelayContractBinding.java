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
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.order.DelayContractFragment;
import com.jalrotro.manyidai.vo.DelayVo;

/**
 * Binding for the delay contract page. It shows days, fee and repay date from a DelayVo, sends
 * submit clicks to the fragment, and includes the toolbar layout.
 */
public class DelayContractBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // The toolbar layout is included under the root (index 0) and takes slot 5 of the bindings
        // array.
        sIncludes.setIncludes(0,
                new String[] {"layout_toolbar"},
                new int[] {5},
                new int[] {R.layout.layout_toolbar});
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView daysView;
    @NonNull
    private final TextView feeView;
    @NonNull
    private final TextView repayDateView;
    @NonNull
    public final Button submitButton;
    @Nullable
    public final ToolbarBinding toolbar;
    // variables
    @Nullable
    private DelayContractFragment listener;
    @Nullable
    private DelayVo data;
    // listeners
    private DelayContractClickHandler clickHandler;

    public DelayContractBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six slots: root 0, the three text views 1 to 3, the button 4, and the included toolbar
        // 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.daysView = (TextView) bindings[1];
        this.daysView.setTag(null);
        this.feeView = (TextView) bindings[2];
        this.feeView.setTag(null);
        this.repayDateView = (TextView) bindings[3];
        this.repayDateView.setTag(null);
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[5];
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated too, so a full rebind also refreshes it.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the listener and 7 is the data. Other ids return false.
        if (5 == variableId) {
            setListener((DelayContractFragment) variable);
        }
        else if (7 == variableId) {
            setData((DelayVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable DelayContractFragment listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setData(@Nullable DelayVo data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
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
            // Flags are copied and cleared under the lock. A setter that runs after this sets its
            // bit again and is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DelayContractFragment listener = this.listener;
        DelayContractClickHandler listenerOnClick = null;
        DelayVo data = this.data;
        String dataDelayDays = null;
        String dataDelayFee = null;
        String dataRepayDate = null;
        java.lang.String formatDataDelayFee = null;

        // 0x5 is listener (0x1) or full rebind (0x4). With a null listener, the button gets a null
        // click listener.
        if (((dirtyFlags & 0x5L) != 0) && (listener != null)) {
            if (clickHandler == null) {
                clickHandler = new DelayContractClickHandler();
            }
            // One handler is created lazily and reused. withListener only swaps the fragment it
            // forwards to.
            listenerOnClick = clickHandler.withListener(listener);
        }
        // 0x6 is data (0x2) or full rebind (0x4). A null data leaves all three strings null, which
        // clears the text views.
        if ((dirtyFlags & 0x6L) != 0) {
            if (data != null) {
                // The day count gets a fixed suffix: 3 becomes "3" followed by that suffix.
                dataDelayDays = data.getDelayDays() + "天";
                dataDelayFee = data.getDelayFee();
                dataRepayDate = data.getRepayDate();
                // The fee is inserted into the money_unit string resource pattern through
                // String.format.
                formatDataDelayFee = java.lang.String.format(feeView.getResources().getString(R.string.money_unit), dataDelayFee);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.submitButton.setOnClickListener(listenerOnClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.daysView, dataDelayDays);
            TextViewBindingAdapter.setText(this.feeView, formatDataDelayFee);
            TextViewBindingAdapter.setText(this.repayDateView, dataRepayDate);
        }
        // Runs the toolbar's own pending bindings in the same pass.
        executeBindingsOn(toolbar);
    }
    // dirty flags: 0x1 listener changed, 0x2 data changed, 0x4 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Click forwarder. It is only installed after withListener got a non-null fragment, so onClick
     * always has a listener to call.
     */
    public static class DelayContractClickHandler implements View.OnClickListener {
        private DelayContractFragment listener;

        public DelayContractClickHandler withListener(DelayContractFragment listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }
    }
}
