/*
 * Binds a ModuleViewItem to a row with a name, an arrow view and a divider view, and hands taps to
 * the list's listener. Setting moduleModel raises bit 0x1 and requests a rebind. executeBindings
 * reads the name, the two show flags and whether getData() is non-null, then writes them all
 * together, also choosing whether the root gets the click callback. The listener is read only at
 * tap time, so setting it needs no rebind.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.viewmodels.item.ModuleViewItem;

/**
 * Binds a module row (module_list_item): its name, arrow and divider, and a tap passed to the
 * list's listener. A separator (null data) has no name and takes no tap.
 */
public class ModuleListItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final View mboundView0;
    public final CustomFontTextView moduleName;
    private final View mboundView2;
    private final View mboundView3;
    private ModuleViewItem mModuleModel;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private final View.OnClickListener mCallback1;
    /**
     * 0x1 means a new moduleModel and 0x2 a full invalidation; the -1 start is replaced by 0x2 in
     * the constructor.
     */
    private long mDirtyFlags = -1L;

    public ModuleListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four tagged views: root, name, arrow and divider, in slots 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.moduleName = (CustomFontTextView) bindings[1];
        this.moduleName.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Created after the views are mapped and before invalidateAll, so it already exists for
        // the first executeBindings that may attach it.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
            case BR.moduleModel:
                this.mModuleModel = (ModuleViewItem) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(BR.moduleModel);
                super.requestRebind();
                return true;
            case BR.itemClickListener:
                // Stored without a dirty bit, because the callback reads this field when the row
                // is tapped.
                this.mItemClickListener = (ListViewModel.OnItemClickListener) variable;
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModuleViewItem moduleModel = mModuleModel;
        // These defaults stand for a null model: no name, false for both show flags, and no click
        // callback.
        String moduleModelName = null;
        boolean moduleModelShowArrow = false;
        boolean moduleModelShowDivider = false;
        boolean moduleModelDataNotNull = false;
        // Example: a model whose getData() is null leaves moduleModelDataNotNull false, so the
        // root gets a null listener; with non-null data it gets mCallback1.
        if ((dirtyFlags & 0x3L) != 0 && moduleModel != null) {
            moduleModelName = moduleModel.getName();
            moduleModelShowArrow = moduleModel.isShowArrow();
            moduleModelShowDivider = moduleModel.isShowDivider();
            moduleModelDataNotNull = moduleModel.getData() != null;
        }
        // Kept separate from the check above, so a null model still writes the defaults on a model
        // or full pass instead of leaving the previous values.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.moduleName, moduleModelName);
            BindAdapterMethods.showHide(this.mboundView2, moduleModelShowArrow);
            BindAdapterMethods.showHide(this.mboundView3, moduleModelShowDivider);
            // A null listener removes the callback from an earlier model, so once the model has no
            // data, taps stop reaching the listener.
            this.mboundView0.setOnClickListener(moduleModelDataNotNull ? mCallback1 : null);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // itemClickListener.onItemClick(moduleModel), skipped without a listener
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(mModuleModel);
        }
    }

    public static ModuleListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag; this is also the binding the
        // loyalty options screen receives for its included rows.
        if (!"layout/module_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ModuleListItemBinding(bindingComponent, view);
    }
}
