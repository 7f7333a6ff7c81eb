/*
 * Salary tax screen: sends a monthly salary and a social-insurance and housing-fund amount to the
 * server's salaryTax call and shows the after-tax salary it returns. Clicks reach onClick through
 * the data-bound fragment, which checks the input before the request and updates the result text
 * when the reply arrives.
 */
package com.jalrotro.manyidai.packing;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.databinding.Calculator1FragmentBinding;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.utils.ToastUtils;

/**
 * 税后工资计算器
 */

public class Calculator1Fragment extends BaseFragment<Calculator1FragmentBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        activity.initStatusBar(binding.rootLayout, true);
        binding.setFragment(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Both fields are sent as raw text. Only emptiness is checked here, and no numeric
                // check is made.
                String salary = binding.edit1.getText().toString();
                String insurance = binding.edit2.getText().toString();
                if (TextUtils.isEmpty(salary)) {
                    ToastUtils.showToast("请输入薪资");
                    return;
                }
                if (TextUtils.isEmpty(insurance)) {
                    ToastUtils.showToast("请输入五险一金");
                    return;
                }
                // The request is bound to the host activity's lifecycle through handleObservable,
                // so the subscription ends if the activity is destroyed first.
                HttpManager.getApi().salaryTax(salary, insurance)
                        .compose(HttpManager.handleObservable(activity))
                        .subscribe(new HttpSubscriber<JsonObject>() {
                            @Override
                            protected void onSuccess(JsonObject resultJsonObject) {
                                // If the reply has no afterTax field, the result line keeps its
                                // previous text. Otherwise the amount is shown with a 元 suffix.
                                if (resultJsonObject.has("afterTax")) {
                                    String afterTax = resultJsonObject.get("afterTax").getAsString();
                                    binding.result.setText("预计税后薪资： " + afterTax + "元");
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
        return R.layout.fragment_calculator1;
    }
}
