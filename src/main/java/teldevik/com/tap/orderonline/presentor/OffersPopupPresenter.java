package teldevik.com.tap.orderonline.presentor;

import android.databinding.ViewDataBinding;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.RunApiAndCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BottomSheetWithActionBarPresentor;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.models.menumodels.Offer;
import teldevik.com.tap.orderonline.models.menumodels.OfferResponse;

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
        String coupon = code != null && !code.isEmpty() ? code : offer == null ? "" : offer.getCouponCode();
        try {
            ((ServiceFragment.ServiceFragmentHelper) getActivity()).getCartServiceFragment().applyOffer(true, coupon, callBack);
        } catch (CustomException e) {
            callBack.onError(e);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.offers_popup;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
    }

    @Override
    public String getTitle() {
        return Utils.getString(getContext(), R.string.title_offers);
    }

    @Override
    public void onClose() {
    }
}
