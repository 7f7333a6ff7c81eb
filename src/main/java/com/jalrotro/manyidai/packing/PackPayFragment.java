package com.jalrotro.manyidai.packing;

import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.PackPayFragmentBinding;

/**
 * 记支出: the account book's form for an expense, shown inside TallyFragment.
 */
public class PackPayFragment extends BaseFragment<PackPayFragmentBinding> {

    private TallyForm form;

    @Override
    protected void initView() {
        binding.setFragment(this);
        form = new TallyForm(this, 0, new String[]{"餐饮", "交通", "购物", "住房", "娱乐", "医疗", "通讯", "其他"},
                binding.timeView, binding.tabNameView, binding.editText, binding.recyclerView);
    }

    public void onClick(View v) {
        form.submit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pack_pay;
    }
}
