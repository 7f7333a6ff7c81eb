package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.WechatFragment;

/**
 * Binds this layout; only the copy text gets a click listener, forwarding to clickListener.
 */
public class FragmentWechatBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image view is found by id in slot 2, under the count of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_wechat, 2);
    }
    // views
    @NonNull
    private final TextView copyView;
    @NonNull
    public final ImageView ivWechat;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private WechatFragment clickListener;
    // listeners
    private WechatClickListener clickListenerListener;

    public FragmentWechatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.copyView = (TextView) bindings[1];
        // Clears the binding tag on the copy view; ivWechat has no such tag.
        this.copyView.setTag(null);
        this.ivWechat = (ImageView) bindings[2];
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
        // Id 5 is clickListener; any other id returns false.
        if (5 == variableId) {
            setClickListener((WechatFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable WechatFragment clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // The OR keeps a pending 0x2 full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Reset inside the lock; a setter racing with this pass re-marks its bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        WechatClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;
        WechatFragment clickListener = this.clickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            if (clickListener != null) {
                if (clickListenerListener == null) {
                    clickListenerListener = new WechatClickListener();
                }
                // A null clickListener gives a null listener, so copyView stops reacting to
                // clicks.
                clickListenerOnClickAndroidViewViewOnClickListener = clickListenerListener.setValue(clickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.copyView.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class WechatClickListener implements android.view.View.OnClickListener{
        private WechatFragment value;
        public WechatClickListener setValue(WechatFragment value) {
            this.value = value;
            // Returns null for a null target, so no listener that forwards to null is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flags: 0x1 clickListener changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
