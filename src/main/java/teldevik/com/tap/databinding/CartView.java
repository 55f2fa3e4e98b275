/*
 * Binds the cart layout's views to a CartLayoutPresenter and keeps them in step with it. Setting
 * the presenter, or any presenter property change, sets a bit in a dirty mask, and each change
 * schedules a rebind. executeBindings later takes and clears that mask under the object lock. It
 * reads only the presenter getters whose bit, or the whole-presenter bit, is set, and pushes the
 * values to the views. A click on the action button goes through one callback to the presenter's
 * onClick, and the static inflate and bind methods are how instances get created.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseCardView;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.presentor.CartLayoutPresenter;

public class CartView extends ViewDataBinding implements OnClickListener.Listener {
    
    public final ImageView cart;

    public final android.widget.RelativeLayout checkout;

    public final CustomFontTextView itemTotal;

    public final CustomFontTextView itemTotalValue;

    public final RelativeLayout minContainer;

    public final CustomFontTextView minLabel;

    /**
     * Bit 0x1 means the whole presenter changed, bits 0x2 to 0x80 mean one presenter property
     * changed each, and 0x100 means a full rebind. The initial -1 is replaced by 0x100 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private final BaseCardView mboundView0;
    
    private final CustomFontTextView mboundView2;
    
    private final CustomFontTextView mboundView4;
    
    private final CustomFontButton mboundView7;
    
    private CartLayoutPresenter mCartModel;
    
    /**
     * Forwards clicks to _internalCallbackOnClick with source id 1. It is attached to the action
     * button only during a full rebind.
     */
    private final View.OnClickListener mCallback24;

    /**
     * Gives slots 8 and 9 of the bindings array to views that are looked up by id rather than by
     * tag, which is why min_label and checkout get no setTag(null) in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.min_label, 8);
        sViewsWithIds.put(R.id.checkout, 9);
    }
    
    public CartView(DataBindingComponent bindingComponent, View root) {
        // The count of 1 is the number of observable slots this binding tracks; only slot 0, the
        // presenter, is used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the view tree into 10 slots: indices 0 to 7 come from tagged views and 8 to 9 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cart = (ImageView) bindings[3];
        this.cart.setTag(null);
        this.checkout = (android.widget.RelativeLayout) bindings[9];
        this.itemTotal = (CustomFontTextView) bindings[5];
        this.itemTotal.setTag(null);
        this.itemTotalValue = (CustomFontTextView) bindings[6];
        this.itemTotalValue.setTag(null);
        this.mboundView0 = (BaseCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (CustomFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (CustomFontButton) bindings[7];
        this.mboundView7.setTag(null);
        this.minContainer = (RelativeLayout) bindings[1];
        this.minContainer.setTag(null);
        this.minLabel = (CustomFontTextView) bindings[8];
        setRootTag(root);
        // listeners
        mCallback24 = new OnClickListener(this, 1);
        // Sets the full-rebind bit so that the first executeBindings also applies the tint and
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every mask tested in
                // executeBindings includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means changes are recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for variable ids this layout does not declare, so callers can tell the
        // value was not applied.
        boolean variableSet = true;
        switch(variableId) {
            case BR.cartModel :
                setCartModel((CartLayoutPresenter) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setCartModel(CartLayoutPresenter CartModel) {
        // Moves the slot-0 observer onto the new presenter so its property changes reach
        // onFieldChange.
        updateRegistration(0, CartModel);
        this.mCartModel = CartModel;
        synchronized(this) {
            // Bit 0x1 appears in every per-view mask, so replacing the presenter refreshes all
            // presenter-driven views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cartModel);
        // Schedules executeBindings rather than running it now, so several setter calls fold into
        // one pass.
        super.requestRebind();
    }
    public CartLayoutPresenter getCartModel() {
        return mCartModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCartModel((CartLayoutPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed presenter property to its own dirty bit, with BR._all meaning the whole
     * presenter. Returning true asks for a rebind; unknown field ids return false and change
     * nothing.
     */
    private boolean onChangeCartModel(CartLayoutPresenter CartModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.hasMinAmount) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.minAmount) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showCartIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.count) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.actionType) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.total) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.actionMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when no presenter is set: false for the flags
        // and null for the texts.
        boolean cartModelHasMinAmount = false;
        boolean cartModelShowCartIcon = false;
        java.lang.String cartModelItemsCount = null;
        java.lang.String cartModelActionType = null;
        java.lang.String cartModelMinimumOrderAmount = null;
        java.lang.String cartModelTotal = null;
        java.lang.String cartModelActionMessage = null;
        teldevik.com.tap.orderonline.presentor.CartLayoutPresenter cartModel = mCartModel;

        // 0x1ff is the union of every bit, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {
                // 0x103 is 0x100 | 0x2 | 0x1. For example, a minAmount change sets only 0x4: 0x4 &
                // 0x103 is 0, so hasMinAmount is not reread, while 0x4 & 0x105 is nonzero, so the
                // minimum amount is.
                if ((dirtyFlags & 0x103L) != 0) {
                        if (cartModel != null) {
                            cartModelHasMinAmount = cartModel.isHasMinAmount();
                        }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                        if (cartModel != null) {
                            cartModelActionMessage = cartModel.getActionMessage();
                        }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                        if (cartModel != null) {
                            cartModelItemsCount = cartModel.getCount();
                        }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                        if (cartModel != null) {
                            cartModelTotal = cartModel.getTotal();
                        }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                        if (cartModel != null) {
                            cartModelActionType = cartModel.getActionType();
                        }
                }
                if ((dirtyFlags & 0x109L) != 0) {
                        if (cartModel != null) {
                            cartModelShowCartIcon = cartModel.isShowCartIcon();
                        }
                }
                if ((dirtyFlags & 0x105L) != 0) {
                        if (cartModel != null) {
                            cartModelMinimumOrderAmount = cartModel.getMinAmount();
                        }
                }
        }
        // Runs only on a full rebind, because the tint colour and the click listener do not depend
        // on the presenter.
        if ((dirtyFlags & 0x100L) != 0) {

                BindAdapterMethods.setTintColor(this.cart, getColorFromResource(this.cart, R.color.icon_color));
            this.mboundView7.setOnClickListener(mCallback24);
        }
        // One flag drives both the cart icon and the item-count text in mboundView4.
        if ((dirtyFlags & 0x109L) != 0) {

                BindAdapterMethods.showHide(this.cart, cartModelShowCartIcon);
                BindAdapterMethods.showHide(this.mboundView4, cartModelShowCartIcon);
        }
        if ((dirtyFlags & 0x121L) != 0) {

                // The itemTotal label shows the presenter's actionType, not its total.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTotal, cartModelActionType);
        }
        if ((dirtyFlags & 0x141L) != 0) {

                // The total amount goes through setPriceText rather than plain setText.
                BindAdapterMethods.setPriceText(this.itemTotalValue, cartModelTotal);
        }
        if ((dirtyFlags & 0x105L) != 0) {

                BindAdapterMethods.setPriceText(this.mboundView2, cartModelMinimumOrderAmount);
        }
        if ((dirtyFlags & 0x111L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, cartModelItemsCount);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                // The action button's text comes from actionMessage; the button's click was wired
                // in the full-rebind block above.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, cartModelActionMessage);
        }
        if ((dirtyFlags & 0x103L) != 0) {

                // Shows or hides the whole minimum-order container from hasMinAmount.
                BindAdapterMethods.showHide(this.minContainer, cartModelHasMinAmount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // cartModel
        teldevik.com.tap.orderonline.presentor.CartLayoutPresenter cartModel = mCartModel;
        // cartModel != null
        boolean cartModelJavaLangObjectNull = false;



        // mCartModel is read once into a local, and a click with no presenter set is ignored.
        // sourceId is not checked because only one callback exists.
        cartModelJavaLangObjectNull = (cartModel) != (null);
        if (cartModelJavaLangObjectNull) {




            cartModel.onClick();
        }
    }
    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    
    }
        public static CartView inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static CartView inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
            // Lets DataBindingUtil inflate the layout under the given parent and build the binding
            // for it.
            return android.databinding.DataBindingUtil.<CartView>inflate(inflater, R.layout.cart_layout, root, attachToRoot, bindingComponent);
        }
        public static CartView inflate(android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static CartView inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
            // Inflates without a parent, then goes through bind so the root tag check still
            // applies.
            return bind(inflater.inflate(R.layout.cart_layout, null, false), bindingComponent);
        }
        public static CartView bind(android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static CartView bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
            // The root must carry this layout's tag; any other view fails with a RuntimeException
            // instead of a wrong cast.
            if (!"layout/cart_layout_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new CartView(bindingComponent, view);
        }
}
