/*
 * Shows one outlet's menu, handed over through a static field before the activity starts, and
 * keeps a cart bar in step with the cart held by ServiceFragment. onCreate saves the menu's
 * minimum amount in the stored order details, loads the offers and the cart, links the bar to the
 * checkout sheet and adds the tabs fragment once. A tap on an item or an offer runs pickVariant,
 * then customise, which either opens AddonFragment (which reads the chosen variant back through
 * this activity) or adds the variant at once. All cart calls share one callback that hides the
 * loader.
 */
package teldevik.com.tap.orderonline.activities;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewStub;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.Views.viewmodels.item.AddItemViewModel;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.loyalty.LoyaltyUtils;
import teldevik.com.tap.orderonline.fragments.menu.AddonFragment;
import teldevik.com.tap.orderonline.fragments.menu.MenuTabsContainerFragment;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.models.menumodels.Addon;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;
import teldevik.com.tap.orderonline.models.menumodels.MenuAggregatedDataModel;
import teldevik.com.tap.orderonline.models.menumodels.OrderDetails;
import teldevik.com.tap.orderonline.models.menumodels.ProductSkuList;
import teldevik.com.tap.orderonline.models.requestmodel.AddCartItem;
import teldevik.com.tap.orderonline.models.requestmodel.AddonCartItem;
import teldevik.com.tap.orderonline.models.responsemodel.CartWithLoyalty;
import teldevik.com.tap.orderonline.presentor.CartLayoutPresenter;
import teldevik.com.tap.orderonline.viewmodels.item.MenuOfferViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.MenuViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.MenuOfferListViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.ProductSkuListViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.RemoveMenuItemListViewModel;

/**
 * The menu screen of an outlet, opened on the menu already loaded: its tabs, the cart bar, and
 * what a tap on an item or an offer does (pick a variant, then its add-ons, or change a line).
 */
