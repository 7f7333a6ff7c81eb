/*
 * Hosts the home, order and mine tabs in one container and switches among them by hiding and
 * showing fragments rather than replacing them. initView registers for event bus events, picks up
 * any tab fragments the manager restored, wires the radio group, starts a version check and
 * selects home. Selecting home creates the home fragment through onCheckedChanged. Each tab
 * fragment is created on its first selection, tagged so it can be found again, and kept
 * afterwards. A logout event returns to home, a second back press within two seconds leaves, and a
 * server reply can raise an update dialog.
 */
package com.jalrotro.manyidai.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.App;
import com.jalrotro.manyidai.app.UserSession;
import com.jalrotro.manyidai.base.BaseActivity;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.ActivityMainBinding;
import com.jalrotro.manyidai.event.ActionCallback;
import com.jalrotro.manyidai.event.LogOutEvent;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.fragment.HomeFragment;
import com.jalrotro.manyidai.ui.fragment.MineFragment;
import com.jalrotro.manyidai.ui.fragment.order.OrderFragment;
import com.jalrotro.manyidai.utils.AppInstallUtils;
import com.jalrotro.manyidai.utils.DialogUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.vo.VersionInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements RadioGroup.OnCheckedChangeListener {

    private FragmentManager fragmentManager;
    private BaseFragment homeFragment;
    private BaseFragment orderFragment;
    private BaseFragment mineFragment;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * hint.
     */
    private long lastBackPressTime = 0;
    /**
     * 0 means no tab has been shown yet, and hideCurrentFragment relies on that to skip its first
     * call.
     */
    private int currentTabId = 0;

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        // After a recreate the manager has restored the tabs; they are taken up again by tag.
        homeFragment = (BaseFragment) fragmentManager.findFragmentByTag("home");
        orderFragment = (BaseFragment) fragmentManager.findFragmentByTag("order");
        mineFragment = (BaseFragment) fragmentManager.findFragmentByTag("mine");
        // The listener must be set before the check call below, or selecting home would not create
        // the home fragment.
        binding.radioGroup.setOnCheckedChangeListener(this);
        update();
        check(R.id.rb_home);
    }

    /**
     * RadioGroup calls the listener only when the checked id actually changes, so checking the tab
     * that is already checked does nothing.
     */
    public void check(int id) {

        binding.radioGroup.check(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 重写onBackPressed监听方法
     */
    @Override
    public void onBackPressed() {
        // Example: presses at 10,000 ms and 11,500 ms exit, since 1,500 is not over 2000. A second
        // press at 12,500 ms would only show the hint again and restart the window.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // Logged-out users can only view home. Any other tab instead checks home again and opens
        // the phone check page. This returns before hiding anything, so currentTabId and the
        // visible fragment stay unchanged.
        if (!App.instance.isLogin() && id != R.id.rb_home) {
            check(R.id.rb_home);
            openCheckPhone();
            return;
        }
        // The old tab is hidden in its own transaction, committed before the one that shows the
        // new tab.
        hideCurrentFragment();
        currentTabId = id;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (id) {
            case R.id.rb_home: //首页
                // Each tab is built once and added under the same tag that initView looks up.
                // Later visits only show it.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.container, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case R.id.rb_order: //订单
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.container, orderFragment, "order");
                } else {
                    transaction.show(orderFragment);
                }
                break;
            case R.id.rb_my: //我的
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.container, mineFragment, "mine");
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
        }
        transaction.commitAllowingStateLoss();
    }

    private void hideCurrentFragment() {
        if (currentTabId == 0) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (currentTabId) {
            case R.id.rb_home: //首页
                transaction.hide(homeFragment);
                break;
            case R.id.rb_order: //订单
                transaction.hide(orderFragment);
                break;
            case R.id.rb_my:
                transaction.hide(mineFragment);
                break;
            default:
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * ContainerActivity maps this key to CheckPhoneFragment.
     */
    private void openCheckPhone() {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "CheckPhoneFragment");
        openActivity(ContainerActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LogOutEvent event) {
        // Back to home, through onCheckedChanged like a tap.
        check(R.id.rb_home);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Sends the installed version code as a string, together with the channel. Only a successful
     * response reaches showUpdateDialog.
     */
    private void update() {
        //安装包的版本号
        HttpManager.getApi().getVersionInfo(String.valueOf(AppInstallUtils.getVersionCode(activity)),UserSession.getChannel())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<VersionInfo>(activity) {
                    @Override
                    protected void onSuccess(VersionInfo info) {
                        showUpdateDialog(info);
                    }
                });

    }

    private void showUpdateDialog(VersionInfo info) {
        // An isUpdate of 0 shows nothing. Any other value is passed unchanged to the dialog.
        int tag = info.getIsUpdate();
        String msg = info.getMsg();
        final String downloadUrl  = info.getDownloadUrl();
        if (tag!=0){
            DialogUtils.showUpdateDialog(activity,msg,tag, new ActionCallback() {
                @Override
                public void onConfirm(){
                    // The link is opened by whichever app handles ACTION_VIEW for it. An empty URL
                    // only shows a toast.
                    if (!TextUtils.isEmpty(downloadUrl)){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                        startActivity(intent);
                    }else {
                        ToastUtils.showToast("url地址为空");
                    }
                }

            });
        }
    }

}
