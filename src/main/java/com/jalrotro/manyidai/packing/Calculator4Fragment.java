/*
 * Investment return calculator: the user enters an amount and an expected rate and picks a term of
 * 1, 3, 6 or 12 months from four radio buttons, and the server's manage call returns the expected
 * gain. The radio listener keeps month and checkedId in step with the selection. onClick reads
 * month when it builds the request, so the term most recently picked is the one sent.
 */
package com.jalrotro.manyidai.packing;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.databinding.Calculator4FragmentBinding;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.utils.ToastUtils;

/**
 * 投资理财收益计算器
 */

public class Calculator4Fragment extends BaseFragment<Calculator4FragmentBinding> implements View.OnClickListener {

    /**
     * Term in months sent to manage. initView sets it to 1, so a request made before any radio
     * change uses a one-month term.
     */
    private int month;
    /**
     * Id of the radio the group listener last reported, kept so that radio can be unchecked on the
     * next change. It starts at 0, which matches no resource id, so the first change unchecks
     * nothing.
     */
    private int checkedId;

    @Override
    protected void initView() {
        activity.initStatusBar(binding.rootLayout, true);
        binding.setFragment(this);
        month = 1;
        bindRadioGroup();
    }

    private void bindRadioGroup() {
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The previous button is unchecked before the new id is recorded. This order
                // matters because clearCheckedRadio reads the old checkedId.
                clearCheckedRadio();
                Calculator4Fragment.this.checkedId = checkedId;

                // Maps the chosen button to its term, for example radio3 gives month = 6, and
                // checks that button explicitly so only the new one shows as selected.
                switch (checkedId) {
                    case R.id.radio1:
                        month = 1;
                        binding.radio1.setChecked(true);
                        break;
                    case R.id.radio2:
                        month = 3;
                        binding.radio2.setChecked(true);
                        break;
                    case R.id.radio3:
                        month = 6;
                        binding.radio3.setChecked(true);
                        break;
                    case R.id.radio4:
                        month = 12;
                        binding.radio4.setChecked(true);
                        break;
                }
            }
        });
    }

    private void clearCheckedRadio() {
        switch (checkedId) {
            case R.id.radio1:
                binding.radio1.setChecked(false);
                break;
            case R.id.radio2:
                binding.radio2.setChecked(false);
                break;
            case R.id.radio3:
                binding.radio3.setChecked(false);
                break;
            case R.id.radio4:
                binding.radio4.setChecked(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                String amount = binding.edit1.getText().toString();
                String rate = binding.edit2.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showToast("请输入金额");
                    return;
                }
                if (TextUtils.isEmpty(rate)) {
                    ToastUtils.showToast("请输入预期收益率");
                    return;
                }
                // Amount and rate are sent as typed strings and month as an int. If the reply has
                // no gainMoney field, the result text is left unchanged.
                HttpManager.getApi().manage(amount, rate, month)
                        .compose(HttpManager.handleObservable(activity))
                        .subscribe(new HttpSubscriber<JsonObject>() {
                            @Override
                            protected void onSuccess(JsonObject resultJsonObject) {
                                if (resultJsonObject.has("gainMoney")) {
                                    String gainMoney = resultJsonObject.get("gainMoney").getAsString();
                                    binding.result.setText("预期收益：" + gainMoney);
                                }
                            }
                        });
                break;
            case R.id.back:
                activity.finish();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculator4;
    }
}
