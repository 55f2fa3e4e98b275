/*
 * Binds an add-on list to a HeaderListViewItem by giving the RecyclerView an adapter built from
 * the model's item view and items. Unlike the other bindings it observes nothing: only setVariable
 * marks it dirty, so changes inside the model do not trigger a rebind. A single boolean stands in
 * for the dirty-flag bits.
 */
package teldevik.com.tap;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.commons.Views.viewmodels.list.HeaderListViewItem;

/**
 * Binds the add-on screen (radio_view_list): the groups of radioListModel, and the stub the cart
 * bar is inflated into (cartLayout).
 */
public class RadioListView extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The stub carries an id rather than a binding tag, so this entry tells mapBindings to
        // place it at index 2.
        sViewsWithIds.put(R.id.cart_layout, 2);
    }

    public final RecyclerView addonGroups;
    public final ViewStubProxy cartLayout;
    private HeaderListViewItem mRadioListModel;
    /**
     * Starts true, so the first bind counts as pending without the constructor calling
     * invalidateAll.
     */
    private boolean mDirty = true;

    public RadioListView(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.addonGroups = (RecyclerView) bindings[1];
        this.addonGroups.setTag(null);
        this.cartLayout = new ViewStubProxy((ViewStub) bindings[2]);
        // Links the stub to this binding, so a layout inflated into it later belongs to this
        // binding.
        this.cartLayout.setContainingBinding(this);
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
        if (variableId != BR.radioListModel) {
            return false;
        }
        mRadioListModel = (HeaderListViewItem) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        mDirty = false;
        // With no model, the RecyclerView keeps whatever adapter it already had.
        if (mRadioListModel != null) {
            BindingRecyclerViewAdapters.setAdapter(addonGroups, mRadioListModel.getItemView(), mRadioListModel.items, null, null, null);
        }
    }

    public static RadioListView bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/radio_view_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RadioListView(bindingComponent, view);
    }
}
