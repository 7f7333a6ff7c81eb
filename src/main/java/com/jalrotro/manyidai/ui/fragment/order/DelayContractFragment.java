/*
 * Lets the user extend an order's term and pay for the extension. orderId and orderType are read
 * from the arguments, the extension details are loaded and bound, and the submit button is enabled
 * once the load succeeds. Submitting opens a payment-method chooser and then a password dialog.
 * Balance payment goes on to the PayFragment page, while Alipay requests a payment URL and opens
 * it. A PaySuccessEvent finishes the host activity; EventBus is registered in initView and
 * unregistered in onDestroyView.
 */
package com.jalrotro.manyidai.ui.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.DelayContractBinding;
import com.jalrotro.manyidai.databinding.ToolbarBinding;
import com.jalrotro.manyidai.event.PayChooseListener;
import com.jalrotro.manyidai.event.PaySuccessEvent;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.utils.AppInstallUtils;
import com.jalrotro.manyidai.utils.DialogUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.vo.AliPayVo;
import com.jalrotro.manyidai.vo.DelayVo;
import com.jalrotro.manyidai.widgets.PayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ClassName: DelayContractFragment
 * <p>
 * Description: 延长履约期
 */
public class DelayContractFragment extends BaseFragment<DelayContractBinding> implements View.OnClickListener {
    /**
     * Both are kept as strings from the arguments and turned into ints with Integer.parseInt only
     * at payment time, so a non-numeric value throws NumberFormatException there.
     */
    private String orderId;
    private String orderType;

    @Override
    protected ToolbarBinding getStatusBarConfig() {
        // Hands the toolbar binding to the base class, which statusBarHelper uses in setTitle.
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        binding.setListener(this);
        // Must run before loadDelayInfo, which returns early while orderId is still empty.
        readArguments();
        setTitle();
        loadDelayInfo();
    }

    private void readArguments() {
        Bundle data = getArguments();
        if (null != data) {
            orderId = data.getString("orderId");
            orderType = data.getString("orderType");
        }
    }


    /**
     * 设置标题栏
     */
    private void setTitle() {
        statusBarHelper.setTitle("延长履约期", true);
    }

    /**
     * 请求延长履约期信息
     */
    private void loadDelayInfo() {
        // Without an orderId no request is sent, and this code never enables the submit button.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        HttpManager.getApi()
                .delayContract(orderId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<DelayVo>(activity) {
                    @Override
                    protected void onSuccess(DelayVo vo) {
                        binding.setData(vo);
                        // The submit button is enabled only after the extension details have
                        // loaded.
                        binding.submitButton.setEnabled(true);
                    }
                });
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_next) {
            // Without an orderId the tap is ignored.
            if (TextUtils.isEmpty(orderId)) {
                return;
            }
            showPayChooser();
        }
    }

    /**
     * 跳转到支付页面
     *
     * @param orderId
     * @param type
     * @param title
     */
    private void gotoPayPage(int orderId, int type, String title) {
        // Passes orderId and type as ints to PayFragment, then finishes this activity so the pay
        // page replaces it.
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        bundle.putInt("type", type);
        bundle.putString("page_name", "PayFragment");
        bundle.putString("page_title", title);
        openActivity(ContainerActivity.class, bundle);
        activity.finish();
    }


    /**
     * 显示支付选择的对话框
     */
    private void showPayChooser() {
        DialogUtils.showPayChooseDialog(activity, new PayChooseListener<Integer>() {
            @Override
            public void onChoose(Integer viewId, boolean isBalancePay, boolean isAliPay) {
                // Only the confirm button acts; any other viewId is ignored.
                if (viewId == R.id.btn_confirm) {
                    // 不选择支付方式
                    if (!isAliPay && !isBalancePay) {
                        ToastUtils.showToast("请选择支付方式");
                    } else {
                        // 余额支付
                        if (isBalancePay) {
                            showPayDialog(1);
                        }

                        // 支付宝支付
                        if (isAliPay) {
                            // The return skips DialogUtils.dismiss, so the chooser stays open when
                            // Alipay is missing.
                            if (!AppInstallUtils.isAlipayInstalled(activity)) {
                                ToastUtils.showLong("您尚未安装支付宝App，请前往应用市场下载");
                                return;
                            } else {
                                showPayDialog(2);
                            }
                        }
                        // Closes the chooser once a password dialog has been shown.
                        DialogUtils.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 显示支付密码对话框
     *
     * @param payType 支付类型
     */
    private void showPayDialog(final int payType) {
        // payType is final so the anonymous listener can capture it for payContract.
        PayDialog payDialog = new PayDialog();

        payDialog.setListener(new PayDialog.PayDialogListener() {
            @Override
            public void onPasswordInput(String password) {
                payContract(payType);
            }

            @Override
            public void onForgetPassword() {
                // Opens the page for recovering the trade password without closing this one.
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "找回交易密码");
                bundle.putString("page_name", "PayPwdSmsFragment");
                openActivity(ContainerActivity.class, bundle);
            }
        }).show(this);
    }


    /**
     * 支付功能
     *
     * @param payType
     */
    private void payContract(int payType) {
        // Type 1 (balance) opens PayFragment; any other type requests a payment URL from
        // huichaoPay.
        if (1 == payType) {
            gotoPayPage(Integer.parseInt(orderId), Integer.parseInt(orderType), "支付");
        } else {
            HttpManager.getApi()
                    .huichaoPay(Integer.parseInt(orderId), Integer.parseInt(orderType), 1)
                    .compose(HttpManager.handleObservable(this))
                    .subscribe(new HttpSubscriber<AliPayVo>(activity) {
                        @Override
                        protected void onSuccess(AliPayVo vo) {
                            // An empty URL gets a toast; otherwise the URL opens in an external
                            // view and this activity finishes.
                            if (!TextUtils.isEmpty(vo.getMap().getUrl())) {
                                Intent intent = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(vo.getMap().getUrl()));
                                startActivity(intent);
                                activity.finish();
                            } else {
                                ToastUtils.showToast("url地址为空");
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView.
        EventBus.getDefault().unregister(this);
    }


    // ======== 监听事件 =========


    // 订阅者回调方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        // Any PaySuccessEvent closes the host activity.
        activity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delay_contract;
    }
}
