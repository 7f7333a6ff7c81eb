package com.jalrotro.manyidai.utils;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * True when the string is null or has no characters.
     */
    public static boolean isEmpty(String str) {
        // Whitespace counts as text: " " is not empty.
        return str == null || str.length() == 0;
    }
}
