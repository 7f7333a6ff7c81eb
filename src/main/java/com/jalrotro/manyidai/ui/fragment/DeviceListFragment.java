/*
 * Pages the user's devices into a pull-to-refresh list. The page and isRefresh fields decide
 * whether a response replaces or extends the adapter data: onRefresh resets to page 1 and
 * onLoadMore advances one page. Tapping a device not marked as belonging shows a dialog. Tapping
 * one that belongs stores it as JSON in preferences and closes the activity.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jalrotro.library.rvlib.CommonAdapter;
import com.jalrotro.library.rvlib.ViewHolder;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.UserSession;
import com.jalrotro.manyidai.event.ActionCallback;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.DeviceItemBinding;
import com.jalrotro.manyidai.databinding.LayoutRefreshListBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.utils.DialogUtils;
import com.jalrotro.manyidai.utils.ImageLoader;
import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.manyidai.vo.DeviceVo;

import java.util.List;

public class DeviceListFragment extends BaseFragment<LayoutRefreshListBinding> implements SwipeRefreshLayout.OnRefreshListener, CommonAdapter.OnLoadMoreListener {
    private CommonAdapter<DeviceVo> adapter;
    /**
     * One-based page index, sent to userCombos together with the adapter page size.
     */
    private int page = 1;
    /**
     * True for a refresh and false for a load-more; it tells onSuccess whether to drop the
     * existing rows first.
     */
    private boolean isRefresh;

    @Override
    protected void initView() {
        initList();
        autoRefresh();
    }

    private void initList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommonAdapter<DeviceVo>(R.layout.item_device_list)
                .setLoadMoreEnabled(true)
                .setEmptyViewEnabled(true)
                .setOnLoadMoreListener(binding.recyclerView, this)
                .setOnBindViewListener(new CommonAdapter.OnBindViewListener() {
                    @Override
                    public void onBindView(ViewHolder holder, Integer position) {
                        // This local binding shadows the fragment field, so here it is the row
                        // binding, not the list layout.
                        DeviceItemBinding binding = (DeviceItemBinding) holder.getBinding();
                        // Hands the row's getPriceUrl value and the ic_mobile resource to
                        // ImageLoader for the row image.
                        ImageLoader.loadImage(DeviceListFragment.this, binding.deviceImage, R.mipmap.ic_mobile, adapter.getData().get(position).getPriceUrl(), false);
                    }
                })
                .setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Integer position) {
                        if (!adapter.getData().get(position).isBelong()) {
                            DialogUtils.showDialog(activity, "您的信用当前无法回购该设备，按时履约将提高下次回购价格", "确定", false, new ActionCallback() {
                                @Override
                                public void onConfirm() {
                                    DialogUtils.dismiss();
                                }
                            });
                        } else {
                            // The whole DeviceVo is serialized with Gson under "select_device"
                            // before the activity finishes.
                            SpUtils.putString("select_device", new Gson().toJson(adapter.getData().get(position)));
                            activity.finish();
                        }
                    }
                })
                .bindTo(binding.recyclerView);
        binding.swipeRefresh.setOnRefreshListener(this);
    }

    private void autoRefresh() {
        // Posted to the view's queue so the spinner is turned on after the layout is attached; the
        // first page is requested from the same runnable.
        binding.swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                binding.swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts at page 1, whatever page load-more had reached.
        page = 1;
        loadDevices();
    }

    private void loadDevices() {
        HttpManager.getApi().userCombos(UserSession.getUserId(), page, adapter.getPageSize())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<List<DeviceVo>>(activity) {
                    @Override
                    protected void onSuccess(List<DeviceVo> list) {
                        binding.swipeRefresh.setRefreshing(false);
                        if (isRefresh) {
                            // On refresh the load-more state is reset and old rows are dropped
                            // before the new page is added, so a pull shows only the first page.
                            adapter.resetLoadMore();
                            if (adapter.getData().size() != 0)
                                adapter.clearData();
                        }
                        adapter.addData(list);
                        // Reports the kind of load and the number of rows just received to the
                        // adapter's load-more handling.
                        adapter.loadComplete(isRefresh, list.size());
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        binding.swipeRefresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // After a refresh the page is 1, so the first load-more asks for page 2, the next for page
        // 3.
        page++;
        loadDevices();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_list;
    }
}
