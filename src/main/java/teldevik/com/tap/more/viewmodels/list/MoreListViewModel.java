/*
 * Holds the More tab's rows as ModuleViewItem entries and tells the bound list how to draw them.
 */
package teldevik.com.tap.more.viewmodels.list;

import android.content.Context;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.home.models.appconfiguration.Module;
import teldevik.com.tap.orderonline.viewmodels.item.ModuleViewItem;

/**
 * The rows of the More tab: modules, a separator and the fixed entries.
 */
public class MoreListViewModel extends ListViewModel<ModuleViewItem> {

    public MoreListViewModel(OnItemClickListener<ModuleViewItem> listener, Context context) {
        super(listener, context);
    }

    /**
     * Appends one row per module, in list order, after any rows already present; an empty list
     * adds nothing.
     */
    public void addList(List<Module> modules) {
        for (Module module : modules) {
            addItem(new ModuleViewItem(module, getContext()));
        }
    }

    @Override
    public ItemBinding getItemView() {
        // Each row inflates module_list_item with the item as moduleModel and the listener given
        // at construction as itemClickListener, so every row reports clicks to the same listener.
        return ItemBinding.of(BR.moduleModel, R.layout.module_list_item).bindExtra(BR.itemClickListener, getListener());
    }
}
