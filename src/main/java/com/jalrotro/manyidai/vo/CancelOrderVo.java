package com.jalrotro.manyidai.vo;

/**
 * Repayment amounts of an order, two-decimal strings.
 */
public class CancelOrderVo {
    /**
     * Strings, so sums can go through MoneyUtils.add without floating-point error.
     */
    private String perPayMoney;//本期应还
    private String penaltyAmount;//违约金
    private String lateMoney;//滞纳金
    private String totalMoney;//合计

    public String getPerPayMoney() {
        return perPayMoney;
    }

    public String getPenaltyAmount() {
        return penaltyAmount;
    }

    public String getLateMoney() {
        return lateMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }
}
