/*
 * Hosts a single page chosen at runtime from the launching intent's extras, under a toolbar with
 * an optional title. The caller puts a page key under "page_name" and may put a title under
 * "page_title". initFragment turns the key into a fragment through a string switch and places it
 * in the container, with the whole extras bundle as its arguments. MainActivity opens this screen
 * this way for CheckPhoneFragment. With no extras at all, the activity shows an empty container
 * and leaves the toolbar untouched.
 */
package com.jalrotro.manyidai.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseActivity;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.ContainerToolbarBinding;
import com.jalrotro.manyidai.databinding.ToolbarBinding;
import com.jalrotro.manyidai.packing.NewsDetailsFragment;
import com.jalrotro.manyidai.ui.fragment.AboutUsFragment;
import com.jalrotro.manyidai.ui.fragment.ChangePwdFragment;
import com.jalrotro.manyidai.ui.fragment.CheckPhoneFragment;
import com.jalrotro.manyidai.ui.fragment.DeviceListFragment;
import com.jalrotro.manyidai.ui.fragment.FeedbackFragment;
import com.jalrotro.manyidai.ui.fragment.LoginFragment;
import com.jalrotro.manyidai.ui.fragment.MessageDetailFragment;
import com.jalrotro.manyidai.ui.fragment.MessageFragment;
import com.jalrotro.manyidai.ui.fragment.PayFragment;
import com.jalrotro.manyidai.ui.fragment.PwdSmsFragment;
import com.jalrotro.manyidai.ui.fragment.RegisterFragment;
import com.jalrotro.manyidai.ui.fragment.ServiceFragment;
import com.jalrotro.manyidai.ui.fragment.SetPayPwdFragment;
import com.jalrotro.manyidai.ui.fragment.SetPwdFragment;
import com.jalrotro.manyidai.ui.fragment.SettingsFragment;
import com.jalrotro.manyidai.ui.fragment.WechatFragment;
import com.jalrotro.manyidai.ui.fragment.info.AddressBookFragment;
import com.jalrotro.manyidai.ui.fragment.info.BankCardFragment;
import com.jalrotro.manyidai.ui.fragment.info.BindBankCardFragment;
import com.jalrotro.manyidai.ui.fragment.info.OperatorFragment;
import com.jalrotro.manyidai.ui.fragment.info.PerfectInfoFragment;
import com.jalrotro.manyidai.ui.fragment.info.SesameFragment;
import com.jalrotro.manyidai.ui.fragment.order.ExpressInfoFragment;
import com.jalrotro.manyidai.ui.fragment.order.OrderDetailFragment;
import com.jalrotro.manyidai.ui.fragment.order.SubmitOrderFragment;

public class ContainerActivity extends BaseActivity<ContainerToolbarBinding>{

    /**
     * Returns the toolbar part of this screen's binding through the hook the base class declares.
     */
    @Override
    protected ToolbarBinding getStatusBarConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        initFragment();
    }

    private void initFragment() {
        // Everything below depends on the extras, so returning here leaves the title, line and
        // toolbar colour as the layout defines them.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        String titleText = bundle.getString("page_title");
        if (!TextUtils.isEmpty(titleText)) {
            statusBarHelper.setTitle(titleText);
        }
        // Runs with the raw title even when it is null or empty. Only the setTitle call above is
        // skipped in that case.
        statusBarHelper.setTitleBar(true,titleText);
        // The divider is hidden and the toolbar made transparent for every page, whatever its key.
        findViewById(R.id.line).setVisibility(View.GONE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(activity,R.color.transparent));
        String pageName = bundle.getString("page_name");
        BaseFragment fragment = createFragment(pageName);
        if (fragment != null) {
            // The same bundle, including page_name and page_title, becomes the fragment's
            // arguments, so the fragment can read any other extras the caller added.
            fragment.setArguments(bundle);
            // replace removes any fragment already in the container. commitAllowingStateLoss does
            // not throw if the activity state was already saved, but this change can then be lost
            // on restore.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Matches the key exactly and case-sensitively against the cases below. An unknown key returns
     * null, and initFragment then adds nothing. A null key makes the switch on the string throw a
     * NullPointerException.
     */
    private BaseFragment createFragment(String pageName) {
        BaseFragment fragment = null;
        switch (pageName) {
            case "CheckPhoneFragment":
                fragment = new CheckPhoneFragment();
                break;
            case "LoginFragment":
                fragment = new LoginFragment();
                break;
            case "PwdSmsFragment":
            // Both keys build the same class. The key itself still travels in the arguments under
            // page_name.
            case "PayPwdSmsFragment":
                fragment = new PwdSmsFragment();
                break;
            case "SetPwdFragment": //忘记密码-新密码
                fragment = new SetPwdFragment();
                break;
            case "RegisterFragment":
                fragment = new RegisterFragment();
                break;
            case "PerfectInfoFragment":
                fragment = new PerfectInfoFragment();
                break;
            case "AddressBookFragment":
                fragment = new AddressBookFragment();
                break;
            case "OperatorFragment":
                fragment = new OperatorFragment();
                break;
            case "BankCardFragment":
                fragment = new BankCardFragment();
                break;
            case "BindBankCardFragment":
                fragment = new BindBankCardFragment();
                break;
            case "SetPayPwdFragment":
                fragment = new SetPayPwdFragment();
                break;
            case "OrderDetailFragment":
                fragment = new OrderDetailFragment();
                break;
            case "ExpressInfoFragment":
                fragment = new ExpressInfoFragment();
                break;
            case "FeedbackFragment":
                fragment = new FeedbackFragment();
                break;
            case "AboutUsFragment":
                fragment = new AboutUsFragment();
                break;
            case "MessageFragment":
                fragment = new MessageFragment();
                break;
            case "SettingsFragment":
                fragment = new SettingsFragment();
                break;
            case "ChangePwdFragment": //修改密码
                fragment = new ChangePwdFragment();
                break;
            case "DeviceListFragment":
                fragment = new DeviceListFragment();
                break;
            case "SesameFragment":
                fragment = new SesameFragment();
                break;
            case "MessageDetailFragment":
                fragment = new MessageDetailFragment();
                break;
            case "PayFragment":
                fragment = new PayFragment();
                break;
            case "NewsDetailsFragment":
                fragment = new NewsDetailsFragment();
                break;
            case "SubmitOrderFragment":
                fragment = new SubmitOrderFragment();
                break;
            case "WechatFragment":
                fragment = new WechatFragment();
                break;
            case "ServiceFragment":
                fragment = new ServiceFragment();
                break;
            default:
        }
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }
}
