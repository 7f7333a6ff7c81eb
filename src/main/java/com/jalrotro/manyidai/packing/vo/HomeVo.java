/*
 * Carries a month string, a year string and two money amounts as plain text for display. Both
 * amount getters return "0.00" when nothing was set, so callers never get null for them. The month
 * and year getters return whatever was set, null included.
 */
package com.jalrotro.manyidai.packing.vo;

public class HomeVo {
    private String dateTimeM;//当前月
    private String dateTimeY;//当前年
    private String moneyAmount0;//月记账
    private String moneyAmount1;//月收入

    public String getDateTimeM() {
        return dateTimeM;
    }
    public void setDateTimeM(String dateTimeM) {
        this.dateTimeM = dateTimeM;
    }
    public String getDateTimeY() {
        return dateTimeY;
    }
    public void setDateTimeY(String dateTimeY) {
        this.dateTimeY = dateTimeY;
    }
    public String getMoneyAmount0() {
        return moneyAmount0==null?"0.00":moneyAmount0;
    }
    public void setMoneyAmount0(String moneyAmount0) {
        this.moneyAmount0 = moneyAmount0;
    }
    public String getMoneyAmount1() {
        return moneyAmount1==null?"0.00":moneyAmount1;
    }
    public void setMoneyAmount1(String moneyAmount1) {
        this.moneyAmount1 = moneyAmount1;
    }



}
