package com.jalrotro.manyidai.packing;

import android.os.Bundle;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.HomeMainBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.packing.vo.NewsVo;
import com.jalrotro.manyidai.packing.vo.PackHomeVo;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;
import com.jalrotro.manyidai.vo.BannerVo;
import com.jalrotro.manyidai.widgets.GlideImageLoader;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab of the shell: the banners and the latest news title from the server, and the entries
 * to the five calculators and the account book.
 */
public class HomeMainFragment extends BaseFragment<HomeMainBinding> {

    private List<BannerVo> bannerList = new ArrayList<>();
    private NewsVo news;

    @Override
    protected void initView() {
        binding.setFragment(this);
        binding.banner.setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", bannerList.get(position).getTitle());
                        bundle.putString("page_name", "WebPageFragment");
                        bundle.putString("url", bannerList.get(position).getReurl());
                        openActivity(ContainerFullActivity.class, bundle);
                    }
                });
        HttpManager.getApi().packHomeInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<PackHomeVo>() {
                    @Override
                    protected void onSuccess(PackHomeVo data) {
                        showHome(data);
                    }
                });
    }

    private void showHome(PackHomeVo data) {
        bannerList = data.getBannerList();
        List<String> images = new ArrayList<>();
        for (BannerVo banner : bannerList) {
            images.add(banner.getUrl());
        }
        binding.banner.update(images);
        if (!data.getNewsList().isEmpty()) {
            news = data.getNewsList().get(0);
            binding.titlesText.setText(news.getTitle());
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_news:
                if (news != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", "资讯详情");
                    bundle.putString("page_name", "NewsDetailsFragment");
                    bundle.putString("id", news.getId());
                    openActivity(ContainerActivity.class, bundle);
                }
                break;
            case R.id.tv_salary:
                openPage("Calculator1Fragment");
                break;
            case R.id.tv_bonus:
                openPage("Calculator2Fragment");
                break;
            case R.id.tv_labour:
                openPage("Calculator3Fragment");
                break;
            case R.id.tv_yield:
                openPage("Calculator4Fragment");
                break;
            case R.id.tv_refund:
                openPage("Calculator5Fragment");
                break;
            case R.id.iv_tally:
                openPage("tallyFragment");
                break;
            default:
        }
    }

    private void openPage(String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName);
        openActivity(ContainerFullActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main;
    }
}
