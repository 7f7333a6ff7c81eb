/*
 * Shows the signed-in user's profile tab: a masked phone number, menu rows that each open a
 * ContainerActivity page chosen by page_name and page_title extras, and one action button whose
 * role depends on verification status. Each onResume asks the server for the profile completion
 * flags. If any flag is incomplete, the button leads to the profile page. Otherwise it becomes a
 * borrow button, the user's combos are fetched into devices, and the last combo's amount is shown
 * while its id is kept. Tapping borrow runs the server borrow check and, when it passes and combos
 * are loaded, opens the order page with the stored deviceId.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.UserSession;
import com.jalrotro.manyidai.databinding.FragmentMineBinding;
import com.jalrotro.manyidai.databinding.ToolbarBinding;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.utils.DialogUtils;
import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.vo.CheckBorrowVo;
import com.jalrotro.manyidai.vo.DeviceVo;
import com.jalrotro.manyidai.vo.PerfectInfoStatusVo;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {

    /**
     * Id of the last combo in devices. Only bindDefaultAmount sets it, and it is passed to the
     * order page; it stays null until that method runs.
     */
    private String deviceId;

    /**
     * Never null; it is filled by loadCombos and read by bindDefaultAmount, and
     * its last entry supplies deviceId.
     */
    private ArrayList<DeviceVo> devices = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected ToolbarBinding getStatusBarConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        setupTitleBar();
    }

    /**
     * Runs from every onResume, so the button state and amount are fetched again each time the tab
     * becomes visible.
     */
    private void refreshBorrowState() {
        updateBorrowButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Masking keeps the first three characters and everything from index 7, so for an 11-digit
        // number digits 0–2 and 7–10 remain and the middle four become asterisks. Nothing is shown
        // when no number is stored.
        String phone = SpUtils.getString("userPhone");
        if (!TextUtils.isEmpty(phone)) {
            binding.phoneText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }
        refreshBorrowState();
    }

    private void setupTitleBar() {
        statusBarHelper.setTitle("我的", false, true);
    }

    @Override
    public void onClick(View v) {
        // Every menu row opens ContainerActivity, which picks the page from page_name. Only the
        // bank card row asks the server first, so its target page can depend on verification.
        switch (v.getId()) {
            case R.id.tv_my_info:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "我的资料");
                bundle.putString("page_name", "PerfectInfoFragment");
                openActivity(ContainerActivity.class, bundle);
                break;

            case R.id.tv_my_bank:
                openBankCard();
                break;

            case R.id.tv_message:
                bundle = new Bundle();
                bundle.putString("page_title", "消息中心");
                bundle.putString("page_name", "MessageFragment");
                openActivity(ContainerActivity.class, bundle);
                break;

            case R.id.tv_service:
                bundle = new Bundle();
                bundle.putString("page_title", "咨询客服");
                bundle.putString("page_name", "ServiceFragment");
                openActivity(ContainerActivity.class, bundle);
                break;

            case R.id.tv_about_us:
                bundle = new Bundle();
                bundle.putString("page_title", "关于我们");
                bundle.putString("page_name", "AboutUsFragment");
                openActivity(ContainerActivity.class, bundle);
                break;

            case R.id.tv_settings:
                bundle = new Bundle();
                bundle.putString("page_title", "安全设置");
                bundle.putString("page_name", "SettingsFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
        }
    }

    /**
     * Blocks the bank card page with a toast until identity verification is done. After that it
     * opens the binding page when no card is on record (isCard 0), or the card list page
     * otherwise.
     */
    private void openBankCard() {
        HttpManager.getApi().queryPerfectInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<PerfectInfoStatusVo>(activity) {
                    @Override
                    protected void onSuccess(PerfectInfoStatusVo vo) {
                        if (vo.getIsVerified() == 0) {
                            ToastUtils.showToast("您尚未进行实名认证");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", "绑定银行卡");
                        if (vo.getIsCard() == 0) {
                            bundle.putString("page_name", "BindBankCardFragment");
                        } else {
                            bundle.putString("page_name", "BankCardFragment");
                        }
                        openActivity(ContainerActivity.class, bundle);
                    }
                });
    }

    private void updateBorrowButton() {
        HttpManager.getApi().queryPerfectInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<PerfectInfoStatusVo>(activity) {
                    @Override
                    protected void onSuccess(PerfectInfoStatusVo vo) {
                        // A zero in any of the five completion flags counts as incomplete. The
                        // button switches to borrowing only when all five are non-zero.
                        if (vo.getIsVerified() == 0 ||
                                vo.getIsPhone() == 0 ||
                                vo.getIsOperator() == 0 ||
                                vo.getIsCard() == 0 ||
                                vo.getIsZhima() == 0) {
                            binding.actionButton.setText("认证");
                            // The incomplete state shows a fixed amount instead of one from the
                            // server.
                            binding.amountText.setText("1500元");
                            // Listeners are replaced on each refresh, so the button follows the
                            // latest status.
                            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("page_title", "我的资料");
                                    bundle.putString("page_name", "PerfectInfoFragment");
                                    openActivity(ContainerActivity.class, bundle);
                                }
                            });
                        } else {
                            binding.actionButton.setText("借款");
                            // Passing false only refreshes the amount; the order page is not
                            // opened from here.
                            loadCombos(false);
                            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    checkBorrow();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Asks the server whether a loan can be requested now. A non-null result carries a message
     * that is shown instead of continuing.
     */
    private void checkBorrow() {
        HttpManager.getApi().checkBorrow()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<CheckBorrowVo>(activity) {
                    @Override
                    protected void onFailure(String msg) {
                        // Shows the failure message from this request in a dialog.
                        DialogUtils.showMessageDialog(activity, msg);
                    }

                    @Override
                    protected void onSuccess(CheckBorrowVo vo) {
                        // Before the combos have arrived they are loaded first, and the order page
                        // opens once they are in.
                        if (devices.isEmpty()) {
                            loadCombos(true);
                            return;
                        }
                        // A null body means the check passed, and the order page opens with the
                        // current deviceId.
                        if (vo != null) {
                            DialogUtils.showMessageDialog(activity, vo.getMessage());
                        } else {
                            openSubmitOrder();
                        }
                    }
                });
    }

    /**
     * Reached only after devices has entries, so deviceId has already been set by
     * bindDefaultAmount.
     */
    private void openSubmitOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "SubmitOrderFragment");
        bundle.putString("page_title", "借款");
        bundle.putString("deviceId", deviceId);
        openActivity(ContainerActivity.class, bundle);
    }

    /**
     * Replaces devices with the server's combos and refreshes the amount; when navigate is true,
     * the order page opens right after. An empty list leaves devices, the amount and deviceId
     * unchanged and opens nothing.
     */
    private void loadCombos(final boolean navigate) {
        HttpManager.getApi().userCombos(UserSession.getUserId())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<List<DeviceVo>>(activity) {
                    @Override
                    protected void onSuccess(List<DeviceVo> list) {
                        if (list.size() > 0) {
                            devices.clear();
                            devices.addAll(list);
                            bindDefaultAmount();
                            if (navigate) {
                                openSubmitOrder();
                            }
                        }
                    }
                });
    }

    /**
     * Shows the amount of the last entry in devices and records that entry's id as deviceId.
     */
    private void bindDefaultAmount() {
        // Without combos, fill in default amounts and show the largest one
        if (devices.size() <= 0) {
            // Adds entries of 1500, 2000 and 2500, each with a 7-day term, stepping by 500 while
            // the amount is at most 2500. The last entry, and so the amount shown, is 2500.
            int amount = 1500;
            while (amount <= 2500) {
                DeviceVo vo = new DeviceVo();
                vo.setMoneyAmount(amount + "");
                vo.setMoneyDay(7);
                devices.add(vo);
                amount += 500;
            }
        }
        // The last element is taken as the displayed offer, so the order of the server's list
        // decides which amount appears.
        DeviceVo device = devices.get(devices.size() - 1);
        int amountValue = device.getMoneyAmount();
        binding.amountText.setText(amountValue + "元");
        deviceId = device.getId();
    }
}
