/*
 * Holds the cart rows and picks one of three row layouts: feedback, preview or the normal cart
 * item. Each CartItem becomes a CartViewModel that gets the list's listener and the preview flag
 * when it is created, so setPreview must be called before addList for the rows to see it. The
 * nested adapter adds to the standard binding adapter by also binding each row's add-item model.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Collection;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;
import teldevik.com.tap.orderonline.viewmodels.item.CartViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CartListViewModel extends ListViewModel<CartViewModel> {

    public MyRecyclerViewAdapter<CartViewModel> adapter;
    public boolean isPreview = false;
    public boolean isFeedback = false;

    public CartListViewModel(OnItemClickListener<CartViewModel> listener, Context context) {
        super(listener, context);
        // One adapter is created per list and returned by getAdapter for the RecyclerView binding.
        adapter = new MyRecyclerViewAdapter<>();
    }

    public MyRecyclerViewAdapter<CartViewModel> getAdapter() {
        return adapter;
    }

    public void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    public void setFeedback(boolean isFeedback) {
        this.isFeedback = isFeedback;
    }

    public void addList(Collection<CartItem> data) {
        // Null data adds no rows.
        if(data!=null) {
            for (CartItem temp : data) {
                this.addItem(new CartViewModel(temp, getContext(), getListener(),
                        isPreview));
            }

        }
    }

    @Override
    public ItemBinding getItemView() {

        // Feedback takes priority: with both flags set the feedback layout is used, and with
        // neither set the normal cart row is used.
        return isFeedback ? ItemBinding.of(BR.cartItemModel, R.layout.cart_item_feedback) :
                !isPreview ? ItemBinding.of(BR.cartItemModel, R.layout.cart_item) :
                        ItemBinding.of(BR.cartItemModel, R.layout.cart_preview_item);
    }


    /**
     * Adapter that logs each binding it creates and binds the nested add-item model after the
     * standard row binding.
     */
    public static class MyRecyclerViewAdapter<T> extends BindingRecyclerViewAdapter<CartViewModel> {

        @Override
        public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutId, ViewGroup viewGroup) {
            ViewDataBinding binding = super.onCreateBinding(inflater, layoutId, viewGroup);
            MyLogger.debug("created binding: " + binding);
            return binding;

        }

        @Override
        public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutId, int position, CartViewModel cartViewModel) {
            // The default binding sets the cart row model first. The add-item model is then set
            // and the bindings run at once, so the nested views are up to date before the row is
            // drawn.
            super.onBindBinding(binding, bindingVariable, layoutId, position, cartViewModel);
            // Also bind the nested add-item view model
            binding.setVariable(BR.addItemModel, cartViewModel.addItemViewModel);
            binding.executePendingBindings();
            MyLogger.debug("bound binding: " + binding + " at position: " + position);
        }
    }
}
