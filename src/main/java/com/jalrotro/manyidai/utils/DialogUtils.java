package com.jalrotro.manyidai.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.event.ActionCallback;
import com.jalrotro.manyidai.event.ChoiceListener;
import com.jalrotro.manyidai.event.PayChooseListener;

import java.lang.ref.WeakReference;

/**
 * The app's dialogs. One dialog is current at a time: showing a new one on the same screen
 * dismisses the previous one, and {@link #dismiss()} closes the current one.
 */
public class DialogUtils {
    /**
     * Weak, so this static field does not keep a dialog and its activity alive. A collected dialog
     * counts as no current dialog.
     */
    private static WeakReference<Dialog> dialog;

    /**
     * A message with a single "确定" button that closes it.
     */
    public static void showMessageDialog(Activity activity, String msg) {
        showCurrent(activity, new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .create());
    }

    /**
     * A message with one button; the button closes the dialog and calls the callback.
     */
    public static void showDialog(Activity activity, String msg, String btn, boolean cancelable, final ActionCallback callback) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // An AlertDialog button closes the dialog by itself, so the callback only
                        // has to act.
                        callback.onConfirm();
                    }
                })
                .create();
        // Not cancelable blocks both back and outside taps, leaving the button as the only way
        // out.
        alertDialog.setCancelable(cancelable);
        alertDialog.setCanceledOnTouchOutside(cancelable);
        showCurrent(activity, alertDialog);
    }

    /**
     * A message with a cancel button that only closes the dialog and a confirm button that closes
     * it and calls the callback.
     */
    public static void showDialog(Activity activity, String msg, String cancelTxt, String okTxt, final ActionCallback callback) {
        showCurrent(activity, new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setNegativeButton(cancelTxt, null)
                .setPositiveButton(okTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onConfirm();
                    }
                })
                .create());
    }

    /**
     * The new-version dialog. "立即更新" calls the callback. Mode 2 is a forced update: the dialog
     * cannot be cancelled, has no "以后再说" and stays open after "立即更新". Any other mode is
     * optional: "以后再说" closes it and "立即更新" closes it too.
     */
    public static void showUpdateDialog(Activity activity, String msg, int mode, final ActionCallback callback) {
        final boolean forced = mode == 2;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(msg)
                .setPositiveButton("立即更新", null);
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(!forced);
        alertDialog.setCanceledOnTouchOutside(!forced);
        // getButton returns null until the dialog is shown, so show must come before the button
        // listener.
        showCurrent(activity, alertDialog);
        // Set after show() so the forced dialog is not closed by its button.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!forced) {
                    alertDialog.dismiss();
                }
                // The optional dialog is already dismissed here. The forced one stays open, so the
                // user can tap again.
                callback.onConfirm();
            }
        });
    }

    /**
     * A bottom dialog listing the two contact values (views R.id.phone1 and R.id.phone2) and
     * R.id.cancel. A tap reports the tapped view's id (an Integer) to the
     * listener; the caller decides what to do, including dismissing.
     */
    public static void showServiceDialog(Activity activity, String value1, String value2, final ChoiceListener listener) {
        Dialog serviceDialog = createBottomDialog(activity, R.layout.dialog_service);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChoice(v.getId());
            }
        };
        bindContact(serviceDialog, R.id.phone1, value1, onClick);
        bindContact(serviceDialog, R.id.phone2, value2, onClick);
        // Cancel goes through the same listener, so the dialog closes only if the listener
        // dismisses it.
        serviceDialog.findViewById(R.id.cancel).setOnClickListener(onClick);
        showCurrent(activity, serviceDialog);
    }

    /**
     * A bottom dialog choosing between balance/card payment and Alipay, with a confirm button
     * R.id.btn_confirm. Every tap on an option or on confirm reports the view id with the two
     * current choices: onChoose(viewId, isBalancePay, isAliPay). "取消" closes it.
     */
    public static void showPayChooseDialog(Activity activity, final PayChooseListener<Integer> listener) {
        final Dialog payDialog = createBottomDialog(activity, R.layout.dialog_pay_choose);
        final RadioButton balance = (RadioButton) payDialog.findViewById(R.id.rb_balance_pay);
        final RadioButton aliPay = (RadioButton) payDialog.findViewById(R.id.rb_ali_pay);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time. A RadioButton toggles before its click listener runs, so the
                // flags include this tap.
                listener.onChoose(v.getId(), balance.isChecked(), aliPay.isChecked());
            }
        };
        balance.setOnClickListener(onClick);
        aliPay.setOnClickListener(onClick);
        payDialog.findViewById(R.id.btn_confirm).setOnClickListener(onClick);
        // Cancel closes the dialog without reporting to the listener.
        payDialog.findViewById(R.id.tv_pay_choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        showCurrent(activity, payDialog);
    }

    /**
     * Dismisses the current dialog, if any. A dialog whose activity is destroyed has lost its
     * window already and is only forgotten.
     */
    public static void dismiss() {
        Dialog current = dialog == null ? null : dialog.get();
        // isDestroyed exists only from API 17. On older versions a showing dialog is always
        // dismissed. The owner activity is set by showCurrent for every dialog shown here.
        if (current != null && current.isShowing()
                && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && current.getOwnerActivity().isDestroyed())) {
            current.dismiss();
        }
        // Forgotten even when nothing was dismissed, so the next dialog starts as the only current
        // one.
        dialog = null;
    }

    private static void showCurrent(Activity activity, Dialog newDialog) {
        // The owner is recorded first; showCurrent and dismiss compare and check it later.
        newDialog.setOwnerActivity(activity);
        // A dialog of another screen stays with that screen.
        Dialog current = dialog == null ? null : dialog.get();
        if (current != null && current.getOwnerActivity() == activity) {
            dismiss();
        }
        // The reference moves to the new dialog either way. A dialog left open on another screen
        // is then no longer reached by dismiss().
        dialog = new WeakReference<>(newDialog);
        newDialog.show();
    }

    private static Dialog createBottomDialog(Activity activity, int layoutId) {
        Dialog bottomDialog = new Dialog(activity);
        // A window feature must be requested before setContentView, or the call throws.
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomDialog.setContentView(layoutId);
        Window window = bottomDialog.getWindow();
        // The transparent background lets the layout draw its own shape. Full width with bottom
        // gravity makes it a sheet along the screen bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return bottomDialog;
    }

    private static void bindContact(Dialog serviceDialog, int textId, String value, View.OnClickListener onClick) {
        TextView text = (TextView) serviceDialog.findViewById(textId);
        text.setText(value);
        text.setOnClickListener(onClick);
    }
}
