/*
 * Shows and hides a category's children inside a shared observable list, so a flat list view draws
 * them under the category. Category rows come from the two name constructors, and child rows from
 * the data constructor. A category needs its shared list, given in the constructor or through
 * setItems, before toggle runs, because toggle inserts its children just after the category's own
 * index and later removes them. notifyChange after each toggle rebinds the row so its expanded
 * state redraws.
 */
package teldevik.com.tap.commons.Views.expandables;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.commons.BaseActivity;

/**
 * A row of a flat list that is either a category or one of its children; a category shows or
 * hides its children in the shared list, just below itself.
 */
public abstract class ExpandableView<T> extends BaseObservable {

    public T data;
    public boolean isCategory;
    public boolean isExpanded;
    public ObservableArrayList<ExpandableView> items;
    private String categoryName;
    private List<ExpandableView> childItems;
    private final Context context;

    public ExpandableView(String categoryName, BaseActivity context) {
        this(categoryName, context, null, new ArrayList<>());
    }

    public ExpandableView(String categoryName, BaseActivity context, ObservableArrayList<ExpandableView> items, List<ExpandableView> childItems) {
        this.categoryName = categoryName;
        this.context = context;
        this.items = items;
        this.childItems = childItems;
        isCategory = true;
    }

    public ExpandableView(T data, BaseActivity context) {
        this.data = data;
        this.context = context;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * With no shared list the row counts as last; otherwise, in a 3-row list, only the row at
     * index 2 is last.
     */
    public boolean isLast() {
        return items == null || items.indexOf(this) == items.size() - 1;
    }

    public void toggle() {
        if (isExpanded) {
            for (ExpandableView child : childItems) items.remove(child);
        } else {
            // Inserting at the category's index plus one keeps the children in their own order,
            // directly under the category.
            items.addAll(items.indexOf(this) + 1, childItems);
        }
        isExpanded = !isExpanded;
        notifyChange();
    }

    public List<ExpandableView> getChildItems() {
        return childItems;
    }

    public void setItems(ObservableArrayList<ExpandableView> items) {
        this.items = items;
    }

    public Context getContext() {
        return context;
    }
}
