/*
 * Builds a table from layout resource id to the static bind method of that layout's binding class,
 * and answers lookups against it. getDataBinder hands the view and component to the matching
 * method, or returns null for a layout with no entry. Tag lookup runs the other way: it cuts the
 * layout name out of a root tag and resolves it through a name-to-id map that reflection over
 * R.layout fills the first time it is needed. convertBrIdToString likewise scans BR's public
 * fields to turn a variable id back into its name. The constructor fills the table, and after that
 * it is only read.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import teldevik.com.tap.BR;
import teldevik.com.tap.CartItemView;
import teldevik.com.tap.DeliveryFragmentView;
import teldevik.com.tap.ForgotPasswordView;
import teldevik.com.tap.LoginView;
import teldevik.com.tap.MenuItemViewNonImageIntensive;
import teldevik.com.tap.MyCartView;
import teldevik.com.tap.R;
import teldevik.com.tap.RegisterView;
import teldevik.com.tap.RadioListView;
import teldevik.com.tap.RadioView;
import teldevik.com.tap.databinding.AddItemMenuBinding;
import teldevik.com.tap.databinding.AddItemSmallBinding;
import teldevik.com.tap.databinding.CartAddonItemBinding;
import teldevik.com.tap.databinding.TaxItemBinding;
import teldevik.com.tap.databinding.CartView;
import teldevik.com.tap.databinding.MenuListItemBinding;
import teldevik.com.tap.databinding.MenuRemoveItemBinding;
import teldevik.com.tap.databinding.MenuWithCategoryItemBinding;
import teldevik.com.tap.databinding.MenuWithNotificationItemBinding;
import teldevik.com.tap.databinding.OfferItemBinding;
import teldevik.com.tap.databinding.OffersPopupBinding;
import teldevik.com.tap.databinding.RadioHeaderItemBinding;
import teldevik.com.tap.databinding.VariantListItemBinding;
import teldevik.com.tap.mydatabinding.MenuNotificationView;
import teldevik.com.tap.databinding.AllEventsFragmentItemBinding;
import teldevik.com.tap.databinding.BannerImageBinding;
import teldevik.com.tap.databinding.LoyaltyHistoryItemBinding;
import teldevik.com.tap.databinding.LoyaltyProfileOptionsBinding;
import teldevik.com.tap.databinding.ModuleListItemBinding;
import teldevik.com.tap.mydatabinding.LoyaltyHistoryView;
import teldevik.com.tap.mydatabinding.LoyaltyProfileView;
import teldevik.com.tap.mydatabinding.MoreView;
import teldevik.com.tap.databinding.EventsSelectTicketItemBinding;
import teldevik.com.tap.databinding.FaqAnswerViewBinding;
import teldevik.com.tap.databinding.FaqListViewBinding;
import teldevik.com.tap.databinding.FragmentEventCancelledBinding;
import teldevik.com.tap.databinding.FragmentEventsFailedBinding;
import teldevik.com.tap.databinding.FragmentEventsPaymentCompleteBinding;
import teldevik.com.tap.databinding.FragmentEventsPaymentStatusBinding;
import teldevik.com.tap.databinding.GalleryThumbnailBinding;
import teldevik.com.tap.databinding.MyEventsFragmentItemBinding;
import teldevik.com.tap.databinding.PaymentMethodItemBinding;
import teldevik.com.tap.databinding.CityListItemBinding;
import teldevik.com.tap.databinding.DeliverLaterBinding;
import teldevik.com.tap.databinding.LayoutTaxesBinding;
import teldevik.com.tap.databinding.ListPickerItemBinding;
import teldevik.com.tap.databinding.LocationDetectedItemBinding;
import teldevik.com.tap.databinding.LoyaltyPointsPannelBinding;
import teldevik.com.tap.databinding.OutletItemBinding;
import teldevik.com.tap.databinding.PickupFragmentBinding;
import teldevik.com.tap.databinding.PickupNowLaterBinding;
import teldevik.com.tap.databinding.PickupTimeViewBinding;
import teldevik.com.tap.databinding.SearchCityBinding;
import teldevik.com.tap.databinding.SearchLocatorBinding;
import teldevik.com.tap.databinding.SuggestedLocationListItemBinding;
import teldevik.com.tap.mydatabinding.CartListView;
import teldevik.com.tap.mydatabinding.CustomErrorView;
import teldevik.com.tap.mydatabinding.EditProfileView;
import teldevik.com.tap.mydatabinding.RetryLayout;
import teldevik.com.tap.databinding.BringChangeBinding;
import teldevik.com.tap.databinding.ChoosePaymentGatewayNewBinding;
import teldevik.com.tap.databinding.DynamicQuestionRadioListItemBinding;
import teldevik.com.tap.mydatabinding.CartLineView;
import teldevik.com.tap.mydatabinding.ErrorView;
import teldevik.com.tap.mydatabinding.PaymentModeView;
import teldevik.com.tap.mydatabinding.TextRowView;

/**
 * Maps each data-bound layout to its binding class, and a root tag ("layout/name_0") to its
 * layout. DataBindingUtil asks it for every inflated or bound layout.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    /**
     * Matches every binding class's static bind(View, DataBindingComponent), so each table entry
     * can be a method reference. The result is widened to ViewDataBinding, so callers cast to the
     * concrete class themselves.
     */
    private interface Binder {
        ViewDataBinding bind(View view, DataBindingComponent bindingComponent);
    }

    /**
     * Keyed by R.layout id; SparseArray keeps the int keys unboxed. A layout with no entry here
     * gets no binding from getDataBinder.
     */
    private final SparseArray<Binder> binders = new SparseArray<>();

    /**
     * Several layouts share one binding class: cart_list and cart_list_feedback both go to
     * CartListView::bind, and payment_mode_heading and payment_mode_item both go to
     * PaymentModeView::bind. SparseArray.put replaces an existing key, so if a layout id were put
     * twice only its later binder would remain.
     */
    public DataBinderMapper() {
        binders.put(R.layout.retry_layout, RetryLayout::bind);
        binders.put(R.layout.fragment_register, RegisterView::bind);
        binders.put(R.layout.content_edit_profile, EditProfileView::bind);
        binders.put(R.layout.banner_image, BannerImageBinding::bind);
        binders.put(R.layout.banner_layout_pre_lollipop, BannerImageBinding::bind);
        binders.put(R.layout.fragment_more, MoreView::bind);
        binders.put(R.layout.module_list_item, ModuleListItemBinding::bind);
        binders.put(R.layout.all_events_fragment_item, AllEventsFragmentItemBinding::bind);
        binders.put(R.layout.events_select_ticket_item, EventsSelectTicketItemBinding::bind);
        binders.put(R.layout.faq_answer_view, FaqAnswerViewBinding::bind);
        binders.put(R.layout.faq_list_view, FaqListViewBinding::bind);
        binders.put(R.layout.fragment_event_cancelled, FragmentEventCancelledBinding::bind);
        binders.put(R.layout.fragment_events_failed, FragmentEventsFailedBinding::bind);
        binders.put(R.layout.fragment_events_payment_complete, FragmentEventsPaymentCompleteBinding::bind);
        binders.put(R.layout.fragment_events_payment_status, FragmentEventsPaymentStatusBinding::bind);
        binders.put(R.layout.gallery_thumbnail, GalleryThumbnailBinding::bind);
        binders.put(R.layout.my_events_fragment_item, MyEventsFragmentItemBinding::bind);
        binders.put(R.layout.payment_method_item, PaymentMethodItemBinding::bind);
        binders.put(R.layout.fragment_loyalty_profile, LoyaltyProfileView::bind);
        binders.put(R.layout.loyalty_profile_options, LoyaltyProfileOptionsBinding::bind);
        binders.put(R.layout.fragment_loyalty_history, LoyaltyHistoryView::bind);
        binders.put(R.layout.loyalty_history_item, LoyaltyHistoryItemBinding::bind);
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
        binders.put(R.layout.pickup_fragment, PickupFragmentBinding::bind);
        binders.put(R.layout.search_locator, SearchLocatorBinding::bind);
        binders.put(R.layout.outlet_item, OutletItemBinding::bind);
        binders.put(R.layout.pickup_now_later, PickupNowLaterBinding::bind);
        binders.put(R.layout.pickup_time_view, PickupTimeViewBinding::bind);
        binders.put(R.layout.add_item_menu, AddItemMenuBinding::bind);
        binders.put(R.layout.menu_list_item_non_image, MenuItemViewNonImageIntensive::bind);
        binders.put(R.layout.menu_list_item, MenuListItemBinding::bind);
        binders.put(R.layout.menu_with_category_item, MenuWithCategoryItemBinding::bind);
        binders.put(R.layout.menu_with_notification_item, MenuWithNotificationItemBinding::bind);
        binders.put(R.layout.offer_item, OfferItemBinding::bind);
        binders.put(R.layout.offer_like_menu_item, OfferItemBinding::bind);
        binders.put(R.layout.offers_popup, OffersPopupBinding::bind);
        binders.put(R.layout.variant_list_item, VariantListItemBinding::bind);
        binders.put(R.layout.menu_remove_item, MenuRemoveItemBinding::bind);
        binders.put(R.layout.radio_view_list, RadioListView::bind);
        binders.put(R.layout.radio_header_item, RadioHeaderItemBinding::bind);
        binders.put(R.layout.radio_item, RadioView::bind);
        binders.put(R.layout.cart_layout, CartView::bind);
        binders.put(R.layout.loyaly_notificatoin_menu, MenuNotificationView::bind);
        binders.put(R.layout.add_item_small, AddItemSmallBinding::bind);
        binders.put(R.layout.cart_item, CartItemView::bind);
        binders.put(R.layout.cart_addon_item, CartAddonItemBinding::bind);
        binders.put(R.layout.tax_item, TaxItemBinding::bind);
        binders.put(R.layout.address_item, TextRowView::bind);
        binders.put(R.layout.choose_payment_gateway_new, ChoosePaymentGatewayNewBinding::bind);
        binders.put(R.layout.payment_mode_heading, PaymentModeView::bind);
        binders.put(R.layout.payment_mode_item, PaymentModeView::bind);
        binders.put(R.layout.bring_change, BringChangeBinding::bind);
        binders.put(R.layout.bring_change_item, TextRowView::bind);
        binders.put(R.layout.cart_preview_item, CartLineView::bind);
        binders.put(R.layout.cart_item_feedback, CartLineView::bind);
        binders.put(R.layout.thankyou_error, ErrorView::bind);
        binders.put(R.layout.dynamic_question_radio_list_item, DynamicQuestionRadioListItemBinding::bind);
    }

    /**
     * SparseArray.get returns null for an id that was never put, and that becomes a null binding
     * rather than an exception. A registered bind method can still throw: each one whose code is
     * shown does so when the view's tag is not exactly its layout's root tag.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Binder binder = binders.get(layoutId);
        return binder == null ? null : binder.bind(view, bindingComponent);
    }

    /**
     * Answers null for every layout id, so no layout gets a binding through this multi-root path.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Accepts only tags shaped layout/<name>_0 and returns 0 for a null tag or any other shape.
     * Example: "layout/forgot_password_0" is 24 characters long, and substring(7, 22) drops the
     * 7-character prefix and the 2-character suffix, leaving "forgot_password". The shortest tag
     * that passes the check, "layout/_0", yields an empty name and so returns 0.
     */
    int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // The first read of InnerLayoutIdLookup.ids runs that class's static initialiser and with
        // it the reflection scan. A name with no R.layout field maps to null and returns 0, the
        // same answer as a malformed tag, so a caller cannot tell the two apart.
        Integer id = InnerLayoutIdLookup.ids.get(tag.substring(7, tag.length() - 2));
        return id == null ? 0 : id;
    }

    /**
     * Scans BR's public fields in the order reflection gives them, reading each as a static int
     * through a null receiver. Returns the name of the first field whose value equals id, or null
     * when none matches. An IllegalAccessException on any field ends the scan at once with null,
     * and the remaining fields are not tried. The scan runs on every call.
     */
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

    /**
     * Holder class: the JVM runs its static block exactly once, on first use, before any thread
     * can read ids. Apps that never look up a tag never pay for the reflection.
     */
    private static class InnerLayoutIdLookup {
        static final Map<String, Integer> ids = new HashMap<>();

        static {
            // Maps each public field name of R.layout to its int value; getInt(null) works because
            // those fields are static. A field that cannot be read is skipped, so its layout has
            // no entry, and getLayoutId answers 0 for it.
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
