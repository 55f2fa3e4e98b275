/*
 * One class for three row kinds, told apart by the data string the constructor sets: an item row,
 * the notification row and a category row. An item row takes the cart from the activity's cart
 * service fragment, counts how many of the item the cart holds across all its variants, and
 * listens on the cart so the stepper count follows every change. A category row builds an item row
 * for each of its products up front, and on toggle splices them into or out of the shared items
 * list right after itself. Item rows need their listener set before a stepper tap, because the
 * stepper calls it.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.viewmodels.item.AddItemViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.fragments.menu.MenuTabsContainerFragment;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;
import teldevik.com.tap.orderonline.models.menumodels.ChildCategory;
import teldevik.com.tap.orderonline.models.menumodels.ProductItem;
import teldevik.com.tap.orderonline.models.menumodels.ProductSkuList;
import teldevik.com.tap.orderonline.viewmodels.list.MenuOfferListViewModel;

/**
 * A row of the menu: an item with how many of it the cart holds and its stepper, a category that
 * opens its items under it, or the outlet's offers (the notification row).
 */
public class MenuViewModel extends BaseObservable {

    /**
     * The row kind, one of three fixed strings, which getData hands over to choose the layout.
     */
    private final String data;
    private Context context;
    private ProductItem productItem;
    public AddItemViewModel addItemViewModel;
    private ObservableField<Cart> cart;
    private ListViewModel.OnItemClickListener listener;
    /**
     * Set false on a category's children when the menu does not have both types, which hides both
     * marks.
     */
    private boolean showVegMark = true;
    private ChildCategory category;
    /**
     * The list this category row sits in; toggling edits it in place.
     */
    private ObservableArrayList<MenuViewModel> items;
    /**
     * Item rows of the category, built once and reused on every expand.
     */
    private final List<MenuViewModel> children = new ArrayList<>();
    private boolean expanded;
    private int position;
    private RecyclerView parentRecyclerView;
    public MenuOfferListViewModel offerListViewModel;

    public MenuViewModel(ProductItem productItem, BaseActivity activity) {
        data = "menu_without_category";
        this.productItem = productItem;
        context = activity;
        cart = ((ServiceFragment.ServiceFragmentHelper) activity).getCartServiceFragment().getCartData();
        // The stepper starts at the cart's count and sends its taps to the stored listener, which
        // must be set by then.
        addItemViewModel = new AddItemViewModel(countInCart(), () -> listener.onItemClick(this));
        // Any property change on the cart recounts this item.
        cart.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                addItemViewModel.setCount(countInCart());
                // BR.count refreshes the text bound to getCount.
                notifyPropertyChanged(BR.count);
            }
        });
    }

    public MenuViewModel(BaseActivity activity, boolean showOffers) {
        data = "menu_notification";
        // Offers come from the activity's MenuHelper only when showOffers is set; this row sets
        // none of the item or category fields.
        offerListViewModel = showOffers ? ((MenuTabsContainerFragment.MenuHelper) activity).getOfferListViewModel() : null;
    }

    public MenuViewModel(ObservableArrayList<MenuViewModel> items, ChildCategory category, BaseActivity activity,
                         ListViewModel.OnItemClickListener<MenuViewModel> listener, boolean hasBothTypes) {
        data = "menu_sub_category";
        this.items = items;
        this.category = category;
        // Children are made with the item constructor, so each one listens on the cart by itself.
        for (ProductItem item : category.getProductItem()) {
            MenuViewModel child = new MenuViewModel(item, activity);
            child.listener = listener;
            // With hasBothTypes false no child shows a mark; for example, an all-veg menu shows no
            // veg sign on any row.
            child.showVegMark = hasBothTypes;
            children.add(child);
        }
    }

    /**
     * The row's kind, which picks its layout.
     */
    public String getData() {
        return data;
    }

    public ProductItem getProductItem() {
        return productItem;
    }

    public String getCategoryName() {
        return category.getCategoryName();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The price of its first variant.
     */
    public String getPrice() {
        // Only the first SKU's price: an item with sizes listed at 200 then 300 shows 200.
        return Utils.getPriceText(context, String.valueOf(productItem.getProductSkuList().get(0).getProductSkuPrice()));
    }

    public boolean hasImage() {
        return productItem.getProductImageList() != null && !productItem.getProductImageList().isEmpty();
    }

    public String getImage() {
        return hasImage() ? productItem.getProductImageList().get(0) : null;
    }

    @Bindable
    public boolean isVeg() {
        return showVegMark && productItem.isVeg();
    }

    @Bindable
    public boolean isNonVeg() {
        return showVegMark && !productItem.isVeg();
    }

    @Bindable
    public String getCount() {
        return addItemViewModel.getCount();
    }

    /**
     * The cart's lines of this item, of any of its variants.
     */
    public List<CartItem> getCartLines() {
        List<CartItem> lines = new ArrayList<>();
        if (cart.get() != null && cart.get().getCartItems() != null) {
            for (CartItem line : cart.get().getCartItems()) {
                for (ProductSkuList sku : productItem.getProductSkuList()) {
                    // A line matches when its SKU id equals that of any SKU of the item, so lines
                    // of two sizes both count.
                    if (line.getOutletProductSkuId() != null && line.getOutletProductSkuId() == sku.getOutletProductSkuId()) {
                        lines.add(line);
                    }
                }
            }
        }
        return lines;
    }

    private int countInCart() {
        int count = 0;
        for (CartItem line : getCartLines()) {
            // For example, lines of 2 and 1 give a count of 3.
            count += line.getItemQuantity();
        }
        return count;
    }

    /**
     * The Add button: a new line of the item.
     */
    @SuppressWarnings("unchecked")
    public void onClick(View view, ListViewModel.OnItemClickListener listener) {
        // Unlike the stepper lambda, this uses the listener the layout passes in, not the stored
        // one.
        addItemViewModel.lastState = 0;
        listener.onItemClick(this);
    }

    /**
     * A category row opens or closes its items under it.
     */
    public void onToggle(View view) {
        // The row is found by identity, since equals is not overridden here.
        int at = items.indexOf(this);
        if (expanded) {
            // Collapsing removes as many rows after the category as it has children, which relies
            // on them still sitting there in order; for example, at 4 with 3 children it removes
            // positions 5 to 7.
            items.subList(at + 1, at + 1 + children.size()).clear();
        } else {
            // Expanding inserts the same child objects right after the category row.
            items.addAll(at + 1, children);
        }
        expanded = !expanded;
        notifyChange();
        if (parentRecyclerView != null) {
            // Scrolls back to the category row so it stays in view after the list changes.
            parentRecyclerView.scrollToPosition(at);
        }
    }

    public void setListener(ListViewModel.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setParentRecylerView(RecyclerView parentRecyclerView) {
        this.parentRecyclerView = parentRecyclerView;
    }
}
