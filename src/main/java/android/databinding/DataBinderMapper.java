package android.databinding;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import teldevik.com.tap.BR;
import teldevik.com.tap.DeliveryFragmentView;
import teldevik.com.tap.ForgotPasswordView;
import teldevik.com.tap.LoginView;
import teldevik.com.tap.MyCartView;
import teldevik.com.tap.R;
import teldevik.com.tap.databinding.BannerImageBinding;
import teldevik.com.tap.databinding.CityListItemBinding;
import teldevik.com.tap.databinding.DeliverLaterBinding;
import teldevik.com.tap.databinding.LayoutTaxesBinding;
import teldevik.com.tap.databinding.ListPickerItemBinding;
import teldevik.com.tap.databinding.LocationDetectedItemBinding;
import teldevik.com.tap.databinding.LoyaltyPointsPannelBinding;
import teldevik.com.tap.databinding.SearchCityBinding;
import teldevik.com.tap.databinding.SuggestedLocationListItemBinding;
import teldevik.com.tap.mydatabinding.CartListView;
import teldevik.com.tap.mydatabinding.CustomErrorView;
import teldevik.com.tap.mydatabinding.RetryLayout;

/**
 * Maps each data-bound layout to its binding class, and a root tag ("layout/name_0") to its
 * layout. DataBindingUtil asks it for every inflated or bound layout.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    private interface Binder {
        ViewDataBinding bind(View view, DataBindingComponent bindingComponent);
    }

    private final SparseArray<Binder> binders = new SparseArray<>();

    public DataBinderMapper() {
        binders.put(R.layout.retry_layout, RetryLayout::bind);
        binders.put(R.layout.banner_image, BannerImageBinding::bind);
        binders.put(R.layout.banner_layout_pre_lollipop, BannerImageBinding::bind);
        binders.put(R.layout.delivery_fragment, DeliveryFragmentView::bind);
        binders.put(R.layout.search_city, SearchCityBinding::bind);
        binders.put(R.layout.city_list_item, CityListItemBinding::bind);
        binders.put(R.layout.suggested_location_list_item, SuggestedLocationListItemBinding::bind);
        binders.put(R.layout.error_layout, CustomErrorView::bind);
        binders.put(R.layout.location_detected_item, LocationDetectedItemBinding::bind);
        binders.put(R.layout.deliver_later, DeliverLaterBinding::bind);
        binders.put(R.layout.list_picker_item, ListPickerItemBinding::bind);
        binders.put(R.layout.activity_login, LoginView::bind);
        binders.put(R.layout.forgot_password, ForgotPasswordView::bind);
        binders.put(R.layout.checkout_layout, MyCartView::bind);
        binders.put(R.layout.loyalty_points_pannel, LoyaltyPointsPannelBinding::bind);
        binders.put(R.layout.layout_taxes, LayoutTaxesBinding::bind);
        binders.put(R.layout.cart_list, CartListView::bind);
        binders.put(R.layout.cart_list_feedback, CartListView::bind);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Binder binder = binders.get(layoutId);
        return binder == null ? null : binder.bind(view, bindingComponent);
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        Integer id = InnerLayoutIdLookup.ids.get(tag.substring(7, tag.length() - 2));
        return id == null ? 0 : id;
    }

    String convertBrIdToString(int id) {
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    private static class InnerLayoutIdLookup {
        static final Map<String, Integer> ids = new HashMap<>();

        static {
            for (Field field : R.layout.class.getFields()) {
                try {
                    ids.put(field.getName(), field.getInt(null));
                } catch (IllegalAccessException e) {
                    // R's fields are public constants
                }
            }
        }
    }
}
