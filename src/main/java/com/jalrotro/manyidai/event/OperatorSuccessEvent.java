package com.jalrotro.manyidai.event;

/**
 * Posted on EventBus when the carrier (operator) check has succeeded.
 */
public class OperatorSuccessEvent {
}
