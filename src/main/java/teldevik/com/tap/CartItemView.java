/*
 * Binds one cart entry layout to a CartViewModel and an AddItemViewModel, and redraws only the
 * views whose inputs changed. Setters and change callbacks set bits in mDirtyFlags under the
 * object lock. executeBindings takes a snapshot of the mask and clears it, reads model values for
 * the set bits, and pushes them into the name, price, count, image, offer container and addon
 * RecyclerView. The nested list view model, its items list and the nested add-item model are
 * re-registered at slots 2 to 4 while binding, so their changes come back through onFieldChange.
 * The add_item_small include is a contained binding that is invalidated and executed with this
 * one.
 */
package teldevik.com.tap;

import android.databinding.ObservableArrayList;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import teldevik.com.tap.commons.BaseCardView;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.CustomImageView;
import teldevik.com.tap.commons.Views.viewmodels.item.AddItemViewModel;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.databinding.AddItemSmallBinding;
import teldevik.com.tap.orderonline.viewmodels.item.CartAddonViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.CartViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.CartAddonListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class CartItemView extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine views take part in binding. The include sits inside binding index 2 (the offer
        // container), and its own binding lands at index 7.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(2,
                new String[]{"add_item_small"},
                new int[]{7},
                new int[]{R.layout.add_item_small});
        sViewsWithIds = new SparseIntArray();
        // item_container has an id but no bound expression, so it is looked up only by id, at
        // index 8.
        sViewsWithIds.put(R.id.item_container, 8);
    }

    // views
    public final android.support.v7.widget.RecyclerView addonContainer;
    private final BaseCardView cardView;
    // variables
    private AddItemViewModel mAddItemModel;
    private CartViewModel mCartItemModel;
    private final CustomFontTextView nameView;
    private final FrameLayout offerContainer;
    // holder for include layout
    private final AddItemSmallBinding addItemBinding;
    private final CustomFontTextView countView;
    private final CustomImageView imageView;
    private final CustomFontTextView priceView;
    public final android.widget.LinearLayout itemContainer;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1;

    public CartItemView(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.addonContainer = (android.support.v7.widget.RecyclerView) bindings[6];
        this.addonContainer.setTag(null);
        this.itemContainer = (android.widget.LinearLayout) bindings[8];
        this.cardView = (BaseCardView) bindings[0];
        this.cardView.setTag(null);
        this.nameView = (CustomFontTextView) bindings[1];
        this.nameView.setTag(null);
        this.offerContainer = (FrameLayout) bindings[2];
        this.offerContainer.setTag(null);
        this.addItemBinding = (AddItemSmallBinding) bindings[7];
        // Linking the include makes it part of this binding's lifecycle so it rebinds with its
        // parent.
        setContainedBinding(this.addItemBinding);
        this.countView = (CustomFontTextView) bindings[3];
        this.countView.setTag(null);
        this.imageView = (CustomImageView) bindings[4];
        this.imageView.setTag(null);
        this.priceView = (CustomFontTextView) bindings[5];
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough for a full refresh, because every mask tested in
            // executeBindings includes 0x80.
            mDirtyFlags = 0x80L;
        }
        // The include keeps its own dirty state, so it must be invalidated separately.
        addItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts if either this binding's mask is nonzero or the include still has
        // unapplied changes.
        if (addItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is refused by returning false.
        if (BR.cartItemModel == variableId) {
            setCartItemModel((CartViewModel) variable);
        } else if (BR.addItemModel == variableId) {
            setAddItemModel((AddItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCartItemModel(CartViewModel CartItemModel) {
        // Moves the slot 0 listener from the previous cart model to this one, so its property
        // changes reach onChangeCartItemModel. A null model leaves the slot unobserved.
        updateRegistration(0, CartItemModel);
        this.mCartItemModel = CartItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cartItemModel);
        // Schedules executeBindings. The bit set above decides which views it touches.
        super.requestRebind();
    }

    public CartViewModel getCartItemModel() {
        return mCartItemModel;
    }

    public void setAddItemModel(AddItemViewModel AddItemModel) {
        // Slot 1 observes the add-item model that is forwarded to the include.
        updateRegistration(1, AddItemModel);
        this.mAddItemModel = AddItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.addItemModel);
        super.requestRebind();
    }

    public AddItemViewModel getAddItemModel() {
        return mAddItemModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. Returning true asks for a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeCartItemModel((CartViewModel) object, fieldId);
            case 1:
                return onChangeAddItemModel((AddItemViewModel) object, fieldId);
            case 2:
                return onChangeCartItemModelListViewModel((CartAddonListViewModel) object, fieldId);
            case 3:
                return onChangeCartItemModelListViewModelItems((ObservableArrayList<CartAddonViewModel>) object, fieldId);
            case 4:
                return onChangeCartItemModelAddItemViewModel((AddItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCartItemModel(CartViewModel CartItemModel, int fieldId) {
        // BR._all means every property may have changed, so the whole model bit is set; itemName
        // only marks the name.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.itemName) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddItemModel(AddItemViewModel AddItemModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object change counts here, so the bit tells executeBindings to fetch the list
     * view model and its items again.
     */
    private boolean onChangeCartItemModelListViewModel(CartAddonListViewModel CartItemModelListViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCartItemModelListViewModelItems(ObservableArrayList<CartAddonViewModel> CartItemModelListViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A count change sets 0x40, which falls inside only the 0xd1 mask, so only the count text is
     * read and set again.
     */
    private boolean onChangeCartItemModelAddItemViewModel(AddItemViewModel CartItemModelAddItemViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.count) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartViewModel cartItemModel = mCartItemModel;
        AddItemViewModel addItemModel = mAddItemModel;
        ItemBinding cartItemModelListViewModelItemView = null;
        String cartItemModelItemName = null;
        String cartItemModelAddItemViewModelCount = null;
        boolean cartItemModelHasNoOffer = false;
        String cartItemModelItemPrice = null;
        boolean hasAnyOffer = false;
        CartAddonListViewModel cartItemModelListViewModel = null;
        ObservableArrayList<CartAddonViewModel> cartItemModelListViewModelItems = null;
        AddItemViewModel cartItemModelAddItemViewModel = null;
        // Bit map of mDirtyFlags: 0x1 cart model replaced, 0x2 add-item model replaced, 0x4 list
        // view model, 0x8 list items, 0x10 nested add-item model, 0x20 cart itemName, 0x40 nested
        // count, 0x80 full rebind. Mask 0xa1 refreshes the name on a full rebind, a new cart
        // model or a change to itemName.
        if ((dirtyFlags & 0xa1) != 0 && cartItemModel != null) {
            // With a null cart model the name stays null and the name view is set to that null.
            cartItemModelItemName = cartItemModel.getItemName();
        }
        if ((dirtyFlags & 0x81) != 0) {
            // With no cart model, price stays null and hasAnyOffer stays false, so the view falls
            // back to the no-offer look.
            if (cartItemModel != null) {
                cartItemModelItemPrice = cartItemModel.getItemPrice();
                hasAnyOffer = cartItemModel.hasAnyOffer();
            }
            if ((dirtyFlags & 0x81) != 0) {
                if (hasAnyOffer) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }

            // the offer container is shown only when there is no offer
            cartItemModelHasNoOffer = !hasAnyOffer;
        }
        // 0x8d is full rebind, items list, list view model or cart model. For example, a changed
        // items list (0x8) resets the adapter without reading the name or price again.
        if ((dirtyFlags & 0x8d) != 0) {
            if (cartItemModel != null) {
                cartItemModelListViewModel = cartItemModel.listViewModel;
            }
            // Registering on every pass releases the old list view model and observes the current
            // one. A null model leaves slot 2 empty.
            updateRegistration(2, cartItemModelListViewModel);
            if (cartItemModelListViewModel != null) {
                cartItemModelListViewModelItemView = cartItemModelListViewModel.getItemView();
                cartItemModelListViewModelItems = cartItemModelListViewModel.items;
            }
            // The items list gets its own slot, so swapping the whole list can trigger a rebind on
            // its own.
            updateRegistration(3, cartItemModelListViewModelItems);
        }
        // 0xd1 is full rebind, nested count, nested add-item model or cart model, so a new cart
        // model also re-reads the count.
        if ((dirtyFlags & 0xd1) != 0) {
            if (cartItemModel != null) {
                cartItemModelAddItemViewModel = cartItemModel.addItemViewModel;
            }
            // Slot 4 is re-registered so count changes on whichever add-item model the cart model
            // currently holds reach onChangeCartItemModelAddItemViewModel.
            updateRegistration(4, cartItemModelAddItemViewModel);
            if (cartItemModelAddItemViewModel != null) {
                cartItemModelAddItemViewModelCount = cartItemModelAddItemViewModel.getCount();
            }
        }

        if ((dirtyFlags & 0x80) != 0) {
            // The layout manager is set only on a full rebind, because no model value feeds it.
            BindingRecyclerViewAdapters.setLayoutManager(this.addonContainer, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x8d) != 0) {
            // The item layout and the items come from the list view model. The three trailing
            // nulls leave the remaining adapter options unset.
            BindingRecyclerViewAdapters.setAdapter(this.addonContainer, cartItemModelListViewModelItemView, cartItemModelListViewModelItems, null, null, null);
        }
        if ((dirtyFlags & 0xa1) != 0) {
            TextViewBindingAdapter.setText(this.nameView, cartItemModelItemName);
        }
        if ((dirtyFlags & 0x81) != 0) {
            // The two offer states are mutually exclusive. With hasAnyOffer true, the offer
            // container is hidden and the count and image are shown. With it false, the reverse.
            BindAdapterMethods.showHide(this.offerContainer, cartItemModelHasNoOffer);
            BindAdapterMethods.showHide(this.countView, hasAnyOffer);
            BindAdapterMethods.showHide(this.imageView, hasAnyOffer);
            TextViewBindingAdapter.setText(this.priceView, cartItemModelItemPrice);
            // Colour and font both follow hasAnyOffer: the tax-applied colour and bold font for an
            // offer, the primary text colour and regular font otherwise.
            BindAdapterMethods.setTextColor(this.priceView, hasAnyOffer ? getColorFromResource(priceView, R.color.cart_tax_applied_item_color) : getColorFromResource(priceView, R.color.primaryTextColor));
            BindAdapterMethods.setStyle(this.priceView, hasAnyOffer ? this.priceView.getResources().getString(R.string.font_roboto_bold_full) : this.priceView.getResources().getString(R.string.font_roboto_regular_full));
        }
        // 0x82 passes the add-item model into the include on a full rebind or when setAddItemModel
        // replaced it.
        if ((dirtyFlags & 0x82) != 0) {
            this.addItemBinding.setAddItemModel(addItemModel);
        }
        if ((dirtyFlags & 0xd1) != 0) {
            TextViewBindingAdapter.setText(this.countView, cartItemModelAddItemViewModelCount);
        }
        // Runs after the include received its model above, so the include binds with the current
        // value in the same pass.
        executeBindingsOn(addItemBinding);
    }

    public static CartItemView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartItemView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.cart_item and returns its binding, attaching it to
        // root only if attachToRoot is true.
        return android.databinding.DataBindingUtil.<CartItemView>inflate(inflater, R.layout.cart_item, root, attachToRoot, bindingComponent);
    }

    public static CartItemView inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartItemView inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout params of the root are not resolved against any
        // container.
        return bind(inflater.inflate(R.layout.cart_item, null, false), bindingComponent);
    }

    public static CartItemView bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartItemView bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag marks a view inflated from the cart_item layout. Any other view, including
        // one with no tag, throws instead of binding to the wrong layout.
        if (!"layout/cart_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartItemView(bindingComponent, view);
    }
}
