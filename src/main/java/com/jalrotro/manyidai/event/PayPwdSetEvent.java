package com.jalrotro.manyidai.event;

/**
 * Posted on EventBus when the pay password has been set.
 */
public class PayPwdSetEvent {
}
