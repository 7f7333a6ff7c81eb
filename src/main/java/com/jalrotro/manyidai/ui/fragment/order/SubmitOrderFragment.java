package com.jalrotro.manyidai.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.UserSession;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentSubmitOrderBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;
import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.manyidai.vo.DeviceVo;

import java.util.List;
import java.util.Map;

/**
 * 提交借款: shows the combo chosen by the "deviceId" argument, lets the user pick another one on
 * DeviceListFragment (which leaves it in SpUtils "select_device"), and submits the order.
 */
public class SubmitOrderFragment extends BaseFragment<FragmentSubmitOrderBinding> implements View.OnClickListener {
    private String deviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_submit_order;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        // Starts as the combo the caller passed; showDevice replaces it whenever another combo is
        // shown, so submitOrder always sends the combo on screen.
        deviceId = getArguments().getString("deviceId");
        loadDevice();
    }

    private void loadDevice() {
        // Shows the user's combo whose id equals deviceId. If none matches, the amount and term
        // texts keep their layout values.
        HttpManager.getApi().userCombos(UserSession.getUserId())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<List<DeviceVo>>(activity) {
                    @Override
                    protected void onSuccess(List<DeviceVo> list) {
                        for (DeviceVo device : list) {
                            if (TextUtils.equals(device.getId(), deviceId)) {
                                showDevice(device);
                            }
                        }
                    }
                });
    }

    /**
     * Takes the combo picked on the device list, once.
     */
    @Override
    protected void onResumed() {
        String json = SpUtils.getString("select_device");
        if (!TextUtils.isEmpty(json)) {
            // Cleared before use so only one resume takes the pick. getString returns "" for a
            // missing key, which reads as no pick.
            SpUtils.putString("select_device", "");
            showDevice(new Gson().fromJson(json, DeviceVo.class));
        }
    }

    private void showDevice(DeviceVo device) {
        // Tracks the shown combo, so submitting after a pick sends the picked id, not the
        // argument.
        deviceId = device.getId();
        // The amount is whole yuan, e.g. 1000 shows "1000元".
        binding.amountText.setText(device.getMoneyAmount() + "元");
        binding.dayText.setText("借款期限：" + device.getMoneyDay() + "天");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_device:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "选择借款金额");
                bundle.putString("page_name", "DeviceListFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
            case R.id.btn_next:
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        HttpManager.getApi().submitOrder(deviceId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Map<String, String>>(activity) {
                    @Override
                    protected void onSuccess(Map<String, String> data) {
                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", "借款");
                        bundle.putString("page_name", "SubmitOrderSuccessFragment");
                        bundle.putString("orderId", data.get("orderId"));
                        openActivity(ContainerFullActivity.class, bundle);
                        // This form is closed, so back from the success page does not return to an
                        // order already submitted.
                        activity.finish();
                    }
                });
    }
}
