/*
 * Hosts two included module_list_item rows and drives them from this layout's variables. Setting
 * the context builds each row's ModuleViewItem through ModuleViewItem.getInstance and pushes it
 * into the child binding. Setting the click listener pushes that same listener into both children.
 * invalidateAll and hasPendingBindings cover the children as well. executeBindings ends by running
 * the children's bindings in the same pass, so the parent and both rows update together.
 */
package teldevik.com.tap.databinding;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.loyalty.presenter.LoyaltyProfilePresenter;
import teldevik.com.tap.orderonline.viewmodels.item.ModuleViewItem;

/**
 * Binds the rows of the points screen (loyalty_profile_options): two module rows,
 * ModuleViewItem.getInstance(-13, contextModel, true) (explore) and (-11, ...) (history), whose
 * taps go to itemClickListener.
 */
public class LoyaltyProfileOptionsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three binding slots: slot 0 is the root, which includes module_list_item twice; the
        // includes land in binding slots 1 and 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"module_list_item", "module_list_item"}, new int[]{1, 2},
                new int[]{R.layout.module_list_item, R.layout.module_list_item});
        sViewsWithIds = null;
    }

    private final View mboundView0;
    private final ModuleListItemBinding mboundView1;
    private final ModuleListItemBinding mboundView2;
    private Context mContextModel;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private LoyaltyProfilePresenter mLoyaltyProfileModel;
    /**
     * Bits: 0x1 means the context was set, 0x2 means the listener was set, and 0x8 means a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public LoyaltyProfileOptionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ModuleListItemBinding) bindings[1];
        // Registering the child as contained links it to this binding, so the child's own rebind
        // requests are routed through this one.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (ModuleListItemBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, because executeBindingsOn below only runs a child that
        // has pending bindings.
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either row counts, because those rows are only bound from this binding's
        // executeBindings.
        return mboundView1.hasPendingBindings() || mboundView2.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.contextModel:
                setContextModel((Context) variable);
                return true;
            case BR.itemClickListener:
                setItemClickListener((ListViewModel.OnItemClickListener) variable);
                return true;
            case BR.loyaltyProfileModel:
                setLoyaltyProfileModel((LoyaltyProfilePresenter) variable);
                return true;
        }
        return false;
    }

    public void setContextModel(Context contextModel) {
        this.mContextModel = contextModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contextModel);
        super.requestRebind();
    }

    public void setItemClickListener(ListViewModel.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    public void setLoyaltyProfileModel(LoyaltyProfilePresenter loyaltyProfileModel) {
        this.mLoyaltyProfileModel = loyaltyProfileModel;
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
        Context contextModel = mContextModel;
        // 0x9 covers a new context or a full invalidation. With a null context the rows keep
        // whatever moduleModel they already had, which is null at first.
        if ((dirtyFlags & 0x9L) != 0 && contextModel != null) {
            // Each pass that has a context calls getInstance again, so the rows' models follow the
            // latest context.
            mboundView1.setVariable(BR.moduleModel, ModuleViewItem.getInstance(-13, contextModel, true));
            mboundView2.setVariable(BR.moduleModel, ModuleViewItem.getInstance(-11, contextModel, true));
        }
        // 0xa covers a new listener or a full invalidation. Example: setItemClickListener alone
        // leaves 0x2, so 0x2 & 0x9 is 0 and the module models are left alone, while both rows get
        // the listener.
        if ((dirtyFlags & 0xaL) != 0) {
            mboundView1.setVariable(BR.itemClickListener, mItemClickListener);
            mboundView2.setVariable(BR.itemClickListener, mItemClickListener);
        }
        // Runs the children now, so their rows reflect the values pushed above in this same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }

    public static LoyaltyProfileOptionsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag.
        if (!"layout/loyalty_profile_options_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoyaltyProfileOptionsBinding(bindingComponent, view);
    }
}
