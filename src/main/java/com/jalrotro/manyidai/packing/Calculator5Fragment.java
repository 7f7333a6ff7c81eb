/*
 * Overseas-shopping tax refund estimator that does all its work on the device. The country is
 * picked from a single-choice dialog, which writes it into textView and sets the amount hint. The
 * next button then multiplies the entered amount by a fixed rate for that country and shows the
 * result.
 */
package com.jalrotro.manyidai.packing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.databinding.Calculator5FragmentBinding;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.utils.ToastUtils;

/**
 * 海淘退税计算器
 */

public class Calculator5Fragment extends BaseFragment<Calculator5FragmentBinding> implements View.OnClickListener {
    /**
     * Index of the dialog item last tapped. It is reset to -1 each time the dialog opens, so
     * confirming without tapping an item changes nothing.
     */
    int selectedIndex;

    @Override
    protected void initView() {
        binding.setFragment(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_country:
                // The order of these names must match the index checks that set the currency hint
                // in showChoiceDialog.
                String[] items = new String[]{"中国", "日本", "英国"};
                showChoiceDialog(binding.textView, items);
                break;
            case R.id.btn_next:
                String country = binding.textView.getText().toString();
                String price = binding.etPrice.getText().toString();
                // This country check relies on textView staying empty until a country is confirmed
                // in the dialog.
                if (TextUtils.isEmpty(country)) {
                    ToastUtils.showToast("请选择国家");
                    return;
                }

                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showToast("请输入消费金额");
                    return;
                }
                // Text that is not a number makes Double.parseDouble throw NumberFormatException.
                double amount = Double.parseDouble(price);

                // China and the UK use 0.0925 and Japan uses 0.06, so an amount of 1000 gives
                // about 92.5 for China or the UK and about 60 for Japan. The product is printed as
                // an unrounded double.
                if (country.contains("中国")) {
                    binding.tvPrice.setText("退税金额（元）：" + (amount * 0.0925));
                }
                if (country.contains("日本")) {
                    binding.tvPrice.setText("退税金额（元）：" + (amount * 0.06));
                }
                if (country.contains("英国")) {
                    binding.tvPrice.setText("退税金额（元）：" + (amount * 0.0925));
                }

                break;
            case R.id.back:
                activity.finish();
                break;
        }
    }

    private void showChoiceDialog(final TextView view, final String[] items) {
        selectedIndex = -1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择");

        // No item is preselected (-1), so selectedIndex changes only when the user taps an item.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sets the chosen country as the text and its currency, CNY, JPY or GBP, as the
                // amount field's hint, by index into items.
                if (selectedIndex != -1) {
                    view.setText(items[selectedIndex]);
                    if (selectedIndex == 0) {
                        binding.etPrice.setHint("CNY:请输入消费金额");
                    }
                    if (selectedIndex == 1) {
                        binding.etPrice.setHint("JPY:请输入消费金额");
                    }
                    if (selectedIndex == 2) {
                        binding.etPrice.setHint("GBP:请输入消费金额");
                    }
                }
            }
        });
        builder.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculator5;
    }


}
