package com.jalrotro.manyidai.vo;

import java.util.List;

/**
 * Loan home page data: the banners and the ticker lines of recent loans.
 */
public class HomeInfoVo {
    /**
     * Null, not empty, when the JSON omits it.
     */
    private List<BannerVo> bannerList;
    private List<String> borrowOrderList;

    public List<BannerVo> getBannerList() {
        return bannerList;
    }

    public List<String> getBorrowOrderList() {
        return borrowOrderList;
    }
}
