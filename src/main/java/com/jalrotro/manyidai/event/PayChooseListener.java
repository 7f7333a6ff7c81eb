package com.jalrotro.manyidai.event;

/**
 * Called with the payment method the user chose.
 *
 * @param <T> the type of the chosen item
 */
public interface PayChooseListener<T> {
    void onChoose(T item, boolean isBalancePay, boolean isAliPay);
}
