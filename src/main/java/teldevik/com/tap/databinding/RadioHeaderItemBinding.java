/*
 * Shows an add-on group's title and subtitle from a HeaderViewItem's data and gives the group's
 * RecyclerView the item's own list model. A single dirty boolean is set by setVariable and
 * invalidateAll and cleared by executeBindings. Nothing is observed, so changes inside the header
 * item appear only after one of those calls.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.BR;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.viewmodels.item.HeaderViewItem;

/**
 * Binds a group of add-ons (radio_header_item): its title and what it takes, from
 * headerModel.data, and its add-ons, headerModel.listViewModel.
 */
public class RadioHeaderItemBinding extends ViewDataBinding {

    public final CustomFontTextView title;
    public final CustomFontTextView subtitle;
    public final RecyclerView addons;
    private HeaderViewItem mHeaderModel;
    /**
     * True until the first pass, so a new binding reports pending work.
     */
    private boolean mDirty = true;

    public RadioHeaderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four views: the root, the title, the subtitle and the add-on list.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        ((View) bindings[0]).setTag(null);
        this.title = (CustomFontTextView) bindings[1];
        this.title.setTag(null);
        this.subtitle = (CustomFontTextView) bindings[2];
        this.subtitle.setTag(null);
        this.addons = (RecyclerView) bindings[3];
        this.addons.setTag(null);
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
        if (variableId == BR.headerModel) {
            this.mHeaderModel = (HeaderViewItem) variable;
            // The whole row is rebound; no per-view tracking exists.
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        mDirty = false;
        // Copied to a local so the whole pass works with a single model.
        HeaderViewItem model = mHeaderModel;
        if (model != null) {
            // For a non-null model, getData() and listViewModel are dereferenced without checks,
            // so both must be non-null.
            TextViewBindingAdapter.setText(this.title, model.getData().title1);
            TextViewBindingAdapter.setText(this.subtitle, model.getData().subtitle);
            // Each group's add-ons come from its own list model, so every header row binds its own
            // nested list.
            BindingRecyclerViewAdapters.setAdapter(addons, model.listViewModel.getItemView(), model.listViewModel.items, null, null, null);
        }
    }

    public static RadioHeaderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws.
        if (!"layout/radio_header_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RadioHeaderItemBinding(bindingComponent, view);
    }
}
