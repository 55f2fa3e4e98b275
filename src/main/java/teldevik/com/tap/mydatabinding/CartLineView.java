/*
 * Binds a CartViewModel to a read-only cart line, using one dirty flag instead of bit flags.
 * Setting the cartItemModel variable stores it and schedules a rebind, and executeBindings then
 * writes "count x name" and the price. No observable is registered, so later changes inside the
 * model show only after the variable is set again or invalidateAll is called.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.orderonline.viewmodels.item.CartViewModel;

/**
 * Binds a read-only cart line (cart_preview_item, and cart_item_feedback, which has the same
 * views): its count and name, and its price.
 */
public class CartLineView extends ViewDataBinding {

    public final TextView itemName;
    public final TextView itemPrice;
    private CartViewModel mCartItemModel;
    /**
     * Starts true so the first pass binds; executeBindings clears it and invalidateAll sets it
     * again.
     */
    private boolean mDirty = true;

    public CartLineView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the name at 1 and the price at 2; each bound view's layout
        // tag is cleared once it is mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        ((View) bindings[0]).setTag(null);
        this.itemName = (TextView) bindings[1];
        this.itemName.setTag(null);
        this.itemPrice = (TextView) bindings[2];
        this.itemPrice.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false and leaves the model unchanged.
        if (variableId != BR.cartItemModel) {
            return false;
        }
        mCartItemModel = (CartViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // With no model the two texts keep whatever they showed before.
        if (mCartItemModel != null) {
            // The count comes from the line's addItemViewModel, e.g. a count of 2 and the name Tea
            // give "2 x Tea".
            TextViewBindingAdapter.setText(this.itemName, mCartItemModel.addItemViewModel.getCount() + " x " + mCartItemModel.getItemName());
            TextViewBindingAdapter.setText(this.itemPrice, mCartItemModel.getItemPrice());
        }
    }

    public static CartLineView bind(View view, DataBindingComponent bindingComponent) {
        // Both layouts carry the same views, so either tag is accepted and any other view is
        // rejected.
        if (!"layout/cart_preview_item_0".equals(view.getTag()) && !"layout/cart_item_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartLineView(bindingComponent, view);
    }
}
