/*
 * Binds a calculator layout with one input field to a Calculator2Fragment, routing clicks on its
 * image and button through a single reusable listener. setFragment stores the fragment, sets bit 1
 * and schedules a pass. executeBindings then takes the flags under the lock and, when either bit
 * is set, re-attaches the listener to both views, or null when no fragment is present.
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
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.packing.Calculator2Fragment;

public class Calculator2FragmentBinding extends ViewDataBinding {
	
	
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Only the edit field and the result text are matched by id, into slots 3 and 4. Slots 0
		// to 2 are the tagged root, image and button.
		sViewsWithIds.put(R.id.edit, 3);
		sViewsWithIds.put(R.id.result, 4);
	}
	// views
	@NonNull
	public final ImageView imageView;
	@NonNull
	public final Button button;
	@NonNull
	public final EditText edit;
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	public final TextView result;
	// variables
	@Nullable
	private Calculator2Fragment fragment;
	// listeners
	private Calculator2ClickListener fragmentListener;
	
	public Calculator2FragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Five slots in total: 0 to 4.
		final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.imageView = (ImageView) bindings[1];
		// Drops the tag mapBindings used to find this view, so later code can use setTag freely.
		this.imageView.setTag(null);
		this.button = (Button) bindings[2];
		this.button.setTag(null);
		this.edit = (EditText) bindings[3];
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.result = (TextView) bindings[4];
		setRootTag(root);
		// Sets the flags to 2, the full-rebind bit, so the first pass always attaches listeners.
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
			// True from construction until the first executeBindings clears the flags.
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
		// Only id 5 is accepted, and it is cast to Calculator2Fragment. Anything else returns
		// false without side effects.
		if (5 == variableId) {
			setFragment((Calculator2Fragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setFragment(@Nullable Calculator2Fragment Fragment) {
		this.fragment = Fragment;
		synchronized(this) {
			mDirtyFlags |= 1L;
		}
		// Tells property observers about id 5 first. The click wiring itself changes only in the
		// scheduled pass.
		notifyPropertyChanged(5);
		super.requestRebind();
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Calculator2ClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
		Calculator2Fragment fragment = this.fragment;
		
		// Mask 3 tests both bits. For example, flags 1 after setFragment give 1 & 3 = 1, so the
		// listener is rebound.
		if ((dirtyFlags & 3) != 0) {
			if (fragment != null) {
				if (fragmentListener == null) {
					fragmentListener = new Calculator2ClickListener();
				}
				// The same listener object is reused on every pass. Only its fragment reference
				// changes.
				fragmentOnClickAndroidViewViewOnClickListener = fragmentListener.setFragment(fragment);
			}
		}
		if ((dirtyFlags & 3) != 0) {
			this.imageView.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
			this.button.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
		}
	}
	// Listener Stub Implementations
	public static class Calculator2ClickListener implements android.view.View.OnClickListener{
		private Calculator2Fragment fragment;
		public Calculator2ClickListener setFragment(Calculator2Fragment fragment) {
			this.fragment = fragment;
			// A null result makes the caller clear the views' listeners rather than keep one that
			// would forward to nothing.
			return fragment == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			fragment.onClick(arg0);
		}
	}
	// dirty flags: 0x1 fragment changed, 0x2 full rebind requested
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
