/*
 * Keeps one cart service per activity in a headless, retained fragment found by tag. It caches the
 * menu from getMenuSlotBased or setMenu, and holds the cart in two observable fields set together
 * by setCartWithLoyalty. Cart calls send the current cartData to OrderOnlineManager, wrapped by
 * storing(). With update true, storing() writes the answer back into the fields before the
 * caller's callback runs. The loyalty and address calls are not wrapped, so their answers are not
 * stored. Every call needs the fragment attached to a BaseActivity.
 */
package teldevik.com.tap.orderonline.fragments.menu;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import java.util.List;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.RunApiAndCallBack;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseFragment;
import teldevik.com.tap.loyalty.LoyaltyUtils;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.menumodels.MenuAggregatedDataModel;
import teldevik.com.tap.orderonline.models.menumodels.MenuOffers;
import teldevik.com.tap.orderonline.models.menumodels.OfferResponse;
import teldevik.com.tap.orderonline.models.requestmodel.AddCartItem;
import teldevik.com.tap.orderonline.models.responsemodel.CartWithLoyalty;
import teldevik.com.tap.orderonline.models.responsemodel.UserDetailsResponseModel;

/**
 * The cart service: a fragment without a view, kept across restarts, that loads menus and keeps
 * the cart as observable state. A call made with update stores the cart it answers with.
 */
public class ServiceFragment extends BaseFragment {

    /**
     * The fragment manager is searched by this tag, so each activity holds at most one service
     * added through with().
     */
    private static final String TAG = "ServiceFragment";
    /**
     * Observers such as bindings see each change; besides setCartWithLoyalty, callers may set it
     * directly.
     */
    private final ObservableField<Cart> cartData = new ObservableField<>();
    private final ObservableField<CartWithLoyalty> cartWithLoyalty = new ObservableField<>();
    /**
     * Null until a menu is loaded or set; getOffers then returns null.
     */
    private MenuAggregatedDataModel menu;

