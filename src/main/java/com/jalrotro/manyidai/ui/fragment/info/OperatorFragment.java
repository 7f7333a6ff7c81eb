package com.jalrotro.manyidai.ui.fragment.info;

import android.os.Bundle;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.UserSession;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentOperatorBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;

/**
 * 运营商认证: the carrier service password of the logged-in phone.
 */
public class OperatorFragment extends BaseFragment<FragmentOperatorBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operator;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        binding.phoneText.setText("手机号码：" + UserSession.getUserId());
    }

    @Override
    public void onClick(View view) {
        HttpManager.getApi().operatorAuth(UserSession.getUserId(), binding.pwdEdit.getText().toString().trim())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", "运营商");
                        bundle.putString("page_name", "OperatorSuccessFragment");
                        openActivity(ContainerFullActivity.class, bundle);
                        activity.finish();
                    }
                });
    }
}
