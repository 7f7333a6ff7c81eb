package com.jalrotro.library.rvlib;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表的ViewHolder: holds the row's binding; footer and empty rows have none.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    /**
     * The row view is the binding's root.
     */
    public ViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Used for the footer and empty rows; getBinding returns null for these.
     */
    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The row's binding, or null for a footer or empty row.
     */
    public ViewDataBinding getBinding() {
        return binding;
    }
}
