/*
 * Fills three text views of a layout from a PayindexVo.MapBean: the bank line from a two-argument
 * resource pattern, the per-pay line from a one-argument pattern, and the phone view from a plain
 * string. setMapBean marks bit 0x1 and requests a rebind. executeBindings takes and clears the
 * flags and, when bit 0x1 or the rebind-all bit 0x4 is set, reads the bean and writes the three
 * texts. No click listeners are bound here; the button, the edit field and two other text views
 * are held only as fields.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.PayFragment;
import com.jalrotro.manyidai.vo.PayindexVo;

public class PayFragmentBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Bit 0x1 is mapBean and 0x4 is rebind-all; -1 marks everything until invalidateAll narrows it
     * to 0x4.
     */
    private long mDirtyFlags = -1L;
    
    @NonNull
    public final TextView bankView;
    
    @NonNull
    public final Button nextButton;
    
    @NonNull
    private final LinearLayout rootLayout;
    
    @NonNull
    public final TextView clearView;
    
    @NonNull
    public final TextView getSmsView;
    
    @NonNull
    public final TextView phoneSensitiveView;
    
    @NonNull
    public final TextView perPayView;
    
    @NonNull
    public final EditText smsCodeEdit;
    
    @Nullable
    private PayindexVo.MapBean mapBean;
    
    @Nullable
    private PayFragment payFragment;
    
    public PayFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 1–3 are tagged text views bound below, and 4–7 come from the ids in the
        // static block and keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bankView = (TextView) bindings[2];
        this.bankView.setTag(null);
        this.nextButton = (Button) bindings[7];
        this.smsCodeEdit = (EditText) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearView = (TextView) bindings[5];
        this.getSmsView = (TextView) bindings[6];
        this.phoneSensitiveView = (TextView) bindings[3];
        this.phoneSensitiveView.setTag(null);
        this.perPayView = (TextView) bindings[1];
        this.perPayView.setTag(null);
        setRootTag(root);
        // Queues a first pass that formats the texts even if setMapBean is never called, in which
        // case the bean is null.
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
        // Id 1 routes to setMapBean and id 5 to setFragment; anything else returns false, telling
        // the caller the variable is not used here.
        if (1 == variableId) {
            setMapBean((PayindexVo.MapBean) variable);
        }
        else if (5 == variableId) {
            setFragment((PayFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setMapBean(@Nullable PayindexVo.MapBean mapBean) {
        this.mapBean = mapBean;
        synchronized (this) {
            // Bit 0x1 lies inside the 0x5 mask, so the next pass rereads the bean and rewrites all
            // three texts.
            mDirtyFlags |= 0x1L;
        }
        // Reports a change under id 1, the id setVariable maps to setMapBean.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    public void setFragment(@Nullable PayFragment fragment) {
        this.payFragment = fragment;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags inside one lock means a setMapBean that lands mid-pass
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayindexVo.MapBean mapBean = this.mapBean;
        java.lang.String mapBeanUserCardName = null;
        java.lang.String mapBeanBankcodeLast4 = null;
        java.lang.String mapBeanAmt = null;
        java.lang.String stringFormatPerPayViewGetResourcesGetStringR_string_per_pay_moneyMapBeanAmt = null;
        java.lang.String mapBeanPhoneSensitive = null;
        java.lang.String stringFormatBankViewGetResourcesGetStringR_string_bank_stringMapBeanUserCardNameMapBeanBankcodeLast4 = null;
        
        // Mask 0x5 = 0x1 | 0x4. For example, after invalidateAll the flags are 0x4, and 0x4 & 0x5
        // = 0x4, so the block runs.
        if ((dirtyFlags & 0x5L) != 0) {
            
                // With a null bean all four strings stay null, and String.format still runs with
                // null arguments for the bank and per-pay lines.
                if (mapBean != null) {
                    // read mapBean.userCardName
                    mapBeanUserCardName = mapBean.getUserCardName();
                    // read mapBean.bankcodeLast4
                    mapBeanBankcodeLast4 = mapBean.getBankcodeLast4();
                    // read mapBean.phoneSensitive
                    mapBeanPhoneSensitive = mapBean.getPhoneSensitive();
                    // read mapBean.amt
                    mapBeanAmt = mapBean.getAmt();
                }
            
            // read String.format(perPayView.getResources().getString(R.string.per_pay_money), mapBean.amt)
            stringFormatPerPayViewGetResourcesGetStringR_string_per_pay_moneyMapBeanAmt = java.lang.String.format(perPayView.getResources().getString(R.string.per_pay_money), mapBeanAmt);
            // read String.format(bankView.getResources().getString(R.string.bank_string), mapBean.userCardName, mapBean.bankcodeLast4)
            stringFormatBankViewGetResourcesGetStringR_string_bank_stringMapBeanUserCardNameMapBeanBankcodeLast4 = java.lang.String.format(bankView.getResources().getString(R.string.bank_string), mapBeanUserCardName, mapBeanBankcodeLast4);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // bankView gets bank_string formatted with userCardName then bankcodeLast4, so the
            // pattern's argument order must match that; phoneSensitiveView gets the getter's value
            // unchanged.
            TextViewBindingAdapter.setText(this.bankView, stringFormatBankViewGetResourcesGetStringR_string_bank_stringMapBeanUserCardNameMapBeanBankcodeLast4);
            TextViewBindingAdapter.setText(this.phoneSensitiveView, mapBeanPhoneSensitive);
            // perPayView gets per_pay_money formatted with amt as its only argument.
            TextViewBindingAdapter.setText(this.perPayView, stringFormatPerPayViewGetResourcesGetStringR_string_per_pay_moneyMapBeanAmt);
        }
    }
    static {
        // No includes; the four unbound views are found by id and placed in slots 4–7.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.et_sms_code, 4);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.tv_clear, 5);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.tv_get_sms, 6);
        sViewsWithIds.put(com.jalrotro.manyidai.R.id.btn_next, 7);
    }
}
