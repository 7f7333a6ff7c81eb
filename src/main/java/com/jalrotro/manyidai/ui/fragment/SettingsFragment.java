/*
 * Settings screen that opens the change-login-password page, opens the set or change
 * payment-password page, and logs out. Each resume fetches the payment-password status from the
 * server again and caches it in payPwdStatus. That value decides both the row label and the title
 * and type passed to the target page. The fragment registers with EventBus when its view is built
 * and unregisters when the view is destroyed. While registered, it closes its activity when a
 * password-reset success event arrives.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.App;
import com.jalrotro.manyidai.event.ForgetPwdOkEvent;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentSettingsBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseFragment<FragmentSettingsBinding> implements View.OnClickListener {
    /**
     * Server status string, where "0" means no payment password has been set yet; it stays null
     * until the first non-empty fetch, and while it is null the payment row ignores taps.
     */
    private String payPwdStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initView() {
        // Registered in initView and unregistered in onDestroyView, so the subscription lasts
        // exactly as long as the view.
        EventBus.getDefault().register(this);
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_login_pwd:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "修改登录密码");
                bundle.putString("page_name", "ChangePwdFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
            case R.id.ll_pay_pwd:
                // A tap before the status has loaded does nothing, rather than guessing between
                // set and change.
                if(TextUtils.isEmpty(payPwdStatus)){
                    return;
                }
                bundle = new Bundle();
                if(TextUtils.equals("0", payPwdStatus)){
                    bundle.putString("page_title", "设置交易密码");
                }else{
                    bundle.putString("page_title", "修改交易密码");
                }
                // The status is also passed on as a number: "0" becomes type 0 with the
                // set-password title, and any other numeric value keeps its number and gets the
                // change title.
                bundle.putInt("type", Integer.parseInt(payPwdStatus));
                bundle.putString("page_name", "SetPayPwdFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
            case R.id.btn_logout:
                // Logging out only ends the session and closes this screen; no login page is
                // opened here.
                App.session.logout();
                activity.finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded on every resume, not only once, so coming back from the payment-password page
        // shows the updated state.
        loadPayPwdStatus();
    }

    private void loadPayPwdStatus(){
        HttpManager.getApi()
                .getPayPwdStatus()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<String>(activity) {

                    @Override
                    protected void onSuccess(String status) {
                        // An empty response leaves the earlier status and label as they were.
                        if(TextUtils.isEmpty(status)){
                            return;
                        }

                        //是否设置支付密码,0-没有设置
                        payPwdStatus = status;
                        if(TextUtils.equals("0", payPwdStatus)){
                            binding.tvPayPwdStatus.setText("设置");
                        }else{
                            binding.tvPayPwdStatus.setText("修改");
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPwdOkEvent(ForgetPwdOkEvent event){
        // The password-reset page posts this after success, so the settings screen closes along
        // with it.
        activity.finish();
    }
}
