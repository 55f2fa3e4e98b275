/*
 * Binds one text row whose content is either a saved address or a change amount, held as a plain
 * Object in a single model slot. setVariable stores the model or the list's click listener and
 * asks for a rebind. executeBindings chooses the text by the model's runtime type and installs a
 * listener that hands the current model to the item listener. Nothing is observed, so a change
 * inside a model shows only after a variable is set again or invalidateAll is called.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.viewmodels.item.AddressViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.BringChangeItemViewModel;

/**
 * Binds a row of one text whose tap goes to the list's listener: a saved address (address_item,
 * variable addressModel) or an amount to bring change for (bring_change_item, variable
 * bringChangeModel).
 */
public class TextRowView extends ViewDataBinding {

    private final TextView mboundView0;
    private Object mModel;
    private ListViewModel.OnItemClickListener mItemClickListener;
    /**
     * Starts true, but the constructor requests no rebind, so the first pass follows the first
     * setVariable.
     */
    private boolean mDirty = true;

    public TextRowView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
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
        // Both model variables fill the same slot, so whichever is set last is the one shown and
        // the one passed on a tap.
        if (variableId == BR.addressModel || variableId == BR.bringChangeModel) {
            mModel = variable;
        } else if (variableId == BR.itemClickListener) {
            mItemClickListener = (ListViewModel.OnItemClickListener) variable;
        } else {
            return false;
        }
        // Marks the row dirty and schedules a pass for any accepted variable.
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
        Object model = mModel;
        // An AddressViewModel shows its address and null shows no text; any other model is cast to
        // BringChangeItemViewModel and shown as a price through Utils.getPriceText, so a third
        // type would throw ClassCastException.
        TextViewBindingAdapter.setText(this.mboundView0, model instanceof AddressViewModel ? ((AddressViewModel) model).data.getAddress()
                : model == null ? null : Utils.getPriceText(mboundView0.getContext(), ((BringChangeItemViewModel) model).getData()));
        // Reads mModel and mItemClickListener at tap time, so a tap with no listener is ignored
        // and a later model swap is used without a rebind.
        this.mboundView0.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(mModel);
            }
        });
    }

    public static TextRowView bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root tags of the address and bring-change layouts.
        if (!"layout/address_item_0".equals(view.getTag()) && !"layout/bring_change_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TextRowView(bindingComponent, view);
    }
}
