/*
 * Shows customer-service contact options loaded from the server. The feedback and official-account
 * rows open pages in ContainerActivity, and the phone row opens a dialog listing two contact
 * values. The server's type decides how a chosen value is used: type "1" opens it in the dialer as
 * a tel: URI, and any other type opens an instant-messaging chat URI when one of two known client
 * packages is installed. The three fields are filled only by a successful loadServiceInfo, so the
 * phone row does nothing before then.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.event.ChoiceListener;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentServiceBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.utils.DialogUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.vo.ServiceVo;

import java.util.List;

public class ServiceFragment extends BaseFragment<FragmentServiceBinding> implements View.OnClickListener {
    /**
     * All three stay null until serviceInfo succeeds; the click handler reads them for both the
     * dialog and the choice handling.
     */
    private String serviceValue1, serviceType, serviceValue2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initView() {
        binding.setClick(this);
        loadServiceInfo();
    }


    private void loadServiceInfo() {
        HttpManager.getApi().serviceInfo().compose(HttpManager.handleObservable(this)).subscribe(new HttpSubscriber<ServiceVo>(activity) {
            @Override
            protected void onSuccess(final ServiceVo data) {
                // The whole ServiceVo goes to the data binding, and the two contact values are
                // also set directly on the phone text views.
                binding.setService(data);
                serviceType = data.getXz_type();
                serviceValue1 = data.getXz_value1();
                serviceValue2 = data.getXz_value2();
                binding.tvPhone1.setText(serviceValue1);
                binding.tvPhone2.setText(serviceValue2);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_message:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "意见反馈");
                bundle.putString("page_name", "FeedbackFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
            case R.id.layout_wechat:
                bundle = new Bundle();
                bundle.putString("page_title", "关注公众号");
                bundle.putString("page_name", "WechatFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
            case R.id.layout_phone:
                // The dialog is skipped only when both values are empty, for example still null
                // before the load returns; one non-empty value is enough to show it.
                if (TextUtils.isEmpty(serviceValue1) &&
                        TextUtils.isEmpty(serviceValue2))
                    return;
                DialogUtils.showServiceDialog(activity, serviceValue1, serviceValue2, new ChoiceListener() {
                    @Override
                    public void onChoice(Object choice) {
                        // The listener receives the chosen option's view id as an Object, which is
                        // cast to Integer for the switch.
                        handleChoice((Integer) choice);
                    }

                    public void handleChoice(Integer choice) {
                        switch (choice) {
                            case R.id.phone1:
                                // serviceType is compared with "1" as a string; any other value,
                                // such as "2", takes the chat branch.
                                if (serviceType.equals("1")) {
                                    try {
                                        // ACTION_VIEW with a tel: URI opens the dialer with the
                                        // number filled in instead of placing the call. If
                                        // starting it throws, the exception is caught and a toast
                                        // is shown.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + serviceValue1));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        ToastUtils.showToast("请确认客服电话");
                                    }
                                } else {
                                    // The chat intent is started only after the package check
                                    // passes; a device without either client gets a toast instead.
                                    if (isQqInstalled(activity)) {
                                        // The contact value is appended as the uin query parameter
                                        // of the chat URI.
                                        String uri = "mqqwpa://im/chat?chat_type=wpa&uin=" + serviceValue1;
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.showToast("请确认安装了QQ客户端");
                                    }
                                }
                                break;
                            // Mirrors the phone1 branch, using serviceValue2 for both the dialer
                            // and the chat URI.
                            case R.id.phone2:
                                if (serviceType.equals("1")) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + serviceValue2));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        ToastUtils.showToast("请确认客服电话");
                                    }
                                } else {
                                    if (isQqInstalled(activity)) {
                                        String uri = "mqqwpa://im/chat?chat_type=wpa&uin=" + serviceValue2;
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.showToast("请确认安装了QQ客户端");
                                    }
                                }
                                break;
                            case R.id.cancel:
                                // Cancel dismisses through DialogUtils, since no dialog instance
                                // is held in this fragment.
                                DialogUtils.dismiss();
                                break;
                        }
                    }
                });
                break;
        }
    }


    /**
     * Scans every installed package with no extra flags and returns true on the first name
     * matching either client, compared case-insensitively. A null list or no match returns false.
     */
    public static boolean isQqInstalled(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equalsIgnoreCase("com.tencent.qqlite") || packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
