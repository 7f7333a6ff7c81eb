/*
 * Stand-in for the PickerView library's options listener (com.bigkoo.pickerview, not served by
 * any Maven registry); only what the app uses.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called with the selected index of each wheel of an options picker.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
