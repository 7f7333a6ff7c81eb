package com.jalrotro.manyidai.event;

/**
 * Posted on EventBus when a payment has succeeded.
 */
public class PaySuccessEvent {
}
