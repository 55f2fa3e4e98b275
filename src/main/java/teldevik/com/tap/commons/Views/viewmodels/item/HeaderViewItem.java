/*
 * Wraps one add-on group for display. The constructor builds a list view model with one
 * RadioViewItem per RadioModel, in the model's order, and binds every row with this group as its
 * click listener. When a row reports a click, onItemClick keeps RADIO and OPTIONALRADIO groups to
 * a single choice by clearing each other row once the clicked one is selected. CHECKBOX and
 * QUANTITY groups are left untouched.
 */
package teldevik.com.tap.commons.Views.viewmodels.item;

import android.content.Context;

import java.util.List;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.viewmodels.item.RadioViewItem.RadioModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * A group of add-ons: its title, what it takes, and its add-ons; a pick in a single choice drops
 * the group's other pick.
 */
public class HeaderViewItem implements ListViewModel.OnItemClickListener<RadioViewItem> {

    private final HeaderModel data;
    public final ListViewModel<RadioViewItem> listViewModel;

    public HeaderViewItem(HeaderModel data, Context context) {
        this.data = data;
        listViewModel = new ListViewModel<RadioViewItem>(this, context) {
            @Override
            public ItemBinding getItemView() {
                // The extra binding gives each radio_item row this group as its listener, so a
                // click only clears rows of the same group.
                return ItemBinding.of(BR.radioModel, R.layout.radio_item).bindExtra(BR.itemClickListener, HeaderViewItem.this);
            }
        };
        for (RadioModel model : data.list) {
            listViewModel.addItem(new RadioViewItem(model));
        }
    }

    public HeaderModel getData() {
        return data;
    }

    @Override
    public void onItemClick(RadioViewItem item) {
        // Only a row that is now selected clears the others, so unpicking a row in an
        // OPTIONALRADIO group can leave the group with nothing picked.
        if (item.getSelected() && (data.type == HeaderModel.TYPE.RADIO || data.type == HeaderModel.TYPE.OPTIONALRADIO)) {
            for (RadioViewItem other : listViewModel.items) {
                if (other != item) {
                    other.setSelected(false);
                }
            }
        }
    }

    public static class HeaderModel {
        public final List<RadioModel> list;
        public final String title1;
        public final String subtitle;
        public final TYPE type;
        public final int min;
        public final int max;

        public HeaderModel(List<RadioModel> list, String title1, String subtitle, TYPE type, int min, int max) {
            this.list = list;
            this.title1 = title1;
            this.subtitle = subtitle;
            this.type = type;
            this.min = min;
            this.max = max;
        }

        public enum TYPE {
            RADIO, OPTIONALRADIO, CHECKBOX, QUANTITY
        }
    }
}
