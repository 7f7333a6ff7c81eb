package com.jalrotro.manyidai.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.library.utils.StatusBarUtils;
import com.jalrotro.manyidai.databinding.ToolbarBinding;
import com.jalrotro.manyidai.event.BackPressEvent;
import com.jalrotro.manyidai.event.PermissionCallback;
import com.jalrotro.manyidai.widgets.TitleBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: sets the content through data binding, builds the title bar helper when
 * the screen has a toolbar, then calls initView.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends RxAppCompatActivity {
    /**
     * Results carrying any other request code are ignored here.
     */
    private static final int REQUEST_PERMISSIONS = 100;

    protected B binding;
    protected BaseActivity activity;
    protected TitleBar statusBarHelper;
    private PermissionCallback permissionCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // binding is set before getStatusBarConfig and initView so that both can use it.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        ToolbarBinding toolbar = getStatusBarConfig();
        if (toolbar != null) {
            statusBarHelper = new TitleBar(this, toolbar);
        }
        initView();
    }

    protected abstract void initView();

    public abstract int getLayoutId();

    /**
     * The toolbar that the title bar helper drives; null for screens without one.
     */
    protected ToolbarBinding getStatusBarConfig() {
        return null;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Asks for the permissions not granted yet. The callback hears onGranted when all are held,
     * otherwise onDenied with the refused ones; neverAskAgain is true when the system will not
     * show its prompt again for one of them.
     */
    public void requestAppPermissions(String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // Only one request is tracked at a time. A second request before the result arrives
        // replaces the first callback.
        permissionCallback = callback;
        // Only the permissions not yet held are asked for.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean neverAskAgain = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // A refused permission with no rationale to show means the system will not prompt
                // for it again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    neverAskAgain = true;
                }
            }
        }
        // An interrupted prompt reports empty arrays: refused, and may be asked again.
        if (denied.isEmpty() && grantResults.length > 0) {
            permissionCallback.onGranted();
        } else {
            permissionCallback.onDenied(denied, neverAskAgain);
        }
    }

    /**
     * Lets the content draw under a translucent status bar and pads the given view by the bar's
     * height.
     */
    public void initStatusBar(View view, boolean darkText) {
        StatusBarUtils.setStatusBar(this, true, darkText);
        padByStatusBar(view);
    }

    /**
     * Pads the given view by the status bar's height once it is laid out.
     */
    public void asyncLoadStatusBar(final View view) {
        // Runs on the view's message queue, after the pending layout pass.
        view.post(new Runnable() {
            @Override
            public void run() {
                padByStatusBar(view);
            }
        });
    }

    private void padByStatusBar(View view) {
        int height = 0;
        // The system's status bar height dimension. If it is not found, the height stays 0 and
        // nothing changes.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height grows; wrap_content and match_parent are negative and are left as
        // they are. For example, a 144 px bar with a 72 px status bar becomes 216 px.
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
        // Adds to the existing top padding, so calling this twice on the same view pads it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * The shown fragment may consume the press; otherwise the screen below hears a BackPressEvent
     * and this one closes.
     */
    @Override
    public void onBackPressed() {
        // The first visible BaseFragment that consumes the press stops it here.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isVisible() && ((BaseFragment) fragment).onBackPressed()) {
                return;
            }
        }
        // Posted before super closes this screen.
        EventBus.getDefault().post(new BackPressEvent());
        super.onBackPressed();
    }
}
