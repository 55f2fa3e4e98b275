/*
 * Builds a pickable list of add-on groups for one product, keeps a cart bar showing the running
 * item count and price, and sends the chosen add-ons to the cart service. The constructor turns
 * each Addon into a header group of rows and picks a selection kind for each group from its min
 * and max limits. bindData must run before any row changes, because it creates the
 * CartLayoutPresenter that updateView writes to. Each row change recounts the picks and rebuilds
 * the list of add-on lines. A tap on the bar checks every group's limits, then sends either a
 * plain add or a selection-based offer item. Both paths end in onSuccess or onError, which hide
 * the loader.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.RadioListView;
import teldevik.com.tap.commons.ActivityContainer;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseFragment;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.viewmodels.item.HeaderViewItem;
import teldevik.com.tap.commons.Views.viewmodels.item.HeaderViewItem.HeaderModel;
import teldevik.com.tap.commons.Views.viewmodels.item.HeaderViewItem.HeaderModel.TYPE;
import teldevik.com.tap.commons.Views.viewmodels.item.RadioViewItem;
import teldevik.com.tap.commons.Views.viewmodels.item.RadioViewItem.RadioModel;
import teldevik.com.tap.commons.Views.viewmodels.list.HeaderListViewItem;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.fragments.menu.AddonFragment;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.models.menumodels.Addon;
import teldevik.com.tap.orderonline.models.menumodels.OfferResponse;
import teldevik.com.tap.orderonline.models.menumodels.PaymentValidation;
import teldevik.com.tap.orderonline.models.menumodels.ProductItem;
import teldevik.com.tap.orderonline.models.menumodels.ProductSkuList;
import teldevik.com.tap.orderonline.models.requestmodel.AddCartItem;
import teldevik.com.tap.orderonline.models.requestmodel.AddonCartItem;
import teldevik.com.tap.orderonline.models.responsemodel.CartWithLoyalty;

public class AddonPresenter extends BasePresentor implements ApiCallBack<CartWithLoyalty, CustomException>, RadioViewItem.OnItemChangedListener{
    AddonFragment.AddonFragmentHelper helper;
    public ServiceFragment.ServiceFragmentHelper serviceFragmentHelper;
    BaseFragment fragment;
    List<AddonCartItem> addonCartItemList = new ArrayList<>();
    public HeaderListViewItem listViewModel;
    /**
     * Holds only the base product's price. The add-on prices are added on top each time the bar
     * refreshes and are never stored here.
     */
    Double cartTotal = 0d;
    /**
     * The 1 is the base product itself. The picked add-ons are counted on top of it.
     */
    int cartCount = 1;
    ActivityContainer container;
    RadioListView binding;
    private CartLayoutPresenter presenter;
    public boolean isSelectionBaseOffer = false;
    public String offer = null;

    public AddonPresenter(BaseFragment fragment, AddonFragment.AddonFragmentHelper helper) {
        super((BaseActivity)fragment.getActivity());
        this.helper = helper;
        this.serviceFragmentHelper = (ServiceFragment.ServiceFragmentHelper)fragment.getActivity();
        this.fragment = fragment;
        container = new ActivityContainer((BaseActivity)fragment.getActivity());
        cartTotal += helper.getProduct().getProductSkuPrice();
        listViewModel = new HeaderListViewItem(getContext());
        List<Addon> addons = helper.getList();
        for (Addon addon : addons) {
            TYPE type = getType(addon);
            String name = addon.getCategoryName();
            String subtitle = getSubtitle(addon, type);
            List<RadioModel> list = new ArrayList<>();
            // A group without an item list, which getType allows, shows with no rows.
            for (ProductItem productItem : addon.getProductItem() != null ? addon.getProductItem() : new ArrayList<ProductItem>()) {
                // These are the defaults for a product with no images or no SKUs: an empty image
                // URL, a price of 0 and an id of 0.
                String imageUrl = "";
                Double price = 0d;
                int id = 0;
                if (productItem.getProductImageList() != null && !productItem.getProductImageList().isEmpty()) {
                    imageUrl = productItem.getProductImageList().get(0);
                }
                if (productItem.getProductSkuList() != null && !productItem.getProductSkuList().isEmpty()) {
                    // Only the first SKU gives the row its price and its id. The id is what
                    // computeCount later sends to the cart.
                    price = productItem.getProductSkuList().get(0).getProductSkuPrice();
                    id = productItem.getProductSkuList().get(0).getOutletProductSkuId();
                }
                list.add(new RadioModel(id, productItem.getProductName(),
                        price, imageUrl, this, type,
                        productItem.getMaximumQuantity(), productItem.getProductDescription()));
            }
            // The group's min and max are kept in the HeaderModel so validate can check them on
            // submit.
            listViewModel.addItem(new HeaderModel(list, name, subtitle, type, addon.getMin(), addon.getMax()));
        }
    }

    public void setSelectionBaseOffer(boolean selectionBaseOffer) {
        isSelectionBaseOffer = selectionBaseOffer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }
    @Override
    public int getLayout() {
        return R.layout.radio_view_list;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(BR.radioListModel, listViewModel);
        this.binding = (RadioListView)binding;
        initCart();
    }

    /**
     * Needs binding, so it can run only after bindData. The bar starts at a count of 1 and the
     * base price, before any add-on is picked. If a CustomException is thrown, it is printed and
     * presenter is left unset.
     */
    public void initCart() {
        try {
            presenter = new CartLayoutPresenter(getActivity(), binding.cartLayout.getViewStub());
            presenter.setListener(this.cartClickListener);
            presenter.setShowCartIcon(false);
            presenter.setCount(cartCount);
            presenter.setTotal(String.valueOf(cartTotal));
            presenter.setActionMessage(Utils.getString(getContext(), R.string.action_add_to_cart));
            presenter.setActionType(Utils.getString(getContext(), R.string.label_item_total));
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, min 1 and max 1 gives RADIO, and min 0 and max 1 gives OPTIONALRADIO. For other
     * limits, such as min 0 and max 3, the result is CHECKBOX when every item allows a quantity of
     * 0 to 1. If any item allows 2, the result is QUANTITY. A null item list also gives QUANTITY,
     * but an empty non-null list gives CHECKBOX.
     */
    public TYPE getType(Addon addon) {
        TYPE type;
        if(addon.getMin() == 1 && addon.getMax() == 1) {
            type = TYPE.RADIO;
        } else if(addon.getMin() == 0 && addon.getMax() == 1) {
            type = TYPE.OPTIONALRADIO;
        } else {
            boolean check = true;
            if(addon.getProductItem() != null) {
                for(ProductItem item : addon.getProductItem()) {
                    if(item.getMinimumQuantity() != 0 || item.getMaximumQuantity() != 1) {
                        check = false;
                        break;
                    }
                }
                if(check) {
                    return TYPE.CHECKBOX;
                }
            }
            type = TYPE.QUANTITY;
        }
        return type;
    }

    /**
     * For example, min 0 and max 2 gives "MIN : 0 MAX : 2".
     */
    public String getSubtitle(Addon addon, TYPE type) {
        return "MIN : " + addon.getMin() + " MAX : " + addon.getMax();
    }

    private ListViewModel.OnItemClickListener<CartLayoutPresenter> cartClickListener = new ListViewModel.OnItemClickListener<CartLayoutPresenter>() {
        @Override
        public void onItemClick(CartLayoutPresenter item) {
            // addonCartItemList is whatever computeCount built at the last refresh. If no row has
            // changed since binding, the list is empty.
            AddCartItem cartItem = new AddCartItem(addonCartItemList, helper.getOutletProductSkuId());
            try {
                // A failed check shows a toast and sends nothing, so the loader never appears.
                if(validate()) {
                    fragment.showLoader();
                    if(!isSelectionBaseOffer) {
                        // This presenter is the callback itself, so the reply goes straight to
                        // onSuccess or onError below.
                        serviceFragmentHelper.getCartServiceFragment().addCartItem(false, cartItem, AddonPresenter.this);
                    } else {
                        // The offer path sends the offer string and gets back an OfferResponse.
                        // The wrapper unpacks the CartWithLoyalty from it before taking the same
                        // success path.
                        serviceFragmentHelper.getCartServiceFragment().addSelectionBaseOfferItem(true,offer, cartItem, new ApiCallBack<OfferResponse, CustomException>() {
                            @Override
                            public void onSuccess(OfferResponse data) {
                                // When data is null, null is passed on, so onSuccess only hides
                                // the loader.
                                AddonPresenter.this.onSuccess(data != null ? data.getCartWithLoyalty() : null);
                                if(data != null && data.getCartWithLoyalty() != null && data.getCartWithLoyalty().getCart() != null) {
                                    // If offers are present and paymentValidation matches ALL,
                                    // ignoring case, an "applied" toast is shown. If offers is
                                    // null, a "removed" toast is shown. If offers are present with
                                    // any other validation, no toast is shown.
                                    if (data.getCartWithLoyalty().getCart().getOffers() != null) {
                                        if (data.getCartWithLoyalty().getCart().getOffers().getPaymentValidation().equalsIgnoreCase(PaymentValidation.ALL.name())) {
                                            Utils.toast(getContext(), R.string.message_offer_applied);
                                        }
                                    } else {
                                        Utils.toast(getContext(), R.string.message_offer_removed);
                                    }
                                }
                            }

                            @Override
                            public void onError(CustomException error) {
                                AddonPresenter.this.onError(error);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * onAdd, onSubtract and onToggle only refresh the bar. Which row changed doesn't matter,
     * because every refresh rescans all rows.
     */
    @Override
    public void onAdd(RadioViewItem item) {
        updateView();
    }

    @Override
    public void onSubtract(RadioViewItem item) {
        updateView();
    }

    @Override
    public void onToggle(RadioViewItem item, boolean selected) {
        updateView();
    }

    /**
     * The bar shows the item with the add-ons picked so far; computeCount also rebuilds
     * addonCartItemList for the next submit.
     */
    public void updateView() {
        // computeCount must run here, because it also rebuilds addonCartItemList. For example, one
        // ticked checkbox and a quantity row at 2 give 1 + 3 = 4.
        cartCount = 1 + computeCount();
        presenter.setCount(cartCount);
        presenter.setTotal(String.valueOf(cartTotal + computeTotal()));
    }

    /**
     * Sums each group's picks with getCountByView and stops at the first group that breaks a
     * limit, showing a toast for it. A max of -1 means the group has no upper limit. For example,
     * a group with min 1 and max 2 whose quantity rows are at 2 and 1 counts 3 and fails the max
     * check. With no groups at all, the result is true.
     */
    public boolean validate() {
        boolean valid = false;
        int length = listViewModel.items.size();
        for (int i = 0; i < length; i++) {
            HeaderViewItem item = listViewModel.items.get(i);
            int listLength = item.listViewModel.items.size();
            int count = 0;
            for (int j = 0; j < listLength; j++) {
                RadioViewItem radioViewItem = item.listViewModel.items.get(j);
                int individualCount = getCountByView(radioViewItem);
                count = count + individualCount;
            }
            if(count < item.getData().min) {
                Utils.toast(getContext(), "You should add minimum of " + item.getData().min + " add-ons in " + item.getData().title1);
                return valid;
            }
            if(count > item.getData().max && item.getData().max != -1) {
                Utils.toast(getContext(), "You should add maximum of " + item.getData().max + " add-ons in " + item.getData().title1);
                return valid;
            }
        }
        valid = true;
        return valid;
    }

    /**
     * A selected radio, optional radio or checkbox row adds its price once. A QUANTITY row adds
     * price times count, for example 2.5 × 3 = 7.5.
     */
    public Double getTotalByView(RadioViewItem item) {
        Double total = 0d;
        switch (item.type) {
            case RADIO:
                if (item.getSelected()) {
                    total = item.getData().price;
                }
                break;
            case OPTIONALRADIO:
                if (item.getSelected()) {
                    total = item.getData().price;
                }
                break;
            case CHECKBOX:
                if (item.getSelected()) {
                    total = item.getData().price;
                }
                break;
            case QUANTITY:
                total = item.getData().price * item.addItemViewModel.getIntCount();
                break;
        }
        return total;
    }

    /**
     * Uses the same rules as getTotalByView: a selected single-pick row counts 1, and a QUANTITY
     * row counts its stepper value.
     */
    public int getCountByView(RadioViewItem item) {
        int count = 0;
        switch (item.type) {
            case RADIO:
                if (item.getSelected()) {
                    count = 1;
                }
                break;
            case OPTIONALRADIO:
                if (item.getSelected()) {
                    count = 1;
                }
                break;
            case CHECKBOX:
                if (item.getSelected()) {
                    count = 1;
                }
                break;
            case QUANTITY:
                count = item.addItemViewModel.getIntCount();
                break;
        }
        return count;
    }

    /**
     * Returns only the add-on sum. updateView adds the base price from cartTotal.
     */
    public Double computeTotal() {
        Double total = 0d;
        int length = listViewModel.items.size();
        for (int i = 0; i < length; i++) {
            HeaderViewItem item = listViewModel.items.get(i);
            int listLength = item.listViewModel.items.size();
            for (int j = 0; j < listLength; j++) {
                RadioViewItem radioViewItem = item.listViewModel.items.get(j);
                total += getTotalByView(radioViewItem);
            }
        }
        return total;
    }

    public int computeCount() {
        int count = 0;
        // The list is cleared first, so calling this again rebuilds the list rather than adding
        // duplicate lines.
        addonCartItemList.clear();
        int length = listViewModel.items.size();
        for (int i = 0; i < length; i++) {
            HeaderViewItem item = listViewModel.items.get(i);
            int listLength = item.listViewModel.items.size();
            for (int j = 0; j < listLength; j++) {
                RadioViewItem radioViewItem = item.listViewModel.items.get(j);
                int individualCount = getCountByView(radioViewItem);
                count = count + individualCount;
                // Only rows with a nonzero count become cart lines. For example, a ticked row with
                // id 12 and a quantity row with id 15 at 2 give [(12, 1), (15, 2)].
                if(individualCount > 0) {
                    addonCartItemList.add(new AddonCartItem(radioViewItem.data.id, individualCount));
                }
            }
        }
        return count;
    }

    @Override
    public void onSuccess(CartWithLoyalty data) {
        fragment.hideLoader();
        if(data != null) {
            serviceFragmentHelper.getCartServiceFragment().setCartWithLoyalty(data);
            if(helper != null) {
                helper.onAddonClicked(data.getCart());
            }
        }
    }

    @Override
    public void onError(CustomException error) {
        // Only hides the loader. No message is shown and the picks stay as they were.
        fragment.hideLoader();
    }
}
