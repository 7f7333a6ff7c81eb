package com.jalrotro.manyidai.vo;

/**
 * A loan combo: amount in yuan, term in days, status 1 = open to this user, priceUrl its picture,
 * belong whether the user's credit allows it.
 */
public class DeviceVo {
    private String id;
    /**
     * An int for Gson. setMoneyAmount parses text: "1000" gives 1000, while "1000.00" or empty
     * text throws NumberFormatException.
     */
    private int moneyAmount;
    private int moneyDay;
    /**
     * 0 when the JSON omits the key.
     */
    private int status;
    private String priceUrl;
    /**
     * False when the JSON omits the key.
     */
    private boolean belong;

    public String getId() {
        return id;
    }

    public int getMoneyAmount() {
        return moneyAmount;
    }

    /**
     * Takes the amount as text, as the callers build it, and stores it as a number.
     */
    public void setMoneyAmount(String moneyAmount) {
        this.moneyAmount = Integer.parseInt(moneyAmount);
    }

    public int getMoneyDay() {
        return moneyDay;
    }

    public void setMoneyDay(int moneyDay) {
        this.moneyDay = moneyDay;
    }

    public int getStatus() {
        return status;
    }

    public String getPriceUrl() {
        return priceUrl;
    }

    public boolean isBelong() {
        return belong;
    }
}
