package teldevik.com.tap.orderonline.fragments.menu;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import teldevik.com.tap.commons.BaseFragment;
import teldevik.com.tap.orderonline.models.menumodels.Addon;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.menumodels.ProductSkuList;
import teldevik.com.tap.orderonline.presentor.AddonPresenter;

/**
 * The add-on screen of a variant (AddonPresenter), over the menu; with an offer's coupon, the
 * line is the item picked for that selection-based offer.
 */
public class AddonFragment extends BaseFragment {

    /**
     * Argument key of the selection-based offer's coupon.
     */
    private static final String OFFER = "offer";

    /**
     * A null selectionOffer gives the ordinary add-on screen.
     */
    public static AddonFragment newInstance(String selectionOffer) {
        AddonFragment fragment = new AddonFragment();
        Bundle arguments = new Bundle();
        arguments.putString(OFFER, selectionOffer);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The hosting activity must implement AddonFragmentHelper, or the cast throws.
        AddonPresenter presenter = new AddonPresenter(this, (AddonFragmentHelper) getActivity());
        // No arguments, or no offer in them, gives the ordinary screen.
        String offer = getArguments() == null ? null : getArguments().getString(OFFER);
        if (offer != null) {
            presenter.setSelectionBaseOffer(true);
            presenter.setOffer(offer);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, presenter.getLayout(), container, false);
        presenter.bindData(binding);
        return binding.getRoot();
    }

    /**
     * Who picked the variant: it, its add-on groups, and what to do once the line is in the cart.
     */
    public interface AddonFragmentHelper {
        ProductSkuList getProduct();

        List<Addon> getList();

        int getOutletProductSkuId();

        void onAddonClicked(Cart cart);
    }
}
