package com.jalrotro.library.rvlib;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.library.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单列表适配器: a fixed list of data-bound rows of one layout (the row object is set as the
 * variable {@code item}), without paging or empty view. Every setter returns the adapter.
 */
public class PureAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final int layout;
    private final List<T> data = new ArrayList<>();
    private OnBindListener onBindListener;
    private OnItemClickListener onItemClickListener;

    public PureAdapter(int layout) {
        this.layout = layout;
    }

    /**
     * The rows are copied into the adapter's own list, so later changes to the argument are not
     * seen.
     */
    public PureAdapter<T> setData(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
        return this;
    }

    public PureAdapter<T> setOnBindListener(OnBindListener onBindListener) {
        this.onBindListener = onBindListener;
        return this;
    }

    public PureAdapter<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Unlike CommonAdapter.bindTo, this sets no layout manager; the RecyclerView must already have
     * one.
     */
    public PureAdapter<T> attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        final ViewHolder holder = new ViewHolder(binding);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time; it is NO_POSITION while an update is pending
                // layout.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every holder here is built from a binding, so getBinding is never null. The row layout
        // must declare a variable named item.
        holder.getBinding().setVariable(BR.item, data.get(position));
        holder.getBinding().executePendingBindings();
        if (onBindListener != null) {
            onBindListener.onBind(holder, position);
        }
    }

    /**
     * Called after a row is bound, to finish it by hand.
     */
    public interface OnBindListener {
        void onBind(ViewHolder holder, Integer position);
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(Integer position);
    }
}
