/*
 * Represents either a payment category or a single payment mode in an expandable list: category
 * rows expand and collapse, mode rows become the chosen mode. Choosing a mode clears the selected
 * flag on other modes across the shared items list and its nested child lists. It then marks its
 * own presenter as selected, tells the listener, and writes the mode's display name into its
 * parent category's vendor text. Disabled rows do none of this and only show a toast about the
 * applied offer.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.databinding.Bindable;
import android.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.expandables.ExpandableView;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.events.presenter.PaymentModesPresenter;

public class PaymentViewModel extends ExpandableView<PaymentModesPresenter> {

    public ListViewModel.OnItemClickListener listener;

    public boolean isDisabled = false;
    public String selectedVendor = "";
    /**
     * Category row this mode belongs to; it is null for categories, and then updateVendorText does
     * nothing.
     */
    PaymentViewModel parentViewModel;


    public PaymentViewModel(String categoryName, BaseActivity context) {
        super(categoryName, context);
    }

    public PaymentViewModel(String categoryName, BaseActivity context, ObservableArrayList<ExpandableView> items, List<ExpandableView> childItems) {
        super(categoryName, context, items, childItems);
    }

    /**
     * Constructor for a mode row, linking it to its category.
     */
    public PaymentViewModel(PaymentModesPresenter data, BaseActivity context, PaymentViewModel parent) {
        super(data, context);
        parentViewModel = parent;
    }

    @Bindable
    public String getSelectedVendor() {
        return selectedVendor;
    }

    public void setSelectedVendor(String selectedVendor) {
        this.selectedVendor = selectedVendor;
        notifyPropertyChanged(BR.selectedVendor);
    }

    public void setListener(ListViewModel.OnItemClickListener listener) {
        this.listener = listener;

    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public void setDisabled(boolean disabled) {
        this.isDisabled = disabled;
    }

    @Override
    public String getCategoryName() {
        return super.getCategoryName();
    }

    @Override
    @Bindable
    public boolean isExpanded() {
        return super.isExpanded();
    }

    @Bindable
    public boolean isSelected() {
        // A row without a presenter, such as a category row, is never shown as selected.
        return data != null ? data.isPaymentGatewaySelected() : false;
    }

    @Override
    @Bindable
    public boolean isLast() {
        return super.isLast();
    }

    public void taskClicked() {

        if (isDisabled()) {
            Utils.toast(getContext(), "The offer that you have applied is not applicable on this payment mode"
                    , 4000);

        } else {


            // Expanding one category collapses every other expanded category. The other categories
            // are collected into a list first, then toggled in a second loop.
            if (isCategory) {
                toggle();
                // Collapse every other expanded category
                List<ExpandableView> temp = new ArrayList<>();
                for (ExpandableView item : items) {
                    if (item.isCategory && item != this)
                        temp.add(item);
                }
                for (ExpandableView item : temp) {
                    if (item.isExpanded)
                        item.toggle();
                }

            } else {
                // Clears selection on every other mode, searching into each category's children,
                // before this mode is marked selected.
                for (ExpandableView item : items) {

                    this.removeChecked(item);
                }

                if (data != null)
                    data.setPaymentGatewaySelected(true);
                if (listener != null)
                    listener.onItemClick(this);
                updateVendorText();
            }
            // Refreshes the selected property and then the whole model, so bindings for expansion
            // and vendor text update too.
            notifyPropertyChanged(BR.selected);
            notifyChange();
        }
    }

    public void updateVendorText() {
        // First clears the vendor text on every category in the list, then the parent shows the
        // chosen mode in brackets, e.g. "(" + display name + ")".
        if (!isCategory && parentViewModel != null && items != null) {
            for (ExpandableView item : items) {
                if (item.isCategory)
                    ((PaymentViewModel) item).setSelectedVendor("");
            }
            parentViewModel.setSelectedVendor("(" + data.getDisplayName() + ")");
        }
    }

    /**
     * Recurses from categories into their child rows; it skips this row and any row without data.
     */
    public void removeChecked(ExpandableView item) {
        if (!item.isCategory && item instanceof PaymentViewModel) {
            PaymentViewModel other = ((PaymentViewModel) item);
            if (other != this && other.data != null) {
                other.setSelected(false);
            }
        } else if (item.isCategory && item instanceof PaymentViewModel) {
            PaymentViewModel category = (PaymentViewModel) item;
            if (category.getChildItems() != null) {
                for (ExpandableView i : category.getChildItems()) {
                    removeChecked(i);
                }
            }
        }
    }

    public void setSelected(boolean enable) {

        // Needs a presenter; removeChecked calls it only for rows whose data is not null.
        data.setPaymentGatewaySelected(enable);
        notifyPropertyChanged(BR.selected);
    }
}
