package com.jalrotro.manyidai.app;

/**
 * Server addresses. Every URL the app opens is derived from BASE_URL, the one setting that points
 * the app at its back end.
 */
public class AppConfig {
    /**
     * The URLs below are computed once, when the class loads. Changing BASE_URL afterwards does
     * not change them.
     */
    public static String BASE_URL = "http://127.0.0.1:8686/";
    /** Image captcha; the phone number is appended. */
    public static String captchaBaseUrl = BASE_URL + "user/captcha?phone=";
    /** 注册协议 */
    public static String XY_ZC = BASE_URL + "page/register_protocol.html";
    /** 征信授权协议 */
    public static String XY_YH = BASE_URL + "page/credit_protocol.html";
    /** 芝麻信用授权页 */
    public static String sesameUrl = BASE_URL + "page/sesame.html";
}
