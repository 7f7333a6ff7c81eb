package com.jalrotro.manyidai.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import com.google.gson.JsonParseException;
import com.jalrotro.manyidai.utils.ToastUtils;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Unwraps the server envelope: the data of a successful answer (null included) goes to onSuccess,
 * the message of a refused one, or of an HTTP or network error, goes to onFailure. Built with a
 * context, it shows a loading dialog while the request runs.
 */
public abstract class HttpSubscriber<T> implements Observer<HttpResult<T>> {
    private Context context;
    private ProgressDialog loadingDialog;

    public HttpSubscriber() {
    }

    public HttpSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void onNext(HttpResult<T> result) {
        dismissLoading();
        if (result.getCode() == 0) {
            onSuccess(result.getData());
        } else {
            onFailure(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        if (e instanceof HttpException) {
            onFailure("服务器异常(" + ((HttpException) e).code() + ")，请稍后重试");
        } else if (e instanceof JsonParseException) {
            onFailure("数据解析错误");
        } else if (e instanceof IOException) {
            onFailure("网络连接失败，请检查网络");
        } else {
            onFailure(e.getMessage() != null ? e.getMessage() : "请求失败，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        // A screen destroyed while the request ran has taken the dialog's window with it.
        boolean screenGone = context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && ((Activity) context).isDestroyed();
        if (loadingDialog != null && loadingDialog.isShowing() && !screenGone) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    protected abstract void onSuccess(T data);

    protected void onFailure(String msg) {
        ToastUtils.showToast(msg);
    }
}
