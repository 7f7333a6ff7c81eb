package com.jalrotro.manyidai.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.regex.Pattern;

/**
 * App and package information, and input checks used by the account screens.
 */
public class AppInstallUtils {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    /**
     * The lookaheads need at least one digit and one letter. The class allows only ASCII letters
     * and digits, 6 to 16 in all: "abc123" passes, "abcdef" and "abc_123" fail.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");
    /**
     * Checks only the length and the leading 1: "12345678901" passes.
     */
    private static final Pattern PHONE = Pattern.compile("^1[0-9]{10}$");

    /**
     * Version code of this app, or 0 if it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Version name of this app, or "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * True when the Alipay app is installed.
     */
    public static boolean isAlipayInstalled(Context context) {
        return getPackageInfo(context, ALIPAY_PACKAGE) != null;
    }

    /**
     * True for 6-16 characters of letters and digits that contain at least one of each.
     */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * True for 11 digits starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Shows the clear icon of an input while it holds text and hides it when empty.
     */
    public static void toggleClearIcon(ImageView clearIcon, String text) {
        clearIcon.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra fields. A package that is not installed throws
            // NameNotFoundException, turned into null so callers test for presence.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
