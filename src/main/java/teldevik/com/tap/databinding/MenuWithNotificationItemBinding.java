/*
 * Attaches the offer list of a MenuViewModel to the RecyclerView that forms this whole layout.
 * setVariable stores the model and requests a rebind. executeBindings then hands
 * offerListViewModel's item binding and items to BindingRecyclerViewAdapters.setAdapter.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.BR;
import teldevik.com.tap.orderonline.viewmodels.item.MenuViewModel;

/**
 * Binds the offers row at the top of the menu (menu_with_notification_item): the list of
 * menuItemModel.offerListViewModel.
 */
public class MenuWithNotificationItemBinding extends ViewDataBinding {

    public final RecyclerView offerList;
    private MenuViewModel mMenuItemModel;
    private boolean mDirty = true;

    public MenuWithNotificationItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The RecyclerView is the only tagged view and is the layout root itself, in binding slot
        // 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.offerList = (RecyclerView) bindings[0];
        this.offerList.setTag(null);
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
        if (variableId == BR.menuItemModel) {
            // The model is not observed, so a change inside it reaches the list only through
            // another setVariable or invalidateAll.
            this.mMenuItemModel = (MenuViewModel) variable;
            invalidateAll();
            return true;
        }
        return variableId == BR.itemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        mDirty = false;
        // Both the model and its offerListViewModel must be non-null; otherwise the list keeps
        // whatever adapter it already had.
        if (mMenuItemModel != null && mMenuItemModel.offerListViewModel != null) {
            // The three nulls leave the adapter, item ids and view-holder factory to the library's
            // defaults.
            BindingRecyclerViewAdapters.setAdapter(offerList, mMenuItemModel.offerListViewModel.getItemView(),
                    mMenuItemModel.offerListViewModel.items, null, null, null);
        }
    }

    public static MenuWithNotificationItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/menu_with_notification_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuWithNotificationItemBinding(bindingComponent, view);
    }
}
