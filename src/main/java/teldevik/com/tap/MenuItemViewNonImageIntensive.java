/*
 * Binds one menu list row to a MenuViewModel: name, description and price text, a veg/non-veg
 * icon, and either an add button or an included add-item panel, chosen by the item's count.
 * Setters and observed property changes only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose mask bits are set. The model is observed in slot 0 and its addItemViewModel in slot
 * 1, and the included add_item_menu binding is invalidated, checked and executed together with
 * this one.
 */
package teldevik.com.tap;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import teldevik.com.tap.commons.BaseCardView;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.viewmodels.item.AddItemViewModel;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.databinding.AddItemMenuBinding;
import teldevik.com.tap.orderonline.viewmodels.item.MenuViewModel;

public class MenuItemViewNonImageIntensive extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight views are mapped. The included add_item_menu layout sits inside view index 6, and
        // its binding is stored at index 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(6, 
            new String[] {"add_item_menu"},
            new int[] {7},
            new int[] {R.layout.add_item_menu});
        // No views are looked up by id alone; every field below comes from a binding index filled
        // by mapBindings.
        sViewsWithIds = null;
    }
    // views
    public final CustomFontButton addButton1;
    private final BaseCardView cardView;
    private final FrameLayout addItemContainer;
    private final AddItemMenuBinding addItemMenuBinding;
    public final CustomFontTextView menuDescription1;
    public final CustomFontTextView menuName1;
    public final CustomFontTextView menuPrice1;
    public final ImageView vegNonvegIcon;
    // variables
    private MenuViewModel mMenuItemModel;
    private ListViewModel.OnItemClickListener mItemClickListener;
    // listeners
    private final View.OnClickListener callback;

    /**
     * Bit map: 0x1 model replaced or wholly changed, 0x2 add-item model changed, 0x4 click
     * listener, 0x8 veg, 0x10 nonVeg, 0x20 count, 0x40 full invalidation. 0x80 to 0x400 are set
     * only on the local copy inside executeBindings, to record which veg branch was taken. The -1
     * start value is replaced by 0x40 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MenuItemViewNonImageIntensive(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves the two observation slots used by updateRegistration: 0 for the menu
        // model and 1 for its add-item model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addButton1 = (CustomFontButton) bindings[5];
        // Each tag is cleared once mapBindings has matched the view to its index.
        this.addButton1.setTag(null);
        this.cardView = (BaseCardView) bindings[0];
        this.cardView.setTag(null);
        this.addItemContainer = (FrameLayout) bindings[6];
        this.addItemContainer.setTag(null);
        this.addItemMenuBinding = (AddItemMenuBinding) bindings[7];
        setContainedBinding(this.addItemMenuBinding);
        this.menuDescription1 = (CustomFontTextView) bindings[3];
        this.menuDescription1.setTag(null);
        this.menuName1 = (CustomFontTextView) bindings[2];
        this.menuName1.setTag(null);
        this.menuPrice1 = (CustomFontTextView) bindings[4];
        this.menuPrice1.setTag(null);
        this.vegNonvegIcon = (ImageView) bindings[1];
        this.vegNonvegIcon.setTag(null);
        setRootTag(root);
        // listeners
        callback = new OnClickListener(this, 1);
        // Sets 0x40 so the first executeBindings pass fills every view and attaches the click
        // callback created above with id 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits collapse into the single 0x40 that
                // every mask in executeBindings includes.
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately.
        addItemMenuBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this lock because the included binding guards its own flags.
        if (addItemMenuBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Unknown ids leave the binding untouched and return false, so the caller can tell the
            // variable does not belong to this layout.
            if (BR.menuItemModel == variableId) {
                setMenuItemModel((MenuViewModel) variable);
            }
            else if (BR.itemClickListener == variableId) {
                setItemClickListener((ListViewModel.OnItemClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setMenuItemModel(@Nullable MenuViewModel MenuItemModel) {
        // Moves observation slot 0 to the new model, so its property changes reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, MenuItemModel);
        this.mMenuItemModel = MenuItemModel;
        synchronized(this) {
            // 0x1 refreshes every model-derived view: texts, icon, visibility and the included
            // model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menuItemModel);
        super.requestRebind();
    }
    public MenuViewModel getMenuItemModel() {
        return mMenuItemModel;
    }
    public void setItemClickListener(@Nullable ListViewModel.OnItemClickListener ItemClickListener) {
        // No view reads the listener and no mask in executeBindings includes 0x4; the field is
        // read when the button is clicked.
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }
    public ListViewModel.OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls; returning true asks the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuItemModel((MenuViewModel) object, fieldId);
            case 1 :
                return onChangeAddItemViewModel((AddItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuItemModel(MenuViewModel MenuItemModel, int fieldId) {
        // A whole-object change maps to 0x1, the same bit as replacing the model, so everything
        // model-derived is recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.veg) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.nonVeg) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.count) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other property id schedules nothing, so the text views change only on a whole-object
        // change or a new model.
        return false;
    }
    private boolean onChangeAddItemViewModel(AddItemViewModel AddItemViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Only a whole-object change counts; 0x2 passes the current add-item model to
                    // the included binding again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter running during this pass sets
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String menuItemModelPrice = null;
        teldevik.com.tap.orderonline.viewmodels.item.MenuViewModel menuItemModel = mMenuItemModel;
        boolean countNotZero = false;
        teldevik.com.tap.commons.Views.viewmodels.item.AddItemViewModel menuItemModelAddItemViewModel = null;
        teldevik.com.tap.orderonline.models.menumodels.ProductItem menuItemModelProductItem = null;
        boolean showIcon = false;
        boolean menuItemModelNonVeg = false;
        java.lang.String menuItemModelCount = null;
        java.lang.String menuItemModelProductItemProductName = null;
        boolean menuItemModelVeg = false;
        boolean countIsZero = false;
        java.lang.String menuItemModelProductItemProductDescription = null;
        teldevik.com.tap.commons.ListViewModel.OnItemClickListener ItemClickListener = mItemClickListener;
        android.graphics.drawable.Drawable vegNonvegIconAndroidDrawableIcVegIconVegNonvegIconAndroidDrawableIcNonvegIcon = null;

        // 0x7b is every bit except 0x4, so a listener-only change skips all model reads.
        if ((dirtyFlags & 0x7bL) != 0) {


            // 0x41 means a model change or full invalidation; only these re-read price, name and
            // description.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (menuItemModel != null) {
                        // read menuItemModel.price
                        menuItemModelPrice = menuItemModel.getPrice();
                        // read menuItemModel.productItem
                        menuItemModelProductItem = menuItemModel.getProductItem();
                    }


                    // A null model or product item leaves name and description null, and they are
                    // passed as null to the text views.
                    if (menuItemModelProductItem != null) {
                        // read MenuItemModel.productItem.productName
                        menuItemModelProductItemProductName = menuItemModelProductItem.getProductName();
                        // read MenuItemModel.productItem.productDescription
                        menuItemModelProductItemProductDescription = menuItemModelProductItem.getProductDescription();
                    }
            }

            if ((dirtyFlags & 0x43L) != 0) {


                    if (menuItemModel != null) {
                        // read MenuItemModel.addItemViewModel
                        menuItemModelAddItemViewModel = menuItemModel.addItemViewModel;
                    }
                // Runs even when the model is null, so slot 1 always follows the current model's
                // addItemViewModel and a change on it sets 0x2.
                updateRegistration(1, menuItemModelAddItemViewModel);


            }

            // Example: count "0" gives countIsZero true and countNotZero false; count "2" gives
            // the reverse.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (menuItemModel != null) {
                        // read MenuItemModel.count
                        menuItemModelCount = menuItemModel.getCount();
                    }


                    // A null count leaves countIsZero false, so the button hides and the
                    // add-item container shows.
                    if (menuItemModelCount != null) {
                        // read MenuItemModel.count.equals("0")
                        countIsZero = menuItemModelCount.contentEquals("0");
                    }
                    // read !MenuItemModel.count.equals("0")
                    countNotZero = !countIsZero;
            }

            if ((dirtyFlags & 0x59L) != 0) {

                    if (menuItemModel != null) {
                        // read MenuItemModel.veg
                        menuItemModelVeg = menuItemModel.isVeg();
                    }
                // 0x49 covers the changes that can alter the drawable: veg, model or full
                // invalidation. 0x100 records veg true and 0x80 records veg false.
                if((dirtyFlags & 0x49L) != 0) {
                    if(menuItemModelVeg) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // For the visibility path 0x400 records veg true and 0x200 veg false; only 0x200
                // triggers the nonVeg read below.
                if((dirtyFlags & 0x59L) != 0) {
                    if(menuItemModelVeg) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(menuItemModelVeg) {
                            vegNonvegIconAndroidDrawableIcVegIconVegNonvegIconAndroidDrawableIcNonvegIcon = getDrawableFromResource(vegNonvegIcon, R.drawable.ic_veg_icon);
                    }
                    else {
                            vegNonvegIconAndroidDrawableIcVegIconVegNonvegIconAndroidDrawableIcNonvegIcon = getDrawableFromResource(vegNonvegIcon, R.drawable.ic_nonveg_icon);
                    }
                }
            }

        }
        // nonVeg is only needed when the item is not veg
        if ((dirtyFlags & 0x200L) != 0) {


                if (menuItemModel != null) {
                    // read MenuItemModel.nonVeg
                    menuItemModelNonVeg = menuItemModel.isNonVeg();
                }
        }
        // Example: veg false and nonVeg false give showIcon false; veg true gives true without
        // nonVeg being read.
        if ((dirtyFlags & 0x59L) != 0) {


                // read MenuItemModel.veg ? true : MenuItemModel.nonVeg
                showIcon = menuItemModelVeg ? true : menuItemModelNonVeg;
        }
        // Attached only on full invalidation, because the callback object is final and never
        // changes.
        if ((dirtyFlags & 0x40L) != 0) {
            // set the clicklistener for this variable
            this.addButton1.setOnClickListener(callback);
        }
        // The button gets countIsZero and the container its negation, so the two views always
        // receive opposite values.
        if ((dirtyFlags & 0x61L) != 0) {

            BindAdapterMethods.showHide(this.addButton1, countIsZero);
            BindAdapterMethods.showHide(this.addItemContainer, countNotZero);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // The value is null when the menu model is null.
            this.addItemMenuBinding.setAddItemModel(menuItemModelAddItemViewModel);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            TextViewBindingAdapter.setText(this.menuDescription1, menuItemModelProductItemProductDescription);
            TextViewBindingAdapter.setText(this.menuName1, menuItemModelProductItemProductName);
            TextViewBindingAdapter.setText(this.menuPrice1, menuItemModelPrice);
        }
        // A nonVeg-only change (0x10) is outside 0x49, so it leaves the drawable alone and affects
        // only visibility below.
        if ((dirtyFlags & 0x49L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.vegNonvegIcon, vegNonvegIconAndroidDrawableIcVegIconVegNonvegIconAndroidDrawableIcNonvegIcon);
        }
        if ((dirtyFlags & 0x59L) != 0) {

            BindAdapterMethods.showHide(this.vegNonvegIcon, showIcon);
        }
        // Runs the included binding's pending updates in the same pass, after it has received its
        // model above.
        executeBindingsOn(addItemMenuBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemClickListener
        teldevik.com.tap.commons.ListViewModel.OnItemClickListener ItemClickListener = mItemClickListener;
        // menuItemModel != null
        boolean menuItemModelJavaLangObjectNull = false;
        // menuItemModel
        teldevik.com.tap.orderonline.viewmodels.item.MenuViewModel menuItemModel = mMenuItemModel;



        // sourceId is not checked; the single callback, created with id 1, is the only source.
        // Both fields are copied to locals first, so the null check and the call use the same
        // model.
        menuItemModelJavaLangObjectNull = (menuItemModel) != (null);
        if (menuItemModelJavaLangObjectNull) {


            // The listener may be null here; it is passed to the model's onClick as it is.
            menuItemModel.onClick(callbackArg_0, ItemClickListener);
        }
    }
    /**
     * Uses DataBindingUtil with the default component; the layout may be attached to root
     * depending on attachToRoot.
     */
    @NonNull
    public static MenuItemViewNonImageIntensive inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuItemViewNonImageIntensive inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MenuItemViewNonImageIntensive>inflate(inflater, R.layout.menu_list_item_non_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MenuItemViewNonImageIntensive inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then relies on bind to check the root tag before building the
     * binding.
     */
    @NonNull
    public static MenuItemViewNonImageIntensive inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.menu_list_item_non_image, null, false), bindingComponent);
    }
    @NonNull
    public static MenuItemViewNonImageIntensive bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuItemViewNonImageIntensive bind(@NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag; any other view, including an untagged one,
        // throws instead of being bound.
        if (!"layout/menu_list_item_non_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // A new binding is made on each call, and its constructor schedules the first full bind.
        return new MenuItemViewNonImageIntensive(bindingComponent, view);
    }
}
