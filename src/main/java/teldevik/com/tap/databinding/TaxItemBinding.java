/*
 * Shows one tax row: the name as plain text and the amount through the shared price formatter,
 * both from a TaxesViewModel. A single dirty boolean replaces the bit mask: setting the model or
 * invalidateAll marks it and asks for a rebind, and executeBindings clears it and redraws both
 * views. No fields are observed, so a change inside the model appears only when the model is set
 * again.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.viewmodels.item.TaxesViewModel;

/**
 * Binds a row of the bill (tax_item): its name, with the rate of a percentage, and its amount.
 */
public class TaxItemBinding extends ViewDataBinding {

    public final TextView taxName;
    public final TextView taxAmount;
    private TaxesViewModel mModel;
    /**
     * Starts true so a pending binding is reported before the first pass, though the constructor
     * itself asks for no rebind.
     */
    private boolean mDirty = true;

    public TaxItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Root plus two views; with no includes or id table, all three are found by their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        ((View) bindings[0]).setTag(null);
        this.taxName = (TextView) bindings[1];
        this.taxName.setTag(null);
        this.taxAmount = (TextView) bindings[2];
        this.taxAmount.setTag(null);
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
        // Other ids return false so the caller knows the variable was not taken.
        if (variableId != BR.taxesViewModel) {
            return false;
        }
        mModel = (TaxesViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the null check, so a null model leaves both views unchanged and reports
        // no pending work.
        mDirty = false;
        if (mModel != null) {
            TextViewBindingAdapter.setText(this.taxName, mModel.getTaxName());
            BindAdapterMethods.setPriceText(this.taxAmount, mModel.getTaxAmount());
        }
    }

    public static TaxItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views not inflated from tax_item.
        if (!"layout/tax_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TaxItemBinding(bindingComponent, view);
    }
}
