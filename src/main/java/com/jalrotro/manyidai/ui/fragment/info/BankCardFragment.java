package com.jalrotro.manyidai.ui.fragment.info;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentBankCardBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.vo.BankCardVo;

/**
 * 我的银行卡: the bound card.
 */
public class BankCardFragment extends BaseFragment<FragmentBankCardBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank_card;
    }

    @Override
    protected void initView() {
        HttpManager.getApi().bankCardInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<BankCardVo>(activity) {
                    @Override
                    protected void onSuccess(BankCardVo card) {
                        binding.bankText.setText(card.getBankName());
                        binding.cardText.setText(card.getCardNo());
                        binding.phoneText.setText("预留手机号：" + card.getPhone());
                    }
                });
    }
}
