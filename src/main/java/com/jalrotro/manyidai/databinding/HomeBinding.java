package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.HomeFragment;
import com.jalrotro.manyidai.vo.DeviceVo;
import com.jalrotro.manyidai.widgets.FreeSwipeRefreshLayout;
import com.jalrotro.manyidai.widgets.RollView;
import com.youth.banner.Banner;

/**
 * Home screen binding; only the fragment variable affects views, by wiring the submit button's
 * click.
 */
public class HomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.roll_view, 5);
        sViewsWithIds.put(R.id.tv_money, 6);
        sViewsWithIds.put(R.id.radioGroup, 7);
        sViewsWithIds.put(R.id.radio1, 8);
        sViewsWithIds.put(R.id.radio2, 9);
        sViewsWithIds.put(R.id.radio3, 10);
        sViewsWithIds.put(R.id.tv_term, 11);
        sViewsWithIds.put(R.id.rl_view_interest, 12);
        // Slots 3 to 13; slot 0 is the swipe refresh root, slot 1 the inner layout and slot 2 the
        // submit button, 14 slots in all.
        sViewsWithIds.put(R.id.tv_interest, 13);
    }
    // views
    @NonNull
    public final Banner banner;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final RadioButton radio1;
    @NonNull
    public final RadioButton radio2;
    @NonNull
    public final RadioButton radio3;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final FreeSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RelativeLayout interestLayout;
    @NonNull
    public final RollView rollView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView interestText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView termText;
    @NonNull
    public final TextView titleText;
    // variables
    @Nullable
    private DeviceVo device;
    @Nullable
    private HomeFragment fragment;
    // listeners
    private HomeClickHandler clickHandler;
    /**
     * Bit 0x2 marks the fragment and 0x4 a full invalidate; setDevice sets no bit.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeFragment fragment = this.fragment;
        HomeClickHandler homeClickHandler = null;
        // Mask 0x6 means the fragment changed or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            if (fragment != null) {
                // read fragment::onClick
                if (clickHandler == null) {
                    // Created once and reused; withFragment points it at the current fragment.
                    clickHandler = new HomeClickHandler();
                }
                homeClickHandler = clickHandler.withFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null fragment gives a null listener, which clears the click.
            this.submitButton.setOnClickListener(homeClickHandler);
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
        // Id 2 is device and id 5 is fragment; any other id returns false.
        if (2 == variableId) {
            setDevice((DeviceVo) variable);
        }
        else if (5 == variableId) {
            setFragment((HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(@Nullable DeviceVo device) {
        // Only stored: no dirty bit and no rebind, so changing the device refreshes no view.
        this.device = device;
    }
    public void setFragment(@Nullable HomeFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[4];
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.radio1 = (RadioButton) bindings[8];
        this.radio2 = (RadioButton) bindings[9];
        this.radio3 = (RadioButton) bindings[10];
        this.radioGroup = (RadioGroup) bindings[7];
        // The swipe refresh layout is the root, at slot 0.
        this.swipeRefresh = (FreeSwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        this.interestLayout = (RelativeLayout) bindings[12];
        this.rollView = (RollView) bindings[5];
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.interestText = (TextView) bindings[13];
        this.moneyText = (TextView) bindings[6];
        this.termText = (TextView) bindings[11];
        this.titleText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    public static class HomeClickHandler implements android.view.View.OnClickListener{
        private HomeFragment fragment;
        public HomeClickHandler withFragment(HomeFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment so no listener that would throw gets installed.
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            fragment.onClick(view);
        }
    }
}
