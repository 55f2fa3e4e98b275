/*
 * Shows a menu offer's name and description and reports a tap on the row to the list's item
 * listener. A single dirty boolean stands in for bit flags. Setting the model marks everything
 * dirty and requests a rebind, while setting the listener only stores it, because it is read when
 * the click arrives. The click listener is attached in the constructor, so taps work before any
 * bind pass.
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
import teldevik.com.tap.orderonline.viewmodels.item.MenuOfferViewModel;

/**
 * Binds an offer row of the menu (offer_item, and offer_like_menu_item, which has the same
 * views): its name and description, and a tap passed to the list's listener.
 */
public class OfferItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    public final TextView offerName;
    public final TextView offerDescription;
    private MenuOfferViewModel mModel;
    private ListViewModel.OnItemClickListener mItemClickListener;
    /**
     * True at start, so hasPendingBindings reports work before the first pass; executeBindings
     * clears it.
     */
    private boolean mDirty = true;

    public OfferItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views: the root and the two text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        ((View) bindings[0]).setTag(null);
        this.offerName = (TextView) bindings[1];
        this.offerName.setTag(null);
        this.offerDescription = (TextView) bindings[2];
        this.offerDescription.setTag(null);
        // Attached once, to the root; the id 1 is not checked by the click callback.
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
        // Storing the listener needs no redraw, as nothing drawn depends on it.
        if (variableId == BR.itemClickListener) {
            mItemClickListener = (ListViewModel.OnItemClickListener) variable;
            return true;
        }
        if (variableId != BR.menuOfferModel) {
            return false;
        }
        mModel = (MenuOfferViewModel) variable;
        // Marks the whole row dirty; no finer tracking exists.
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so model changes show only after setVariable or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so with a null model the pass still counts as done and the views keep
        // their old text.
        mDirty = false;
        if (mModel != null) {
            TextViewBindingAdapter.setText(this.offerName, mModel.getOfferName());
            TextViewBindingAdapter.setText(this.offerDescription, mModel.getOfferDescription());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // itemClickListener.onItemClick(menuOfferModel), skipped without a listener
        if (mItemClickListener != null) {
            // Passes the current model, which is null if none was set.
            mItemClickListener.onItemClick(mModel);
        }
    }

    public static OfferItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Both layouts have the same views, so either tag gives this binding; any other tag, or
        // none, throws.
        if (!"layout/offer_item_0".equals(view.getTag()) && !"layout/offer_like_menu_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OfferItemBinding(bindingComponent, view);
    }
}
