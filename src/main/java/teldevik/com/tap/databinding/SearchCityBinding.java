/*
 * Binds the city search sheet to an observed SearchCityPresenter and drives an included error
 * layout as a child binding. Before a city is chosen the city list shows; once one is chosen, the
 * chosen city and the locality list show in its place. onFieldChange sorts property changes into
 * three bits: whole object, search text, or anything else. executeBindings redraws the matching
 * groups and then runs the child's bindings. invalidateAll also invalidates the child, and
 * hasPendingBindings counts the child's pending work.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.mydatabinding.CustomErrorView;
import teldevik.com.tap.orderonline.presentor.SearchCityPresenter;

/**
 * Binds the city and locality sheet (search_city): the search field, detect-location, the chosen
 * city, the city list or the locality list, and the "no match" block (error_layout).
 */
public class SearchCityBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0, the root, includes error_layout as binding index 6, out of seven bindings.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"error_layout"}, new int[]{6}, new int[]{R.layout.error_layout});
    }

    public final EditText search;
    public final CustomFontButton detectLocation;
    public final CustomFontTextView selectedCity;
    public final RecyclerView cityList;
    public final RecyclerView localityList;
    public final CustomErrorView error;
    private SearchCityPresenter mSearchCityModel;
    private final View.OnClickListener mCallback1;
    /**
     * -1 until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public SearchCityBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, slot 0, holds the presenter.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.search = (EditText) bindings[1];
        this.search.setTag(null);
        this.detectLocation = (CustomFontButton) bindings[2];
        this.detectLocation.setTag(null);
        this.selectedCity = (CustomFontTextView) bindings[3];
        this.selectedCity.setTag(null);
        this.cityList = (RecyclerView) bindings[4];
        this.cityList.setTag(null);
        this.localityList = (RecyclerView) bindings[5];
        this.localityList.setTag(null);
        this.error = (CustomErrorView) bindings[6];
        // Registers the included error binding as contained in this one.
        setContainedBinding(this.error);
        setRootTag(root);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in every mask below, so a full rebind sets the search text, visibility, both
            // adapters, the listener and the error message.
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its views are redrawn in the same pass.
        error.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding.
        return error.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.searchCityModel) {
            return false;
        }
        // Observes the new presenter in slot 0 so its property changes reach onFieldChange.
        updateRegistration(0, (SearchCityPresenter) variable);
        mSearchCityModel = (SearchCityPresenter) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchCityModel);
        super.requestRebind();
        return true;
    }

    /**
     * The search text is set only when it changes; any other property (citySelected,
     * selectedCityText, showError) redraws the other views.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: a citySelected change sets 0x2, which the 0x7 test contains, so the
            // visibility and error state are redrawn. The search field, tested by 0xd, is left
            // alone, so text being typed is not reset by other changes.
            mDirtyFlags |= fieldId == BR._all ? 0x1L : fieldId == BR.search ? 0x8L : 0x2L;
        }
        // Every change returns true, because any id that is not matched falls into the 0x2 group.
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchCityPresenter model = mSearchCityModel;
        // 0xd covers the whole model (0x1), a full rebind (0x4) and the search text (0x8).
        if ((dirtyFlags & 0xdL) != 0 && model != null) {
            TextViewBindingAdapter.setText(this.search, model.getSearch());
        }
        if ((dirtyFlags & 0x7L) != 0 && model != null) {
            TextViewBindingAdapter.setText(this.selectedCity, model.getSelectedCityText());
            BindAdapterMethods.showHide(this.selectedCity, model.isCitySelected());
            BindAdapterMethods.showHide(this.cityList, !model.isCitySelected());
            BindAdapterMethods.showHide(this.localityList, model.isCitySelected());
            // Passes showError on to the included error binding.
            this.error.setShowError(model.isShowError());
        }
        // 0x5 leaves out both property bits, so the two adapters are set again only for a new
        // model or on a full rebind.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            BindingRecyclerViewAdapters.setAdapter(this.cityList, model.listViewModel.getItemView(), model.listViewModel.items, null, null, null);
            BindingRecyclerViewAdapters.setAdapter(this.localityList, model.suggestedLocationListViewModel.getItemView(), model.suggestedLocationListViewModel.items, null, null, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.detectLocation.setOnClickListener(mCallback1);
            // The no-city message is a fixed string, so it is set only on a full rebind.
            this.error.setErrorMessageModel(getRoot().getResources().getString(R.string.error_no_city));
        }
        // Runs the child's pending bindings after this binding's own, including the values set on
        // it above.
        executeBindingsOn(error);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Only one click source exists, so the id is not checked.
        if (mSearchCityModel != null) {
            mSearchCityModel.DetectLocation(callbackArg_0);
        }
    }

    public static SearchCityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws.
        if (!"layout/search_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchCityBinding(bindingComponent, view);
    }
}
