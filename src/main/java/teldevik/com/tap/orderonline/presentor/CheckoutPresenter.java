/*
 * Runs a bottom-sheet checkout screen that shows the cart, its taxes, a coupon field and
 * loyalty-point redemption, then sends the user on to login, address choice or payment. The
 * constructor takes two shared observable fields, the cart and the cart-with-loyalty result, from
 * the host activity's cart service fragment and subscribes to both. Any later replacement of
 * either field re-renders the child presenters or the loyalty flags. Loyalty, coupon and checkout
 * requests go through that same service fragment, and their callbacks hide the loader and store
 * the new result, which fires those subscriptions. bindData must run after construction because it
 * reads the fields the constructor set.
 */
package teldevik.com.tap.orderonline.presentor;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;
import javax.inject.Named;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.MyCartView;
import teldevik.com.tap.R;
import teldevik.com.tap.RunApiAndCallBack;
import teldevik.com.tap.commons.ActivityContainer;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BottomSheetWithActionBarPresentor;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.Views.CustomAlertDialogBuilder;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.loyalty.LoyaltyUtils;
import teldevik.com.tap.orderonline.activities.ChooseAddressActivity;
import teldevik.com.tap.orderonline.activities.NewAddressActivity;
import teldevik.com.tap.orderonline.activities.OrderOnlinePaymentActivity;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.menumodels.OfferResponse;
import teldevik.com.tap.orderonline.models.menumodels.OrderDetails;
import teldevik.com.tap.orderonline.models.responsemodel.CartWithLoyalty;
import teldevik.com.tap.orderonline.models.responsemodel.UserDetailsResponseModel;
import teldevik.com.tap.orderonline.models.responsemodel.UserVerifiedModel;
import teldevik.com.tap.orderonline.viewmodels.item.CartOfferViewModel;

/**
 * Also acts as the callback for cart-with-loyalty responses, and offersCallback forwards to its
 * onSuccess and onError.
 */
public class CheckoutPresenter extends BottomSheetWithActionBarPresentor implements ApiCallBack<CartWithLoyalty, CustomException> {
    /**
     * The named qualifier picks the login sheet that onUserNotLoggedIn shows through
     * loginPresenter.
     */
    @Inject
    @Named("login_bottom_sheet")
    BottomSheetDialogFragment loginFragment;
    @Inject
    LoginPresenter loginPresenter;
    /**
     * Built in the constructor and given the shared cart field; it stays null if the service
     * lookup throws before it is created.
     */
    public CartListPresenter cartListPresenter;
    public TaxesLayoutPresenter taxesLayoutPresenter;
    @Inject
    @Named("offers_bottom_sheet")
    public BottomSheetDialogFragment offerFragment;

    @Inject
    public OffersPopupPresenter offersPopupPresenter;

    /**
     * Wraps the activity, and getActivity reads through it, so every activity access can throw
     * CustomException.
     */
    ActivityContainer container;
    /**
     * Null until bindData runs, which is why updateLoyalty checks it before touching the checkbox.
     */
    MyCartView binding;
    CustomAlertDialogBuilder builder;
    public String msg = "";
    public String pointsToRedeem = "";
    public boolean isLoyaltyEnabled = true;
    public boolean hasLoyaltyPointsToRedeem = false;

    /**
     * Data binding drops the "is" prefix, so this getter is the property hasLoyaltyPointsToRedeem
     * that the setter's BR id notifies.
     */
    @Bindable
    public boolean isHasLoyaltyPointsToRedeem() {
        return hasLoyaltyPointsToRedeem;
    }

    /**
     * Exposed to the layout as loyaltyEnabled, which matches BR.loyaltyEnabled in the setter.
     */
    @Bindable
    public boolean isLoyaltyEnabled() {
        return isLoyaltyEnabled;
    }

    public void setLoyaltyEnabled(boolean loyaltyEnabled) {
        isLoyaltyEnabled = loyaltyEnabled;
        notifyPropertyChanged(BR.loyaltyEnabled);
    }

