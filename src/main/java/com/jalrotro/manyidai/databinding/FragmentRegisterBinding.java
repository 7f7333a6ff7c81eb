package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.RegisterFragment;

/**
 * Routes clicks from seven views of the register form to one RegisterFragment. Dirty-bit meanings
 * are listed next to mDirtyFlags.
 */
public class FragmentRegisterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three edit fields sit in slots 9 to 11 and are found by id only. The tagged views
        // take 0 to 8, giving 12 slots.
        sViewsWithIds.put(R.id.et_captcha, 9);
        sViewsWithIds.put(R.id.et_code, 10);
        sViewsWithIds.put(R.id.et_pwd, 11);
    }
    // views
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final CheckBox cbProtocol;
    @NonNull
    private final TextView creditProtocolView;
    @NonNull
    public final EditText etCaptcha;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final ImageView ivCaptcha;
    @NonNull
    public final ImageView ivClearCode;
    @NonNull
    public final ImageView ivClearPwd;
    @NonNull
    private final TextView registerProtocolView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvGetSms;
    // variables
    @Nullable
    private RegisterFragment click;
    // listeners
    private RegisterClickListener clickListener;

    public FragmentRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Tagged views have their lookup tag cleared once mapped. The edit fields were found by id
        // and keep theirs.
        this.rootLayout.setTag(null);
        this.ivCaptcha = (ImageView) bindings[1];
        this.ivCaptcha.setTag(null);
        this.ivClearCode = (ImageView) bindings[2];
        this.ivClearCode.setTag(null);
        this.tvGetSms = (TextView) bindings[3];
        this.tvGetSms.setTag(null);
        this.ivClearPwd = (ImageView) bindings[4];
        this.ivClearPwd.setTag(null);
        this.cbProtocol = (CheckBox) bindings[5];
        this.cbProtocol.setTag(null);
        this.btnRegister = (Button) bindings[6];
        this.btnRegister.setTag(null);
        this.registerProtocolView = (TextView) bindings[7];
        this.registerProtocolView.setTag(null);
        this.creditProtocolView = (TextView) bindings[8];
        this.creditProtocolView.setTag(null);
        this.etCaptcha = (EditText) bindings[9];
        this.etCode = (EditText) bindings[10];
        this.etPwd = (EditText) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies inside the 0x3 mask, so a full rebind reattaches every click listener.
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
        // Only id 5 is known to this layout; every other id reports false.
        if (5 == variableId) {
            setClick((RegisterFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable RegisterFragment click) {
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
        RegisterClickListener clickOnClickAndroidViewViewOnClickListener = null;
        // The field is read once, so creating the listener and assigning it see the same fragment.
        RegisterFragment click = this.click;

        if ((dirtyFlags & 0x3L) != 0) {
            if (click != null) {
                if (clickListener == null) {
                    clickListener = new RegisterClickListener();
                }
                // The single listener instance is reused and only retargeted. It is null only when
                // click is null, which clears the listener from all seven views.
                clickOnClickAndroidViewViewOnClickListener = clickListener.setValue(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Seven views share one listener, including both protocol texts. The fragment's
            // onClick must tell them apart by the view it receives.
            this.ivCaptcha.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.ivClearCode.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.tvGetSms.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.ivClearPwd.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.btnRegister.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.registerProtocolView.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
            this.creditProtocolView.setOnClickListener(clickOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class RegisterClickListener implements android.view.View.OnClickListener{
        private RegisterFragment value;
        public RegisterClickListener setValue(RegisterFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue hands back
            // this instance only for a non-null value.
            this.value.onClick(arg0);
        }
    }
    // dirty flags: 0x1 click changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
