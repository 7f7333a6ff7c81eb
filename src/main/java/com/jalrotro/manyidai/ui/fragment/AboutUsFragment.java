/*
 * Shows the about screen with the fragment bound as its click handler and the version label filled
 * once in initView; clicks are accepted but do nothing.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.AboutUsBinding;
import com.jalrotro.manyidai.utils.AppInstallUtils;

/**
 *  关于我们
 */

public class AboutUsFragment extends BaseFragment<AboutUsBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        binding.setFragment(this);
        // The label is the app name, a space, "V", then the installed version name.
        binding.versionText.setText(getString(R.string.app_name) + " V" + AppInstallUtils.getVersionName(activity));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }


}
