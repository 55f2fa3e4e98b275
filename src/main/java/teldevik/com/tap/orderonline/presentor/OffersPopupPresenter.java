/*
 * Shows the cart service's offers in the offers_popup sheet and applies a coupon through the cart
 * service held by the activity, which must implement ServiceFragment.ServiceFragmentHelper. A
 * tapped offer is applied with the shared callback picked, which drives the loader and closes the
 * sheet on success. Other callers of applyCode pass their own callback.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.ViewDataBinding;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.RunApiAndCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BottomSheetWithActionBarPresentor;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.models.menumodels.Offer;
import teldevik.com.tap.orderonline.models.menumodels.OfferResponse;
import teldevik.com.tap.orderonline.viewmodels.list.MenuOfferListViewModel;

/**
 * The sheet of the outlet's offers, and applying a coupon to the cart.
 */
public class OffersPopupPresenter extends BottomSheetWithActionBarPresentor {

    public OffersPopupPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Applies the typed code, or else the offer's coupon, through the cart service.
     */
    public void applyCode(String code, Offer offer, RunApiAndCallBack<OfferResponse, CustomException> callBack) {
        // Order of choice: a non-empty typed code wins, then the offer's coupon, and with neither
        // the empty string is sent. For example, code "" with an offer falls through to the
        // offer's coupon.
        String coupon = code != null && !code.isEmpty() ? code : offer == null ? "" : offer.getCouponCode();
        try {
            ((ServiceFragment.ServiceFragmentHelper) getActivity()).getCartServiceFragment().applyOffer(true, coupon, callBack);
        } catch (CustomException e) {
            // A failure to reach the cart service goes to the same onError as a failed request, so
            // the caller handles both in one place.
            callBack.onError(e);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.offers_popup;
    }

    /**
     * Lists the menu's offers; a tap applies one, and the sheet closes once it is.
     */
    @Override
    public void bindData(ViewDataBinding binding) {
        try {
            // Each tap passes no typed code, so the tapped offer's own coupon is applied.
            MenuOfferListViewModel offers = new MenuOfferListViewModel(offer -> applyCode(null, offer.data, picked), getActivity());
            offers.addList(((ServiceFragment.ServiceFragmentHelper) getActivity()).getCartServiceFragment().getOffers());
            binding.setVariable(BR.listViewModel, offers);
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }

    /**
     * Shared by every offer tap. dismiss runs only on success, so a failed apply leaves the sheet
     * open for another try.
     */
    private final RunApiAndCallBack<OfferResponse, CustomException> picked = new RunApiAndCallBack<OfferResponse, CustomException>() {
        @Override
        public void onApiCall() {
            showLoader(true);
        }

        @Override
        public void onSuccess(OfferResponse data) {
            showLoader(false);
            dismiss();
        }

        @Override
        public void onError(CustomException error) {
            showLoader(false);
            Utils.toast(getContext(), error.getMessage());
        }
    };

    @Override
    public String getTitle() {
        return Utils.getString(getContext(), R.string.title_offers);
    }

    @Override
    public void onClose() {
    }
}
