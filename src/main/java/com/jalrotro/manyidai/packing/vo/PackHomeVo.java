package com.jalrotro.manyidai.packing.vo;

import com.jalrotro.manyidai.vo.BannerVo;

import java.util.List;

/**
 * Shell home page data: the banners and the news list.
 */
public class PackHomeVo {
    private List<BannerVo> bannerList;
    private List<NewsVo> newsList;

    public List<BannerVo> getBannerList() {
        return bannerList;
    }

    public List<NewsVo> getNewsList() {
        return newsList;
    }
}
