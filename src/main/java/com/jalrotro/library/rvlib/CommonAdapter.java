package com.jalrotro.library.rvlib;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.library.BR;
import com.jalrotro.library.rvlib.interfaces.OnScrollBottomListener;
import com.jalrotro.library.rvlib.loadmore.DefaultLoadMoreView;
import com.jalrotro.library.rvlib.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器: rows are data-bound item layouts (the row object is set as the variable
 * {@code item}), with an optional load-more footer and an optional empty view. Every setter
 * returns the adapter so that a whole chain can be assigned.
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * The footer and empty types sit at the bottom of the int range. ItemTypeSupport must never
     * return these two values.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_EMPTY = Integer.MIN_VALUE + 1;
    /**
     * A page shorter than this is the last one. For example, 7 rows returned is below 10, so
     * noMore is set.
     */
    private static final int PAGE_SIZE = 10;

    private final List<T> data = new ArrayList<>();
    private int itemLayout;
    private ItemTypeSupport itemTypeSupport;
    private OnBindViewListener onBindViewListener;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private LoadMoreView loadMoreView;
    private View emptyView;
    private boolean loadMoreEnabled;
    private boolean emptyViewEnabled;
    /**
     * A load-more is running: set at the bottom of the list, cleared by loadComplete.
     */
    private boolean loading;
    /**
     * The last page came back short; cleared by resetLoadMore.
     */
    private boolean noMore;
    /**
     * At least one load has completed, so an empty list really has no data.
     */
    private boolean loaded;

    /**
     * @param itemLayout the layout of every row
     */
    public CommonAdapter(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    /**
     * For rows of several layouts, given by {@link #setItemTypeSupport}.
     */
    public CommonAdapter() {
    }

    public CommonAdapter<T> setItemTypeSupport(ItemTypeSupport itemTypeSupport) {
        this.itemTypeSupport = itemTypeSupport;
        return this;
    }

    public CommonAdapter<T> setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        return this;
    }

    public CommonAdapter<T> setEmptyViewEnabled(boolean emptyViewEnabled) {
        this.emptyViewEnabled = emptyViewEnabled;
        return this;
    }

    /**
     * The view shown as the only row when a load leaves the list empty; without one a plain
     * "暂无数据" text is shown.
     */
    public CommonAdapter<T> setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        return this;
    }

    /**
     * Calls the listener when the list is scrolled to its end while more pages may exist, and
     * shows the load-more footer until {@link #loadComplete}.
     */
    public CommonAdapter<T> setOnLoadMoreListener(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        // The footer is built once and reused by later calls.
        if (loadMoreView == null) {
            loadMoreView = new DefaultLoadMoreView(recyclerView.getContext());
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Each call adds one more scroll listener. The loading flag keeps the extra triggers down
        // to a single load.
        recyclerView.addOnScrollListener(new OnScrollBottomListener() {
            @Override
            public void onLoadMore() {
                startLoadMore();
            }
        });
        return this;
    }

    public CommonAdapter<T> setOnBindViewListener(OnBindViewListener onBindViewListener) {
        this.onBindViewListener = onBindViewListener;
        return this;
    }

    public CommonAdapter<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Sets this adapter on the RecyclerView; one without a layout manager gets a vertical list.
     */
    public CommonAdapter<T> bindTo(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(this);
        return this;
    }

    public List<T> getData() {
        return data;
    }

    public void clearData() {
        // loaded stays set, so after a completed load an emptied list shows the empty view when
        // enabled.
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The number of rows a page request asks for; a shorter page is the last one.
     */
    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * Ends a load (refresh or load-more): a count below the page size means there is no more
     * data, and the footer says so; otherwise the footer's progress is hidden and the next
     * scroll to the end loads again.
     *
     * @param isRefresh whether the load was a refresh; both kinds end the same way
     * @param count     the number of rows the load returned
     */
    public void loadComplete(boolean isRefresh, int count) {
        // Set even for a load that returned 0 rows. With no data and the empty view enabled, that
        // empty view becomes the only row.
        loaded = true;
        loading = false;
        if (count < getPageSize()) {
            noMore = true;
            if (loadMoreView != null) {
                loadMoreView.showNoMore();
            }
        } else if (loadMoreView != null) {
            loadMoreView.hideProgress();
        }
        notifyDataSetChanged();
    }

    /**
     * Allows loading more again, e.g. before a refresh replaces the data.
     */
    public void resetLoadMore() {
        loading = false;
        noMore = false;
        if (loadMoreView != null) {
            loadMoreView.onReset();
        }
        notifyDataSetChanged();
    }

    private void startLoadMore() {
        // No load-more runs from an empty list; a refresh has to fill it first. Once
        // onLoadMoreListener is set, loadMoreView is never null, because both are set in
        // setOnLoadMoreListener.
        if (!loadMoreEnabled || loading || noMore || onLoadMoreListener == null || data.isEmpty()) {
            return;
        }
        loading = true;
        // Resets a no-more or hidden footer before it shows loading.
        loadMoreView.onReset();
        loadMoreView.onLoading();
        notifyDataSetChanged();
        onLoadMoreListener.onLoadMore();
    }

    private boolean isEmptyShown() {
        // The empty view takes priority over the footer: getItemCount returns 1 and the footer is
        // not counted.
        return emptyViewEnabled && loaded && data.isEmpty();
    }

    private boolean isFooterShown() {
        return loadMoreEnabled && loadMoreView != null && (loading || noMore);
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return 1;
        }
        // The footer, when shown, is one extra row at position data.size().
        return data.size() + (isFooterShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return TYPE_EMPTY;
        }
        // Only the footer row can be at position data.size().
        if (position == data.size()) {
            return TYPE_FOOTER;
        }
        return itemTypeSupport != null ? itemTypeSupport.getItemViewType(position) : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            if (emptyView == null) {
                TextView textView = new TextView(parent.getContext());
                textView.setText("暂无数据");
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The default empty text is built once and reused for later empty rows.
                emptyView = textView;
            }
            return new ViewHolder(emptyView);
        }
        if (viewType == TYPE_FOOTER) {
            // Every footer row holds the same loadMoreView instance.
            return new ViewHolder(loadMoreView);
        }
        int layoutId = itemTypeSupport != null ? itemTypeSupport.getItemLayoutId(viewType) : itemLayout;
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params; RecyclerView attaches it itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        final ViewHolder holder = new ViewHolder(binding);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows move. It is NO_POSITION while an
                // update is still pending layout.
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
        ViewDataBinding binding = holder.getBinding();
        // Footer and empty rows have no binding and get nothing set.
        if (binding == null) {
            return;
        }
        // The row layout must declare a variable named item. Otherwise setVariable returns false
        // and the row stays unbound.
        binding.setVariable(BR.item, data.get(position));
        // Binds now rather than on the next frame, so a recycled row never shows the previous
        // row's data.
        binding.executePendingBindings();
        if (onBindViewListener != null) {
            // Runs after the data binding, so the listener's changes are the ones that stay.
            onBindViewListener.onBindView(holder, position);
        }
    }

    /**
     * 加载更多回调
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Called after a row is bound, to finish it by hand.
     */
    public interface OnBindViewListener {
        void onBindView(ViewHolder holder, Integer position);
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(Integer position);
    }

    /**
     * Rows of several layouts: the view type of each position and the layout of each type.
     */
    public interface ItemTypeSupport {
        int getItemViewType(int position);

        int getItemLayoutId(int viewType);
    }
}
