/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. onRefresh and
 * onLoadMore set pageIndex and isRefresh, then share one loadMessages request whose callbacks read
 * those fields to decide between replacing and appending. A refresh starts every time the base
 * class reports the page resumed, and tapping an item opens its detail page by id.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.library.rvlib.CommonAdapter;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.LayoutRefreshListBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.vo.MessageVo;

import java.util.List;

@SuppressWarnings("unchecked")
public class MessageFragment extends BaseFragment<LayoutRefreshListBinding>
        implements SwipeRefreshLayout.OnRefreshListener, CommonAdapter.OnLoadMoreListener {
    private CommonAdapter<MessageVo> adapter;
    /**
     * Page numbers start at 1. Load-more increments the page before requesting, and a failure
     * rolls it back so the next attempt asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Set by whichever of onRefresh or onLoadMore ran last. Callbacks read it at response time.
     */
    private boolean isRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    protected void initView() {
        initAdapter();
    }

    private void initAdapter() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Shown by the adapter when the list is empty, stretched to fill the list area.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data_message, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adapter = new CommonAdapter<MessageVo>(R.layout.item_message)
                .setEmptyView(emptyView)
                .setLoadMoreEnabled(true)
                .setEmptyViewEnabled(true)
                .setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Integer position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", "消息详情");
                        // Passed under "id", the key MessageDetailFragment reads.
                        bundle.putString("id", adapter.getData().get(position).getId());
                        bundle.putString("page_name", "MessageDetailFragment");
                        openActivity(ContainerActivity.class, bundle);
                    }
                })
                .setOnLoadMoreListener(binding.recyclerView, this)
                .bindTo(binding.recyclerView);

        binding.swipeRefresh.setOnRefreshListener(this);
    }

    private void startRefresh() {
        // Posted so the spinner is shown after the layout is attached, then the first page loads.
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
        pageIndex = 1;
        loadMessages();
    }

    private void loadMessages() {
        HttpManager.getApi()
                .getUserMessages(pageIndex, adapter.getPageSize())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<List<MessageVo>>() {
                    @Override
                    protected void onFailure(String message) {
                        super.onFailure(message);
                        // Only load-more failures roll back. For example, a failed page 3 returns
                        // pageIndex to 2, so the next load-more asks for 3 again.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    protected void onSuccess(List<MessageVo> messageVoList) {
                        binding.swipeRefresh.setRefreshing(false);
                        // A refresh resets load-more state and drops old items before page 1 is
                        // added, so results are never appended to stale data.
                        if (isRefresh) {
                            adapter.resetLoadMore();
                            if (adapter.getData().size() != 0) {
                                adapter.clearData();
                            }
                        }
                        adapter.addData(messageVoList);
                        // Tells the adapter whether this was a refresh and how many items arrived,
                        // for its load-more state.
                        adapter.loadComplete(isRefresh, messageVoList.size());
                    }
                });
    }

    @Override
    protected void onResumed() {
        // Runs on each resume, so messages read on the detail page are reloaded from page 1.
        startRefresh();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        pageIndex++;
        loadMessages();
    }
}
