package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.ServiceFragment;
import com.jalrotro.manyidai.vo.ServiceVo;

/**
 * Binds the service screen: three contact rows share one ServiceFragment listener. Dirty-bit
 * meanings are listed next to mDirtyFlags.
 */
public class FragmentServiceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two phone texts sit in slots 4 and 5 and are found by id only. The tagged layouts
        // take 0 to 3, giving 6 slots.
        sViewsWithIds.put(R.id.tv_phone1, 4);
        sViewsWithIds.put(R.id.tv_phone2, 5);
    }
    // views
    @NonNull
    private final LinearLayout messageLayout;
    @NonNull
    private final LinearLayout phoneLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvPhone1;
    @NonNull
    public final TextView tvPhone2;
    @NonNull
    private final LinearLayout wechatLayout;
    // variables
    @Nullable
    private ServiceFragment click;
    @Nullable
    private ServiceVo service;
    // listeners
    private ServiceClickListener clickListener;

    public FragmentServiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Tagged views have their lookup tag cleared once mapped.
        this.rootLayout.setTag(null);
        this.messageLayout = (LinearLayout) bindings[1];
        this.messageLayout.setTag(null);
        this.wechatLayout = (LinearLayout) bindings[2];
        this.wechatLayout.setTag(null);
        this.phoneLayout = (LinearLayout) bindings[3];
        this.phoneLayout.setTag(null);
        this.tvPhone1 = (TextView) bindings[4];
        this.tvPhone2 = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside the 0x5 mask checked by executeBindings, so a full rebind reattaches
            // the row listeners.
            mDirtyFlags = 0x4L;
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
        // Id 5 sets the click target and id 7 the service value; any other id reports false.
        if (5 == variableId) {
            setClick((ServiceFragment) variable);
        }
        else if (7 == variableId) {
            setService((ServiceVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable ServiceFragment click) {
        this.click = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setService(@Nullable ServiceVo service) {
        this.service = service;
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
        ServiceClickListener clickOnClickAndroidViewViewOnClickListener = null;
        // The field is read once, so creating the listener and assigning it see the same fragment.
        ServiceFragment click = this.click;

        if ((dirtyFlags & 0x5L) != 0) {
            if (click != null) {
                if (clickListener == null) {
                    clickListener = new ServiceClickListener();
                }
                // The single listener instance is reused and only retargeted. A null click leaves
                // the local null, which removes the listener from all three rows.
                clickOnClickAndroidViewViewOnClickListener = clickListener.setValue(click);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The three rows share one listener; the fragment's onClick tells them apart by the
            // view it receives.
            this.messageLayout.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.wechatLayout.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.phoneLayout.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ServiceClickListener implements android.view.View.OnClickListener{
        private ServiceFragment value;
        public ServiceClickListener setValue(ServiceFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached.
            this.value.onClick(arg0);
        }
    }
    // dirty flags: 0x1 click changed, 0x4 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
