package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.library.BR;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.vo.DeviceVo;

/**
 * Binding for one device row. The amount and term texts come from a DeviceVo, and the image is
 * only looked up by id.
 */
public class DeviceItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 comes after the two bound text views, so the array needs four entries.
        sViewsWithIds.put(R.id.device_image, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final ImageView deviceImage;
    // variables
    @Nullable
    private DeviceVo item;

    public DeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountText = (TextView) bindings[1];
        this.amountText.setTag(null);
        this.dayText = (TextView) bindings[2];
        this.dayText.setTag(null);
        this.deviceImage = (ImageView) bindings[3];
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
        // The variable id comes from the library module's BR class, not from a literal.
        if (BR.item == variableId) {
            setItem((DeviceVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable DeviceVo item) {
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
        String itemMoneyAmount = null;
        String itemMoneyDay = null;
        DeviceVo item = this.item;

        // 0x3 is item (0x1) or full rebind (0x2). A null item clears both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // For example, amount 500 and day 14 give "500" plus a unit suffix, and a term
                // prefix followed by "14" and a day suffix.
                itemMoneyAmount = item.getMoneyAmount() + "元";
                itemMoneyDay = "借款期限" + item.getMoneyDay() + "天";
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, itemMoneyAmount);
            TextViewBindingAdapter.setText(this.dayText, itemMoneyDay);
        }
    }
    // dirty flags: 0x1 item changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
