package com.jalrotro.manyidai.vo;

/**
 * One banner: url is the image, reurl the page opened on a tap, title that page's title.
 */
public class BannerVo {
    /**
     * Field names must match the JSON keys, since Gson maps them by name.
     */
    private String url;
    private String reurl;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getReurl() {
        return reurl;
    }

    public String getTitle() {
        return title;
    }
}
