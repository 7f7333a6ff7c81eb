package com.jalrotro.manyidai.vo;

/**
 * The five profile verification flags; 0 = not done, 1 = done.
 */
public class PerfectInfoStatusVo {
    /**
     * Each flag is 0 when the JSON omits it, which reads as not done.
     */
    private int isVerified;//实名认证
    private int isPhone;//通讯录
    private int isOperator;//运营商
    private int isCard;//银行卡
    private int isZhima;//芝麻信用

    public int getIsVerified() {
        return isVerified;
    }

    public int getIsPhone() {
        return isPhone;
    }

    public int getIsOperator() {
        return isOperator;
    }

    public int getIsCard() {
        return isCard;
    }

    public int getIsZhima() {
        return isZhima;
    }
}
