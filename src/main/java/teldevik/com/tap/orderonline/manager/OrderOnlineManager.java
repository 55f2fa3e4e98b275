package teldevik.com.tap.orderonline.manager;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseManager;
import teldevik.com.tap.commons.RetryView;
import teldevik.com.tap.events.presenter.PaymentModesPresenter;
import teldevik.com.tap.orderonline.models.BrandUserAddressResponseDTO;
import teldevik.com.tap.orderonline.models.AreaListModel;
import teldevik.com.tap.orderonline.models.LocationModel;
import teldevik.com.tap.orderonline.models.OutletCityModel;
import teldevik.com.tap.orderonline.models.OutletModel;
import teldevik.com.tap.orderonline.models.SuggestedLocationsModel;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.menumodels.MenuAggregatedDataModel;
import teldevik.com.tap.orderonline.models.menumodels.OfferResponse;
import teldevik.com.tap.orderonline.models.menumodels.OrderDetails;
import teldevik.com.tap.orderonline.models.requestmodel.AddCartItem;
import teldevik.com.tap.orderonline.models.responsemodel.BaseObjectResponseModel;
import teldevik.com.tap.orderonline.models.responsemodel.BaseResponseModel;
import teldevik.com.tap.orderonline.models.responsemodel.CartWithLoyalty;
import teldevik.com.tap.orderonline.models.responsemodel.UserDetailsResponseModel;
import teldevik.com.tap.ordertracking.models.FeedbackQuestion;
import teldevik.com.tap.ordertracking.models.OrderMetaData;

/**
 * The ordering calls: where outlets deliver, their menus, and the cart.
 */
public class OrderOnlineManager extends BaseManager {

    /**
     * Private, so a manager is only made through getInstance.
     */
    private OrderOnlineManager(BaseActivity activity) {
        super(activity);
    }

    /**
     * A manager answering on this activity.
     */
    public static OrderOnlineManager getInstance(BaseActivity activity) {
        // Every call makes a new manager bound to the given activity.
        return new OrderOnlineManager(activity);
    }

    /**
     * The localities around a point for the service, each with the outlet that serves it.
     */
    public void getOutletByLatLng(int serviceId, double latitude, double longitude, ApiCallBack<BaseResponseModel<LocationModel>, CustomException> callBack,
                                  RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        // Coordinates use Java's double formatting. 12.97 prints as "12.97", but a value smaller
        // than 0.001 prints as, for example, "1.0E-4".
        call("GET", "outlets/nearby?service=" + serviceId + "&lat=" + latitude + "&lng=" + longitude, null,
                new TypeToken<BaseResponseModel<LocationModel>>() {
                }.getType(), callBack, retryHandler);
    }

    /**
     * The outlet, checked to serve the locality for the service.
     */
    public void getDeliveryOutletByOutletId(Integer locationId, int serviceId, String outletId, ApiCallBack<OutletModel, CustomException> callBack,
                                            RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        // Only outletId is encoded. A null locationId is sent as the text "null".
        call("GET", "delivery/outlet?locationId=" + locationId + "&service=" + serviceId + "&outletId=" + Uri.encode(outletId), null,
                OutletModel.class, callBack, retryHandler);
    }

    public void getSuggestedLocations(Integer cityId, String query, ApiCallBack<BaseResponseModel<SuggestedLocationsModel>, CustomException> callBack,
                                      RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        // The typed query is encoded, so spaces and '&' stay inside the value. A null cityId goes
        // in as "null".
        call("GET", "delivery/localities?cityId=" + cityId + "&query=" + Uri.encode(query), null,
                new TypeToken<BaseResponseModel<SuggestedLocationsModel>>() {
                }.getType(), callBack, retryHandler);
    }

    public void getDeliveryAreas(ApiCallBack<BaseObjectResponseModel<AreaListModel>, CustomException> callBack,
                                 RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        // Takes no parameters; the retry handler lets the screen offer a retry.
        call("GET", "delivery/areas", null, new TypeToken<BaseObjectResponseModel<AreaListModel>>() {
        }.getType(), callBack, retryHandler);
    }

    /**
     * The cities that have pickup outlets, with their outlets; a city id keeps that city alone, and
     * a point gives each outlet's distance from it, nearest first.
     */
    public void getOutletsOnCityLevel(Integer cityId, Double latitude, Double longitude, ApiCallBack<BaseObjectResponseModel<OutletCityModel>, CustomException> callBack,
                                      RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        // cityId= is always sent, empty when null. The point is added only when both coordinates
        // are given: city 4 with no longitude gives "outlets/cities?cityId=4".
        call("GET", "outlets/cities?cityId=" + (cityId == null ? "" : cityId) + (latitude == null || longitude == null ? "" : "&lat=" + latitude + "&lng=" + longitude), null,
                new TypeToken<BaseObjectResponseModel<OutletCityModel>>() {
                }.getType(), callBack, retryHandler);
    }

    /**
     * The outlet's menu for the service and locality; with a slot start (ms), the menu of that
     * pre-order slot.
     */
    public void getMenu(int serviceId, Integer outletId, Integer locationId, Long slotStart, ApiCallBack<MenuAggregatedDataModel, CustomException> callBack,
                        RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        // The slot is added only when given. Outlet 7, service 1, locality 12 and slot 3600000
        // give "outlets/7/menu?service=1&locationId=12&slot=3600000".
        call("GET", "outlets/" + outletId + "/menu?service=" + serviceId + "&locationId=" + locationId
                + (slotStart == null ? "" : "&slot=" + slotStart), null, MenuAggregatedDataModel.class, callBack, retryHandler);
    }

