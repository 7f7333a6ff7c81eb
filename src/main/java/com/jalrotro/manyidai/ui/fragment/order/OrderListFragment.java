/*
 * Shows one type of order as a paged list with pull-to-refresh and load-more, the type coming from
 * the "type" argument. onRefresh goes back to page 1 and marks a refresh, onLoadMore moves to the
 * next page, and both send loadList, whose success handler either replaces or appends the rows. On
 * failure the spinner stops and a failed load-more steps the page back. The list refreshes on
 * every resume while a user is logged in, and tapping a row opens that order's detail screen.
 */
package com.jalrotro.manyidai.ui.fragment.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.jalrotro.library.rvlib.CommonAdapter;
import com.jalrotro.library.rvlib.ViewHolder;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.databinding.ItemOrderListBinding;
import com.jalrotro.manyidai.databinding.LayoutRefreshListBinding;
import com.jalrotro.manyidai.app.App;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpResult;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.vo.OrderVo;
import com.jalrotro.manyidai.vo.ResultList;

/**
 * 通用订单列表
 */
public class OrderListFragment extends BaseFragment<LayoutRefreshListBinding> implements
        SwipeRefreshLayout.OnRefreshListener, CommonAdapter.OnLoadMoreListener {

    private CommonAdapter<OrderVo> orderAdapter;

    /**
     * The "type" argument, sent unchanged as the list filter in every request.
     */
    private int type;
    /**
     * The page of the request in flight, counted from 1.
     */
    private int page = 1;
    /**
     * Tells the shared success and failure handlers whether the last request was a refresh or a
     * load-more.
     */
    private boolean isRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // Without arguments no adapter is built and no load starts here.
        if (arguments == null) return;
        type = arguments.getInt("type");
        initAdapter();
        initData();
    }

    private void initAdapter() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        orderAdapter = new CommonAdapter<OrderVo>(R.layout.item_order_list).setLoadMoreEnabled(true).setOnBindViewListener(new CommonAdapter.OnBindViewListener() {
            @Override
            public void onBindView(ViewHolder holder, Integer position) {
                ItemOrderListBinding bind = (ItemOrderListBinding) holder.getBinding();
                // Statuses 4 and 5 fall through to 8, so all three get gray. Status 7 (overdue)
                // and the others get the theme color.
                switch (orderAdapter.getData().get(position).getStatus()) {
                    case 4:
                        bind.statusView.setTextColor(ContextCompat.getColor(activity,R.color.gray));
                        bind.indicatorView.setBackgroundColor(getResources().getColor(R.color.gray));
                    case 5:
                        bind.statusView.setTextColor(ContextCompat.getColor(activity,R.color.gray));
                        bind.indicatorView.setBackgroundColor(getResources().getColor(R.color.gray));
                    case 8:
                        bind.statusView.setTextColor(ContextCompat.getColor(activity,R.color.gray));
                        bind.indicatorView.setBackgroundColor(getResources().getColor(R.color.gray));
                        break;
                    case 7:
                        bind.statusView.setTextColor(ContextCompat.getColor(activity,R.color.theme_color));
                        bind.indicatorView.setBackgroundColor(getResources().getColor(R.color.theme_color));
                        break;
                    // Statuses 11 and 14 are gray as well, so the gray set is 4, 5, 8, 11 and 14.
                    case 11:
                        bind.statusView.setTextColor(ContextCompat.getColor(activity,R.color.gray));
                        bind.indicatorView.setBackgroundColor(getResources().getColor(R.color.gray));
                        break;
                    case 14:
                        bind.statusView.setTextColor(ContextCompat.getColor(activity,R.color.gray));
                        bind.indicatorView.setBackgroundColor(getResources().getColor(R.color.gray));
                        break;
                    default:
                        bind.statusView.setTextColor(ContextCompat.getColor(activity,R.color.theme_color));
                        bind.indicatorView.setBackgroundColor(getResources().getColor(R.color.theme_color));
                        break;
                }
            }
        }).setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Integer position) {
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "订单详情");
                // The detail screen receives the order id as a string, which the repayment screen
                // later parses as an int.
                bundle.putString("orderId", orderAdapter.getData().get(position).getId());
                bundle.putString("page_name", "OrderDetailFragment");
                openActivity(ContainerActivity.class, bundle);
            }
        }).setOnLoadMoreListener(binding.recyclerView, this).bindTo(binding.recyclerView);
        binding.swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on each resume, so changes made on the detail screen show up on
        // return.
        if (App.instance.isLogin()) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        loadList();
    }

    private void loadList() {
        // Page size comes from the adapter, so loadComplete can compare the returned count against
        // it to tell whether more pages exist.
        HttpManager.getApi().orderList(type, page, orderAdapter.getPageSize())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<ResultList<OrderVo>>() {
                    @Override
                    protected void onSuccess(ResultList<OrderVo> value) {
                        binding.swipeRefresh.setRefreshing(false);
                        if (isRefresh) {
                            // Load-more state is reset before the old rows are dropped, so paging
                            // starts again from the new first page.
                            orderAdapter.resetLoadMore();
                            if (orderAdapter.getData().size() != 0) {
                                orderAdapter.clearData();
                            }
                        }
                        orderAdapter.addData(value.getList());
                        orderAdapter.loadComplete(isRefresh, value.getList().size());
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);
                        // The spinner is stopped on failure too. A failed load-more steps the
                        // page back, so the same page is asked for again.
                        if (!isRefresh) {
                            page--;
                        }
                        binding.swipeRefresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The page is advanced before the request, so going from page 2 asks for page 3.
        page++;
        loadList();
    }


    private void initData() {
    }
}
