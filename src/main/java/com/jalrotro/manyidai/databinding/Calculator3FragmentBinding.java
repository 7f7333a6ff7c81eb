/*
 * Wires a one-input calculator layout to a Calculator3Fragment so that taps on its image and its
 * button reach the fragment's onClick. setFragment records the fragment and sets a dirty bit. The
 * scheduled executeBindings pass reads that bit under the lock and installs one shared listener on
 * both views, or clears them when the fragment is null.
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
import com.jalrotro.manyidai.packing.Calculator3Fragment;

public class Calculator3FragmentBinding extends ViewDataBinding {
	
	
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Maps the id-only views to array slots: edit goes to 3 and result to 4. Tagged views fill
		// slots 0 to 2.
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
	private Calculator3Fragment fragment;
	// listeners
	private Calculator3ClickListener fragmentListener;
	
	public Calculator3FragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Five slots, indices 0 to 4, matching the highest slot used.
		final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.imageView = (ImageView) bindings[1];
		// Clears the tag that mapBindings located this view by. The edit and result views, found
		// by id, are not touched.
		this.imageView.setTag(null);
		this.button = (Button) bindings[2];
		this.button.setTag(null);
		this.edit = (EditText) bindings[3];
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.result = (TextView) bindings[4];
		setRootTag(root);
		// Forces flags to 2 so at least one binding pass runs after construction.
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
		// No observable fields were registered (count 0 in the super call), so this never asks for
		// a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Variable id 5 carries the fragment, and other ids report false. A wrong type under id 5
		// throws at the cast.
		if (5 == variableId) {
			setFragment((Calculator3Fragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setFragment(@Nullable Calculator3Fragment Fragment) {
		this.fragment = Fragment;
		synchronized(this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(5);
		// Schedules the pass that swaps the listener; the views keep their old listener until
		// then.
		super.requestRebind();
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Clearing inside the lock keeps a concurrent setFragment from being overwritten; its
			// bit survives for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Calculator3ClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
		Calculator3Fragment fragment = this.fragment;
		
		if ((dirtyFlags & 3) != 0) {
			if (fragment != null) {
				if (fragmentListener == null) {
					fragmentListener = new Calculator3ClickListener();
				}
				// Creates the listener on the first non-null fragment and reuses it afterward.
				fragmentOnClickAndroidViewViewOnClickListener = fragmentListener.setFragment(fragment);
			}
		}
		if ((dirtyFlags & 3) != 0) {
			// Both views always get the same value, the shared listener or null.
			this.imageView.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
			this.button.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
		}
	}
	// Listener Stub Implementations
	public static class Calculator3ClickListener implements android.view.View.OnClickListener{
		private Calculator3Fragment fragment;
		public Calculator3ClickListener setFragment(Calculator3Fragment fragment) {
			this.fragment = fragment;
			// Null in, null out, which detaches the views when the fragment is removed.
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
