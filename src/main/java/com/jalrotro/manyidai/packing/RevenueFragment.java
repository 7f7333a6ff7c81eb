package com.jalrotro.manyidai.packing;

import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.RevenueBinding;

/**
 * 记收入: the account book's form for an income, shown inside TallyFragment.
 */
public class RevenueFragment extends BaseFragment<RevenueBinding> {

    private TallyForm form;

    @Override
    protected void initView() {
        binding.setFragment(this);
        form = new TallyForm(this, 1, new String[]{"工资", "奖金", "理财", "兼职", "红包", "其他"},
                binding.timeText, binding.tabNameText, binding.editText, binding.recyclerView);
    }

    public void onClick(View v) {
        form.submit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_revenue;
    }
}
