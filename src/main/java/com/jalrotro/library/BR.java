package com.jalrotro.library;

/**
 * Binding variable ids of the library, in the form the data-binding compiler generates.
 */
public class BR {
    /**
     * The row object of a list item layout.
     */
    public static final int item = 6;
}
