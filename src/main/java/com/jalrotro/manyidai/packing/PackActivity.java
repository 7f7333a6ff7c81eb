package com.jalrotro.manyidai.packing;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioGroup;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.AppConfig;
import com.jalrotro.manyidai.base.BaseActivity;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.ActivityPackBinding;
import com.jalrotro.manyidai.ui.fragment.DiscoverFragment;

/**
 * Main screen of the shell: bottom tabs for home, discover and mine. Each tab's fragment is
 * created on first selection, then kept and switched by hide/show.
 */
public class PackActivity extends BaseActivity<ActivityPackBinding> implements RadioGroup.OnCheckedChangeListener {

    private final SparseArray<BaseFragment> fragments = new SparseArray<>();
    private BaseFragment currentFragment;

    @Override
    protected void initView() {
        binding.radioGroup.setOnCheckedChangeListener(this);
        binding.radioGroup.check(R.id.rb_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragments.get(id);
        if (currentFragment == null) {
            currentFragment = createFragment(id);
            fragments.put(id, currentFragment);
            transaction.add(R.id.container, currentFragment);
        } else {
            transaction.show(currentFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private BaseFragment createFragment(int id) {
        switch (id) {
            case R.id.rb_discover:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "发现");
                bundle.putString("url", AppConfig.BASE_URL + "page/discover.html");
                BaseFragment fragment = new DiscoverFragment();
                fragment.setArguments(bundle);
                return fragment;
            case R.id.rb_my:
                return new MinePackFragment();
            default:
                return new HomeMainFragment();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pack;
    }
}
