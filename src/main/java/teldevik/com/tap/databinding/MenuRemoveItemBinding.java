/*
 * Binds a RemoveMenuItemModel to a row of three text views and routes taps on the row to the
 * model. A single boolean stands in for dirty flags: setVariable stores the model and calls
 * invalidateAll, which sets the flag and requests a rebind. executeBindings clears the flag and
 * copies the name, add-ons and price. The click listener is attached to the root once in the
 * constructor, so taps never depend on a rebind.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.viewmodels.item.RemoveMenuItemModel;

/**
 * Binds a cart line to pick for taking one out (menu_remove_item): its name, add-ons and price,
 * and a tap passed to removeMenuItemModel.onClick.
 */
public class MenuRemoveItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    public final TextView itemName;
    public final TextView itemAddons;
    public final TextView itemPrice;
    private RemoveMenuItemModel mModel;
    /**
     * Starts true so the first executeBindings does its work even before any setVariable; it is a
     * plain field, not guarded by a lock.
     */
    private boolean mDirty = true;

    public MenuRemoveItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four tagged views: the root at 0, then name, add-ons and price; there are no includes or
        // id-only views, hence the two nulls.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        ((View) bindings[0]).setTag(null);
        this.itemName = (TextView) bindings[1];
        this.itemName.setTag(null);
        this.itemAddons = (TextView) bindings[2];
        this.itemAddons.setTag(null);
        this.itemPrice = (TextView) bindings[3];
        this.itemPrice.setTag(null);
        root.setOnClickListener(new OnClickListener(this, 1));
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
        if (variableId != BR.removeMenuItemModel) {
            return false;
        }
        // Every call, even with the same model, rewrites all three views on the next pass.
        mModel = (RemoveMenuItemModel) variable;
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
        // With a null model nothing is written and the views keep their previous text.
        if (mModel != null) {
            TextViewBindingAdapter.setText(this.itemName, mModel.getName());
            TextViewBindingAdapter.setText(this.itemAddons, mModel.getAddons());
            // The add-ons string itself goes to showHide, so that view's visibility follows the
            // text rather than a flag.
            BindAdapterMethods.showHide(this.itemAddons, mModel.getAddons());
            TextViewBindingAdapter.setText(this.itemPrice, mModel.getPrice());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // removeMenuItemModel.onClick(v)
        if (mModel != null) {
            // The model is read at tap time, so the row acts on whichever model was set last,
            // whether or not it has been bound yet.
            mModel.onClick(callbackArg_0);
        }
    }

    public static MenuRemoveItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/menu_remove_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuRemoveItemBinding(bindingComponent, view);
    }
}