    /**
     * The activity's cart service, added the first time it is asked for.
     */
    public static ServiceFragment with(BaseActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        ServiceFragment fragment = (ServiceFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ServiceFragment();
            // commitNow makes the fragment findable by the very next with() call; allowing state
            // loss lets it be added even after state was saved.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance outlives configuration changes, so the menu and cart fields survive
        // the activity being recreated.
        setRetainInstance(true);
    }

    private OrderOnlineManager manager() throws CustomException {
        // While detached, for example during recreation, getActivity is null; the check turns that
        // into a CustomException the callers already handle.
        if (!(getActivity() instanceof BaseActivity)) {
            throw new CustomException("The cart service is not attached");
        }
        return OrderOnlineManager.getInstance((BaseActivity) getActivity());
    }

    public void getMenu(int serviceId, Integer outletId, Integer locationId, ApiCallBack<MenuAggregatedDataModel, CustomException> callBack) throws CustomException {
        // A null slot start asks for the menu of now.
        getMenuSlotBased(null, serviceId, outletId, locationId, callBack);
    }

    /**
     * The menu of a pre-order slot that starts at slotStart (ms), or, without one, of now.
     */
    public void getMenuSlotBased(final Long slotStart, final int serviceId, final Integer outletId, final Integer locationId,
                                 final ApiCallBack<MenuAggregatedDataModel, CustomException> callBack) throws CustomException {
        manager().getMenu(serviceId, outletId, locationId, slotStart, new ApiCallBack<MenuAggregatedDataModel, CustomException>() {
            @Override
            public void onSuccess(MenuAggregatedDataModel data) {
                // Cached before the callback runs, so getOffers already sees it inside onSuccess.
                menu = data;
                callBack.onSuccess(data);
            }

            @Override
            public void onError(CustomException error) {
                callBack.onError(error);
            }
        }, () -> {
            try {
                getMenuSlotBased(slotStart, serviceId, outletId, locationId, callBack);
            } catch (CustomException e) {
                callBack.onError(e);
            }
        });
    }

    public List<MenuOffers> getOffers() {
        return menu == null ? null : menu.getOffers();
    }

    /**
     * The menu an activity opens on, loaded by another activity's cart service.
     */
    public void setMenu(MenuAggregatedDataModel menu) {
        this.menu = menu;
    }

    public ObservableField<Cart> getCartData() {
        return cartData;
    }

    public ObservableField<CartWithLoyalty> getCartWithLoyalty() {
        return cartWithLoyalty;
    }

    /**
     * Stores the cart, then what the user's points can do with it (which reads the cart), and
     * the loyalty program's settings it comes with for LoyaltyUtils.
     */
    public void setCartWithLoyalty(CartWithLoyalty data) {
        if (data != null && data.getLoyaltyConfig() != null && getActivity() != null) {
            LoyaltyUtils.getInstance(getActivity()).updateLoyaltyConfig(data.getLoyaltyConfig());
        }
        // Null data clears both fields. The cart is set before cartWithLoyalty, because observers
        // of the latter read the cart.
        cartData.set(data == null ? null : data.getCart());
        cartWithLoyalty.set(data);
    }

    /**
     * With update false the answer is only forwarded; a null callback is allowed and simply drops
     * the result.
     */
    private <T> ApiCallBack<T, CustomException> storing(final boolean update, final ApiCallBack<T, CustomException> callBack) {
        return new ApiCallBack<T, CustomException>() {
            @Override
            public void onSuccess(T data) {
                if (update) {
                    // An OfferResponse carries the cart inside it; any other answer type is cast
                    // to CartWithLoyalty.
                    setCartWithLoyalty(data instanceof OfferResponse ? ((OfferResponse) data).getCartWithLoyalty() : (CartWithLoyalty) data);
                }
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onError(CustomException error) {
                if (callBack != null) {
                    callBack.onError(error);
                }
            }
        };
    }

    public void getCart(boolean update) throws CustomException {
        // No callback: with update true the answer is only stored, otherwise it is dropped.
        manager().getCart(cartData.get(), storing(update, null));
    }

    public void addCartItem(boolean update, AddCartItem item, ApiCallBack<CartWithLoyalty, CustomException> callBack) throws CustomException {
        // Adds a new line described by the AddCartItem; the overload below changes the quantity of
        // an existing line by its id.
        manager().addCartItem(cartData.get(), item, storing(update, callBack));
    }

    public void addCartItem(boolean update, Integer cartItemId, ApiCallBack<CartWithLoyalty, CustomException> callBack) throws CustomException {
        manager().changeCartItem(cartData.get(), cartItemId, true, storing(update, callBack));
    }

    public void subtractCartItem(boolean update, Integer cartItemId, ApiCallBack<CartWithLoyalty, CustomException> callBack) throws CustomException {
        manager().changeCartItem(cartData.get(), cartItemId, false, storing(update, callBack));
    }

    public void addSelectionBaseOfferItem(boolean update, String offer, AddCartItem item, ApiCallBack<OfferResponse, CustomException> callBack) throws CustomException {
        manager().addSelectionBaseOfferItem(cartData.get(), offer, item, storing(update, callBack));
    }

    public void applyLoyalty(ApiCallBack<CartWithLoyalty, CustomException> callBack) throws CustomException {
        // Not wrapped by storing(), so the new cart reaches only the callback; the caller must
        // store it to update the fields.
        manager().applyLoyalty(cartData.get(), true, callBack);
    }

    public void removeLoyalty(ApiCallBack<CartWithLoyalty, CustomException> callBack) throws CustomException {
        manager().applyLoyalty(cartData.get(), false, callBack);
    }

    public void applyOffer(boolean update, String couponCode, RunApiAndCallBack<OfferResponse, CustomException> callBack) throws CustomException {
        // onApiCall runs before the request, even when manager() then throws.
        callBack.onApiCall();
        manager().applyOffer(cartData.get(), true, couponCode, storing(update, callBack));
    }

    public void removeOffer(boolean update, String couponCode, RunApiAndCallBack<OfferResponse, CustomException> callBack) throws CustomException {
        callBack.onApiCall();
        manager().applyOffer(cartData.get(), false, couponCode, storing(update, callBack));
    }

    public void getUserAddresses(ApiCallBack<UserDetailsResponseModel, CustomException> callBack) throws CustomException {
        manager().getUserAddresses(callBack);
    }

    /**
     * The activity that keeps the cart service.
     */
    public interface ServiceFragmentHelper {
        ServiceFragment getCartServiceFragment();
    }
}
