package com.jalrotro.manyidai.app;

import android.app.Application;
import android.text.TextUtils;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.utils.SpUtils;

/**
 * Application singleton. The user counts as logged in while a token is stored.
 */
public class App extends Application {
    public static App instance;
    public static UserSession session = new UserSession();

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until onCreate runs, and getAppName depends on it.
        instance = this;
    }

    public String getBaseUrl() {
        return AppConfig.BASE_URL;
    }

    public boolean isLogin() {
        // An empty or missing token counts as logged out. clearSession writes an empty token for
        // exactly this reason.
        return !TextUtils.isEmpty(SpUtils.getString("token"));
    }

    public static String getAppName() {
        return instance.getString(R.string.app_name);
    }
}
