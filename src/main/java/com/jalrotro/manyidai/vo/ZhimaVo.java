package com.jalrotro.manyidai.vo;

/**
 * Sesame credit state: isAuth "0" = authorize at authUrl, "1" = authorized.
 */
public class ZhimaVo {
    /**
     * A string: compare it with "1", not the number 1.
     */
    private String isAuth;
    private String authUrl;

    public String getIsAuth() {
        return isAuth;
    }

    public String getAuthUrl() {
        return authUrl;
    }
}
