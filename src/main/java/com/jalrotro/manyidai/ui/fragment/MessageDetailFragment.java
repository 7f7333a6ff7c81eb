/*
 * Shows a single message. It reads the "id" argument, fetches that message's detail, and binds the
 * result to the layout. With no arguments or an empty id, no request is made and the layout stays
 * unbound.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentMessageDetailBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.vo.MessageVo;

@SuppressWarnings("unchecked")
public class MessageDetailFragment extends BaseFragment<FragmentMessageDetailBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_detail;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String id = bundle.getString("id");
            if (!TextUtils.isEmpty(id)) {
                loadDetail(id);
            }
        }
    }

    private void loadDetail(String id) {
        HttpManager.getApi()
                .getUserMessageDetail(id)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<MessageVo>(activity) {
                    @Override
                    protected void onSuccess(MessageVo messageVo) {
                        // The whole message object is handed to the layout binding, so the layout
                        // decides which fields appear.
                        binding.setMessage(messageVo);
                    }
                });
    }
}
