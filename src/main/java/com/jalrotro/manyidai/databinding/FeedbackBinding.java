package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.ui.fragment.FeedbackFragment;

/**
 * Binds the feedback screen; only the submit button's click listener depends on a variable.
 */
public class FeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_content, 2);
        // Slots 2 and 3; slot 1 is the tagged submit button, and there are 4 slots in all.
        sViewsWithIds.put(R.id.tv_count, 3);
    }
    // views
    @NonNull
    public final Button submitButton;
    @NonNull
    public final AppCompatEditText contentEditText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView countText;
    // variables
    @Nullable
    private FeedbackFragment feedback;
    // listeners
    private FeedbackClickHandler clickHandler;
    /**
     * Bit 0x1 marks the feedback variable and 0x2 marks a full invalidate.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

            final FeedbackFragment feedback = this.feedback;

        FeedbackClickHandler feedbackClickHandler = null;
        // Mask 3 covers both bits, so either change rewires the listener.
        if ((dirtyFlags & 3) != 0) {
            if (feedback != null) {
                // read feedback clickHandler
                if (clickHandler == null) { clickHandler = new FeedbackClickHandler();}
                feedbackClickHandler = clickHandler.withFeedback(feedback);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // A null feedback gives a null listener, which clears the click.
            this.submitButton.setOnClickListener(feedbackClickHandler);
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
        // Variable id 5 is feedback; any other id returns false.
        if (5 == variableId) {
            setFeedback((FeedbackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeedback(@Nullable FeedbackFragment feedback) {
        this.feedback = feedback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public FeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[1];
        this.submitButton.setTag(null);
        this.contentEditText = (AppCompatEditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    public static class FeedbackClickHandler implements android.view.View.OnClickListener{
        private FeedbackFragment feedback;
        public FeedbackClickHandler withFeedback(FeedbackFragment feedback) {
            this.feedback = feedback;
            // Returns null for a null fragment so the button gets no listener instead of one whose
            // onClick would throw.
            return (feedback == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Every click is passed to the fragment's onClick.
            feedback.onClick(view);
        }
    }
}
