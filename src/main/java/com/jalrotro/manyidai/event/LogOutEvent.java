package com.jalrotro.manyidai.event;

/**
 * Posted on EventBus when the user has logged out.
 */
public class LogOutEvent {
}