public class MenuActivity extends BaseActivity implements ServiceFragment.ServiceFragmentHelper, MenuTabsContainerFragment.MenuHelper,
        AddonFragment.AddonFragmentHelper {

    public static boolean isUserLoggedIn;
    /**
     * Holds the menu between startMenuActivity and onCreate; in a new process it starts as null,
     * and the screen then closes.
     */
    private static MenuAggregatedDataModel loadedMenu;
    MenuAggregatedDataModel menu;
    private MenuOfferListViewModel offerListViewModel;
    private CartLayoutPresenter cartLayoutPresenter;
    private ProductSkuList selectedSku;
    private AlertDialog listDialog;

    public static void startMenuActivity(BaseActivity activity, MenuAggregatedDataModel menu) {
        loadedMenu = menu;
        activity.startMyActivity(MenuActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a handed-over menu there is nothing to show, so the activity finishes before
        // setting any layout.
        menu = loadedMenu;
        if (menu == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_menu);
        setTitle(menu.getOutletName());
        // The menu's loyalty card is kept in LoyaltyUtils.lastMenuCard for use outside this
        // screen.
        LoyaltyUtils.lastMenuCard = menu.getLoyaltyMenuCard();
        // The minimum order amount is written back into the stored order details, so later reads
        // get this outlet's minimum.
        OrderDetails details = getSharedPreferenceUtil().getLastOrderDetails();
        details.setMinimumAmount(menu.getMinimumOrderAmount());
        getSharedPreferenceUtil().setLastOrderDetails(details);
        // The cart fragment receives the menu before the cart is fetched.
        getCartServiceFragment().setMenu(menu);
        offerListViewModel = new MenuOfferListViewModel(this::onOfferClicked, this);
        try {
            offerListViewModel.addList(menu.getOffers());
            // If loading the offers throws, this cart fetch is skipped as well, and the exception
            // is only logged.
            getCartServiceFragment().getCart(true);
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
        cartLayoutPresenter = new CartLayoutPresenter(this, (ViewStub) findViewById(R.id.cart_layout));
        // A tap on the bar opens the checkout bottom sheet through the app component.
        cartLayoutPresenter.setListener(bar -> getAppComponent().checkoutPresenter().show(getAppComponent().checkoutBottomSheet(), this));
        cartLayoutPresenter.setActionMessage(getString(R.string.action_checkout));
        cartLayoutPresenter.setActionType(getString(R.string.label_item_total));
        cartLayoutPresenter.setMinAmount(String.valueOf(menu.getMinimumOrderAmount()));
        cartLayoutPresenter.setHasMinAmount(true);
        // Any property change on the observed cart redraws the bar.
        getCartServiceFragment().getCartData().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateCartBar();
            }
        });
        // Draws the bar once with whatever cart is held now, before any callback fires.
        updateCartBar();
        // On recreation the fragment manager restores the tabs fragment itself, so it is added
        // only on a first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.menu_container, new MenuTabsContainerFragment()).commit();
        }
    }

    /**
     * Back from checkout, the cart may have become an order: it is loaded again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            getCartServiceFragment().getCart(true);
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }

    /**
     * The bar shows while the cart has items: their count and subtotal.
     */
    private void updateCartBar() {
        Cart cart = getCartServiceFragment().getCartData().get();
        // Counts units, not lines: lines with quantities 2 and 3 give 5, and a null cart or item
        // list gives 0, which hides the bar.
        int count = 0;
        if (cart != null && cart.getCartItems() != null) {
            for (CartItem line : cart.getCartItems()) {
                count += line.getItemQuantity();
            }
        }
        cartLayoutPresenter.setCount(count);
        // A null cart leaves the total null.
        cartLayoutPresenter.setTotal(cart == null ? null : String.valueOf(cart.getSubTotal()));
        BindAdapterMethods.showHide(findViewById(R.id.cart_bar), count > 0);
    }

    @Override
    public ServiceFragment getCartServiceFragment() {
        return ServiceFragment.with(this);
    }

    @Override
    public MenuAggregatedDataModel getMenu() {
        return menu;
    }

    @Override
    public MenuOfferListViewModel getOfferListViewModel() {
        return offerListViewModel;
    }

    /**
     * Add, or + on an item with variants or add-ons, starts a line to pick; + adds one to a plain
     * item's line; − takes one from the item's line, or asks which of its lines.
     */
    @Override
    public void onItemClick(MenuViewModel item) {
        List<CartItem> lines = item.getCartLines();
        List<ProductSkuList> skus = item.getProductItem().getProductSkuList();
        // lastState tells whether the tap was on add or on subtract.
        int state = item.addItemViewModel.lastState;
        // Subtract on an item held in several lines lets the user pick the line; the pick
        // dismisses the dialog and takes one unit from that line.
        if (state == AddItemViewModel.SUBTRACT && lines.size() > 1) {
            RemoveMenuItemListViewModel list = new RemoveMenuItemListViewModel(line -> {
                listDialog.dismiss();
                changeLine(line.data, false);
            }, this);
            list.addList(lines, item);
            showList(item.getProductItem().getProductName(), list);
        } else if (state == AddItemViewModel.SUBTRACT || (state == AddItemViewModel.ADD && lines.size() == 1
                && skus.size() == 1 && skus.get(0).getAddons().isEmpty())) {
            // Subtract with a single line, or add to a single plain line (one variant, no
            // add-ons), changes that line directly; for example, + on an item with one variant, no
            // add-ons and one line adds one unit to it.
            changeLine(lines.get(0), state == AddItemViewModel.ADD);
        } else {
            // Every other case, such as add with no line yet or an item with two variants, starts
            // a new line from the variant choice.
            pickVariant(item.getProductItem().getProductName(), skus, null);
        }
    }

    /**
     * An offer on an item the user picks lists its items; a coupon is for the checkout.
     */
    private void onOfferClicked(MenuOfferViewModel offer) {
        if (offer.data.isSelectionBased()) {
            // The offer's coupon code is passed through pickVariant and customise to the add-on
            // screen.
            pickVariant(offer.getOfferName(), offer.data.getProductSkuList(), offer.data.getCouponCode());
        } else {
            Utils.toast(this, getString(R.string.message_use_coupon, offer.data.getCouponCode()));
        }
    }

    private void pickVariant(String title, List<ProductSkuList> skus, final String offer) {
        // A single variant skips the dialog.
        if (skus.size() == 1) {
            customise(skus.get(0), offer);
            return;
        }
        // listDialog is the dialog that showList opens just below; the click dismisses it before
        // moving on.
        ProductSkuListViewModel list = new ProductSkuListViewModel(sku -> {
            listDialog.dismiss();
            customise(sku.data, offer);
        }, this);
        list.addList(skus);
        showList(title, list);
    }

    /**
     * A variant with add-ons, or picked for an offer, opens the add-on screen; else it is added.
     */
    private void customise(ProductSkuList sku, String offer) {
        // Stored before either branch, so the add-on screen's getters return this variant.
        selectedSku = sku;
        if (offer != null || !sku.getAddons().isEmpty()) {
            // Added over menu_root and put on the back stack, so onAddonClicked can close it with
            // popBackStack.
            getSupportFragmentManager().beginTransaction().add(R.id.menu_root, AddonFragment.newInstance(offer))
                    .addToBackStack(null).commit();
            return;
        }
        try {
            showLoader();
            // A plain variant is added with an empty add-on list; the loader is hidden by
            // hidingLoader, or right here if the call throws.
            getCartServiceFragment().addCartItem(true, new AddCartItem(new ArrayList<AddonCartItem>(), sku.getOutletProductSkuId()), hidingLoader);
        } catch (CustomException e) {
            hideLoader();
        }
    }

    private void changeLine(CartItem line, boolean add) {
        try {
            showLoader();
            if (add) {
                // Both calls work on the existing line's cart item id rather than on a new line.
                getCartServiceFragment().addCartItem(true, line.getCartItemId(), hidingLoader);
            } else {
                getCartServiceFragment().subtractCartItem(true, line.getCartItemId(), hidingLoader);
            }
        } catch (CustomException e) {
            hideLoader();
        }
    }

    /**
     * Shared by every cart change made from this screen: success only hides the loader, while an
     * error also shows its message in a toast.
     */
    private final ApiCallBack<CartWithLoyalty, CustomException> hidingLoader = new ApiCallBack<CartWithLoyalty, CustomException>() {
        @Override
        public void onSuccess(CartWithLoyalty data) {
            hideLoader();
        }

        @Override
        public void onError(CustomException error) {
            hideLoader();
            Utils.toast(MenuActivity.this, error.getMessage());
        }
    };

    private void showList(String title, ListViewModel<?> list) {
        RecyclerView rows = new RecyclerView(this);
        rows.setLayoutManager(new LinearLayoutManager(this));
        BindingRecyclerViewAdapters.setAdapter(rows, list.getItemView(), list.items, null, null, null);
        // Keeps the dialog last shown so that the row callbacks can dismiss it.
        listDialog = new AlertDialog.Builder(this).setTitle(title).setView(rows).show();
    }

    @Override
    public ProductSkuList getProduct() {
        return selectedSku;
    }

    @Override
    public List<Addon> getList() {
        // Depends on customise having run first; before that, selectedSku is null.
        return selectedSku.getAddons();
    }

    @Override
    public int getOutletProductSkuId() {
        return selectedSku.getOutletProductSkuId();
    }

    @Override
    public void onAddonClicked(Cart cart) {
        // The cart result is not used here; the add-on screen is simply closed back to the menu.
        getSupportFragmentManager().popBackStack();
    }
}
