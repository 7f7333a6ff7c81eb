/*
 * Decides the first screen after start-up. initView closes a duplicate launcher start, asks for
 * storage and phone-state permissions and reads the guide flag that CompatActivity writes. Once
 * permissions are granted, a request for the channel's market status chooses the route. The
 * handler then opens the guide, the main screen or PackActivity after a one-second delay,
 * finishing this screen each time. Denied permissions bring up a dialog that either asks again or,
 * once the system will no longer ask, sends the user to the app's settings page.
 */
package com.jalrotro.manyidai.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.JsonObject;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.App;
import com.jalrotro.manyidai.app.UserSession;
import com.jalrotro.manyidai.base.BaseActivity;
import com.jalrotro.manyidai.databinding.ActivitySplashBinding;
import com.jalrotro.manyidai.event.PermissionCallback;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.packing.PackActivity;
import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.manyidai.widgets.AlertFragmentDialog;

import java.util.List;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    private PermissionCallback permissionCallback = new PermissionCallback() {

        @Override
        public void onGranted() {
            // Only a full grant leads on to the market check, so no route is chosen while
            // permissions are missing.
            requestMarketStatus();
        }

        @Override
        public void onDenied(List<String> deniedPermissions, boolean neverAskAgain) {
            // When neverAskAgain is false the system can still show its own prompt, so confirming
            // simply requests again and this same callback handles the result.
            if (!neverAskAgain) {
                new AlertFragmentDialog.Builder(activity)
                        .setCancelText("退出")
                        .setCancelListener(new AlertFragmentDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                finish();
                            }
                        })
                        .setMessage("为了能正常使用\"" + App.getAppName() + "\"，请授予所需权限")
                        .setConfirmText("授权")
                        .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                requestAppPermissions(permissions, permissionCallback);
                            }
                        })
                        .show();
            } else {
                new AlertFragmentDialog.Builder(activity)
                        .setCancelText("退出")
                        .setCancelListener(new AlertFragmentDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                finish();
                            }
                        })
                        .setMessage("\"" + App.getAppName() + "\"缺少必要权限\n请手动授予\"" + App.getAppName() + "\"访问您的权限")
                        .setConfirmText("授权")
                        .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Opens the system detail page for this package, where the
                                // permissions can be granted by hand.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
    };

    private boolean guideSeen;
    @Override
    protected void initView() {
        // When the app already has a task and the launcher starts this activity again on top of
        // it, the new copy closes at once instead of running the start-up flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) { finish();
                return;
            }
        }

        requestAppPermissions(permissions, permissionCallback);
        // CompatActivity stores true under this key when the guide opens, so true here means the
        // guide was shown before.
        guideSeen = SpUtils.getBoolean("isFirst");
    }

    private void requestMarketStatus() {
            Log.e("hc", UserSession.getChannel());
            HttpManager.getApi().getMarketIsOpen(UserSession.getChannel())
                    .compose(HttpManager.handleObservable(this))
                    .subscribe(new HttpSubscriber<JsonObject>() {
                        @Override
                        protected void onSuccess(JsonObject json) {
                            // If "map" or "isOpen" is missing, no message is sent and the splash
                            // screen stays up.
                            if (json.has("map")) {
                                JsonObject map = json.get("map").getAsJsonObject();
                                if (map.has("isOpen")) {
                                    // An isOpen of "0" follows the normal flow. Any other value
                                    // goes to PackActivity, as does a failed request.
                                    if (map.get("isOpen").getAsString().equals("0")) {
                                        //1.正常流程
                                        if (!guideSeen) {
                                            mHandler.sendEmptyMessageDelayed(3, 1000);//3.引导页
                                        } else {
                                            mHandler.sendEmptyMessageDelayed(1, 1000);
                                        }
                                    } else {
                                        mHandler.sendEmptyMessageDelayed(2, 1000);//2.市场开放到挂架
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onFailure(String msg) {
                            mHandler.sendEmptyMessageDelayed(2, 1000);//2.出异常到挂架
                            super.onFailure(msg);
                        }
                    });
    }

    /**
     * Created during field setup on the main thread, so this no-argument Handler runs its cases on
     * the main looper. Message codes: 1 opens MainActivity, 2 opens PackActivity and 3 opens the
     * guide, and each then finishes the splash screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    openActivity(MainActivity.class);
                    finish();
                    break;
                case 2:
                    openActivity(PackActivity.class);
                    finish();
                    break;
                case 3:
                    openActivity(CompatActivity.class);
                    finish();
                    break;
                default:
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
