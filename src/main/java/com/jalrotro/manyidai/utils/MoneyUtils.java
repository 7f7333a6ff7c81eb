package com.jalrotro.manyidai.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic on decimal strings, without floating-point error.
 */
public class MoneyUtils {

    /**
     * Adds two amounts and returns the sum with two decimals, e.g. "100" + "7.5" gives "107.50".
     * A null or empty amount counts as zero.
     */
    public static String add(String a, String b) {
        // HALF_UP to two places, e.g. "0.005" + "" gives "0.01".
        return toDecimal(a).add(toDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal toDecimal(String value) {
        if (StringUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        // Trimmed, so " 7.5 " parses; any other non-number text throws NumberFormatException.
        return new BigDecimal(value.trim());
    }
}
