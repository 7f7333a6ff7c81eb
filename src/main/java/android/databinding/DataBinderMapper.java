package android.databinding;

import android.view.View;

import com.jalrotro.manyidai.R;

/**
 * Maps each binding layout to its binding class, as the data binding compiler would generate it.
 * The binding classes are hand-named, so the layout tag "layout/<name>_0" is mapped here
 * explicitly.
 */
class DataBinderMapper {
    /**
     * Kept as it stands; nothing in this class reads it.
     */
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Builds the binding for a view inflated from a binding layout. Case labels must be
     * compile-time constants, so every id, the library's footer included, is taken from the app's
     * R class.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Every layout inflated or bound through DataBindingUtil, including each row layout given
        // to the list adapters, needs a case here.
        switch (layoutId) {
            // core
            case R.layout.layout_toolbar:
                // Shared by the screens whose getStatusBarConfig returns it; TitleBar drives it.
                return new com.jalrotro.manyidai.databinding.ToolbarBinding(bindingComponent, view);
            // library
            case R.layout.default_loading:
                // The load-more footer lives in the library package but is still keyed by the
                // app's R id.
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
            case R.layout.item_tally_tab:
                return new com.jalrotro.manyidai.databinding.ItemTallyTabBinding(bindingComponent, view);
            case R.layout.fragment_news_details:
                return new com.jalrotro.manyidai.databinding.FragmentNewsDetailsBinding(bindingComponent, view);
        }
        // A layout with no case gets null. The adapters pass that to the ViewHolder constructor,
        // which calls getRoot() on it.
        return null;
    }

    /**
     * No layout here has several root views, so the multi-root path always yields null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a root view's tag of the form "layout/<name>_0" to its layout id. Returns 0 for any
     * other tag, which marks the view as not bound.
     */
    int getLayoutId(String tag) {
        // Only DataBindingUtil.bind(View) asks, and only the load-more footer is bound that way.
        if ("layout/default_loading_0".equals(tag)) {
            return R.layout.default_loading;
        }
        return 0;
    }

    /**
     * No binding variable is known by name, so this always returns null.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
