package com.jalrotro.manyidai.widgets;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that hands the whole text to {@link #onTextChanged(String)} after each change.
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the edit is applied, so the text is the whole new content. The CharSequence
        // onTextChanged above stays a no-op.
        onTextChanged(s.toString());
    }

    /**
     * Called with the current text after every change.
     */
    public void onTextChanged(String text) {
    }
}
