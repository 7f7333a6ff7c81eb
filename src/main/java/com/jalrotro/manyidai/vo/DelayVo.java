package com.jalrotro.manyidai.vo;

/**
 * Renewal (延长履约期) offer of an order: the extra days, the fee and the due date after renewal.
 */
public class DelayVo {
    /**
     * All three stay strings as sent; nothing here parses them.
     */
    private String delayDays;
    private String delayFee;
    private String repayDate;

    public String getDelayDays() {
        return delayDays;
    }

    public String getDelayFee() {
        return delayFee;
    }

    public String getRepayDate() {
        return repayDate;
    }
}
