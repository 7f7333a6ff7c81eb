package android.databinding;

import android.view.View;

import com.jalrotro.manyidai.R;

/**
 * Maps each binding layout to its binding class, as the data binding compiler would generate it.
 * The binding classes are hand-named, so the layout tag "layout/<name>_0" is mapped here
 * explicitly.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            // core
            case R.layout.layout_toolbar:
                return new com.jalrotro.manyidai.databinding.ToolbarBinding(bindingComponent, view);
            // library
            case R.layout.default_loading:
                return new com.jalrotro.library.databinding.LoadingBinding(bindingComponent, view);
            // account screens
            case R.layout.fragment_check_phone:
                return new com.jalrotro.manyidai.databinding.CheckPhoneFragmentBinding(bindingComponent, view);
            case R.layout.fragment_login:
                return new com.jalrotro.manyidai.databinding.FragmentLoginBinding(bindingComponent, view);
            case R.layout.fragment_register:
                return new com.jalrotro.manyidai.databinding.FragmentRegisterBinding(bindingComponent, view);
            case R.layout.fragment_pwd_sms:
                return new com.jalrotro.manyidai.databinding.FragmentPwdSmsBinding(bindingComponent, view);
            case R.layout.fragment_set_pwd:
                return new com.jalrotro.manyidai.databinding.FragmentSetPwdBinding(bindingComponent, view);
            case R.layout.fragment_change_pwd:
                return new com.jalrotro.manyidai.databinding.ChangePwdFragmentBinding(bindingComponent, view);
            case R.layout.fragment_set_pay_pwd:
                return new com.jalrotro.manyidai.databinding.FragmentSetPayPwdBinding(bindingComponent, view);
            case R.layout.layout_keyboard:
                return new com.jalrotro.manyidai.databinding.LayoutKeyboardBinding(bindingComponent, view);
            case R.layout.item_grid_keyboard:
                return new com.jalrotro.manyidai.databinding.ItemGridKeyboardBinding(bindingComponent, view);
            case R.layout.fragment_settings:
                return new com.jalrotro.manyidai.databinding.FragmentSettingsBinding(bindingComponent, view);
            case R.layout.fragment_success:
                return new com.jalrotro.manyidai.databinding.FragmentSuccessBinding(bindingComponent, view);
            case R.layout.fragment_about_us:
                return new com.jalrotro.manyidai.databinding.AboutUsBinding(bindingComponent, view);
            case R.layout.fragment_feedback:
                return new com.jalrotro.manyidai.databinding.FeedbackBinding(bindingComponent, view);
            case R.layout.fragment_service:
                return new com.jalrotro.manyidai.databinding.FragmentServiceBinding(bindingComponent, view);
            case R.layout.fragment_wechat:
                return new com.jalrotro.manyidai.databinding.FragmentWechatBinding(bindingComponent, view);
            case R.layout.fragment_message_detail:
                return new com.jalrotro.manyidai.databinding.FragmentMessageDetailBinding(bindingComponent, view);
            case R.layout.item_message:
                return new com.jalrotro.manyidai.databinding.ItemMessageBinding(bindingComponent, view);
            case R.layout.layout_refresh_list:
                return new com.jalrotro.manyidai.databinding.LayoutRefreshListBinding(bindingComponent, view);
            // loan screens
            case R.layout.fragment_home:
                return new com.jalrotro.manyidai.databinding.HomeBinding(bindingComponent, view);
            case R.layout.fragment_mine:
                return new com.jalrotro.manyidai.databinding.FragmentMineBinding(bindingComponent, view);
            case R.layout.fragment_perfect_info:
                return new com.jalrotro.manyidai.databinding.FragmentPerfectInfoBinding(bindingComponent, view);
            case R.layout.fragment_sesame:
                return new com.jalrotro.manyidai.databinding.FragmentSesameBinding(bindingComponent, view);
            case R.layout.item_device_list:
                return new com.jalrotro.manyidai.databinding.DeviceItemBinding(bindingComponent, view);
            case R.layout.fragment_web:
                return new com.jalrotro.manyidai.databinding.FragmentWebBinding(bindingComponent, view);
            case R.layout.fragment_submit_order:
                return new com.jalrotro.manyidai.databinding.FragmentSubmitOrderBinding(bindingComponent, view);
            case R.layout.fragment_real_name:
                return new com.jalrotro.manyidai.databinding.FragmentRealNameBinding(bindingComponent, view);
            case R.layout.fragment_operator:
                return new com.jalrotro.manyidai.databinding.FragmentOperatorBinding(bindingComponent, view);
            case R.layout.fragment_bind_bank_card:
                return new com.jalrotro.manyidai.databinding.FragmentBindBankCardBinding(bindingComponent, view);
            case R.layout.fragment_bank_card:
                return new com.jalrotro.manyidai.databinding.FragmentBankCardBinding(bindingComponent, view);
            case R.layout.fragment_address_book:
                return new com.jalrotro.manyidai.databinding.FragmentAddressBookBinding(bindingComponent, view);
            // order screens
            case R.layout.fragment_order:
                return new com.jalrotro.manyidai.databinding.FragmentOrderBinding(bindingComponent, view);
            case R.layout.item_order_list:
                return new com.jalrotro.manyidai.databinding.ItemOrderListBinding(bindingComponent, view);
            case R.layout.fragment_order_detail:
                return new com.jalrotro.manyidai.databinding.OrderDetailFragmentBinding(bindingComponent, view);
            case R.layout.item_order_progress_axis:
                return new com.jalrotro.manyidai.databinding.ItemOrderProgressAxisBinding(bindingComponent, view);
            case R.layout.fragment_order_cancel:
                return new com.jalrotro.manyidai.databinding.OrderCancelFragmentBinding(bindingComponent, view);
            case R.layout.fragment_delay_contract:
                return new com.jalrotro.manyidai.databinding.DelayContractBinding(bindingComponent, view);
            case R.layout.fragment_express_info:
                return new com.jalrotro.manyidai.databinding.ExpressInfoBinding(bindingComponent, view);
            case R.layout.fragment_pay:
                return new com.jalrotro.manyidai.databinding.PayFragmentBinding(bindingComponent, view);
            // shell screens
            case R.layout.fragment_calculator1:
                return new com.jalrotro.manyidai.databinding.Calculator1FragmentBinding(bindingComponent, view);
            case R.layout.fragment_calculator2:
                return new com.jalrotro.manyidai.databinding.Calculator2FragmentBinding(bindingComponent, view);
            case R.layout.fragment_calculator3:
                return new com.jalrotro.manyidai.databinding.Calculator3FragmentBinding(bindingComponent, view);
            case R.layout.fragment_calculator4:
                return new com.jalrotro.manyidai.databinding.Calculator4FragmentBinding(bindingComponent, view);
            case R.layout.fragment_calculator5:
                return new com.jalrotro.manyidai.databinding.Calculator5FragmentBinding(bindingComponent, view);
            case R.layout.activity_container:
                return new com.jalrotro.manyidai.databinding.ContainerToolbarBinding(bindingComponent, view);
            case R.layout.activity_container_full:
                return new com.jalrotro.manyidai.databinding.ActivityContainerFullBinding(bindingComponent, view);
            case R.layout.activity_splash:
                return new com.jalrotro.manyidai.databinding.ActivitySplashBinding(bindingComponent, view);
            case R.layout.activity_main:
                return new com.jalrotro.manyidai.databinding.ActivityMainBinding(bindingComponent, view);
            case R.layout.activity_pack:
                return new com.jalrotro.manyidai.databinding.ActivityPackBinding(bindingComponent, view);
            case R.layout.fragment_home_main:
                return new com.jalrotro.manyidai.databinding.HomeMainBinding(bindingComponent, view);
            case R.layout.fragment_find:
                return new com.jalrotro.manyidai.databinding.WebViewBinding(bindingComponent, view);
            case R.layout.fragment_packing_mine:
                return new com.jalrotro.manyidai.databinding.MinePackFragmentBinding(bindingComponent, view);
            case R.layout.fragment_tally:
                return new com.jalrotro.manyidai.databinding.FragmentTallyBinding(bindingComponent, view);
            case R.layout.fragment_pack_pay:
                return new com.jalrotro.manyidai.databinding.PackPayFragmentBinding(bindingComponent, view);
            case R.layout.fragment_revenue:
                return new com.jalrotro.manyidai.databinding.RevenueBinding(bindingComponent, view);
            case R.layout.item_tally:
                return new com.jalrotro.manyidai.databinding.ItemTallyBinding(bindingComponent, view);
            case R.layout.item_tally_tab:
                return new com.jalrotro.manyidai.databinding.ItemTallyTabBinding(bindingComponent, view);
            case R.layout.fragment_news_details:
                return new com.jalrotro.manyidai.databinding.FragmentNewsDetailsBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            // core
            case "layout/layout_toolbar_0":
                return R.layout.layout_toolbar;
            // library
            case "layout/default_loading_0":
                return R.layout.default_loading;
            // account screens
            case "layout/fragment_check_phone_0":
                return R.layout.fragment_check_phone;
            case "layout/fragment_login_0":
                return R.layout.fragment_login;
            case "layout/fragment_register_0":
                return R.layout.fragment_register;
            case "layout/fragment_pwd_sms_0":
                return R.layout.fragment_pwd_sms;
            case "layout/fragment_set_pwd_0":
                return R.layout.fragment_set_pwd;
            case "layout/fragment_change_pwd_0":
                return R.layout.fragment_change_pwd;
            case "layout/fragment_set_pay_pwd_0":
                return R.layout.fragment_set_pay_pwd;
            case "layout/layout_keyboard_0":
                return R.layout.layout_keyboard;
            case "layout/item_grid_keyboard_0":
                return R.layout.item_grid_keyboard;
            case "layout/fragment_settings_0":
                return R.layout.fragment_settings;
            case "layout/fragment_success_0":
                return R.layout.fragment_success;
            case "layout/fragment_about_us_0":
                return R.layout.fragment_about_us;
            case "layout/fragment_feedback_0":
                return R.layout.fragment_feedback;
            case "layout/fragment_service_0":
                return R.layout.fragment_service;
            case "layout/fragment_wechat_0":
                return R.layout.fragment_wechat;
            case "layout/fragment_message_detail_0":
                return R.layout.fragment_message_detail;
            case "layout/item_message_0":
                return R.layout.item_message;
            case "layout/layout_refresh_list_0":
                return R.layout.layout_refresh_list;
            // loan screens
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_mine_0":
                return R.layout.fragment_mine;
            case "layout/fragment_perfect_info_0":
                return R.layout.fragment_perfect_info;
            case "layout/fragment_sesame_0":
                return R.layout.fragment_sesame;
            case "layout/item_device_list_0":
                return R.layout.item_device_list;
            case "layout/fragment_web_0":
                return R.layout.fragment_web;
            case "layout/fragment_submit_order_0":
                return R.layout.fragment_submit_order;
            case "layout/fragment_real_name_0":
                return R.layout.fragment_real_name;
            case "layout/fragment_operator_0":
                return R.layout.fragment_operator;
            case "layout/fragment_bind_bank_card_0":
                return R.layout.fragment_bind_bank_card;
            case "layout/fragment_bank_card_0":
                return R.layout.fragment_bank_card;
            case "layout/fragment_address_book_0":
                return R.layout.fragment_address_book;
            // order screens
            case "layout/fragment_order_0":
                return R.layout.fragment_order;
            case "layout/item_order_list_0":
                return R.layout.item_order_list;
            case "layout/fragment_order_detail_0":
                return R.layout.fragment_order_detail;
            case "layout/item_order_progress_axis_0":
                return R.layout.item_order_progress_axis;
            case "layout/fragment_order_cancel_0":
                return R.layout.fragment_order_cancel;
            case "layout/fragment_delay_contract_0":
                return R.layout.fragment_delay_contract;
            case "layout/fragment_express_info_0":
                return R.layout.fragment_express_info;
            case "layout/fragment_pay_0":
                return R.layout.fragment_pay;
            // shell screens
            case "layout/fragment_calculator1_0":
                return R.layout.fragment_calculator1;
            case "layout/fragment_calculator2_0":
                return R.layout.fragment_calculator2;
            case "layout/fragment_calculator3_0":
                return R.layout.fragment_calculator3;
            case "layout/fragment_calculator4_0":
                return R.layout.fragment_calculator4;
            case "layout/fragment_calculator5_0":
                return R.layout.fragment_calculator5;
            case "layout/activity_container_0":
                return R.layout.activity_container;
            case "layout/activity_container_full_0":
                return R.layout.activity_container_full;
            case "layout/activity_splash_0":
                return R.layout.activity_splash;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_pack_0":
                return R.layout.activity_pack;
            case "layout/fragment_home_main_0":
                return R.layout.fragment_home_main;
            case "layout/fragment_find_0":
                return R.layout.fragment_find;
            case "layout/fragment_packing_mine_0":
                return R.layout.fragment_packing_mine;
            case "layout/fragment_tally_0":
                return R.layout.fragment_tally;
            case "layout/fragment_pack_pay_0":
                return R.layout.fragment_pack_pay;
            case "layout/fragment_revenue_0":
                return R.layout.fragment_revenue;
            case "layout/item_tally_0":
                return R.layout.item_tally;
            case "layout/item_tally_tab_0":
                return R.layout.item_tally_tab;
            case "layout/fragment_news_details_0":
                return R.layout.fragment_news_details;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
