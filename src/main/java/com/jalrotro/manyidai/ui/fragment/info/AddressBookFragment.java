package com.jalrotro.manyidai.ui.fragment.info;

import android.Manifest;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import com.google.gson.Gson;
import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.base.BaseFragment;
import com.jalrotro.manyidai.databinding.FragmentAddressBookBinding;
import com.jalrotro.manyidai.event.PermissionCallback;
import com.jalrotro.manyidai.http.HttpManager;
import com.jalrotro.manyidai.http.HttpSubscriber;
import com.jalrotro.manyidai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传通讯录: reads the phone's contacts and uploads them; the "verifyStatus" argument 1 means they
 * were uploaded before.
 */
public class AddressBookFragment extends BaseFragment<FragmentAddressBookBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_book;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        if (getArguments().getInt("verifyStatus") == 1) {
            binding.statusText.setText("通讯录已上传");
        }
    }

    @Override
    public void onClick(View view) {
        activity.requestAppPermissions(new String[]{Manifest.permission.READ_CONTACTS}, new PermissionCallback() {
            @Override
            public void onGranted() {
                uploadContacts();
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean neverAskAgain) {
                ToastUtils.showToast("请允许读取通讯录");
            }
        });
    }

    private void uploadContacts() {
        List<Map<String, String>> contacts = readContacts();
        if (contacts.isEmpty()) {
            ToastUtils.showToast("通讯录中没有联系人");
            return;
        }
        HttpManager.getApi().uploadContacts(new Gson().toJson(contacts))
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtils.showToast("通讯录上传成功");
                        activity.finish();
                    }
                });
    }

    private List<Map<String, String>> readContacts() {
        List<Map<String, String>> contacts = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, String> contact = new HashMap<>();
                contact.put("name", cursor.getString(0));
                contact.put("phone", cursor.getString(1));
                contacts.add(contact);
            }
            cursor.close();
        }
        return contacts;
    }
}
