/*
 * Binds the pickup screen to an observed PickupPresenter. The city button shows the chosen city or
 * a prompt, the outlet list gets the presenter's list model, and the city and search buttons call
 * back into the presenter. onFieldChange marks 0x1 for a whole-object change and 0x2 for a city
 * text change. executeBindings redraws only the groups those bits hit and attaches both listeners
 * on a full rebind. The two listeners share _internalCallbackOnClick and are told apart by id.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.presentor.PickupPresenter;

/**
 * Binds the pickup tab (pickup_fragment): the chosen city (or "Choose city"), the full-screen
 * search, and the outlets. Bits: 0x1 model, 0x2 selectedCityText (191), 0x4 full.
 */
public class PickupFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts and no extra id-only views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final CustomFontButton chooseCity;
    public final CustomFontButton searchOutlets;
    public final RecyclerView outletList;
    private PickupPresenter mPickupModel;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * -1 until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public PickupFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, slot 0, holds the presenter.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.chooseCity = (CustomFontButton) bindings[1];
        this.chooseCity.setTag(null);
        this.searchOutlets = (CustomFontButton) bindings[2];
        this.searchOutlets.setTag(null);
        this.outletList = (RecyclerView) bindings[3];
        this.outletList.setTag(null);
        setRootTag(root);
        // Id 1 is the city button and id 2 the search button.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in all three masks below, so a full rebind redraws everything and attaches
            // the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.pickupModel) {
            return false;
        }
        // Observes the new presenter in slot 0 so its property changes reach onFieldChange.
        updateRegistration(0, (PickupPresenter) variable);
        mPickupModel = (PickupPresenter) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pickupModel);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a selectedCityText change gives 0x2, which only the 0x7 test contains, so the
        // button text is redrawn and the outlet adapter is left as it is. Other properties give 0,
        // return false and are ignored.
        long bit = fieldId == BR._all ? 0x1L : fieldId == BR.selectedCityText ? 0x2L : 0;
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return bit != 0;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PickupPresenter model = mPickupModel;
        if ((dirtyFlags & 0x7L) != 0 && model != null) {
            String city = model.getSelectedCityText();
            // When Utils.checkNullOrEmpty holds for the city, the choose_city string is shown in
            // its place.
            TextViewBindingAdapter.setText(this.chooseCity, Utils.checkNullOrEmpty(city) ? chooseCity.getResources().getString(R.string.choose_city) : city);
        }
        // 0x5 leaves out the city-text bit, so the adapter is set again only for a new or wholly
        // changed presenter, or on a full rebind.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            BindingRecyclerViewAdapters.setAdapter(this.outletList, model.outletListViewModel.getItemView(), model.outletListViewModel.items, null, null, null);
        }
        // The listeners read the presenter at click time, so they are attached once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.chooseCity.setOnClickListener(mCallback1);
            this.searchOutlets.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Clicks before a presenter is set are dropped.
        if (mPickupModel == null) {
            return;
        }
        // Any id other than 1 goes to the search handler.
        if (sourceId == 1) {
            mPickupModel.onChooseCityClicked(callbackArg_0);
        } else {
            mPickupModel.onSearchClicked(callbackArg_0);
        }
    }

    public static PickupFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws.
        if (!"layout/pickup_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PickupFragmentBinding(bindingComponent, view);
    }
}
