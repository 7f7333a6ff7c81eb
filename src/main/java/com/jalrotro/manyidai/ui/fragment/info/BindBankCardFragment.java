package com.jalrotro.manyidai.ui.fragment.info;

import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentBindBankCardBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.utils.ToastUtils;

/**
 * 绑定银行卡: card number, bank and the phone reserved at the bank.
 */
public class BindBankCardFragment extends BaseFragment<FragmentBindBankCardBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_bank_card;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
    }

    @Override
    public void onClick(View view) {
        HttpManager.getApi().bindBankCard(binding.cardEdit.getText().toString().trim(),
                binding.bankEdit.getText().toString().trim(), binding.phoneEdit.getText().toString().trim())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtils.showToast("银行卡绑定成功");
                        activity.finish();
                    }
                });
    }
}