    public void setHasLoyaltyPointsToRedeem(boolean hasLoyaltyPointsToRedeem) {
        this.hasLoyaltyPointsToRedeem = hasLoyaltyPointsToRedeem;
        notifyPropertyChanged(BR.hasLoyaltyPointsToRedeem);
    }

    @Bindable
    public String getPointsToRedeem() {
        return pointsToRedeem;
    }

    public void setPointsToRedeem(String pointsToRedeem) {
        this.pointsToRedeem = pointsToRedeem;
        notifyPropertyChanged(BR.pointsToRedeem);
    }

    @Bindable
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        notifyPropertyChanged(BR.msg);
    }


    /**
     * The same field objects are held by the service fragment, and the cart is also passed to the
     * child presenters, so a set() from any of them reaches every subscriber.
     */
    ObservableField<Cart> cart;
    ObservableField<CartWithLoyalty> cartWithLoyalty;
    /**
     * The coupon code sent when the keyboard action fires; clearCoupon resets it to empty.
     */
    public String offerApplied = "";

    public CheckoutPresenter(BaseActivity activity) {
        super(activity);
        // Injection has to come first, because loginPresenter, offersPopupPresenter and the
        // fragments are used later in the constructor and in callbacks.
        activity.getAppComponent().inject(this);
        container = new ActivityContainer(activity);

        LoyaltyUtils loyaltyUtils = LoyaltyUtils.getInstance(activity);

        // A CustomException anywhere in this block skips the rest of the setup, leaving the later
        // fields null.
        try {
            setLoyaltyEnabled(loyaltyUtils.isLoyaltyEnabled());
            cart = getServiceFragmentHelper().getCartServiceFragment().getCartData();
            cartWithLoyalty = getServiceFragmentHelper().getCartServiceFragment().getCartWithLoyalty();
            // Fires on each set() of the loyalty result, for example after applying or removing
            // points or after an offer response, and re-renders the loyalty message and flags.
            cartWithLoyalty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    updateLoyalty(cartWithLoyalty.get());
                }
            });
            // A cart can be absent at construction, so the offer view model is created with null
            // offers and filled in later by the cart callback.
            if (cart.get() != null) {
                cartOfferViewModel = new CartOfferViewModel(cart.get().getOffers(), getContext());
            } else {
                cartOfferViewModel = new CartOfferViewModel(null, getContext());
            }
            cartListPresenter = new CartListPresenter(activity, cart);
            cartListPresenter.setParentPresenter(this);
            taxesLayoutPresenter = new TaxesLayoutPresenter(activity, cart);

            cart.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    // An absent or empty cart closes the sheet before the child presenters are
                    // updated, so they never receive an empty cart from this path.
                    if (cart == null || cart.get() == null || cart.get().getCartItems() == null || cart.get().getCartItems().isEmpty()) {
                        dismiss();
                        return;
                    }
                    cartOfferViewModel.setData(cart.get().getOffers());
                    cartListPresenter.updateCart(cart.get());
                    taxesLayoutPresenter.updateCart(cart.get());
                }
            });
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only reacts to a checkbox; a tick that fails the check is undone before any network call,
     * so the box never shows loyalty as applied without a request. An untick always removes.
     */
    public void toggleApplyPoints(View v) {
        if (!(v instanceof AppCompatCheckBox)) {
            return;
        }

        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) v;
        // By the time the click handler runs, isChecked already holds the new state, so true here
        // means the user has just ticked the box.
        if(appCompatCheckBox.isChecked() && !validateCanApplyLoyalty(appCompatCheckBox)){
            appCompatCheckBox.setChecked(false);
            return;
        }

        if (appCompatCheckBox.isChecked()) {
            applyLoyaltyPoints(appCompatCheckBox);
        } else {
            removeLoyaltyPoints(appCompatCheckBox);
        }


    }

    /**
     * Logs the analytics event in its own try, so a logging failure never stops the request. The
     * loader is shown, and the box ends ticked on success and unticked on error.
     */
    public void applyLoyaltyPoints(AppCompatCheckBox appCompatCheckBox) {
        try {
            LogEvent.with(appCompatCheckBox.getContext())
                    .name("LT LTY Apply Points")
                    .submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            showLoader(true);
            getServiceFragmentHelper().getCartServiceFragment().applyLoyalty(new ApiCallBack<CartWithLoyalty, CustomException>() {
                @Override
                public void onSuccess(CartWithLoyalty data) {
                    try {
                        // Storing the result is what updates the shared loyalty field; the loyalty
                        // config is refreshed only when the response carries one.
                        getServiceFragmentHelper().getCartServiceFragment().setCartWithLoyalty(data);
                        if (data.getLoyaltyConfig() != null)
                            LoyaltyUtils.getInstance(getActivity()).updateLoyaltyConfig(data.getLoyaltyConfig());
                    } catch (CustomException e) {
                        e.printStackTrace();
                    }
                    showLoader(false);
                    // The box is ticked last, after the stored result has been applied, so a
                    // successful apply always leaves it ticked.
                    appCompatCheckBox.setChecked(true);
                    showLoyaltyPointsAlert(data);
                }

                @Override
                public void onError(CustomException error) {
                    showLoader(false);
                    appCompatCheckBox.setChecked(false);
                }
            });
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors applyLoyaltyPoints: the box ends unticked on success, and it is re-ticked on error
     * because the removal did not happen.
     */
    public void removeLoyaltyPoints(AppCompatCheckBox appCompatCheckBox) {
        try {
            LogEvent.with(appCompatCheckBox.getContext())
                    .name("LT LTY Remove Points")
                    .submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            showLoader(true);
            getServiceFragmentHelper().getCartServiceFragment().removeLoyalty(new ApiCallBack<CartWithLoyalty, CustomException>() {
                @Override
                public void onSuccess(CartWithLoyalty data) {
                    showLoader(false);
                    appCompatCheckBox.setChecked(false);
                    try {
                        getServiceFragmentHelper().getCartServiceFragment().setCartWithLoyalty(data);
                        if (data.getLoyaltyConfig() != null)
                            LoyaltyUtils.getInstance(getActivity()).updateLoyaltyConfig(data.getLoyaltyConfig());
                    } catch (CustomException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(CustomException error) {
                    showLoader(false);
                    appCompatCheckBox.setChecked(true);
                }
            });
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the cart is absent, when loyalty is enabled and the subtotal is below the
     * minimum (for example a minimum of 200 against a subtotal of 150 shows a toast), or when an
     * applied offer cannot be combined with loyalty, which opens a confirmation dialog instead. If
     * reading the loyalty data throws CustomException, the method returns true.
     */
    public boolean validateCanApplyLoyalty(AppCompatCheckBox appCompatCheckBox) {
        try {
            LoyaltyUtils loyaltyUtils = LoyaltyUtils.getInstance(getActivity());
            if (cart.get() == null) return false;
            if (loyaltyUtils.isLoyaltyEnabled() && loyaltyUtils.getLoyaltyConfig().getMinimumTransactionAmount() > cart.get().getSubTotal()) {
                Utils.toast(getContext(), "The minimum order amount to redeem " + loyaltyUtils.getLoyaltyName() + " is " + Utils.getPriceText(getContext(), String.valueOf(loyaltyUtils.getLoyaltyConfig().getMinimumTransactionAmount())), Toast.LENGTH_LONG);
                return false;
            }

            // Only the dialog can go on to redeem in this case; its Redeem button calls
            // applyLoyaltyPoints directly, skipping this check.
            if (!loyaltyUtils.canApplyWithOffer()) {
                if (cart.get().getOffers() != null) {
                    // remove offer
                    showOfferWillRemoved(appCompatCheckBox);
                    return false;
                }
            }
            return true;

        } catch (CustomException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Shown only while an offer is applied. Cancel leaves the box unticked, as toggleApplyPoints
     * already set it, while Redeem dismisses the dialog and starts the apply request, which ticks
     * the box on success.
     */
    public void showOfferWillRemoved(AppCompatCheckBox appCompatCheckBox) {
        if (cart.get() == null || cart.get().getOffers() == null)
            return;
        // The whole point count shown in the message comes from the current loyalty result's
        // transaction data.
        int pointsToRedeem = cartWithLoyalty.get().getUserTransactionData().getPointsToRedeem();
        // The discount is points times the conversion rate, for example 100 points at 0.5 gives
        // 50.0 off.
        double value = cartWithLoyalty.get().getUserTransactionData().getPointsToRedeem();
        String dicount = String.valueOf(value * cartWithLoyalty.get().getUserTransactionData().getPointConversionRate());
        try {
            LoyaltyUtils loyaltyUtils = LoyaltyUtils.getInstance(getActivity());
            builder = new CustomAlertDialogBuilder(getContext());
            builder.setDefaultView();
            builder.setTitle("Attention!");

            // The message uses bold tags around the offer name, the discount and the user's
            // current point balance.
            builder.setDefaultViewMessage("Redeeming " + loyaltyUtils.getLoyaltyName() + " will remove the offer <b>'" + cart.get().getOffers().getOfferName() + "'</b>. Do you want to redeem " + (pointsToRedeem) + " " + loyaltyUtils.getLoyaltyName() + " to get <b>" + Utils.getPriceText(getContext(), dicount) + "</b> off? \n" + "<b>Current Balance : " + loyaltyUtils.getLoyaltyConfig().getUserInfo().getPoints() + "</b>");
            builder.setPositiveButton("Redeem", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    applyLoyaltyPoints(appCompatCheckBox);
                    try {
                        LogEvent.with(appCompatCheckBox.getContext())
                                .name("LT LTY Redeem in popup")
                                .submit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            builder.setNegativeButton("Cancel", null);

            builder.show();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }


    /**
     * The dialog's content view is built by LoyaltyUtils from the response that was just applied.
     */
    public void showLoyaltyPointsAlert(CartWithLoyalty cartWithLoyalty) {
        try {
            LoyaltyUtils loyaltyUtils = LoyaltyUtils.getInstance(getActivity());

            builder = new CustomAlertDialogBuilder(getContext());
            builder.setCustomView(loyaltyUtils.onLoyaltyRedeem(cartWithLoyalty));
            builder.setPositiveButton("Ok", null);
            builder.show();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when there is no result or loyalty is disabled. If points to redeem is above
     * zero, the flag becomes true. At zero points, the flag becomes false only when a cart is
     * present with a zero discount point, and otherwise stays unchanged. The checkbox mirrors
     * whether the cart's loyalty discount point is above zero; for example, 0 points with a
     * discount point of 50 leaves the flag as it was and ticks the box.
     */
    public void updateLoyalty(CartWithLoyalty c) {
        MyLogger.debug("loyalty changed ...");
        if (c == null || !isLoyaltyEnabled()) return;
        try {

            LoyaltyUtils loyaltyUtils = LoyaltyUtils.getInstance(getActivity());
            setMsg(loyaltyUtils.getCartPoints(c));
            setPointsToRedeem(loyaltyUtils.getLoyaltyRedeemPoints(c));
            if (c.getUserTransactionData() != null) {
                if (c.getUserTransactionData().getPointsToRedeem() == 0) {
                    if (cart.get() == null || cart.get().getLoyaltyDiscountPoint() != 0) {
                    } else {
                        setHasLoyaltyPointsToRedeem(false);
                    }
                } else {
                    setHasLoyaltyPointsToRedeem(true);
                }
                // The checkbox is only synced when transaction data exists and the view has been
                // bound.
                if (binding != null) {
                    if (cart.get() != null && cart.get().getLoyaltyDiscountPoint() > 0) {
                        binding.loyaltyApplied.setChecked(true);
                    } else {
                        binding.loyaltyApplied.setChecked(false);
                    }
                }
            }


        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    public TaxesLayoutPresenter getTaxesLayoutPresenter() {
        return taxesLayoutPresenter;
    }

    public void onClickGetOffers() {
        try {
            // With no offers loaded, a toast is shown instead of the popup.
            if (getServiceFragmentHelper().getCartServiceFragment().getOffers() == null || getServiceFragmentHelper().getCartServiceFragment().getOffers().isEmpty()) {
                Utils.toast(getContext(), R.string.error_empty_offer);
                return;
            }
            offersPopupPresenter.show(offerFragment, getActivity());
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }


    public CartOfferViewModel cartOfferViewModel;

    @Override
    public int getLayout() {
        return R.layout.checkout_layout;
    }

    @Override
    public void bindData(ViewDataBinding binder) {
        binding = (MyCartView) binder;
        // Makes the keyboard's action button read "Apply" and act as done for the coupon field.
        binding.coupoun.setImeActionLabel("Apply", KeyEvent.KEYCODE_ENTER);
        binding.coupoun.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.coupoun.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Accepts the enter keycode, done or next as an apply request, and returns false
                // for any other action so the default handling goes on.
                if (actionId == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    Utils.hideSoftKeyboard(getContext(), binding.coupoun);
                    // Sends offerApplied through offersCallback, whose result goes through the
                    // same success and error path as other offer responses.
                    offersPopupPresenter.applyCode(offerApplied, null, offersCallback);
                    handled = true;
                }
                return handled;
            }
        });

        // The loyalty subscription only fires on later changes, so the current value is rendered
        // once here when the view is bound.
        if (cartWithLoyalty.get() != null) {
            updateLoyalty(cartWithLoyalty.get());
        }
        try {

            // Reads the cart again from the service fragment, so the child presenters show current
            // data at bind time.
            cart = getServiceFragmentHelper().getCartServiceFragment().getCartData();
            cartListPresenter.updateCart(cart.get());
            taxesLayoutPresenter.updateCart(cart.get());
        } catch (CustomException e) {
            e.printStackTrace();
        }

        // Exposes this presenter to the layout as the mycartview variable.
        binder.setVariable(BR.mycartview, this);
    }

    @Override
    public BaseActivity getActivity() throws CustomException {
        return container.getActivity();
    }

    /**
     * The host activity must implement ServiceFragmentHelper, or this cast throws
     * ClassCastException.
     */
    public ServiceFragment.ServiceFragmentHelper getServiceFragmentHelper() throws CustomException {
        return (ServiceFragment.ServiceFragmentHelper) getActivity();
    }

    /**
     * Clears the field text first. The server request is made only when an offer is applied, and a
     * CustomException from the lookup hides the loader again.
     */
    public void clearCoupon(View view) {
        offerApplied = "";
        binding.coupoun.setText(offerApplied);
        if (cartOfferViewModel == null || cartOfferViewModel.data == null)
            return;
        showLoader(true);
        try {
            getServiceFragmentHelper().getCartServiceFragment().removeOffer(true, cartOfferViewModel.data.getCouponCode(), offersCallback);
        } catch (CustomException e) {
            showLoader(false);
            e.printStackTrace();
        }
    }

    /**
     * onApiCall shows the loader before the request. A success without a cart-with-loyalty holding
     * a cart only hides the loader and leaves the screen unchanged.
     */
    public final RunApiAndCallBack<OfferResponse, CustomException> offersCallback = new RunApiAndCallBack<OfferResponse, CustomException>() {
        @Override
        public void onApiCall() {
            showLoader(true);
        }

        @Override
        public void onSuccess(OfferResponse data) {
            showLoader(false);
            if (data.getCartWithLoyalty() != null && data.getCartWithLoyalty().getCart() != null) {
                CheckoutPresenter.this.onSuccess(data.getCartWithLoyalty());
            }
        }

        @Override
        public void onError(CustomException error) {
            showLoader(false);
            CheckoutPresenter.this.onError(error);
        }
    };

    @Override
    public void onClose() {

    }

    @Override
    public String getTitle() {
        return Utils.getString(getContext(), R.string.title_my_cart);
    }

    /**
     * Blocks checkout with a toast when the subtotal is below the last order's minimum, for
     * example 250 against 300. The check is skipped when there are no order details or no cart.
     * Login state then decides between the address flow and the login sheet.
     */
    public void Checkout(View view) {
        try {
            OrderDetails orderDetails = getActivity().getSharedPreferenceUtil().getLastOrderDetails();
            if (orderDetails != null && cart.get() != null && cart.get().getSubTotal() < orderDetails.getMinimumAmount()) {
                Utils.toast(getContext(), "Minimum amount of " + Utils.getPriceText(getContext(), String.valueOf(orderDetails.getMinimumAmount())) + " not reached.");
                return;
            }
            if (getActivity().getSharedPreferenceUtil().isUserLoggedIn())
                onUserLoggedIn();
            else onUserNotLoggedIn();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    public void onUserNotLoggedIn() {
        try {
            // The login presenter is reset and given a fresh listener before each show. Its
            // onClose fetches the cart again with true, so the screen reflects any cart change
            // made after login.
            loginPresenter.reset();
            loginPresenter.setLoginChangeListener(new LoginPresenter.LoginChangeListener() {
                @Override
                public void onUserLoggedIn(UserVerifiedModel userVerifiedModel) {

                }

                @Override
                public void onClose() {
                    try {
                        getServiceFragmentHelper().getCartServiceFragment().getCart(true);
                    } catch (CustomException e) {
                        e.printStackTrace();
                    }
                }
            });
            loginPresenter.show(loginFragment, getActivity());

        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * The loader is hidden on both outcomes; an error shows nothing more.
     */
    public void onUserLoggedIn() {
        try {
            showLoader(true);
            getServiceFragmentHelper().getCartServiceFragment().getUserAddresses(new ApiCallBack<UserDetailsResponseModel, CustomException>() {
                @Override
                public void onSuccess(UserDetailsResponseModel data) {
                    showLoader(false);
                    onGetAddress(data);
                }

                @Override
                public void onError(CustomException error) {
                    showLoader(false);
                }
            });
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the current cart into the stored order details before navigating. With no stored
     * details, the activity is finished instead.
     */
    public void onGetAddress(UserDetailsResponseModel data) {
        try {
            OrderDetails orderDetails = getActivity().getSharedPreferenceUtil().getLastOrderDetails();
            if (orderDetails != null) {
                orderDetails.setCart(cart.get());
                getActivity().getSharedPreferenceUtil().setLastOrderDetails(orderDetails);
            }
            if (orderDetails != null) {
                // Pickup goes straight to payment without choosing an address; other
                // services need a valid address for the location.
                if (orderDetails.getServiceId() == PickupMenuPresenter.SERVICE_PICKUP) {
                    getActivity().startMyActivity(OrderOnlinePaymentActivity.class);
                } else {
                    // When no address passes the filter with false for the order's location, the
                    // new-address screen opens as a first address. It also gets has_other_address
                    // when the filter with true finds any; otherwise the filtered addresses are
                    // passed to the chooser.
                    if (Utils.filteredValidAddresses(data, false, orderDetails.getLocationId()).isEmpty()) {
                        Intent i = new Intent(getActivity(), NewAddressActivity.class);
                        i.putExtra("first_address", true);
                        if (!Utils.filteredValidAddresses(data, true, orderDetails.getLocationId()).isEmpty())
                            i.putExtra("has_other_address", true);
                        getActivity().startMyActivity(i);
                    } else {
                        Intent i = new Intent(getActivity(), ChooseAddressActivity.class);
                        i.putExtra("my_addresses_data", data);
                        getActivity().startMyActivity(i);

                    }
                }
            } else getActivity().finish();
        } catch (CustomException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    /**
     * Updates the child presenters straight from the response's cart, then stores the result,
     * which fires the loyalty subscription.
     */
    @Override
    public void onSuccess(CartWithLoyalty data) {
        try {
            showLoader(false);
            cartListPresenter.updateCart(data.getCart());
            taxesLayoutPresenter.updateCart(data.getCart());
            getServiceFragmentHelper().getCartServiceFragment().setCartWithLoyalty(data);
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the error message and shows the same message as a toast.
     */
    @Override
    public void onError(CustomException error) {
        showLoader(false);
        MyLogger.error(error.getMessage());
        Utils.toast(getContext(), error.getMessage());
    }
}
