/*
 * Shows an add-on's name and price from a CartAddonViewModel that is passed in under the
 * cartAddonModel id. A single dirty flag controls rebinding, and the model is not observed, so
 * later changes to it appear only after it is set again or after invalidateAll.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.orderonline.viewmodels.item.CartAddonViewModel;

/**
 * Binds an add-on of a cart line (cart_addon_item): its name and price.
 */
public class CartAddonItemBinding extends ViewDataBinding {

    public final TextView itemName;
    public final TextView itemPrice;
    private CartAddonViewModel mModel;
    private boolean mDirty = true;

    public CartAddonItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views are found: the root, the name and the price.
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
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (variableId != BR.cartAddonModel) {
            return false;
        }
        mModel = (CartAddonViewModel) variable;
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
        // With a null model the name and price keep their previous text.
        if (mModel != null) {
            TextViewBindingAdapter.setText(this.itemName, mModel.getName());
            TextViewBindingAdapter.setText(this.itemPrice, mModel.getPrice());
        }
    }

    public static CartAddonItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from cart_addon_item is accepted.
        if (!"layout/cart_addon_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartAddonItemBinding(bindingComponent, view);
    }
}
