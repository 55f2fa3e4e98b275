/*
 * Builds and holds the payment-mode list. getGroupingList turns the available modes into category
 * rows with child rows, addListItems loads those rows into items, and onItemBind picks each row's
 * layout and attaches the click listener while binding. Each category row and each of its children
 * receives a reference to that same items list.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;
import android.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.expandables.ExpandableView;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.events.presenter.PaymentModesPresenter;
import teldevik.com.tap.orderonline.models.menumodels.PaymentValidation;
import teldevik.com.tap.orderonline.viewmodels.item.PaymentViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class PaymentListViewModel extends ListViewModel<PaymentViewModel> {

    public PaymentListViewModel(ObservableArrayList<PaymentViewModel> items, OnItemClickListener<PaymentViewModel> listener, Context context) {
        super(items, listener, context);
    }

    // Category headings and payment modes use different layouts
    public final OnItemBind<PaymentViewModel> onItemBind = new OnItemBind<PaymentViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, PaymentViewModel item) {
            item.setListener(getListener());
            if (item.isCategory) {
                itemBinding.set(157, R.layout.payment_mode_heading);
            } else {
                itemBinding.set(157, R.layout.payment_mode_item);
            }
        }
    };

    /**
     * With exactly one mode, returns a single row for it with no parent and no heading. With two
     * or more, Utils.isOnline splits the modes into an online category and a pickup-or-delivery
     * category, and paymentValidation must then be non-null. For example, three modes with one
     * online and paymentValidation "ONLINE" give two categories, the second one disabled. A
     * category with no children is left out. A null or empty list returns an empty list.
     */
    public static List<PaymentViewModel> getGroupingList(List<PaymentModesPresenter> list, BaseActivity context, String paymentValidation) {
        List<PaymentViewModel> categories = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            if (list.size() <= 1) {
                categories.add(new PaymentViewModel(list.get(0), context, null));
            } else {
                PaymentViewModel onlineModes = new PaymentViewModel(Utils.getString(context, R.string.title_pay_online), context);
                String offlineCategory;
                if (Utils.isTakeAway(context)) {
                    offlineCategory = Utils.getString(context, R.string.title_pay_on_pickup);
                } else {
                    offlineCategory = Utils.getString(context, R.string.title_pay_on_delivery);
                }
                PaymentViewModel offlineModes = new PaymentViewModel(offlineCategory, context);
                for (PaymentModesPresenter mode : list) {
                    if (Utils.isOnline(mode))
                        onlineModes.getChildItems().add(new PaymentViewModel(mode, context, onlineModes));
                    else
                        offlineModes.getChildItems().add(new PaymentViewModel(mode, context, offlineModes));
                }
                // Any value other than ALL, ONLINE or OFFLINE, compared case-insensitively,
                // disables neither category.
                if (!paymentValidation.equalsIgnoreCase(PaymentValidation.ALL.name())) {
                    if (paymentValidation.equalsIgnoreCase(PaymentValidation.ONLINE.name())) {
                        offlineModes.setDisabled(true);
                    } else if (paymentValidation.equalsIgnoreCase(PaymentValidation.OFFLINE.name())) {
                        onlineModes.setDisabled(true);
                    }
                }
                if (onlineModes.getChildItems().size() > 0)
                    categories.add(onlineModes);
                if (offlineModes.getChildItems().size() > 0)
                    categories.add(offlineModes);
            }
        }
        return categories;
    }

    /**
     * Replaces the whole list with the given rows. Only the rows passed in are added; their
     * children are not added here, but like their parents they get a reference to items. The
     * raw-type cast is accepted because the list's element type is erased at run time.
     */
    public void addListItems(List<PaymentViewModel> paymentViewModels) {
        items.clear();
        for (PaymentViewModel v : paymentViewModels) {
            addItem(v);
            v.setItems((ObservableArrayList<ExpandableView>) (ObservableArrayList) items);
            if (v.getChildItems() != null) {
                for (ExpandableView child : v.getChildItems()) {
                    child.setItems((ObservableArrayList<ExpandableView>) (ObservableArrayList) items);
                }
            }
        }
    }

    @Override
    public ItemBinding getItemView() {
        return null;
    }
}
