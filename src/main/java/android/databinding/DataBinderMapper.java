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
            // loan screens
            // order screens
            // shell screens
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
            // loan screens
            // order screens
            // shell screens
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
