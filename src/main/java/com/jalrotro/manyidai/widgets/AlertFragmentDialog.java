package com.jalrotro.manyidai.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * A message dialog with a cancel and a confirm button, kept by the activity's support
 * FragmentManager. It cannot be cancelled by back or an outside tap: each button closes it and
 * calls its listener.
 */
public class AlertFragmentDialog extends DialogFragment {
    private String message;
    private String cancelText;
    private String confirmText;
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A builder button closes the dialog after its listener returns. With no listener set, the
        // button only closes it.
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                    }
                })
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    }
                })
                .create();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Collects the texts and listeners, then shows the dialog on the activity.
     */
    public static class Builder {
        /**
         * Stored as Activity, but show() needs it to be a FragmentActivity.
         */
        private final Activity activity;
        private String message;
        private String cancelText;
        private String confirmText;
        private CancelListener cancelListener;
        private ConfirmListener confirmListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * Shows the dialog on the activity's support FragmentManager.
         */
        public void show() {
            // A new fragment on each show(), so one builder can show the dialog again.
            AlertFragmentDialog dialog = new AlertFragmentDialog();
            dialog.message = message;
            dialog.cancelText = cancelText;
            dialog.confirmText = confirmText;
            dialog.cancelListener = cancelListener;
            dialog.confirmListener = confirmListener;
            // Set on the fragment, not the Dialog. DialogFragment applies its own flag to the
            // dialog, which covers both back and outside taps.
            dialog.setCancelable(false);
            // The cast throws ClassCastException for an activity that is not a FragmentActivity.
            // Every dialog of this class uses the same tag.
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "AlertFragmentDialog");
        }
    }
}
