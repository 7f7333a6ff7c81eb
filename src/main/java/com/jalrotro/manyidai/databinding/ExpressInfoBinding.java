package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.order.ExpressInfoFragment;
import com.jalrotro.manyidai.vo.ExpressVo;

/**
 * Binding for the express info page. The company text and number input are looked up by id for the
 * fragment to read. expressView and submitButton forward clicks to the fragment.
 */
public class ExpressInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.company_text, 3);
        // Slots 3 and 4 follow the root and the two click views, for five entries in all.
        sViewsWithIds.put(R.id.number_input, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView expressView;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView companyText;
    @NonNull
    public final EditText numberInput;
    // variables
    @Nullable
    private ExpressInfoFragment listener;
    @Nullable
    private ExpressVo data;
    // listeners
    private ExpressInfoClickHandler clickHandler;

    public ExpressInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.expressView = (TextView) bindings[1];
        this.expressView.setTag(null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.companyText = (TextView) bindings[3];
        this.numberInput = (EditText) bindings[4];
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
        // Id 5 is the listener and 7 is the data. Other ids return false.
        if (5 == variableId) {
            setListener((ExpressInfoFragment) variable);
        }
        else if (7 == variableId) {
            setData((ExpressVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable ExpressInfoFragment listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setData(@Nullable ExpressVo data) {
        this.data = data;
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
        ExpressInfoFragment listener = this.listener;
        ExpressInfoClickHandler listenerOnClick = null;

        // 0x3 is listener (0x1) or full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            if (listener != null) {
                if (clickHandler == null) {
                    clickHandler = new ExpressInfoClickHandler();
                }
                listenerOnClick = clickHandler.withListener(listener);
            }
            // Both views share one handler, so the fragment's onClick has to tell them apart by
            // the view it receives. With a null listener, both views lose their click listener.
            this.expressView.setOnClickListener(listenerOnClick);
            this.submitButton.setOnClickListener(listenerOnClick);
        }
    }
    // dirty flags: 0x1 listener changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Forwards clicks to the fragment. It is only installed after a non-null fragment was passed,
     * so listener is set whenever onClick runs.
     */
    public static class ExpressInfoClickHandler implements View.OnClickListener {
        private ExpressInfoFragment listener;

        public ExpressInfoClickHandler withListener(ExpressInfoFragment listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }
    }
}
