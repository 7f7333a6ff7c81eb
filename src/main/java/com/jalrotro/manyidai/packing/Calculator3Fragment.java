/*
 * Labor-remuneration tax calculator: one amount is sent to the laborTax call, and the after-tax
 * income it returns is displayed. Input checking, lifecycle binding and the reply check follow the
 * same pattern as the bonus screen.
 */
package com.jalrotro.manyidai.packing;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.databinding.Calculator3FragmentBinding;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.utils.ToastUtils;

/**
 * 劳务报酬计算器
 */

public class Calculator3Fragment extends BaseFragment<Calculator3FragmentBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        binding.setFragment(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Only an empty field is rejected. The value is passed to laborTax exactly as the
                // typed string.
                String laborPay = binding.edit.getText().toString();
                if (TextUtils.isEmpty(laborPay)) {
                    ToastUtils.showToast("请输入劳务报酬");
                    return;
                }
                // Bound to the host activity's lifecycle, so the subscription ends if the activity
                // is destroyed before the reply arrives.
                HttpManager.getApi().laborTax(laborPay)
                        .compose(HttpManager.handleObservable(activity))
                        .subscribe(new HttpSubscriber<JsonObject>() {
                            @Override
                            protected void onSuccess(JsonObject resultJsonObject) {
                                // A reply without afterTax leaves the previous result text in
                                // place.
                                if (resultJsonObject.has("afterTax")) {
                                    String afterTax = resultJsonObject.get("afterTax").getAsString();
                                    binding.result.setText("预计税后劳务报酬收入： " + afterTax);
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
        return R.layout.fragment_calculator3;
    }
}
