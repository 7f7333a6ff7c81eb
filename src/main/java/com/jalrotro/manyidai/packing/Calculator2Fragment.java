/*
 * Year-end bonus calculator: the entered amount goes to the server's personalTax call, and the
 * after-tax value it returns is shown. The flow is the same as the salary screen, but with a
 * single input field.
 */
package com.jalrotro.manyidai.packing;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.databinding.Calculator2FragmentBinding;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.utils.ToastUtils;

/**
 * 年终奖计算器
 */

public class Calculator2Fragment extends BaseFragment<Calculator2FragmentBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        binding.setFragment(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Only an empty field is rejected. The text is not parsed, so whatever the user
                // typed reaches the API unchanged.
                String bonus = binding.edit.getText().toString();
                if (TextUtils.isEmpty(bonus)) {
                    ToastUtils.showToast("请输入金额");
                    return;
                }
                // Bound to the activity's lifecycle via handleObservable. The result line updates
                // only when the reply carries afterTax, and unlike the salary screen no unit
                // suffix is added.
                HttpManager.getApi().personalTax(bonus)
                        .compose(HttpManager.handleObservable(activity))
                        .subscribe(new HttpSubscriber<JsonObject>() {
                            @Override
                            protected void onSuccess(JsonObject resultJsonObject) {
                                if (resultJsonObject.has("afterTax")) {
                                    String afterTax = resultJsonObject.get("afterTax").getAsString();
                                    binding.result.setText("预计税后年终奖： " + afterTax);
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
        return R.layout.fragment_calculator2;
    }
}
