package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.SetPayPwdFragment;

/**
 * Binds the pay-password entry: six dot views, a title and an included keyboard. Only llPwd gets a
 * click listener. Dirty-bit meanings are listed next to mDirtyFlags.
 */
public class FragmentSetPayPwdBinding extends ViewDataBinding {

    /**
     * Sized to the 10 slots passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Places the keyboard layout inside view 0 (the root) at slot 2, so bindings[2] is a
        // LayoutKeyboardBinding.
        sIncludes.setIncludes(0, new String[] {"layout_keyboard"}, new int[] {2}, new int[] {R.layout.layout_keyboard});
        sViewsWithIds = new SparseIntArray();
        // The title and six dots are found by id only, in slots 3 to 9, and carry no binding
        // expression.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_dot1, 4);
        sViewsWithIds.put(R.id.iv_dot2, 5);
        sViewsWithIds.put(R.id.iv_dot3, 6);
        sViewsWithIds.put(R.id.iv_dot4, 7);
        sViewsWithIds.put(R.id.iv_dot5, 8);
        sViewsWithIds.put(R.id.iv_dot6, 9);
    }
    // views
    @NonNull
    public final ImageView ivDot1;
    @NonNull
    public final ImageView ivDot2;
    @NonNull
    public final ImageView ivDot3;
    @NonNull
    public final ImageView ivDot4;
    @NonNull
    public final ImageView ivDot5;
    @NonNull
    public final ImageView ivDot6;
    @NonNull
    public final LinearLayout llPwd;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    public final LayoutKeyboardBinding layoutKeyboard;
    // variables
    @Nullable
    private SetPayPwdFragment click;
    // listeners
    private SetPayPwdClickListener clickListener;

    public FragmentSetPayPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llPwd = (LinearLayout) bindings[1];
        this.llPwd.setTag(null);
        // Views found by id keep their tags; only the tagged root and llPwd had theirs cleared.
        this.tvTitle = (TextView) bindings[3];
        this.ivDot1 = (ImageView) bindings[4];
        this.ivDot2 = (ImageView) bindings[5];
        this.ivDot3 = (ImageView) bindings[6];
        this.ivDot4 = (ImageView) bindings[7];
        this.ivDot5 = (ImageView) bindings[8];
        this.ivDot6 = (ImageView) bindings[9];
        // The slot index fixes which binding this is; the order of these assignments does not
        // matter.
        this.layoutKeyboard = (LayoutKeyboardBinding) bindings[2];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.layoutKeyboard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // A full rebind of this screen also invalidates the keyboard's own bindings.
        layoutKeyboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the keyboard counts as pending work here.
        if (layoutKeyboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((SetPayPwdFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable SetPayPwdFragment click) {
        this.click = click;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        SetPayPwdClickListener clickOnClickAndroidViewViewOnClickListener = null;
        // The field is read once, so creating the listener and assigning it see the same fragment.
        SetPayPwdFragment click = this.click;

        if ((dirtyFlags & 0x3L) != 0) {
            if (click != null) {
                if (clickListener == null) {
                    clickListener = new SetPayPwdClickListener();
                }
                // The single listener instance is reused and only retargeted. A null click leaves
                // the local null, which removes llPwd's listener.
                clickOnClickAndroidViewViewOnClickListener = clickListener.setValue(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.llPwd.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
        // The keyboard is bound after this layout's own views in the same pass, whether or not any
        // bit was set here.
        executeBindingsOn(layoutKeyboard);
    }
    // Listener Stub Implementations
    public static class SetPayPwdClickListener implements android.view.View.OnClickListener{
        private SetPayPwdFragment value;
        public SetPayPwdClickListener setValue(SetPayPwdFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached.
            this.value.onClick(arg0);
        }
    }
    // dirty flags: 0x1 click changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
