package com.jalrotro.manyidai.event;

/**
 * Posted on EventBus when the user has logged in or registered.
 */
public class LoginSuccessEvent {
}
