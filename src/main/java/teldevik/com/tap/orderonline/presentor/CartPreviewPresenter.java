/*
 * Puts a CartListPresenter in a bottom sheet and hands the sheet's layout and binding to it, so
 * the sheet shows the same cart list in preview mode.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.ViewDataBinding;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BottomSheetWithActionBarPresentor;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;

/**
 * A sheet that shows the cart's lines, read-only.
 */
public class CartPreviewPresenter extends BottomSheetWithActionBarPresentor {

    final CartListPresenter cartListPresenter;

    public CartPreviewPresenter(BaseActivity activity) {
        super(activity);
        // The activity must implement ServiceFragment.ServiceFragmentHelper, or this cast throws
        // ClassCastException. The cart data is taken once, at construction.
        cartListPresenter = new CartListPresenter(activity, ((ServiceFragment.ServiceFragmentHelper) activity).getCartServiceFragment().getCartData());
        cartListPresenter.setPreview(true);
    }

    @Override
    public int getLayout() {
        return cartListPresenter.getLayout();
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        cartListPresenter.bindData(binding);
    }

    @Override
    public String getTitle() {
        return Utils.getString(getContext(), R.string.title_my_cart);
    }

    /**
     * Closing the sheet needs no cleanup here.
     */
    @Override
    public void onClose() {
    }
}
