/*
 * Binds the two-field calculator layout with a four-option radio group to a Calculator4Fragment.
 * Of its eleven views, only the image and the button get click handling: they share one listener
 * that forwards each click to the fragment. The radio buttons, their group, the edits and the
 * result are exposed for the fragment to read or set directly. Flag bits stored under this
 * object's lock decide when executeBindings re-attaches the listener after setFragment or
 * invalidateAll.
 */
package com.jalrotro.manyidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.packing.Calculator4Fragment;

public class Calculator4FragmentBinding extends ViewDataBinding {
	
	
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Ids map to slots 3 to 10: the edits go to 3 and 4, the group to 5, the four radio
		// buttons to 6 to 9, and the result to 10.
		sViewsWithIds.put(R.id.edit1, 3);
		sViewsWithIds.put(R.id.edit2, 4);
		sViewsWithIds.put(R.id.radioGroup, 5);
		sViewsWithIds.put(R.id.radio1, 6);
		sViewsWithIds.put(R.id.radio2, 7);
		sViewsWithIds.put(R.id.radio3, 8);
		sViewsWithIds.put(R.id.radio4, 9);
		sViewsWithIds.put(R.id.result, 10);
	}
	// views
	@NonNull
	public final ImageView imageView;
	@NonNull
	public final Button button;
	@NonNull
	public final EditText edit1;
	@NonNull
	public final EditText edit2;
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final RadioButton radio1;
	@NonNull
	public final RadioButton radio2;
	@NonNull
	public final RadioButton radio3;
	@NonNull
	public final RadioButton radio4;
	@NonNull
	public final RadioGroup radioGroup;
	@NonNull
	public final TextView result;
	// variables
	@Nullable
	private Calculator4Fragment fragment;
	// listeners
	private Calculator4ClickListener fragmentListener;
	
	public Calculator4FragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Eleven slots: 0 to 2 come from tags, 3 to 10 from sViewsWithIds.
		final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
		this.imageView = (ImageView) bindings[1];
		// Only the tag-matched views (root, image, button) have their tags cleared; the id-matched
		// radios and edits keep whatever tags they had.
		this.imageView.setTag(null);
		this.button = (Button) bindings[2];
		this.button.setTag(null);
		this.edit1 = (EditText) bindings[3];
		this.edit2 = (EditText) bindings[4];
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.radio1 = (RadioButton) bindings[6];
		this.radio2 = (RadioButton) bindings[7];
		this.radio3 = (RadioButton) bindings[8];
		this.radio4 = (RadioButton) bindings[9];
		// The group sits in slot 5, ahead of its buttons in 6 to 9, in the order of sViewsWithIds.
		this.radioGroup = (RadioGroup) bindings[5];
		this.result = (TextView) bindings[10];
		setRootTag(root);
		// Sets flags to 2 so the first pass installs the (possibly null) listener.
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 2L;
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
		// The super call registered zero observable fields, so there is nothing to react to.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Id 5 takes the fragment, and other ids return false. A non-null value of another type
		// throws ClassCastException.
		if (5 == variableId) {
			setFragment((Calculator4Fragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setFragment(@Nullable Calculator4Fragment Fragment) {
		this.fragment = Fragment;
		synchronized(this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Snapshot and reset happen together, so bits set by another thread after this point
			// trigger their own pass.
			mDirtyFlags = 0;
		}
		Calculator4ClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
		Calculator4Fragment fragment = this.fragment;
		
		// Mask 3 matches bit 1 from setFragment or bit 2 from invalidateAll. For example, flags 3
		// (both set) are handled in a single pass.
		if ((dirtyFlags & 3) != 0) {
			if (fragment != null) {
				if (fragmentListener == null) {
					fragmentListener = new Calculator4ClickListener();
				}
				fragmentOnClickAndroidViewViewOnClickListener = fragmentListener.setFragment(fragment);
			}
		}
		if ((dirtyFlags & 3) != 0) {
			// No listener is set on the radio group or its buttons here. Selection is read from
			// those fields by whatever code uses them.
			this.imageView.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
			this.button.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
		}
	}
	// Listener Stub Implementations
	public static class Calculator4ClickListener implements android.view.View.OnClickListener{
		private Calculator4Fragment fragment;
		public Calculator4ClickListener setFragment(Calculator4Fragment fragment) {
			this.fragment = fragment;
			// Returns this only for a real fragment, so a null fragment leaves the views with no
			// listener.
			return fragment == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			// Passes the view on so the fragment can tell the image from the button.
			fragment.onClick(arg0);
		}
	}
	// dirty flags: 0x1 fragment changed, 0x2 full rebind requested
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
