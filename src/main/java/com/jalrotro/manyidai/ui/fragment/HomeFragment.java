/*
 * Runs the home screen of a borrowing flow: a banner and a rolling order list come from the
 * home-info request, and three amount radios are backed by the user's combo list from the server.
 * Refreshes start from the first posted refresh, pull-to-refresh, onResume and the login event,
 * and each one calls loadHomeInfo and loadDevices. selectedDeviceId is shared by
 * refreshDeviceState, the radio listener and goToSubmitOrder. Pressing the sell button runs
 * checkPerfectInfo, then checkBorrow, and then opens the order page, reloading devices first when
 * no device is selected yet. EventBus registration in initRefresh is paired with unregistration in
 * onDestroy.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.library.utils.StatusBarUtils;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.App;
import com.jalrotro.manyidai.app.UserSession;
import com.jalrotro.manyidai.event.ActionCallback;
import com.jalrotro.manyidai.event.LoginSuccessEvent;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.HomeBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;
import com.jalrotro.manyidai.utils.DialogUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.vo.BannerVo;
import com.jalrotro.manyidai.vo.CheckBorrowVo;
import com.jalrotro.manyidai.vo.DeviceVo;
import com.jalrotro.manyidai.vo.HomeInfoVo;
import com.jalrotro.manyidai.vo.PerfectInfoStatusVo;
import com.jalrotro.manyidai.widgets.GlideImageLoader;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unchecked")
public class HomeFragment extends BaseFragment<HomeBinding>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Set only by a successful home-info response, in the same order as the urls given to the
     * banner, so a banner click position indexes straight into it.
     */
    private List<BannerVo> bannerList;
    /**
     * Indices 0, 1 and 2 map to radio1, radio2 and radio3. Holds either the server list or three
     * local placeholders from refreshDeviceState, and is never reassigned, only cleared and
     * refilled.
     */
    private ArrayList<DeviceVo> devices = new ArrayList<>();

    /**
     * Id of the last radio checked through the listener, used by clearRadioSelection to uncheck
     * it. It starts at 0, so the first selection unchecks nothing.
     */
    private int selectedRadioId;
    /**
     * The fixed amount for the chosen radio (1500, 2000 or 2500), shown until a matching device
     * overrides the text.
     */
    private int selectedAmount;
    /**
     * An empty value means no device is chosen. checkBorrow tests this to decide whether to reload
     * devices before opening the order page.
     */
    private String selectedDeviceId = "";
    private int selectedMoneyAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(activity, true, false);
        activity.asyncLoadStatusBar(binding.titleText);
        // Exposes this fragment to the layout's binding variables.
        binding.setFragment(this);

        // initRefresh runs last because it starts the network requests and registers for events
        // once the banner and listeners exist.
        initBanner();
        initListeners();
        initRefresh();
    }

    private void initBanner() {
        binding.banner
                .setImageLoader(new GlideImageLoader())
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Only banners with a non-empty redirect url react to a click, opening a
                        // web page whose title and url travel in the bundle.
                        if (!TextUtils.isEmpty(bannerList.get(position).getReurl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("page_title", bannerList.get(position).getTitle());
                            bundle.putString("page_name", "WebPageFragment");
                            bundle.putString("url", bannerList.get(position).getReurl());
                            openActivity(ContainerFullActivity.class, bundle);
                        }
                    }
                })
                .start();
    }

    private void initListeners() {
        binding.swipeRefresh.setOnRefreshListener(this);

        // A logged-out user is sent to the phone check page and no amount is recorded. A logged-in
        // user has the previous radio unchecked, gets the fixed amount for the new radio, and then
        // has it replaced by the device at the same index if one exists. For example, with two
        // devices, checking radio3 shows 2500 and leaves selectedDeviceId at its previous value.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (!App.instance.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("page_name", "CheckPhoneFragment");
                openActivity(ContainerActivity.class, bundle);
            } else {
                clearRadioSelection();
                selectedRadioId = checkedId;
                switch (checkedId) {
                    case R.id.radio1:
                        selectedAmount = 1500;
                        binding.moneyText.setText(String.valueOf(selectedAmount));
                        // Device data is applied only when the list reaches this radio's index.
                        // Otherwise the fixed amount stays on screen.
                        if (devices.size() >= 1) {
                            DeviceVo device = devices.get(0);
                            selectedDeviceId = device.getId();
                            binding.radio1.setChecked(true);
                            selectedMoneyAmount = device.getMoneyAmount();
                            binding.moneyText.setText(String.valueOf(device.getMoneyAmount()));
                        }
                        break;
                    case R.id.radio2:
                        selectedAmount = 2000;
                        binding.moneyText.setText(String.valueOf(selectedAmount));
                        if (devices.size() >= 2) {
                            DeviceVo device = devices.get(1);
                            selectedDeviceId = device.getId();
                            binding.radio2.setChecked(true);
                            selectedMoneyAmount = device.getMoneyAmount();
                            binding.moneyText.setText(String.valueOf(device.getMoneyAmount()));
                        }
                        break;
                    case R.id.radio3:
                        selectedAmount = 2500;
                        binding.moneyText.setText(String.valueOf(selectedAmount));
                        // radio3 takes device data only when the list holds exactly three entries.
                        if (devices.size() == 3) {
                            DeviceVo device = devices.get(2);
                            selectedDeviceId = device.getId();
                            binding.radio3.setChecked(true);
                            selectedMoneyAmount = device.getMoneyAmount();
                            binding.moneyText.setText(String.valueOf(device.getMoneyAmount()));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Unchecks just the radio recorded last time, so a radio checked in code without passing
     * through the listener is not cleared here.
     */
    private void clearRadioSelection() {
        switch (selectedRadioId) {
            case R.id.radio1:
                binding.radio1.setChecked(false);
                break;
            case R.id.radio2:
                binding.radio2.setChecked(false);
                break;
            case R.id.radio3:
                binding.radio3.setChecked(false);
                break;
        }
    }

    /**
     * Registers for login events, then fills the radios with local placeholders so the amount and
     * term texts have values before any response. The refresh is posted so the spinner is shown
     * once the layout has been attached and measured.
     */
    private void initRefresh() {
        EventBus.getDefault().register(this);
        refreshDeviceState();
        binding.swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                binding.swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The two requests run independently. Only the home-info callbacks stop the refresh
        // spinner, and the device reload runs without committing an order.
        loadHomeInfo();
        loadDevices(false);
    }

    private void loadHomeInfo() {
        HttpManager.getApi().requestHomeInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<HomeInfoVo>() {
                    @Override
                    protected void onFailure(String message) {
                        super.onFailure(message);
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    protected void onSuccess(HomeInfoVo homeInfoVo) {
                        binding.swipeRefresh.setRefreshing(false);
                        // The list is replaced before the urls are built, so banner positions and
                        // list indices stay aligned.
                        bannerList = homeInfoVo.getBannerList();
                        binding.rollView.setContent(homeInfoVo.getBorrowOrderList());
                        List<String> urlList = new ArrayList<>();
                        for (BannerVo bannerVo : bannerList) {
                            urlList.add(bannerVo.getUrl());
                        }
                        binding.banner.update(urlList);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rolling list starts here and stops in onPause. Each return to the screen also
        // reloads both requests.
        binding.rollView.play();
        onRefresh();
    }

    /**
     * Delivered on the main thread because it touches views. It re-enables all three radios that
     * updateRadioButtons may have disabled, then reloads so the data reflects the logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginedEvent(LoginSuccessEvent event) {
        binding.radio1.setEnabled(true);
        binding.radio2.setEnabled(true);
        binding.radio3.setEnabled(true);
        binding.swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    /**
     * Fetches combos for the current user id. A non-empty result updates the radios, replaces
     * devices and recomputes the selection. When needCommit is true it then opens the order page
     * with whatever selectedDeviceId now holds. An empty result keeps the old devices and never
     * proceeds, even when needCommit is set.
     */
    private void loadDevices(boolean needCommit) {
        HttpManager.getApi().userCombos(UserSession.getUserId())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<List<DeviceVo>>(activity) {
                    @Override
                    protected void onSuccess(List<DeviceVo> deviceList) {
                        if (deviceList.size() > 0) {
                            // Runs before devices is replaced, using only the fresh list.
                            updateRadioButtons(deviceList);
                            devices.clear();
                            devices.addAll(deviceList);
                            refreshDeviceState();
                            if (needCommit) {
                                goToSubmitOrder();
                            }
                        }
                    }
                });
    }

    /**
     * Sets radio state by list size. With one entry, only radio1 is enabled and the others are
     * grayed. With two, radio3 is disabled and grayed while radio2 is checked, which goes through
     * the group listener. With three, each radio is enabled when its device status is 1, labels
     * show the device amounts, and enabled radio2 and radio3 get the selectable style. Any other
     * size changes nothing, and only the three-entry case sets labels.
     */
    @SuppressLint("ResourceType")
    private void updateRadioButtons(List<DeviceVo> deviceList) {
        if (deviceList.size() == 1) {
            binding.radio1.setEnabled(true);
            binding.radio2.setEnabled(false);
            binding.radio3.setEnabled(false);
            // View.setBackground exists only from API 16, hence the version guard here. The other
            // branches call it without the guard.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                binding.radio2.setBackground(getResources().getDrawable(R.drawable.selector_index_border_gray));
                binding.radio3.setBackground(getResources().getDrawable(R.drawable.selector_index_border_gray));
                binding.radio2.setTextColor(getResources().getColor(R.color.gray));
                binding.radio3.setTextColor(getResources().getColor(R.color.gray));
            }
        } else if (deviceList.size() == 2) {
            binding.radio1.setEnabled(true);
            binding.radio2.setEnabled(true);
            binding.radio3.setEnabled(false);
            binding.radio2.setChecked(true);
            if (binding.radio2.isEnabled()) {
                binding.radio2.setBackground(getResources().getDrawable(R.drawable.selector_index_bg));
                binding.radio2.setTextColor(getResources().getColorStateList(R.drawable.selector_index_text));
            }
            binding.radio3.setBackground(getResources().getDrawable(R.drawable.selector_index_border_gray));
            binding.radio3.setTextColor(getResources().getColor(R.color.gray));
        } else if (deviceList.size() == 3) {
            // Loop index 0, 1 and 2 selects radio1, radio2 and radio3. Only radio2 and radio3 are
            // grayed when disabled.
            for (int i = 0; i < deviceList.size(); i++) {
                if (i == 0) {
                    if (deviceList.get(i).getStatus() == 1) {
                        binding.radio1.setEnabled(true);
                    } else {
                        binding.radio1.setEnabled(false);
                    }
                } else if (i == 1) {
                    if (deviceList.get(i).getStatus() == 1) {
                        binding.radio2.setEnabled(true);
                    } else {
                        binding.radio2.setEnabled(false);
                        binding.radio2.setBackground(getResources().getDrawable(R.drawable.selector_index_border_gray));
                        binding.radio2.setTextColor(getResources().getColor(R.color.gray));
                    }
                } else {
                    if (deviceList.get(i).getStatus() == 1) {
                        binding.radio3.setEnabled(true);
                    } else {
                        binding.radio3.setEnabled(false);
                        binding.radio3.setBackground(getResources().getDrawable(R.drawable.selector_index_border_gray));
                        binding.radio3.setTextColor(getResources().getColor(R.color.gray));
                    }
                }
            }
            binding.radio1.setText(String.valueOf(deviceList.get(0).getMoneyAmount()));
            binding.radio2.setText(String.valueOf(deviceList.get(1).getMoneyAmount()));
            binding.radio3.setText(String.valueOf(deviceList.get(2).getMoneyAmount()));
            if (binding.radio2.isEnabled()) {
                binding.radio2.setBackground(getResources().getDrawable(R.drawable.selector_index_bg));
                binding.radio2.setTextColor(getResources().getColorStateList(R.drawable.selector_index_text));
            }
            if (binding.radio3.isEnabled()) {
                binding.radio3.setBackground(getResources().getDrawable(R.drawable.selector_index_bg));
                binding.radio3.setTextColor(getResources().getColorStateList(R.drawable.selector_index_text));
            }
        }
    }

    /**
     * When devices is empty, adds three placeholders: the loop runs for i = 1500, 2000 and 2500,
     * each with a 6-day term. Then every device with status 1 writes its id, amount and term, so
     * the last one wins. For statuses 1, 0, 1, the third device ends up selected.
     */
    private void refreshDeviceState() {
        if (devices.size() <= 0) {
            for (int i = 1500; i <= 2500; i = i + 500) {
                DeviceVo deviceVo = new DeviceVo();
                deviceVo.setMoneyAmount("" + i);
                deviceVo.setMoneyDay(6);
                devices.add(deviceVo);
            }
        }
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getStatus() == 1) {
                DeviceVo device = devices.get(i);
                selectedDeviceId = device.getId();
                binding.moneyText.setText(String.valueOf(device.getMoneyAmount()));
                binding.termText.setText(device.getMoneyDay() + "天");
            }
        }
    }

    private void goToSubmitOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "SubmitOrderFragment");
        bundle.putString("page_title", "借款");
        // The submit page identifies the chosen combo only through this id.
        bundle.putString("deviceId", selectedDeviceId);
        openActivity(ContainerActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sell:
                // Borrowing requires login. Otherwise the user is sent to the phone check page,
                // the same as when a radio is tapped.
                if (App.instance.isLogin()) {
                    // 是否完善资料
                    checkPerfectInfo();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("page_name", "CheckPhoneFragment");
                    openActivity(ContainerActivity.class, bundle);
                }
                break;
        }
    }

    //检测是否完善信息
    private void checkPerfectInfo() {
        // Each of the five flags must be non-zero to continue to checkBorrow. If any is 0, a
        // dialog appears whose confirm action opens the profile page.
        HttpManager.getApi()
                .queryPerfectInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<PerfectInfoStatusVo>(activity) {
                    @Override
                    protected void onSuccess(PerfectInfoStatusVo perfectInfoStatusVo) {
                        if (perfectInfoStatusVo.getIsVerified() == 0
                                || perfectInfoStatusVo.getIsPhone() == 0
                                || perfectInfoStatusVo.getIsOperator() == 0
                                || perfectInfoStatusVo.getIsCard() == 0
                                || perfectInfoStatusVo.getIsZhima() == 0) {
                            DialogUtils.showDialog(activity, "您的信用评分不足", "知道了", true, new ActionCallback() {
                                @Override
                                public void onConfirm() {
                                    ToastUtils.showToast("请先完善资料");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("page_title", "我的资料");
                                    bundle.putString("page_name", "PerfectInfoFragment");
                                    openActivity(ContainerActivity.class, bundle);
                                }
                            });
                        } else {
                            checkBorrow();
                        }
                    }
                });
    }

    /**
     * The order of checks matters. An empty device id triggers a device reload that submits
     * afterwards. A non-null response is treated as a refusal and its message is shown. A null
     * response opens the order page. Failures show the message in a dialog without calling the
     * default failure handling.
     */
    private void checkBorrow() {
        HttpManager.getApi()
                .checkBorrow()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<CheckBorrowVo>(activity) {
                    @Override
                    protected void onSuccess(CheckBorrowVo checkBorrowVo) {
                        if (TextUtils.isEmpty(selectedDeviceId)) {
                            loadDevices(true);
                        } else if (checkBorrowVo != null) {
                            DialogUtils.showMessageDialog(activity, checkBorrowVo.getMessage());
                        } else {
                            goToSubmitOrder();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        DialogUtils.showMessageDialog(activity, msg);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay starts with onStart and stops in onStop.
        binding.banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.rollView.stop();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initRefresh.
        EventBus.getDefault().unregister(this);
    }
}
