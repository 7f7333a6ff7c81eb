/*
 * Collects free-text feedback. A watcher updates a remaining-characters counter and enables submit
 * while the box is non-empty. A click trims and sends the text, and a success dialog closes the
 * activity when confirmed.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.event.ActionCallback;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FeedbackBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.utils.DialogUtils;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.widgets.SimpleTextWatcher;

public class FeedbackFragment extends BaseFragment<FeedbackBinding> implements View.OnClickListener {
    /**
     * Tracks whether the box holds any characters; only updateSubmitButton reads it.
     */
    private boolean contentFilled;

    @Override
    protected void initView() {
        binding.setFeedback(this);
        bindContentWatcher();
    }

    private void bindContentWatcher() {
        binding.contentEditText.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(String str) {
            // Counts down from 200; for example, 15 typed characters show "185/200".
            binding.countText.setText(200 - str.length() + "/200");
            // Judged on the raw text, so spaces alone enable the button.
            if (TextUtils.isEmpty(str)) contentFilled = false;
                else contentFilled = true;
           updateSubmitButton();
            }
        });
    }

    private void updateSubmitButton() {
        if (contentFilled)
            binding.submitButton.setEnabled(true);
        else binding.submitButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // Trimmed here, so whitespace-only input is rejected with a toast instead of being
            // sent.
            String content = binding.contentEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("内容不能为空");
                return;
            }
            submitFeedback(content);
        }
    }

    private void submitFeedback(String content) {
        HttpManager.getApi().feedback(content)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Confirming the dialog finishes the host activity; the dialog is built
                        // with getActivity while the callback uses the activity field.
                        DialogUtils.showDialog(getActivity(), "提交成功\n您的意见我们已经收到", "我知道了", true, new ActionCallback() {
                            @Override
                            public void onConfirm() {
                                activity.finish();
                            }
                        });
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }
}
