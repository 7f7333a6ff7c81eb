/*
 * Hosts the order screen as two OrderListFragment tabs in a ViewPager tied to a TabLayout. Each
 * tab's position becomes its "type" argument, so tab 0 lists open orders with type 0 and tab 1
 * lists closed ones with type 1, and the titles come from pageTitles by the same index.
 */
package com.jalrotro.manyidai.ui.fragment.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.databinding.FragmentOrderBinding;
import com.jalrotro.manyidai.base.BaseFragment;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class OrderFragment extends BaseFragment<FragmentOrderBinding> {

    private ArrayList<OrderListFragment> fragments = new ArrayList<>();
    /**
     * Indexed by pager position, so it must keep the same length and order as fragments.
     */
    private String[] pageTitles = {"我的订单","已关闭订单"};

    @Override
    protected void initView() {
        activity.asyncLoadStatusBar(binding.statusBarView);
        initViewPager();
    }

    private void initViewPager() {
        fragments.add(new OrderListFragment());
        fragments.add(new OrderListFragment());
        binding.viewPager.setAdapter(new OrderPagerAdapter(getChildFragmentManager()));
        // Keeping as many offscreen pages as there are tabs keeps both lists alive while the user
        // switches tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The type is attached before the pager adds the fragment, so
            // OrderListFragment.initView finds it.
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            fragments.get(position).setArguments(bundle);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
}
