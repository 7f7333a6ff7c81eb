package com.jalrotro.manyidai.vo;

/**
 * The bound bank card; cardNo is masked except its last four digits.
 */
public class BankCardVo {
    /**
     * Filled by Gson by field name. There are no setters, so the values are what the JSON held.
     */
    private String bankName;
    private String cardNo;
    private String phone;

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPhone() {
        return phone;
    }
}
