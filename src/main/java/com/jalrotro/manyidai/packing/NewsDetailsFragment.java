package com.jalrotro.manyidai.packing;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentNewsDetailsBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.packing.vo.NewsVo;

/**
 * One news article of the shell home: title, time and content of the news "id" argument.
 */
public class NewsDetailsFragment extends BaseFragment<FragmentNewsDetailsBinding> {

    @Override
    protected void initView() {
        HttpManager.getApi().newsDetail(getArguments().getString("id"))
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<NewsVo>(activity) {
                    @Override
                    protected void onSuccess(NewsVo data) {
                        binding.titleText.setText(data.getTitle());
                        binding.timeText.setText(data.getDateTime());
                        binding.contentText.setText(data.getContent());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_details;
    }
}
