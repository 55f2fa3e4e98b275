/*
 * Shows one product variant, its name and price from a ProductSkuViewModel, and passes taps on the
 * row to the list's item-click listener. Like the tax row, it tracks one dirty boolean, which only
 * setting the model marks. The click wrapper is attached to the root once, in the constructor, and
 * the callback reads the current model and listener on each tap.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.viewmodels.item.ProductSkuViewModel;

/**
 * Binds a variant to pick (variant_list_item): its name and price, and a tap passed to the list's
 * listener.
 */
public class VariantListItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    public final TextView variantName;
    public final TextView variantPrice;
    private ProductSkuViewModel mModel;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private boolean mDirty = true;

    public VariantListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        ((View) bindings[0]).setTag(null);
        this.variantName = (TextView) bindings[1];
        this.variantName.setTag(null);
        this.variantPrice = (TextView) bindings[2];
        this.variantPrice.setTag(null);
        // Attached here rather than in executeBindings, so taps reach the callback even before any
        // binding; source id 1.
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
        // The listener is stored without marking dirty, since no view shows it and the click
        // callback reads the field on each tap.
        if (variableId == BR.itemClickListener) {
            mItemClickListener = (ListViewModel.OnItemClickListener) variable;
            return true;
        }
        if (variableId != BR.variantModel) {
            return false;
        }
        mModel = (ProductSkuViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the null check, so a null model leaves both texts unchanged.
        mDirty = false;
        if (mModel != null) {
            TextViewBindingAdapter.setText(this.variantName, mModel.getName());
            // The price is shown as getPrice returns it, with no price formatter applied here.
            TextViewBindingAdapter.setText(this.variantPrice, mModel.getPrice());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // itemClickListener.onItemClick(variantModel), skipped without a listener
        if (mItemClickListener != null) {
            // The model may still be null if the row is tapped before one is set.
            mItemClickListener.onItemClick(mModel);
        }
    }

    public static VariantListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views not inflated from variant_list_item.
        if (!"layout/variant_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VariantListItemBinding(bindingComponent, view);
    }
}
