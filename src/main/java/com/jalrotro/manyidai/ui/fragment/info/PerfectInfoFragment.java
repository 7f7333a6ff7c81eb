/*
 * Shows how far the user has got through five verification steps and sends taps to the page for
 * each step. The status is fetched again on every resume, on each BackPressEvent, and on any tap
 * that comes before the first load has finished. A successful load binds the data, counts the
 * steps whose flag is 1 into a percentage for the text and the progress bar, and sets each step's
 * view as selected or not. Taps read the cached statusVo and sesameStatus to pick a page name and
 * a container activity. EventBus is registered in initView and must be unregistered in
 * onDestroyView.
 */
package com.jalrotro.manyidai.ui.fragment.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.app.AppConfig;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentPerfectInfoBinding;
import com.jalrotro.manyidai.event.BackPressEvent;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.ui.activity.ContainerActivity;
import com.jalrotro.manyidai.ui.activity.ContainerFullActivity;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.vo.PerfectInfoStatusVo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ClassName: PerfectInfoFragment
 * <p>
 * Description: 完善信息
 */
public class PerfectInfoFragment extends BaseFragment<FragmentPerfectInfoBinding> implements View.OnClickListener {

    /**
     * Null until the first successful load; onClick treats null as "not loaded yet" and reloads
     * instead of navigating.
     */
    private PerfectInfoStatusVo statusVo;
    /**
     * Copy of getIsZhima from the last load; a value of 1 sends the sesame tap to the web page,
     * and any other value sends it to SesameFragment.
     */
    private int sesameStatus;
    /**
     * Kept as a float so that verifiedCount / 5 is a floating-point division rather than an
     * integer one; as a field it would add up across loads if it were not reset after each use.
     */
    private float verifiedCount;

    @Override
    protected void initView() {
        // Needed so that onBackPressEvent gets events; it is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        binding.setListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the status is refreshed after the user comes back from a
        // step's page.
        loadPerfectInfo();
    }

    /**
     * 请求完善信息数据获取完成状态
     */
    private void loadPerfectInfo() {
        HttpManager.getApi().queryPerfectInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<PerfectInfoStatusVo>(activity) {
                    @Override
                    protected void onSuccess(PerfectInfoStatusVo status) {
                        statusVo = status;
                        binding.setData(status);
                        List<Integer> list = new ArrayList<>();
                        // 初始化判断验证的结果
                        list.add(statusVo.getIsVerified());
                        list.add(statusVo.getIsPhone());
                        list.add(statusVo.getIsOperator());
                        list.add(statusVo.getIsCard());
                        list.add(statusVo.getIsZhima());
                        // Only entries equal to 1 are counted; 0 or any other value counts as not
                        // done.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) == 1) {
                                verifiedCount++;
                            }
                        }
                        // The text is gray only when no step is done, and uses the theme color as
                        // soon as one step is.
                        if (verifiedCount == 0) {
                            binding.percentText.setTextColor(getResources().getColor(R.color.gray));
                        } else {
                            binding.percentText.setTextColor(getResources().getColor(R.color.theme_color));
                        }
                        // Three of five gives (3 / 5) * 100 = 60, shown as "60%"; the (int) cast
                        // drops any fractional part, and the progress bar gets the same value.
                        binding.percentText.setText((int) ((verifiedCount / 5) * 100) + "%");
                        binding.progress.setProgress((int) ((verifiedCount / 5) * 100));
                        // Reset here so the next load starts counting from zero.
                        verifiedCount = 0;
                        applyStatusIcon(statusVo.getIsVerified(), binding.realNameView);
                        applyStatusIcon(statusVo.getIsPhone(), binding.phoneView);
                        applyStatusIcon(statusVo.getIsOperator(), binding.operatorView);
                        applyStatusIcon(statusVo.getIsCard(), binding.bankCardView);
                        applyStatusIcon(statusVo.getIsZhima(), binding.sesameView);
                        // Cached on its own because the sesame branch of onClick reads this field
                        // rather than statusVo.
                        sesameStatus = statusVo.getIsZhima();    // 这里跳转到Activity, 只需要判断芝麻分认证的结果跳转相应的页面
                    }
                });
    }

    /**
     * 完善个人信息中：icon状态显示
     *
     * @param status   1: 成功， 其他: 失败
     * @param textView 显示控件
     */
    public void applyStatusIcon(int status, TextView textView) {
        // Any status other than 1, including 0, clears the selected state.
        if (status == 1) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }

    @Override
    public void onClick(View view) {
        // A tap before data arrives starts a reload and is otherwise dropped, so the next line
        // never sees a null statusVo.
        if (statusVo == null) {     //防止个人信息获取延迟太多导致的空指针
            loadPerfectInfo();
            return;
        }
        // The real-name page opens without checking the real-name flag; execution then goes on to
        // the verification check below.
        if (view.getId() == R.id.btn_real_name) {
            Bundle bundle = new Bundle();
            bundle.putString("page_title", "实名认证");
            bundle.putString("page_name", "RealNameFragment");
            openActivity(ContainerFullActivity.class, bundle);
        }
        // Every button past this point needs real-name verification; when the flag is 0 the user
        // gets a toast and no page opens.
        if (statusVo.getIsVerified() == 0) {
            ToastUtils.showToast("请先进行实名认证");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_address_book:    //通讯录
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "上传通讯录");
                // Passes the current phone flag along as verifyStatus with the address-book page.
                bundle.putInt("verifyStatus", statusVo.getIsPhone());
                bundle.putString("page_name", "AddressBookFragment");
                openActivity(ContainerActivity.class, bundle);
                break;

            case R.id.btn_operator:    //运营商
                bundle = new Bundle();
                bundle.putString("page_title", "运营商");
                // An operator step that is already done opens the success page in the full-screen
                // container; otherwise the entry page opens in the normal container.
                if (statusVo.getIsOperator() == 1) {
                    bundle.putString("page_name", "OperatorSuccessFragment");
                    openActivity(ContainerFullActivity.class, bundle);
                } else {
                    bundle.putString("page_name", "OperatorFragment");
                    openActivity(ContainerActivity.class, bundle);
                }
                break;

            case R.id.btn_bind_bank:    //绑定银行卡
                bundle = new Bundle();
                bundle.putString("page_title", "绑定银行卡");
                // A card that is already bound opens BankCardFragment; otherwise
                // BindBankCardFragment opens. Both go in the normal container.
                if (statusVo != null && statusVo.getIsCard() == 1) {
                    bundle.putString("page_name", "BankCardFragment");
                } else {
                    bundle.putString("page_name", "BindBankCardFragment");
                }
                openActivity(ContainerActivity.class, bundle);
                break;

            case R.id.btn_sesame_credit:     //芝麻信用认证
                // With sesameStatus 1, the web page opens full-screen with AppConfig.sesameUrl;
                // otherwise SesameFragment opens to start authorization.
                if (sesameStatus == 1) {
                    bundle = new Bundle();
                    bundle.putString("page_title", "芝麻信用认证");
                    bundle.putString("page_name", "WebPageFragment");
                    bundle.putString("url", AppConfig.sesameUrl);
                    openActivity(ContainerFullActivity.class, bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putString("page_title", "芝麻信用认证");
                    bundle.putString("page_name", "SesameFragment");
                    openActivity(ContainerActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消订阅者
        EventBus.getDefault().unregister(this);
    }

    // ====== 监听事件 ======

    // 订阅者回调方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackPressEvent(BackPressEvent event) {
        // A back-press event from another page triggers a status refresh.
        loadPerfectInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perfect_info;
    }
}
