package com.jalrotro.manyidai.app;

import com.jalrotro.manyidai.event.LogOutEvent;
import com.jalrotro.manyidai.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user's stored session. The user is identified by the phone number checked at
 * login.
 */
public class UserSession {
    private static final String CHANNEL = "official";

    public static String getChannel() {
        return CHANNEL;
    }

    public static String getUserId() {
        // The user id is the stored phone number.
        return SpUtils.getString("userPhone");
    }

    /** Forgets the token and the saved password; the phone stays for the next login. */
    public void clearSession() {
        // Empty strings are written instead of removing the keys; App.isLogin treats an empty
        // token as logged out.
        SpUtils.putString("token", "");
        SpUtils.putString("password", "");
    }

    public void logout() {
        clearSession();
        // Posted after the session is cleared, so subscribers already see the logged-out state.
        EventBus.getDefault().post(new LogOutEvent());
    }
}
