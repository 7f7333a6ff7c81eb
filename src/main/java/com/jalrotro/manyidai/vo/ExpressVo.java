package com.jalrotro.manyidai.vo;

import java.util.Map;

/**
 * Courier companies for a return shipment, keyed by the value sent back on submit.
 */
public class ExpressVo {
    /**
     * Gson turns the JSON object's string keys into Integer keys; a non-numeric key fails the
     * parse.
     */
    private Map<Integer, String> logisticsCompany;

    public Map<Integer, String> getLogisticsCompany() {
        return logisticsCompany;
    }
}
