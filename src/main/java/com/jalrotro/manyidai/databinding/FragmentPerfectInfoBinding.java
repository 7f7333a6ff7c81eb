package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.info.PerfectInfoFragment;
import com.jalrotro.manyidai.vo.PerfectInfoStatusVo;

/**
 * Binds the info-completion screen: five row layouts share one click handler, and five status
 * texts reflect a PerfectInfoStatusVo. Dirty bits: 0x1 listener changed, 0x2 data changed, 0x4
 * full rebind.
 */
public class FragmentPerfectInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are reached by id only and have no binding expression. Their slots 11 and 12
        // follow the tagged views 0 to 10, which is why mapBindings allocates 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.percent_text, 11);
        sViewsWithIds.put(R.id.progress, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout realNameLayout;
    @NonNull
    public final RelativeLayout addressBookLayout;
    @NonNull
    public final RelativeLayout operatorLayout;
    @NonNull
    public final RelativeLayout bankCardLayout;
    @NonNull
    public final RelativeLayout sesameLayout;
    @NonNull
    public final TextView realNameView;
    @NonNull
    public final TextView phoneView;
    @NonNull
    public final TextView operatorView;
    @NonNull
    public final TextView bankCardView;
    @NonNull
    public final TextView sesameView;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final ProgressBar progress;
    // variables
    @Nullable
    private PerfectInfoFragment listener;
    @Nullable
    private PerfectInfoStatusVo data;
    // listeners
    private PerfectInfoClickHandler clickHandler;
    /**
     * Overwritten by invalidateAll() in the constructor; until then every bit is set.
     */
    private long mDirtyFlags = -1L;

    public FragmentPerfectInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Views located through their layout tag have the tag cleared once mapped. percentText and
        // progress were found by id and are left alone.
        this.rootLayout.setTag(null);
        this.realNameLayout = (RelativeLayout) bindings[1];
        this.realNameLayout.setTag(null);
        this.addressBookLayout = (RelativeLayout) bindings[2];
        this.addressBookLayout.setTag(null);
        this.operatorLayout = (RelativeLayout) bindings[3];
        this.operatorLayout.setTag(null);
        this.bankCardLayout = (RelativeLayout) bindings[4];
        this.bankCardLayout.setTag(null);
        this.sesameLayout = (RelativeLayout) bindings[5];
        this.sesameLayout.setTag(null);
        this.realNameView = (TextView) bindings[6];
        this.realNameView.setTag(null);
        this.phoneView = (TextView) bindings[7];
        this.phoneView.setTag(null);
        this.operatorView = (TextView) bindings[8];
        this.operatorView.setTag(null);
        this.bankCardView = (TextView) bindings[9];
        this.bankCardView.setTag(null);
        this.sesameView = (TextView) bindings[10];
        this.sesameView.setTag(null);
        this.percentText = (TextView) bindings[11];
        this.progress = (ProgressBar) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both masks of executeBindings (0x5 and 0x6), so the next pass redoes the
            // listeners and the texts.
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
        // Any other id returns false, so the caller can tell the variable was not applied by this
        // binding.
        if (5 == variableId) {
            setListener((PerfectInfoFragment) variable);
            return true;
        } else if (7 == variableId) {
            setData((PerfectInfoStatusVo) variable);
            return true;
        }
        return false;
    }

    public void setListener(@Nullable PerfectInfoFragment listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts for this variable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setData(@Nullable PerfectInfoStatusVo data) {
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
            // Snapshot and clear under the lock. A setter running during binding sets a fresh bit
            // and schedules another pass instead of having its bit wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            PerfectInfoClickHandler handler = null;
            // With no listener every row gets null, which drops any handler set earlier. The
            // single handler instance is reused and only retargeted.
            if (listener != null) {
                if (clickHandler == null) {
                    clickHandler = new PerfectInfoClickHandler();
                }
                handler = clickHandler.withListener(listener);
            }
            this.realNameLayout.setOnClickListener(handler);
            this.addressBookLayout.setOnClickListener(handler);
            this.operatorLayout.setOnClickListener(handler);
            this.bankCardLayout.setOnClickListener(handler);
            this.sesameLayout.setOnClickListener(handler);
        }
        // When data is null, the five texts keep whatever they last showed.
        if ((dirtyFlags & 0x6L) != 0 && data != null) {
            this.realNameView.setText(statusText(data.getIsVerified()));
            this.phoneView.setText(statusText(data.getIsPhone()));
            this.operatorView.setText(statusText(data.getIsOperator()));
            this.bankCardView.setText(statusText(data.getIsCard()));
            this.sesameView.setText(statusText(data.getIsZhima()));
        }
    }

    /**
     * Only status 1 counts as completed ("已完成"). 0, negative values and any other number show
     * "未完成".
     */
    private static String statusText(int status) {
        return status == 1 ? "已完成" : "未完成";
    }

    public static class PerfectInfoClickHandler implements View.OnClickListener {
        private PerfectInfoFragment listener;

        public PerfectInfoClickHandler withListener(PerfectInfoFragment listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Reached only from views given this handler, which happens only after a non-null
            // listener was stored.
            listener.onClick(view);
        }
    }
}
