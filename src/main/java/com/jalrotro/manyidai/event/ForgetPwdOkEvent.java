package com.jalrotro.manyidai.event;

/**
 * Posted on EventBus when a forgotten login password has been reset.
 */
public class ForgetPwdOkEvent {
}
