package com.jalrotro.manyidai.packing;

import android.widget.RadioGroup;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentTallyBinding;
import com.jalrotro.manyidai.databinding.ToolbarBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.packing.vo.HomeVo;

/**
 * 记账本: this month's spending and income, two tabs with the forms that record an expense
 * (PackPayFragment) or an income (RevenueFragment).
 */
public class TallyFragment extends BaseFragment<FragmentTallyBinding> implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected ToolbarBinding getStatusBarConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        statusBarHelper.setTitle("记账本", true);
        binding.radioGroup.check(R.id.rb_pay);
        onCheckedChanged(binding.radioGroup, R.id.rb_pay);
        binding.radioGroup.setOnCheckedChangeListener(this);
        loadData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.form, id == R.id.rb_pay ? new PackPayFragment() : new RevenueFragment())
                .commitAllowingStateLoss();
    }

    /**
     * Loads this month's totals; the forms call it after saving a record.
     */
    public void loadData() {
        HttpManager.getApi().tallyInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<HomeVo>() {
                    @Override
                    protected void onSuccess(HomeVo data) {
                        binding.monthText.setText(data.getDateTimeY() + "年" + data.getDateTimeM() + "月");
                        binding.payTotalText.setText("本月支出\n" + data.getMoneyAmount0());
                        binding.incomeTotalText.setText("本月收入\n" + data.getMoneyAmount1());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tally;
    }
}
