/*
 * Collects a six-digit trade password through an in-page numeric keypad and either sets it or
 * changes it, depending on the "type" argument. Digits build up in pwdBuffer, and six dot views
 * mirror its length. The sixth digit locks input and, after a 250 ms delay, advances a small state
 * machine held in oldPwd, newPwd and confirmPwd. Type 0 asks for the new password twice and calls
 * setPayPwd. Any other type first checks the current password with checkPayPwd, then asks for the
 * new one twice and calls updatePassWord. Each network failure clears the stages involved and
 * reopens input.
 */
package com.jalrotro.manyidai.ui.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalrotro.library.rvlib.PureAdapter;
import com.jalrotro.library.rvlib.ViewHolder;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.event.PayPwdSetEvent;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentSetPayPwdBinding;
import com.jalrotro.manyidai.databinding.ItemGridKeyboardBinding;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.utils.ToastUtils;
import com.jalrotro.manyidai.widgets.SimpleAnimationListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetPayPwdFragment extends BaseFragment<FragmentSetPayPwdBinding> implements View.OnClickListener {
    /**
     * 输入的密码
     */
    private StringBuffer pwdBuffer = new StringBuffer();
    /**
     * 显示密码点的view的集合
     */
    private List<View> dotViews = new ArrayList<>();
    /**
     * 设置/修改 理财密码
     */
    private int type;
    /**
     * 历史密码
     */
    private String oldPwd;
    /**
     * newPwd holds the first entry and confirmPwd the repeat; an empty or null value marks that
     * stage as not yet done.
     */
    private String newPwd;
    private String confirmPwd;
    /**
     * 是否可以输入密码标志
     */
    private boolean inputEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pay_pwd;
    }

    @Override
    protected void initView() {
        binding.setClick(this);
        setupTitle();
        setupKeyboard();
        bindListeners();
        showPanel();
    }

    /**
     * 标题
     */
    private void setupTitle() {
        // Reads "type" from the arguments with a default of 0, so an absent value means set mode.
        type = getArguments().getInt("type", 0);
        if (type == 0) {
            binding.tvTitle.setText("请设置6位交易密码");
        } else {
            binding.tvTitle.setText("请输入当前交易密码");
        }
    }

    private void bindListeners() {
        binding.layoutKeyboard.ivClose.setOnClickListener(this);
    }

    /**
     * 设置自定义密码键盘
     */

    private void setupKeyboard() {
        dotViews.add(binding.ivDot1);
        dotViews.add(binding.ivDot2);
        dotViews.add(binding.ivDot3);
        dotViews.add(binding.ivDot4);
        dotViews.add(binding.ivDot5);
        dotViews.add(binding.ivDot6);
        binding.layoutKeyboard.rvKeyboard.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 3));
        final List<String> keys = new ArrayList<>();
        // Builds 12 labels for a 3-column grid. Positions 0 to 8 are "1" to "9", 9 is a blank
        // spacer, 10 is "0" and 11 is the delete key, giving the rows 1 2 3, 4 5 6, 7 8 9, and
        // blank 0 delete.
        for (int i = 0; i < 12; i++) {
            if (i == 9 || i == 11) {
                keys.add("");
            } else if (i == 10) {
                keys.add("0");
            } else {
                keys.add(String.valueOf(i + 1));
            }
        }
        new PureAdapter<String>(R.layout.item_grid_keyboard)
                .setData(keys)
                .setOnBindListener(new PureAdapter.OnBindListener() {
                    @Override
                    public void onBind(ViewHolder holder, Integer position) {
                        ItemGridKeyboardBinding binding = (ItemGridKeyboardBinding) holder.getBinding();
                        // Position 9 keeps an empty visible label on a transparent background,
                        // position 11 swaps the label for the delete icon, and the digit keys get
                        // the white rounded selector.
                        if (position == 9) {
                            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                            binding.tvKey.setVisibility(View.VISIBLE);
                            binding.ivDelete.setVisibility(View.GONE);
                        } else if (position == 11) {
                            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                            binding.tvKey.setVisibility(View.GONE);
                            binding.ivDelete.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvKey.setVisibility(View.VISIBLE);
                            binding.ivDelete.setVisibility(View.GONE);
                            holder.itemView.setBackgroundResource(R.drawable.selector_round_rectangle_white);
                        }
                    }
                })
                .setOnItemClickListener(new PureAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Integer position) {
                        // Position 9 does nothing, and position 11 deletes only when at least one
                        // digit has been typed.
                        if (!inputEnabled)
                            return;
                        if (position == 9)
                            return;
                        if (position == 11 && pwdBuffer.length() > 0) {
                            pwdBuffer.deleteCharAt(pwdBuffer.length() - 1);
                            refreshDots();
                        } else if ((pwdBuffer.length() < 5)) {
                            pwdBuffer.append(keys.get(position));
                            refreshDots();
                        } else if (pwdBuffer.length() == 5) {
                            inputEnabled = false;
                            pwdBuffer.append(keys.get(position));
                            refreshDots();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // In change mode, each complete entry is treated as the
                                    // current password until oldPwd is set. After that, and always
                                    // in set mode, entries go to handlePwdInput.
                                    if (type != 0 && TextUtils.isEmpty(oldPwd)) {
                                        //输入密码完毕，验证历史密码
                                        verifyOldPwd();
                                    } else {
                                        handlePwdInput();
                                    }
                                }
                            }, 250);
                        }
                        Log.i("LOG_CAT", "" + pwdBuffer.length());
                    }
                })
                .attachTo(binding.layoutKeyboard.rvKeyboard);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pwd:
                showPanel();
                break;
            case R.id.iv_close:
                hidePanel();
                break;
        }
    }

    /**
     * 显示键盘
     */
    private void showPanel() {
        // Returns early if the panel is already visible, so tapping the password row again does
        // not replay the slide-in.
        if (binding.layoutKeyboard.keyboardPanel.getVisibility() == View.VISIBLE)
            return;
        binding.layoutKeyboard.keyboardPanel.setVisibility(View.VISIBLE);
        binding.layoutKeyboard.keyboardPanel.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.translate_bottom_in);
        anim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationDone(Animation animation) {
                binding.layoutKeyboard.keyboardPanel.clearAnimation();
            }
        });
        binding.layoutKeyboard.keyboardPanel.setAnimation(anim);
        anim.start();
    }

    /**
     * 隐藏键盘
     */
    private void hidePanel() {
        // The panel stays VISIBLE until the slide-out ends and only then becomes GONE; showPanel
        // checks that visibility to decide whether to animate.
        binding.layoutKeyboard.keyboardPanel.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.translate_bottom_out);
        anim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationDone(Animation animation) {
                binding.layoutKeyboard.keyboardPanel.setVisibility(View.GONE);
                binding.layoutKeyboard.keyboardPanel.clearAnimation();
            }
        });
        binding.layoutKeyboard.keyboardPanel.setAnimation(anim);
        anim.start();
    }

    /**
     * 处理用户的密码输入
     */
    private void handlePwdInput() {
        // The first complete entry becomes newPwd, and the buffer is reset for the repeat. The
        // second entry is compared with it: matching values go to submitPayPwd for type 0 or to
        // updatePayPwd otherwise, and input stays locked during the request.
        if (TextUtils.isEmpty(newPwd)) {
            newPwd = pwdBuffer.toString();
            binding.tvTitle.setText("请再次输入6位交易密码");
            pwdBuffer.delete(0, pwdBuffer.length());
            refreshDots();
            inputEnabled = true;
        } else {
            if (TextUtils.isEmpty(confirmPwd)) {
                confirmPwd = pwdBuffer.toString();
                //两次输入一致
                if (TextUtils.equals(newPwd, confirmPwd)) {
                    //设置交易密码
                    if (type == 0) {
                        submitPayPwd();
                    } else {//修改交易密码
                        updatePayPwd();
                    }
                } else {
                    //两次输入不一致
                    ToastUtils.showToast("两次输入密码不一致，请重新设置");
                    // On a mismatch both entries are cleared, so the next entry starts again as
                    // newPwd; oldPwd is kept, so change mode does not verify the current password
                    // again.
                    if (type == 0)
                        binding.tvTitle.setText("请设置6位交易密码");
                    else
                        binding.tvTitle.setText("请设置新的6位交易密码");
                    pwdBuffer.delete(0, pwdBuffer.length());
                    newPwd = "";
                    confirmPwd = "";
                    refreshDots();
                    inputEnabled = true;
                }
            }
        }
    }

    /**
     * 更新点
     */
    private void refreshDots() {
        // Dot i is visible when i is less than the buffer length. For example, three digits show
        // dots 0 to 2 and hide dots 3 to 5, and INVISIBLE keeps their space in the layout.
        for (int i = 0; i < dotViews.size(); i++) {
            updateDot(dotViews.get(i), i);
        }
    }

    /**
     * 更新点
     */
    private void updateDot(View dotView, int index) {
        if (index < pwdBuffer.length()) {
            dotView.setVisibility(View.VISIBLE);
        } else {
            dotView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置交易密码
     */
    private void submitPayPwd() {
        // Sends both entries, which are known to be equal at this point.
        HttpManager.getApi()
                .setPayPwd(newPwd, confirmPwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtils.showToast("交易密码设置成功");
                        // Success posts PayPwdSetEvent before closing; the change path below posts
                        // no event.
                        EventBus.getDefault().post(new PayPwdSetEvent());
                        activity.finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        super.onFailure(message);
                        // Failure resets the screen to the first stage of set mode.
                        newPwd = "";
                        confirmPwd = "";
                        binding.tvTitle.setText("请设置6位交易密码");
                        pwdBuffer.delete(0, pwdBuffer.length());
                        refreshDots();
                        inputEnabled = true;
                    }
                });
    }

    /**
     * 修改交易密码
     */
    private void updatePayPwd() {
        // A fixed "0" goes first, followed by oldPwd and newPwd; confirmPwd only served the local
        // comparison.
        HttpManager.getApi()
                .updatePassWord("0", oldPwd, newPwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtils.showToast("交易密码修改成功");
                        activity.finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        super.onFailure(message);
                        // Failure also clears oldPwd, so the next entry is checked against the
                        // server again as the current password.
                        oldPwd = "";
                        newPwd = "";
                        confirmPwd = "";
                        binding.tvTitle.setText("请输入当前交易密码");
                        pwdBuffer.delete(0, pwdBuffer.length());
                        refreshDots();
                        inputEnabled = true;
                    }
                });
    }


    /**
     * 输入旧密码
     */
    private void verifyOldPwd() {
        // Captured before the request so that the value stored in oldPwd on success is the one
        // that was checked.
        final String pwd = pwdBuffer.toString();
        HttpManager.getApi()
                .checkPayPwd(pwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        oldPwd = pwd;
                        binding.tvTitle.setText("请设置新的6位交易密码");
                        pwdBuffer.delete(0, pwdBuffer.length());
                        refreshDots();
                        inputEnabled = true;
                    }

                    @Override
                    protected void onFailure(String message) {
                        // Shows its own toast without calling super. The fragment stays in the
                        // verification stage because oldPwd is still empty.
                        ToastUtils.showToast("当前交易密码不正确，请重新输入");
                        binding.tvTitle.setText("请输入当前交易密码");
                        pwdBuffer.delete(0, pwdBuffer.length());
                        refreshDots();
                        inputEnabled = true;
                    }
                });
    }

}
