package com.jalrotro.manyidai.packing.vo;

/**
 * One account book record: type 0 = expense, 1 = income; money is a two-decimal string.
 */
public class IncomeVo {
    private int type;
    private String tabName;
    private String money;
    private String time;

    public int getType() {
        return type;
    }

    public String getTabName() {
        return tabName;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
