package com.jalrotro.manyidai.vo;

/**
 * One step of an order's history; the text may hold a literal "\n" sequence.
 */
public class LogisticsVo {
    /**
     * A literal "\n" is two characters, a backslash and n, not a line break.
     */
    private String statusStr;

    public String getStatusStr() {
        return statusStr;
    }
}
