/*
 * Binds a RecyclerView layout to a PaymentListViewModel, handing the view model's item binder and
 * items list to the bindingcollectionadapter2 RecyclerView adapter. Two observed slots are used:
 * slot 0 for the view model and slot 1 for its ObservableArrayList of items. The list is
 * registered inside executeBindings, so each pass observes whatever list the view model holds at
 * that time. The first pass also sets a linear layout manager and a margin divider.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import teldevik.com.tap.orderonline.viewmodels.item.PaymentViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.PaymentListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ChoosePaymentGatewayNewBinding extends ViewDataBinding {
    
    public final RecyclerView listContainer;

    public final CustomFontTextView txtHeading2;

    /**
     * Bit 0x1 means the view model changed, 0x2 means its items list changed, and 0x4 means a full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    
    private PaymentListViewModel mListViewModel;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_heading2, 2);
    }
    
    public ChoosePaymentGatewayNewBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: the view model in 0 and its items list in 1.
        super(bindingComponent, root, 2);
        // Three slots: index 2, the heading, comes from sViewsWithIds and so keeps its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listContainer = (RecyclerView) bindings[1];
        this.listContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtHeading2 = (CustomFontTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind needs only 0x4, because both masks tested in executeBindings
                // contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.listViewModel :
                setListViewModel((PaymentListViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setListViewModel(PaymentListViewModel ListViewModel) {
        // Observes the new view model in slot 0; its items list is registered later, during
        // executeBindings.
        updateRegistration(0, ListViewModel);
        this.mListViewModel = ListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }
    public PaymentListViewModel getListViewModel() {
        return mListViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListViewModel((PaymentListViewModel) object, fieldId);
            case 1 :
                // Slot 1 holds the items list registered at the end of the data block in
                // executeBindings.
                return onChangeListViewModelItems((android.databinding.ObservableArrayList<PaymentViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListViewModel(PaymentListViewModel ListViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any whole-list notification sets 0x2, which falls inside the 0x7 mask and reapplies the
     * adapter.
     */
    private boolean onChangeListViewModelItems(android.databinding.ObservableArrayList<PaymentViewModel> ListViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnItemBind<teldevik.com.tap.orderonline.viewmodels.item.PaymentViewModel> listViewModelOnItemBind = null;
        teldevik.com.tap.orderonline.viewmodels.list.PaymentListViewModel listViewModel = mListViewModel;
        android.databinding.ObservableArrayList<teldevik.com.tap.orderonline.viewmodels.item.PaymentViewModel> listViewModelItems = null;

        // 0x7 covers every bit, so the data is reread on any change or rebind.
        if ((dirtyFlags & 0x7L) != 0) {


                // Reads the public fields directly; both stay null when no view model is set.
                if (listViewModel != null) {
                    // read ListViewModel.onItemBind
                    listViewModelOnItemBind = listViewModel.onItemBind;
                    // read ListViewModel.items
                    listViewModelItems = listViewModel.items;
                }
                // Re-registers slot 1 on each data pass, so a replaced view model or list is
                // observed from here on. Reassigning the items field alone sets no bit and is only
                // picked up on the next pass.
                updateRegistration(1, listViewModelItems);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full rebind because the layout manager and divider do not depend on
            // the view model.
            BindingRecyclerViewAdapters.setLayoutManager(this.listContainer, LayoutManagers.linear());
            teldevik.com.tap.commons.util.BindAdapterMethods.marginDivider(this.listContainer, this.listContainer.getResources().getInteger(R.integer.recylerview_clear), (java.lang.Integer) null, this.listContainer.getResources().getInteger(R.integer.recylerview_clear), (java.lang.Integer) null, this.listContainer.getResources().getInteger(R.integer.recylerview_clear));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Reapplied for any dirty bit. With a null view model it receives null items and a
            // binding built from a null onItemBind; the three null arguments leave the adapter,
            // item ids and view holder factory to the library.
            BindingRecyclerViewAdapters.setAdapter(this.listContainer, BindingCollectionAdapters.toItemBinding(listViewModelOnItemBind), listViewModelItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    /**
     * Null because the layout includes no sub-layouts.
     */
    private static final IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    
    }
        public static ChoosePaymentGatewayNewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static ChoosePaymentGatewayNewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
            return android.databinding.DataBindingUtil.<ChoosePaymentGatewayNewBinding>inflate(inflater, R.layout.choose_payment_gateway_new, root, attachToRoot, bindingComponent);
        }
        public static ChoosePaymentGatewayNewBinding inflate(android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        /**
         * Inflates without a parent and routes through bind for the tag check.
         */
        public static ChoosePaymentGatewayNewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
            return bind(inflater.inflate(R.layout.choose_payment_gateway_new, null, false), bindingComponent);
        }
        public static ChoosePaymentGatewayNewBinding bind(android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static ChoosePaymentGatewayNewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
            // The root must carry this layout's tag; anything else fails with a RuntimeException.
            if (!"layout/choose_payment_gateway_new_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ChoosePaymentGatewayNewBinding(bindingComponent, view);
        }
}
