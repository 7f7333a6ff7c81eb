package com.jalrotro.manyidai.vo;

import java.util.List;

/**
 * A loan order with its amounts (two-decimal strings), status and history.
 * Status: 3 = 待还款, 5 = 已还款, 7 = 已逾期, 8 = 已取消, 11 = 已关闭.
 */
public class OrderVo {
    private String id;
    /**
     * 0 when the JSON omits it, which matches none of the listed statuses.
     */
    private int status;
    private String statusStr;
    /**
     * A string, so test it as text: "1" means renewal is open; any other value means it is not.
     */
    private String renewalIsopen;//"1" = 可续期
    /**
     * Null, not empty, when the JSON has no history.
     */
    private List<LogisticsVo> historyList;
    private String userCardType;//到账银行
    private String userCardCode;//到账卡号
    private String penaltyAmount;
    /**
     * Amount strings like the others, usable with MoneyUtils.add.
     */
    private String lendAmount;
    private String dateTime;
    private String perPayMoney;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getRenewalIsopen() {
        return renewalIsopen;
    }

    public List<LogisticsVo> getHistoryList() {
        return historyList;
    }

    public String getUserCardType() {
        return userCardType;
    }

    public String getUserCardCode() {
        return userCardCode;
    }

    public String getPenaltyAmount() {
        return penaltyAmount;
    }

    public String getLendAmount() {
        return lendAmount;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getPerPayMoney() {
        return perPayMoney;
    }
}