    /**
     * A cart call names the order being made (service, outlet, locality) and the cart so far, so
     * the server keeps one cart for it.
     */
    private String cartPath(String path, Cart cart) throws CustomException {
        // Order details must be stored before any cart or order call; they are dereferenced here.
        OrderDetails details = getActivity().getSharedPreferenceUtil().getLastOrderDetails();
        // cartId is added only when the cart and its id are both non-null. Service 1, outlet 7,
        // locality 12 and cart 30 give "cart?service=1&outletId=7&locationId=12&cartId=30".
        return path + "?service=" + details.getServiceId() + "&outletId=" + details.getOutletId() + "&locationId=" + details.getLocationId()
                + (cart == null || cart.getCartId() == null ? "" : "&cartId=" + cart.getCartId());
    }

    public void getCart(Cart cart, ApiCallBack<CartWithLoyalty, CustomException> callBack) throws CustomException {
        // Cart calls pass no retry handler.
        call("GET", cartPath("cart", cart), null, CartWithLoyalty.class, callBack, null);
    }

    /**
     * A new line of the variant with its add-ons.
     */
    public void addCartItem(Cart cart, AddCartItem item, ApiCallBack<CartWithLoyalty, CustomException> callBack) throws CustomException {
        call("POST", cartPath("cart/items", cart), item, CartWithLoyalty.class, callBack, null);
    }

    /**
     * One more (add) or one less of a cart line.
     */
    public void changeCartItem(Cart cart, Integer cartItemId, boolean add, ApiCallBack<CartWithLoyalty, CustomException> callBack) throws CustomException {
        call("POST", cartPath("cart/items/" + cartItemId + (add ? "/add" : "/subtract"), cart), null, CartWithLoyalty.class, callBack, null);
    }

    /**
     * The item picked for a selection-based offer, which applies once the cart meets it.
     */
    public void addSelectionBaseOfferItem(Cart cart, String couponCode, AddCartItem item, ApiCallBack<OfferResponse, CustomException> callBack) throws CustomException {
        // Uri.encode also escapes '/', so the coupon code stays one path segment.
        call("POST", cartPath("cart/offers/" + Uri.encode(couponCode) + "/selection", cart), item, OfferResponse.class, callBack, null);
    }

    public void applyLoyalty(Cart cart, boolean apply, ApiCallBack<CartWithLoyalty, CustomException> callBack) throws CustomException {
        // One path serves both cases; POST applies loyalty and DELETE removes it.
        call(apply ? "POST" : "DELETE", cartPath("cart/loyalty", cart), null, CartWithLoyalty.class, callBack, null);
    }

    public void applyOffer(Cart cart, boolean apply, String couponCode, ApiCallBack<OfferResponse, CustomException> callBack) throws CustomException {
        // One path serves both cases; POST applies the coupon and DELETE removes it.
        call(apply ? "POST" : "DELETE", cartPath("cart/offers/" + Uri.encode(couponCode), cart), null, OfferResponse.class, callBack, null);
    }

    public void getUserAddresses(ApiCallBack<UserDetailsResponseModel, CustomException> callBack) throws CustomException {
        call("GET", "users/addresses", null, UserDetailsResponseModel.class, callBack, null);
    }

    /**
     * Saves an address of the user in the locality; the answer is the address saved.
     */
    public void addUserAddress(Integer locationId, String address, ApiCallBack<BrandUserAddressResponseDTO, CustomException> callBack) throws CustomException {
        // The body is built here as a JSON object with just these two keys.
        JsonObject body = new JsonObject();
        body.addProperty("locationId", locationId);
        body.addProperty("address", address);
        call("POST", "users/addresses", body, BrandUserAddressResponseDTO.class, callBack, null);
    }

    public void getPaymentModes(int serviceId, ApiCallBack<ArrayList<PaymentModesPresenter>, CustomException> callBack,
                                RetryView.RetryInterfaceHandler retryHandler) throws CustomException {
        call("GET", "orders/paymentModes?service=" + serviceId, null, new TypeToken<ArrayList<PaymentModesPresenter>>() {
        }.getType(), callBack, retryHandler);
    }

    /**
     * Places the order of the cart, paid with the mode (online, by the gateway's transaction),
     * delivered to the address (none for pickup), with change brought for an amount or none.
     */
    public void placeOrder(Cart cart, int paymentModeId, String transactionId, Integer addressId, String bringChangeFor,
                           ApiCallBack<OrderMetaData, CustomException> callBack) throws CustomException {
        // A null transactionId, addressId or bringChangeFor is added as a JSON null, not left out
        // of the object.
        JsonObject body = new JsonObject();
        body.addProperty("paymentModeId", paymentModeId);
        body.addProperty("transactionId", transactionId);
        body.addProperty("addressId", addressId);
        body.addProperty("bringChangeFor", bringChangeFor);
        // Goes through cartPath, so the order names the same service, outlet, locality and cart as
        // the cart calls.
        call("POST", cartPath("orders", cart), body, OrderMetaData.class, callBack, null);
    }

    public void getFeedbackQuestions(String billNumber, ApiCallBack<List<FeedbackQuestion>, CustomException> callBack) throws CustomException {
        // The bill number is encoded as a single path segment.
        call("GET", "orders/" + Uri.encode(billNumber) + "/feedback", null, new TypeToken<List<FeedbackQuestion>>() {
        }.getType(), callBack, null);
    }

    /**
     * The option chosen for each question, by question id.
     */
    public void sendFeedback(String billNumber, Map<Integer, Integer> answers, ApiCallBack<Void, CustomException> callBack) throws CustomException {
        // The map itself is the body: question id to chosen option id.
        call("POST", "orders/" + Uri.encode(billNumber) + "/feedback", answers, null, callBack, null);
    }
}
