/*
 * Shows an image whose URL the server returns under "href". It also offers a button that copies a
 * fixed account name to the clipboard and then asks, in a confirm dialog, whether to open an
 * external messaging app. The image is drawn by a GlideImageLoader that is created on each
 * successful response. The app is launched through an explicit component with a new-task flag. If
 * that app is not installed, the resulting ActivityNotFoundException is shown as a toast instead
 * of crashing.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.event.ActionCallback;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentWechatBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.utils.DialogUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.widgets.GlideImageLoader;
import com.youth.banner.loader.ImageLoaderInterface;

public class WechatFragment extends BaseFragment<FragmentWechatBinding> implements View.OnClickListener {
    /**
     * Created only when a response containing "href" arrives; null until then.
     */
    private ImageLoaderInterface imageLoader;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wechat;
    }

    @Override
    protected void initView() {
        binding.setClickListener(this);

        loadWechatInfo();
    }

    private void loadWechatInfo(){
        HttpManager.getApi()
                .getHrefInfo()
                .subscribe(new HttpSubscriber<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject info) {

                    }
                });
        // This request is bound to the activity through handleObservable, and its result fills the
        // image view.
        HttpManager.getApi()
                .getHrefInfo()
                .compose(HttpManager.handleObservable(activity))
                .subscribe(new HttpSubscriber<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject info) {
                        // A response without "href" leaves the image view unchanged.
                        if(info.has("href")){
                            String path = info.get("href").getAsString();
                            imageLoader = new GlideImageLoader();
                            imageLoader.createImageView(getActivity());
                            if (imageLoader != null)
                                imageLoader.displayImage(getActivity(), path, binding.ivWechat);
                            else
                                Log.e("hc", "Please set images loader.");
                        }
                    }
                });
    }

    @Override
    public void onClick(View view){
        if(view.getId() == R.id.copy_wechat){
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard is filled before the dialog appears, so the text stays copied even if
            // the user declines to open the app.
            clipboard.setText("示例公众号");
            DialogUtils.showDialog(activity, getString(R.string.copy_wechat),
                    "暂不", "去关注",new ActionCallback() {
                        @Override
                        public void onConfirm() {
                            // Only the confirm action launches the other app.
                            openWechat();
                        }
                    });
        }
    }

    private void openWechat(){
        try
        {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // A fixed package and launcher activity are targeted instead of resolving an app by
            // intent, so no app chooser is shown.
            ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the other app in its own task rather than on top of this app's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(component);
            startActivity(intent);
        }catch(ActivityNotFoundException e){
            // Reached only when that component cannot be resolved; other launch failures are not
            // caught here.
            ToastUtils.showToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
