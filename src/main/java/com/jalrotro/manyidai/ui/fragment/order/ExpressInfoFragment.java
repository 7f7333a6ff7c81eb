/*
 * Collects shipping details for an order and submits them. The order's logistics data is loaded
 * and bound, and its company map becomes a list of RadioVo options. The user picks a company from
 * an OptionsDialog and types a tracking number, and each change updates two flags that together
 * decide whether the submit button is enabled. Submitting sends orderId, the trimmed number and
 * the chosen company's key, then shows a dialog whose confirm finishes the activity.
 */
package com.jalrotro.manyidai.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.ExpressInfoBinding;
import com.jalrotro.manyidai.event.ActionCallback;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.utils.DialogUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.vo.ExpressVo;
import com.jalrotro.manyidai.vo.RadioVo;
import com.jalrotro.manyidai.widgets.OptionsDialog;
import com.jalrotro.manyidai.widgets.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ClassName:ExpressInfoFragment
 * <p>
 * Description:物流信息
 */

public class ExpressInfoFragment extends BaseFragment<ExpressInfoBinding> implements View.OnClickListener {

    /**
     * Read from the arguments; when it is empty, both the load and the submit return without a
     * request.
     */
    private String orderId;

    /**
     * Rebuilt on each successful load; entries follow the key order of the map in ExpressVo, which
     * is set by the map type the response uses.
     */
    private List<RadioVo> companies = new ArrayList<>();
    /**
     * Starts at 0 and indexes into companies; it also preselects the last choice when the picker
     * opens again.
     */
    private int selectedIndex;

    /**
     * Together with numberFilled, this is the only input to updateSubmitState.
     */
    private boolean companySelected;
    private boolean numberFilled;

    @Override
    protected void initView() {
        binding.setListener(this);
        readArguments();
        bindInputWatcher();
        loadLogistics();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (null != args) {
            orderId = args.getString("orderId");
        }
    }

    private void bindInputWatcher() {
        binding.numberInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                // Tests the raw text, so input made only of spaces counts as filled and enables
                // the button; submitLogistics trims it and shows the "请输入快递单号" toast.
                if (TextUtils.isEmpty(s)) {
                    numberFilled = false;
                } else {
                    numberFilled = true;
                }
                updateSubmitState();
            }
        });
    }

    /**
     * 更新提交按钮的状态
     * 只有填写了物流公司、物流单号才可以点击
     */
    private void updateSubmitState() {
        // The button needs both a chosen company and a typed number.
        if (companySelected && numberFilled) {
            binding.submitButton.setEnabled(true);
        } else {
            binding.submitButton.setEnabled(false);
        }
    }

    /**
     * 加载物流信息
     */
    private void loadLogistics() {
        loadLogisticsInfo();
    }

    /**
     * 请求物流信息
     */
    private void loadLogisticsInfo() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        HttpManager.getApi()
                .logisticsInfo(orderId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<ExpressVo>(activity) {
                    @Override
                    protected void onSuccess(ExpressVo expressVo) {
                        binding.setData(expressVo);
                        // Cleared before refilling so a repeated load does not duplicate entries.
                        if (!companies.isEmpty()) {
                            companies.clear();
                        }
                        Map<Integer, String> map = expressVo.getLogisticsCompany();
                        for (Integer i : map.keySet()) {
                            // The map value is the name shown to the user, and the key is the
                            // value later sent as companyValue.
                            companies.add(new RadioVo(map.get(i), i));
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_express:
                // With no companies loaded, the picker is not shown.
                if (companies == null || companies.isEmpty()) {
                    return;
                }
                new OptionsDialog<RadioVo>(activity)
                        .setOptions(companies)
                        .setSelectedIndex(selectedIndex)
                        .show(new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // updateSubmitState reads only the flags, so it can run before
                                // selectedIndex is updated.
                                companySelected = true;
                                updateSubmitState();
                                selectedIndex = options1;
                                binding.companyText.setText(companies.get(selectedIndex).getName());
                            }
                        });
                break;

            case R.id.btn_next:
                submitLogistics();
                break;
        }
    }

    /**
     * 提交物流信息
     */
    private void submitLogistics() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        String logisticsNumber = binding.numberInput.getText().toString().trim();
        // 提交前检查
        if (TextUtils.isEmpty(logisticsNumber)) {
            ToastUtils.showToast("请输入快递单号");
            return;
        }
        // The checks are repeated here because the button's enabled state rests on the untrimmed
        // text.
        if (!companySelected) {
            ToastUtils.showToast("请选择快递公司");
            return;
        }
        // Uses the index from the last pick; companySelected has already ensured a pick was made.
        int companyValue = companies.get(selectedIndex).getValue();
        HttpManager.getApi()
                .saveLogistics(orderId, logisticsNumber, companyValue)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Confirming the success dialog finishes the host activity.
                        DialogUtils.showDialog(activity, "物流信息已提交", "知道了", false, new ActionCallback() {
                            @Override
                            public void onConfirm() {
                                activity.finish();
                            }
                        });
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_express_info;
    }
}
