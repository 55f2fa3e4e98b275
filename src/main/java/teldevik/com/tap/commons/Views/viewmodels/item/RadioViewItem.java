package teldevik.com.tap.commons.Views.viewmodels.item;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.viewmodels.item.HeaderViewItem.HeaderModel.TYPE;
import teldevik.com.tap.commons.util.Utils;

/**
 * An add-on of a group, picked as the group's type says, and its changes told to the one who
 * listens to the add-ons. One taken by quantity counts in addItemViewModel.
 */
public class RadioViewItem extends BaseObservable {

    public final TYPE type;
    public final RadioModel data;
    public final AddItemViewModel addItemViewModel;
    private boolean selected;

    public RadioViewItem(RadioModel data) {
        this.data = data;
        this.type = data.type;
        // Starts at zero with no change callback; onClick sets the count directly.
        addItemViewModel = new AddItemViewModel(0, null);
    }

    @Bindable
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }

    public RadioModel getData() {
        return data;
    }

    public boolean hasImage() {
        return !Utils.checkNullOrEmpty(data.imageUrl);
    }

    public String getImage() {
        return data.imageUrl;
    }

    public boolean hasDescription() {
        return !Utils.checkNullOrEmpty(data.description);
    }

    public String getTitle() {
        // Puts the count before the title once above zero, e.g. 2 gives "2 x " then the title.
        return (addItemViewModel.getIntCount() > 0 ? addItemViewModel.getIntCount() + " x " : "") + data.title;
    }

    public String getSubtitle() {
        // The bare number, with no currency or rounding; a null price shows "null".
        return String.valueOf(data.price);
    }

    public void showDescription(View view) {
        Utils.toast(view.getContext(), data.description);
    }

    /**
     * A tap picks the add-on (a required choice stays picked) or drops it, and the group's
     * listener drops the others of a single choice; one taken by quantity adds one up to its
     * maximum, then drops it.
     */
    @SuppressWarnings("unchecked")
    public void onClick(View view, ListViewModel.OnItemClickListener listener) {
        if (type == TYPE.QUANTITY) {
            // Counts up by one and wraps past maxQuantity to zero: a maximum of 3 gives taps 1, 2,
            // 3, 0. A maximum of 0 or below gives 0 every time.
            int count = addItemViewModel.getIntCount() < data.maxQuantity ? addItemViewModel.getIntCount() + 1 : 0;
            addItemViewModel.setCount(count);
            setSelected(count > 0);
            // Refreshes the title too, which has no bindable property of its own.
            notifyChange();
            // Every rise tells onAdd; the wrap to zero tells onSubtract.
            if (count > 0) {
                data.listener.onAdd(this);
            } else {
                data.listener.onSubtract(this);
            }
            return;
        }
        // A RADIO tap always selects, the others flip. The group listener runs first and clears
        // the others, which data.listener is not told of.
        setSelected(type == TYPE.RADIO || !selected);
        listener.onItemClick(this);
        data.listener.onToggle(this, selected);
    }

    public interface OnItemChangedListener {
        void onAdd(RadioViewItem item);

        void onSubtract(RadioViewItem item);

        void onToggle(RadioViewItem item, boolean selected);
    }

    /**
     * type, maxQuantity, listener, imageUrl and description are package-visible and set only here.
     */
    public static class RadioModel {
        public int id;
        public String title;
        public Double price;
        String imageUrl;
        OnItemChangedListener listener;
        TYPE type;
        int maxQuantity;
        String description;

        public RadioModel(int id, String title, Double price, String imageUrl, OnItemChangedListener listener, TYPE type,
                          int maxQuantity, String description) {
            this.id = id;
            this.title = title;
            this.price = price;
            this.imageUrl = imageUrl;
            this.listener = listener;
            this.type = type;
            this.maxQuantity = maxQuantity;
            this.description = description;
        }
    }
}
