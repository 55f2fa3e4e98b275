/*
 * Binds a MenuViewModel to a category row and keeps watching it. setVariable registers the model
 * as observed field 0, so any property change it reports reaches onFieldChange, which marks the
 * row dirty. executeBindings writes the category name and picks the open or close label from
 * isExpanded. A tap on the root calls the model's onToggle.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.orderonline.viewmodels.item.MenuViewModel;

/**
 * Binds a category row of the menu (menu_with_category_item): its name and whether it is open,
 * from menuItemModel, which it observes; a tap opens or closes its items.
 */
public class MenuWithCategoryItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    public final TextView categoryName;
    private final TextView mboundView2;
    private MenuViewModel mModel;
    private boolean mDirty = true;

    public MenuWithCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // One local observable field, slot 0, which updateRegistration uses in setVariable.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        ((View) bindings[0]).setTag(null);
        this.categoryName = (TextView) bindings[1];
        this.categoryName.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        if (variableId != BR.menuItemModel) {
            return variableId == BR.itemClickListener;
        }
        // Registering before storing moves the change listener from the old model to the new one;
        // a null model just drops the old registration.
        updateRegistration(0, (MenuViewModel) variable);
        mModel = (MenuViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change reported by the observed model marks the row dirty; returning true tells the
        // base class to schedule a rebind.
        mDirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // With a null model both texts are left unchanged.
        if (mModel != null) {
            // menuItemModel.expanded ? @string/label_close_category : @string/label_open_category
            TextViewBindingAdapter.setText(this.categoryName, mModel.getCategoryName());
            // setText with an int treats it as a string resource id and shows that resource's
            // text.
            this.mboundView2.setText(mModel.isExpanded() ? R.string.label_close_category : R.string.label_open_category);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // menuItemModel.onToggle(v)
        if (mModel != null) {
            // Read at tap time; a tap before any model is set does nothing.
            mModel.onToggle(callbackArg_0);
        }
    }

    public static MenuWithCategoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/menu_with_category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuWithCategoryItemBinding(bindingComponent, view);
    }
}
