/*
 * Completes a payment step that needs an SMS code. The orderId and type arguments load the payment
 * details through userPay. The returned infoId is kept and sent by both the SMS request and the
 * confirmation call, so those requests refer to the loaded record only after loading succeeds. A
 * successful confirmation closes the hosting activity; a rejected one only shows the server
 * message, so the user can try again.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.databinding.PayFragmentBinding;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.utils.StringUtils;
import com.jalrotro.manyidai.utils.WebViewUtils;
import com.jalrotro.manyidai.vo.BaseVo;
import com.jalrotro.manyidai.vo.MapResult;
import com.jalrotro.manyidai.vo.PayindexVo;
import com.jalrotro.manyidai.widgets.SimpleTextWatcher;

public class PayFragment extends BaseFragment<PayFragmentBinding> implements View.OnClickListener {

    /**
     * Read from the arguments with a default of 0, and sent together with type to load the payment
     * details.
     */
    private int orderId;
    /**
     * Set from the loaded details and stays 0 until loadPayIndex succeeds. Both the SMS and the
     * confirm requests send it.
     */
    private int infoId;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        // Listeners are attached before the arguments are read, so the input reacts while the
        // details are still loading.
        bindListeners();
        readArguments();
    }

    private void bindListeners() {
        binding.smsCodeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                // Any non-empty input enables the next button; no minimum length is required.
                if (!TextUtils.isEmpty(text)) {
                    binding.nextButton.setEnabled(true);
                } else {
                    binding.nextButton.setEnabled(false);
                }
            }
        });
        binding.clearView.setOnClickListener(this);
        binding.getSmsView.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        orderId = bundle.getInt("orderId", 0);
        type = bundle.getInt("type", 0);
        loadPayIndex();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                String code = binding.smsCodeEdit.getText().toString();
                // An empty code only shows a toast and sends nothing.
                if (!StringUtils.isEmpty(code)) {
                    confirmPay(code);
                } else {
                    ToastUtils.showToast("请输入短信验证码");
                }
                break;

            case R.id.tv_clear:
                binding.smsCodeEdit.setText("");
                break;

            case R.id.tv_get_sms:
                requestSmsCode();
                break;
        }
    }

    private void confirmPay(String code) {
        HttpManager.getApi().confirmPay(infoId, code)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<MapResult<BaseVo>>(activity) {
                    @Override
                    protected void onSuccess(MapResult<BaseVo> vo) {
                        // Both outcomes show the server message. Only success closes the activity,
                        // which leaves the code field in place for another try after a failure.
                        if (vo.getMap().isSuccess()) {
                            ToastUtils.showToast(vo.getMap().getMessage());
                            activity.finish();
                        } else {
                            ToastUtils.showToast(vo.getMap().getMessage());
                        }
                    }
                });
    }

    private void requestSmsCode() {
        HttpManager.getApi().getSmsCode(infoId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<MapResult<BaseVo>>(activity) {
                    @Override
                    protected void onSuccess(MapResult<BaseVo> vo) {
                        if (vo.getMap().isSuccess()) {
                            // The 60-second countdown starts only when the server reports success.
                            // Any other result shows nothing.
                            WebViewUtils.startCountdown(binding.getSmsView, 60);
                            ToastUtils.showToast("验证码已发送");
                        }
                    }
                });
    }

    private void loadPayIndex() {
        HttpManager.getApi()
                .userPay(orderId, type)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<PayindexVo>(activity) {
                    @Override
                    protected void onSuccess(PayindexVo vo) {
                        PayindexVo.MapBean bean = vo.getMap();
                        // A missing map leaves the screen unbound and infoId at 0.
                        if (bean != null) {
                            applyPayInfo(bean);
                        }
                    }
                });
    }

    private void applyPayInfo(PayindexVo.MapBean bean) {
        // Binds the details to the layout and keeps infoId for the later requests.
        binding.setMapBean(bean);
        infoId = bean.getInfoId();
    }
}
