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
import com.jalrotro.manyidai.packing.HomeMainFragment;
import com.youth.banner.Banner;

/**
 * One fragment variable wires the clicks of seven views.
 */
public class HomeMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titles, 8);
        // Slots 8 and 9; the tagged views fill slots 1 to 7, 10 slots in all.
        sViewsWithIds.put(R.id.banner, 9);
    }
    // views
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView tvSalary;
    @NonNull
    public final TextView tvBonus;
    @NonNull
    public final TextView tvLabour;
    @NonNull
    public final TextView tvYield;
    @NonNull
    public final TextView tvRefund;
    @NonNull
    public final ImageView ivTally;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout llNews;
    @NonNull
    public final TextView titlesText;
    // variables
    @Nullable
    private HomeMainFragment fragment;
    // listeners
    private HomeMainClickHandler clickHandler;
    /**
     * Bit 0x1 marks the fragment and 0x2 a full invalidate.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            final HomeMainFragment fragment = this.fragment;

        HomeMainClickHandler homeMainClickHandler = null;
        // Mask 3 covers both bits, so either one rewires all the listeners.
        if ((dirtyFlags & 3) != 0) {
            if (fragment != null) {
                // read fragment::onClick
                if (clickHandler == null) { clickHandler = new HomeMainClickHandler();}
                homeMainClickHandler = clickHandler.withFragment(fragment);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // All seven views share one handler, so the fragment's onClick has to tell them apart
            // by the view it receives.
            this.tvSalary.setOnClickListener(homeMainClickHandler);
            this.tvBonus.setOnClickListener(homeMainClickHandler);
            this.tvLabour.setOnClickListener(homeMainClickHandler);
            this.tvYield.setOnClickListener(homeMainClickHandler);
            this.tvRefund.setOnClickListener(homeMainClickHandler);
            this.ivTally.setOnClickListener(homeMainClickHandler);
            this.llNews.setOnClickListener(homeMainClickHandler);
        }
    }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5, the fragment, is accepted; other ids return false.
        if (5 == variableId) {
            setFragment((HomeMainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable HomeMainFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public HomeMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[9];
        this.tvSalary = (TextView) bindings[2];
        this.tvSalary.setTag(null);
        this.tvBonus = (TextView) bindings[3];
        this.tvBonus.setTag(null);
        this.tvLabour = (TextView) bindings[4];
        this.tvLabour.setTag(null);
        this.tvYield = (TextView) bindings[6];
        this.tvYield.setTag(null);
        this.tvRefund = (TextView) bindings[7];
        this.tvRefund.setTag(null);
        this.ivTally = (ImageView) bindings[5];
        this.ivTally.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llNews = (LinearLayout) bindings[1];
        this.llNews.setTag(null);
        this.titlesText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    public static class HomeMainClickHandler implements android.view.View.OnClickListener{
        private HomeMainFragment fragment;
        public HomeMainClickHandler withFragment(HomeMainFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment, which clears all seven listeners.
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            fragment.onClick(view);
        }
    }
}
