package com.jalrotro.manyidai.event;

/**
 * Called with the option the user picked in a choice dialog.
 */
public interface ChoiceListener {
    void onChoice(Object choice);
}
