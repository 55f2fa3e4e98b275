/*
 * Binds a city list row to a CityViewModel, a filter string and an item click listener. Only the
 * view model is observed; the filter and the listener are plain fields whose setters just set a
 * dirty bit and schedule a rebind. executeBindings hands the filter and the city name to
 * highlightText for the row's text. A row click goes through one callback to the view model's
 * onClick with the clicked view and the listener held at that moment.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.orderonline.viewmodels.item.CityViewModel;

public class CityListItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private final CustomFontTextView mboundView1;
    
    private final LinearLayout mboundView0;
    private CityViewModel mCityModel;
    /**
     * Bit 0x1 means the view model changed, 0x2 the filter, 0x4 the click listener, 0x8 the city
     * name, and 0x10 a full rebind.
     */
    private long mDirtyFlags = -1L;
    private ListViewModel.OnItemClickListener mItemClickListener;
    /**
     * Attached to the row's root layout on a full rebind and forwards clicks with source id 1.
     */
    private final View.OnClickListener mCallback10;
    private String mFilterByString;
    
    public CityListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Two slots, both from tagged views, because this layout has no id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough for a full rebind, since both masks tested in
                // executeBindings include it.
                mDirtyFlags = 0x10L;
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
        // Accepts the three variables this layout declares and returns false for any other id.
        boolean variableSet = true;
        switch(variableId) {
            case BR.cityModel :
                setCityModel((CityViewModel) variable);
                break;
            case BR.filterByString :
                setFilterByString((String) variable);
                break;
            case BR.itemClickListener :
                setItemClickListener((ListViewModel.OnItemClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setCityModel(CityViewModel CityModel) {
        // Only the view model is observed, so cityName changes reach onFieldChange.
        updateRegistration(0, CityModel);
        this.mCityModel = CityModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cityModel);
        super.requestRebind();
    }
    public CityViewModel getCityModel() {
        return mCityModel;
    }
    public void setFilterByString(String FilterByString) {
        // A String cannot notify changes, so only a later call to this setter refreshes the
        // highlight.
        this.mFilterByString = FilterByString;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.filterByString);
        super.requestRebind();
    }
    public String getFilterByString() {
        return mFilterByString;
    }
    public void setItemClickListener(ListViewModel.OnItemClickListener ItemClickListener) {
        // Bit 0x4 is outside the 0x1b mask, so this schedules a pass that updates no view. The
        // listener matters only when the click handler reads it.
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }
    public ListViewModel.OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCityModel((CityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all maps to 0x1 and a cityName change maps to 0x8; other field ids return false.
     */
    private boolean onChangeCityModel(CityViewModel CityModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cityName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        java.lang.String cityModelCityName = null;
        teldevik.com.tap.orderonline.viewmodels.item.CityViewModel cityModel = mCityModel;
        java.lang.String filterByString = mFilterByString;
        teldevik.com.tap.commons.ListViewModel.OnItemClickListener itemClickListener = mItemClickListener;

        // 0x1b is 0x10 | 0x8 | 0x2 | 0x1. For example, a new filter sets 0x2, and 0x2 & 0x1b is
        // nonzero, so the name is reread and highlighted again against the new filter.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x1bL) != 0) {
                    if (cityModel != null) {
                        // read CityModel.cityName
                        cityModelCityName = cityModel.getCityName();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The click listener is set only on a full rebind; it reads the current model and
            // listener when the click happens.
            this.mboundView0.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Gets a null name when no view model is set, and a null filter until one is given.
            teldevik.com.tap.commons.util.BindAdapterMethods.highlightText(this.mboundView1, filterByString, cityModelCityName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        teldevik.com.tap.commons.ListViewModel.OnItemClickListener itemClickListener = mItemClickListener;
        // cityModel
        teldevik.com.tap.orderonline.viewmodels.item.CityViewModel cityModel = mCityModel;
        // cityModel != null
        boolean cityModelJavaLangObjectNull = false;



        // The listener is read at click time, so a new listener applies without any rebind; a
        // click with no view model is ignored.
        cityModelJavaLangObjectNull = (cityModel) != (null);
        if (cityModelJavaLangObjectNull) {


            cityModel.onClick(callbackArg_0, itemClickListener);
        }
    }

        public static CityListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static CityListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
            return android.databinding.DataBindingUtil.<CityListItemBinding>inflate(inflater, R.layout.city_list_item, root, attachToRoot, bindingComponent);
        }
        public static CityListItemBinding inflate(android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static CityListItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
            // Inflates without a parent and then applies bind's tag check.
            return bind(inflater.inflate(R.layout.city_list_item, null, false), bindingComponent);
        }
        public static CityListItemBinding bind(android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static CityListItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
            // A root without this layout's tag makes bind throw a RuntimeException.
            if (!"layout/city_list_item_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new CityListItemBinding(bindingComponent, view);
        }
    /**
     * With no includes and no id-only views, mapBindings fills slots only from tagged views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

}
