package com.jalrotro.manyidai.vo;

/**
 * Customer service contacts: xz_type "1" means both values are phone numbers, otherwise QQ numbers.
 */
public class ServiceVo {
    /**
     * The underscored names match the JSON keys, which Gson maps by field name.
     */
    private String xz_type;
    private String xz_value1;
    private String xz_value2;

    public String getXz_type() {
        return xz_type;
    }

    public String getXz_value1() {
        return xz_value1;
    }

    public String getXz_value2() {
        return xz_value2;
    }
}
