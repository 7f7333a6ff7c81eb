package com.jalrotro.manyidai.utils;

import android.widget.Toast;

import com.jalrotro.manyidai.app.App;

/**
 * Shows toasts with the application context.
 */
public class ToastUtils {

    /**
     * Shows a short toast.
     */
    public static void showToast(String msg) {
        // The application context lets callers without an activity show a toast, and the toast
        // holds no screen.
        Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a long toast.
     */
    public static void showLong(String msg) {
        Toast.makeText(App.instance, msg, Toast.LENGTH_LONG).show();
    }
}
