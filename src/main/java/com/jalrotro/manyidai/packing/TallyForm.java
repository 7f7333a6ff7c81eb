package com.jalrotro.manyidai.packing;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.library.rvlib.CommonAdapter;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The record form of the account book, shared by PackPayFragment (type 0, expense) and
 * RevenueFragment (type 1, income): today's date, the category picked from the
 * list, the amount, and the save, after which the hosting TallyFragment reloads.
 */
class TallyForm {
    private final BaseFragment fragment;
    private final int type;
    private final TextView timeView;
    private final TextView tabNameView;
    private final EditText editText;

    TallyForm(BaseFragment fragment, int type, String[] tabs, TextView timeView, final TextView tabNameView,
              EditText editText, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.type = type;
        this.timeView = timeView;
        this.tabNameView = tabNameView;
        this.editText = editText;
        timeView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        final List<String> tabList = Arrays.asList(tabs);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        new CommonAdapter<String>(R.layout.item_tally_tab)
                .setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Integer position) {
                        tabNameView.setText(tabList.get(position));
                    }
                })
                .bindTo(recyclerView)
                .addData(tabList);
    }

    /**
     * Saves the record once a category and an amount are given.
     */
    void submit() {
        String tabName = tabNameView.getText().toString();
        String money = editText.getText().toString();
        if (TextUtils.isEmpty(tabName)) {
            ToastUtils.showToast("请选择类别");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showToast("请输入金额");
            return;
        }
        HttpManager.getApi().saveTally(type, tabName, money, timeView.getText().toString())
                .compose(HttpManager.handleObservable(fragment))
                .subscribe(new HttpSubscriber<Object>(fragment.getActivity()) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtils.showToast("记账成功");
                        editText.setText("");
                        ((TallyFragment) fragment.getParentFragment()).loadData();
                    }
                });
    }
}
