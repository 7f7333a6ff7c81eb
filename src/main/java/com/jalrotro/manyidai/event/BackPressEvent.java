package com.jalrotro.manyidai.event;

/**
 * Posted on EventBus when the back key is pressed.
 */
public class BackPressEvent {
}
