/*
 * Shows one order's details: its status history, its payout bank and the actions its status
 * allows, which lead to the renewal or repayment screens. initView reads orderId and builds the
 * history adapter, and onResume reloads the detail each time the screen resumes, so returning from
 * repayment shows fresh data. A successful load sets the renewal flag, replaces the history list,
 * stores the order and sets the visibility of the two action buttons. The adapter's bind callback
 * and onClick both read the stored order, and clicks do nothing until the first load has finished.
 */
package com.jalrotro.manyidai.ui.fragment.order;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.jalrotro.library.rvlib.CommonAdapter;
import com.jalrotro.library.rvlib.ViewHolder;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.databinding.OrderDetailFragmentBinding;
import com.jalrotro.manyidai.databinding.ItemOrderProgressAxisBinding;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpResult;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;
import com.jalrotro.manyidai.vo.LogisticsVo;
import com.jalrotro.manyidai.vo.OrderVo;

public class OrderDetailFragment extends BaseFragment<OrderDetailFragmentBinding> implements View.OnClickListener {
    private CommonAdapter<LogisticsVo> logisticsAdapter;
    private String orderId;
    /**
     * Null until the first detail load succeeds; onClick and the history row binding depend on it.
     */
    private OrderVo orderVo;
    /**
     * "1" while the last detail loaded reports renewal open.
     */
    private String renewalFlag = "0";

    @Override
    protected void initView() {
        binding.setFragment(this);
        readArguments();
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only once in initView, keeps the screen current after the
        // user comes back from a payment or renewal.
        loadDetail();
    }

    private void loadDetail() {
        HttpManager.getApi().orderDetail(orderId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<OrderVo>(activity) {
                    @Override
                    protected void onSuccess(OrderVo value) {
                        // equals is called on the returned value, so the detail must carry a
                        // non-null renewal field.
                        if (value.getRenewalIsopen().equals("1")) {
                            renewalFlag = "1";
                        } else {
                            renewalFlag = "0";
                        }
                        // Old entries are cleared first so a reload on resume does not append the
                        // history twice.
                        if (!logisticsAdapter.getData().isEmpty()) {
                            logisticsAdapter.clearData();
                        }

                        // Stored before the history is added, so row binding, which compares
                        // positions with this order's history size, uses the new order.
                        orderVo = value;

                        if (value.getHistoryList() != null) {
                            logisticsAdapter.addData(value.getHistoryList());
                        }
                        binding.setOrderVo(value);

                        //订单进度：显示最后一条日志
                        if (!logisticsAdapter.getData().isEmpty()) {
                            // After the clear and add, the adapter holds exactly the history list,
                            // so size minus one is its last entry; with three entries this shows
                            // index 2.
                            binding.progressMsg.setText(logisticsAdapter.getData().get(orderVo.getHistoryList().size() - 1).getStatusStr());
                        }
                        // Builds the bank label as card type plus the card number's last four
                        // digits in full-width brackets; a number "6222001234" adds "（1234）", and
                        // a number of four characters or fewer adds nothing.
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("到账银行：");
                        if (!TextUtils.isEmpty(value.getUserCardType())) {
                            stringBuffer.append(value.getUserCardType());
                            String accountNo = value.getUserCardCode();
                            if (!TextUtils.isEmpty(accountNo) && accountNo.length() > 4) {
                                stringBuffer.append("（");
                                stringBuffer.append(accountNo.substring(accountNo.length() - 4));
                                stringBuffer.append("）");
                            }
                        }
                        binding.bankView.setText(stringBuffer.toString());
                        // Status 3 shows the third button and shows the first only when renewal is
                        // open; 5, 8, 11 and unknown statuses hide both; 7 and 10 hide the first
                        // and leave the third as it already was.
                        switch (orderVo.getStatus()) {
                            case 3:
                                binding.thirdButton.setVisibility(View.VISIBLE);
                                if (renewalFlag.equals("1")) {
                                    binding.firstButton.setVisibility(View.VISIBLE);
                                } else {
                                    binding.firstButton.setVisibility(View.GONE);
                                }
                                break;
                            case 5:
                            case 8:
                            case 11:
                                binding.thirdButton.setVisibility(View.GONE);
                                binding.firstButton.setVisibility(View.GONE);
                                break;
                            case 7:
                            case 10:
                                binding.firstButton.setVisibility(View.GONE);
                                break;
                            default:
                                binding.thirdButton.setVisibility(View.GONE);
                                binding.firstButton.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
    }

    private void initAdapter() {
        // Every row uses the single progress-axis layout, so there is only view type 0.
        logisticsAdapter = new CommonAdapter<LogisticsVo>().setItemTypeSupport(new CommonAdapter.ItemTypeSupport() {
            @Override
            public int getItemViewType(int position) {
                return 0;
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_order_progress_axis;
            }
        }).setOnBindViewListener(new CommonAdapter.OnBindViewListener() {
            @Override
            public void onBindView(ViewHolder holder, Integer position) {
                ItemOrderProgressAxisBinding bind = (ItemOrderProgressAxisBinding) holder.getBinding();
                // The regex matches a literal backslash followed by n in the status text and turns
                // it into a real line break.
                bind.statusText.setText(logisticsAdapter.getData().get(position).getStatusStr().replaceAll("\\\\n", "\n"));

                // The last history entry is drawn in red, the same entry that progressMsg shows,
                // and earlier ones in black.
                if (position == orderVo.getHistoryList().size() - 1) {
                    bind.statusText.setTextColor(getResources().getColor(R.color.red_del));
                } else {
                    bind.statusText.setTextColor(getResources().getColor(R.color.black_text));
                }
            }
        }).bindTo(binding.recyclerView);
    }

    @Override
    public void onClick(View v) {
        if (orderVo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_delay:        //续借
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // "2" marks renewal and "1" at the repayment case marks repayment; the receiving
                // screens read it as orderType.
                bundle.putString("orderType", "2");
                bundle.putString("page_name", "DelayContractFragment");
                openActivity(ContainerFullActivity.class, bundle);
                break;
            case R.id.btn_next:         //还款
                bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("orderType", "1");
                bundle.putString("page_name", "OrderCancelFragment");
                openActivity(ContainerFullActivity.class, bundle);
                break;
            case R.id.orderList:        //订单日志
                // Toggles the history list, and the arrow image and progress text color track
                // whether it is open.
                if (binding.recyclerView.getVisibility() == View.GONE) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.orderListImg.setSelected(true);
                    binding.progressMsg.setTextColor(getResources().getColor(R.color.red_del));
                    // The scroll is posted so it runs after the newly visible list has been laid
                    // out, letting fullScroll reach its real bottom.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.orderListImg.setSelected(false);
                    binding.progressMsg.setTextColor(getResources().getColor(R.color.gray_text));
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }
}
