/*
 * Lists a variant's add-on groups, one row per HeaderModel. addItem wraps each model in a
 * HeaderViewItem built with this list's context, and each row binds it as headerModel in
 * radio_header_item.
 */
package teldevik.com.tap.commons.Views.viewmodels.list;

import android.content.Context;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.viewmodels.item.HeaderViewItem;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The add-on groups of a variant.
 */
public class HeaderListViewItem extends ListViewModel<HeaderViewItem> {

    public HeaderListViewItem(Context context) {
        super(context);
    }

    public void addItem(HeaderViewItem.HeaderModel model) {
        addItem(new HeaderViewItem(model, getContext()));
    }

    @Override
    public ItemBinding getItemView() {
        return ItemBinding.of(BR.headerModel, R.layout.radio_header_item);
    }
}
