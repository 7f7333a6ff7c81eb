package com.jalrotro.manyidai.widgets;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalrotro.manyidai.R;

/**
 * Bottom dialog for the six-digit trade password: six boxes filled from an on-screen digit pad.
 * The sixth digit closes the dialog and hands the password to the listener; "忘记密码" closes it
 * and reports that instead.
 */
public class PayDialog extends DialogFragment {
    /**
     * BOX_IDS must hold exactly this many ids, one box per digit.
     */
    private static final int PASSWORD_LENGTH = 6;
    private static final int[] BOX_IDS = {R.id.tv_pwd_1, R.id.tv_pwd_2, R.id.tv_pwd_3,
            R.id.tv_pwd_4, R.id.tv_pwd_5, R.id.tv_pwd_6};
    /**
     * A key's index in this array is the digit it enters, so key_0 must stay first and key_9 last.
     */
    private static final int[] KEY_IDS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};

    /**
     * Digits typed so far; inputDigit keeps it at no more than PASSWORD_LENGTH.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private PayDialogListener listener;

    public PayDialog setListener(PayDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the dialog over the given fragment.
     */
    public void show(Fragment fragment) {
        // The child fragment manager makes the dialog belong to that fragment rather than to its
        // activity.
        show(fragment.getChildFragmentManager(), "PayDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay, container, false);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i] = (TextView) view.findViewById(BOX_IDS[i]);
        }
        for (int i = 0; i < KEY_IDS.length; i++) {
            // Copied into a final local so each key's listener keeps its own digit.
            final int digit = i;
            view.findViewById(KEY_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDigit(digit);
                }
            });
        }
        view.findViewById(R.id.key_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete on an empty password does nothing.
                if (password.length() > 0) {
                    password.deleteCharAt(password.length() - 1);
                    showBoxes();
                }
            }
        });
        view.findViewById(R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed keeps a tap that comes after the state is
                // saved from throwing.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onForgetPassword();
                }
            }
        });
        view.findViewById(R.id.tv_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart. The transparent background lets the layout's own
        // shape show, and the window sits at the bottom at full width.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void inputDigit(int digit) {
        // Taps after the sixth digit are ignored, so the listener is called at most once per
        // entry.
        if (password.length() >= PASSWORD_LENGTH) {
            return;
        }
        password.append(digit);
        showBoxes();
        if (password.length() == PASSWORD_LENGTH) {
            // The dialog closes first, then the listener gets the six digits; "忘记密码" follows the
            // same order.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onPasswordInput(password.toString());
            }
        }
    }

    /**
     * Each box shows a dot, never the digit. With 4 digits typed, boxes 0-3 show a dot and 4-5 are
     * blank.
     */
    private void showBoxes() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    /**
     * Receives the result of the dialog.
     */
    public interface PayDialogListener {
        /**
         * "忘记密码" was tapped.
         */
        void onForgetPassword();

        /**
         * All six digits were entered.
         */
        void onPasswordInput(String password);
    }
}
