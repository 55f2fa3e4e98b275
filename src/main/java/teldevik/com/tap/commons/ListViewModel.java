/*
 * items is an ObservableArrayList, so a bound RecyclerView adapter hears each add and clear.
 * addItem gives rows that implement BindItemClickListener the list's click listener before adding
 * them. getItemView supplies the ItemBinding that maps rows to layouts.
 */
package teldevik.com.tap.commons;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The rows of a list, observed by the RecyclerView that shows them, and who hears their taps.
 */
public abstract class ListViewModel<T> extends BaseObservable {

    public ObservableArrayList<T> items;
    private OnItemClickListener<T> listener;
    private final Context context;

    public ListViewModel(Context context) {
        // No listener: rows that bind one receive null.
        this(null, context);
    }

    public ListViewModel(OnItemClickListener<T> listener, Context context) {
        this(new ObservableArrayList<T>(), listener, context);
    }

    public ListViewModel(ObservableArrayList<T> items, OnItemClickListener<T> listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public void addItem(T item) {
        // The listener is bound before the add, so the row already has it when the adapter is
        // told.
        if (item instanceof BindItemClickListener) {
            ((BindItemClickListener<T>) item).bindListener(listener);
        }
        // Adding straight to items skips this listener binding.
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public Context getContext() {
        return context;
    }

    public OnItemClickListener<T> getListener() {
        return listener;
    }

    public abstract ItemBinding getItemView();

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    /**
     * A row that handles its own taps and needs the list's listener for them.
     */
    public interface BindItemClickListener<T> {
        void bindListener(OnItemClickListener<T> listener);
    }
}
