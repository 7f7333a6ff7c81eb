package com.jalrotro.manyidai.event;

/**
 * Called when the user confirms a dialog.
 */
public interface ActionCallback {
    void onConfirm();
}
