/*
 * Shows the amounts owed on one order and takes the user through paying them, either through an
 * in-app pay page or through an external payment URL. initView registers for events, reads orderId
 * and orderType from the arguments and requests the order's cancel info, whose response fills the
 * binding and enables the confirm button. A click on the next button opens a payment chooser;
 * confirming there shows a password dialog, and entering a password calls confirmPay with the
 * chosen type. A PaySuccessEvent closes the host activity; the registration made in initView is
 * undone in onDestroyView.
 */
package com.jalrotro.manyidai.ui.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.databinding.OrderCancelFragmentBinding;
import com.jalrotro.manyidai.databinding.ToolbarBinding;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpResult;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.utils.AppInstallUtils;
import com.jalrotro.manyidai.utils.DialogUtils;
import com.jalrotro.manyidai.utils.MoneyUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.event.PayChooseListener;
import com.jalrotro.manyidai.event.PaySuccessEvent;
import com.jalrotro.manyidai.vo.AliPayVo;
import com.jalrotro.manyidai.vo.CancelOrderVo;
import com.jalrotro.manyidai.vo.MapResult;
import com.jalrotro.manyidai.widgets.PayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCancelFragment extends BaseFragment<OrderCancelFragmentBinding> implements View.OnClickListener {
    /**
     * Read from the "orderId" argument; confirmPay feeds it to Integer.parseInt, so it must hold a
     * decimal integer or that call throws NumberFormatException.
     */
    private String orderId;
    /**
     * Read from the "orderType" argument; the detail screen passes "1" for repayment and "2" for
     * renewal, and it is parsed as an int like orderId.
     */
    private String orderType;
    /**
     * Stays null until requestCancelInfo succeeds.
     */
    private CancelOrderVo cancelOrder;

    @Override
    protected ToolbarBinding getStatusBarConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so each view lifetime holds exactly
        // one registration.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        // Must come before loadData, because requestCancelInfo gives up when orderId is still
        // empty.
        readArguments();
        setTitle();
        loadData();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            orderType = bundle.getString("orderType");
        }
    }

    private void setTitle() {
        statusBarHelper.setTitle("立即还款", true);
    }

    private void loadData() {
        requestCancelInfo();  //请求一次接口
    }

    private void requestCancelInfo() {
        // Without an order id no request is sent, so this code never enables the confirm button.
        if (TextUtils.isEmpty(orderId)) return;
        HttpManager.getApi().cancelOrderInfo(orderId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<MapResult<CancelOrderVo>>() {
                    @Override
                    protected void onSuccess(MapResult<CancelOrderVo> value) {
                        // The response map is kept in the field and bound to the layout before the
                        // total is computed from it.
                        cancelOrder = value.getMap();
                        binding.setCancelOrderVo(cancelOrder);
                        // The total combines the per-period payment with the penalty and late
                        // amounts, adding the last two first through MoneyUtils.add.
                        String money = MoneyUtils.add(cancelOrder.getPerPayMoney(),
                                MoneyUtils.add(cancelOrder.getPenaltyAmount(), cancelOrder.getLateMoney()));
                        binding.tvTotalMoney.setText(money);
                        // The confirm button is enabled only once the amounts have loaded.
                        binding.confirmButton.setEnabled(true);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                if (TextUtils.isEmpty(orderId)) return;
                showPayTypeDialog();
                break;
        }
    }

    /**
     * 底部弹窗选择支付方式
     */
    private void showPayTypeDialog() {
        DialogUtils.showPayChooseDialog(activity, new PayChooseListener<Integer>() {
            @Override
            public void onChoose(Integer viewId, boolean isBalancePay, boolean isAliPay) {
                // Only the chooser's confirm button acts; any other view id reported by the
                // chooser is ignored here.
                if (viewId == R.id.btn_confirm) {  //确认
                    if (isBalancePay || isAliPay) {
                        // The chooser is one radio group, so only one flag is set; it opens its
                        // password dialog.
                        if (isBalancePay) {
                            payWithType(1);
                        }
                        if (isAliPay) {
                            // Alipay is refused when the Alipay app is not installed, and a long
                            // toast tells the user to install it.
                            if (!AppInstallUtils.isAlipayInstalled(activity)) {
                                ToastUtils.showLong("您尚未安装支付宝App，请前往应用市场下载");
                                // Returning here skips the dismiss, so the chooser stays open for
                                // another choice.
                                return;
                            }
                            payWithType(2);
                        }
                        // Reached only after a password dialog has been shown, so the chooser
                        // closes and leaves that dialog on screen.
                        DialogUtils.dismiss();
                    } else {
                        // With no method chosen the chooser stays open and a toast asks for a
                        // choice.
                        ToastUtils.showToast("请选择支付方式");
                    }
                }
            }
        });
    }

    /**
     * Opens the pay page in a container activity with both ids as ints, then finishes the current
     * activity so going back does not land on this screen.
     */
    private void openPayPage(int orderId, int type, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        bundle.putInt("type", type);
        bundle.putString("page_name", "PayFragment");
        bundle.putString("page_title", title);
        openActivity(ContainerActivity.class, bundle);
        activity.finish();
    }

    /**
     * payType is 1 for balance and 2 for Alipay, as chosen in showPayTypeDialog; it is captured by
     * the dialog listener and handed on to confirmPay.
     */
    private void payWithType(final int payType) {
        final PayDialog payDialog = new PayDialog().setListener(new PayDialog.PayDialogListener() {
            @Override
            public void onForgetPassword() {
                // Opens the screen that recovers the trade password by SMS, leaving this screen in
                // place.
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "找回交易密码");
                bundle.putString("page_name", "PayPwdSmsFragment");
                openActivity(ContainerActivity.class, bundle);
            }

            @Override
            public void onPasswordInput(String password) {
                confirmPay(payType);
            }
        });
        payDialog.show(this);
    }

    /**
     * 确认支付
     */
    private void confirmPay(int payType) {
        // Type 1 goes to the in-app pay page; any other type asks the server for a payment URL.
        if (1 == payType) {
            openPayPage(Integer.parseInt(orderId), Integer.parseInt(orderType), "支付");
        } else {
            Log.e("orderId", orderId + "-----------------" + orderType);
            // Sends the parsed order id and type, plus a fixed 1 as the third argument.
            HttpManager.getApi().huichaoPay(Integer.parseInt(orderId), Integer.parseInt(orderType), 1)
                    .compose(HttpManager.handleObservable(this))
                    .subscribe(new HttpSubscriber<AliPayVo>(activity) {
                        @Override
                        protected void onSuccess(AliPayVo value) {
                            if (!TextUtils.isEmpty(value.getMap().getUrl())) {
                                // The returned URL is opened with ACTION_VIEW so the system picks
                                // the app that handles it, and this activity is then finished.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value.getMap().getUrl()));
                                startActivity(intent);
                                activity.finish();
                            } else {
                                // An empty URL leaves the user on this screen with a toast.
                                ToastUtils.showToast("url地址为空");
                            }

                        }
                    });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finishing the activity runs on the UI thread whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        activity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_cancel;
    }
}
