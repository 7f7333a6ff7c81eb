/*
 * Starts Sesame credit authorization when btn_next is tapped and acts on the server's isAuth
 * value. "0" opens the returned auth URL with an ACTION_VIEW intent, but only if Alipay is
 * installed, and then finishes the host activity. "1" opens the full-screen web page with
 * AppConfig.sesameUrl and also finishes the host activity.
 */
package com.jalrotro.manyidai.ui.fragment.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.AppConfig;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentSesameBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;
import com.jalrotro.manyidai.utils.AppInstallUtils;
import com.jalrotro.manyidai.utils.StringUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.vo.ZhimaVo;

/**
 * ClassName: SesameFragment
 * <p>
 * Description: 芝麻信用
 */
public class SesameFragment extends BaseFragment<FragmentSesameBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        binding.setListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only btn_next is handled; taps on other views do nothing.
        if (view.getId() == R.id.btn_next) {
            requestZhima();
        }
    }

    //Model芝麻授权
    public void requestZhima() {
        HttpManager.getApi().requestZhima("1")
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<ZhimaVo>(activity) {
                    @Override
                    protected void onSuccess(ZhimaVo vo) {
                        // Any isAuth value other than "0" or "1" matches no case and leaves the
                        // screen as it is.
                        switch (vo.getIsAuth()) {
                            // 跳转到支付宝去进行授权
                            case "0":
                                String href = vo.getAuthUrl();
                                // An empty auth URL does nothing and shows no message.
                                if (!StringUtils.isEmpty(href)) {
                                    // Alipay must be installed before the URL is opened; if it is
                                    // missing, the user gets a toast and stays on this page.
                                    if (AppInstallUtils.isAlipayInstalled(activity)) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(href));
                                        startActivity(intent);
                                        // Finishing after the launch means returning from Alipay
                                        // does not land back on this page.
                                        activity.finish();
                                    } else {
                                        ToastUtils.showToast("请先安装支付宝APP");
                                    }
                                }
                                break;
                            // 跳转到信用认证页面
                            case "1":
                                Bundle bundle = new Bundle();
                                bundle.putString("page_title", "芝麻信用认证");
                                bundle.putString("page_name", "WebPageFragment");
                                bundle.putString("url", AppConfig.sesameUrl);
                                openActivity(ContainerFullActivity.class, bundle);
                                // Guards against a null host activity before finishing it.
                                if (activity != null) {
                                    activity.finish();
                                }
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Only delegates to the base class's failure handling.
                        super.onFailure(msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sesame;
    }
}
