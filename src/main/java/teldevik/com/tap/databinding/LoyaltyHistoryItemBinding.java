/*
 * Fills a history row's four text views from a LoyaltyHistoryViewModel. Setting the model raises
 * bit 0x1 and requests a rebind. executeBindings then copies the description, date, points and
 * remaining points, and passes isShowRemainingPoints to BindAdapterMethods.showHide for the last
 * view.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.loyalty.viewmodels.item.LoyaltyHistoryViewModel;

/**
 * Binds a points history row (loyalty_history_item): what for, when, the points, and the balance
 * after where the row shows it.
 */
public class LoyaltyHistoryItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final View mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private LoyaltyHistoryViewModel mLoyaltyHistoryItemModel;
    private ListViewModel.OnItemClickListener mItemClickListener;
    /**
     * The -1 start is overwritten with 0x2 by invalidateAll in the constructor; 0x1 marks a newly
     * set model.
     */
    private long mDirtyFlags = -1L;

    public LoyaltyHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five tagged views: the root at 0, then the four text views at 1 to 4, in the order
        // executeBindings fills them.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation sets only 0x2, which the 0x3 mask in executeBindings treats the
            // same as a new model.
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
            case BR.loyaltyHistoryItemModel:
                this.mLoyaltyHistoryItemModel = (LoyaltyHistoryViewModel) variable;
                // The bit is raised under the lock executeBindings uses to read and clear it, so a
                // model set during a pass is picked up by the next one.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                // Tells observers of this binding object that the variable changed; the rebind
                // below is what actually updates the views.
                notifyPropertyChanged(BR.loyaltyHistoryItemModel);
                super.requestRebind();
                return true;
            case BR.itemClickListener:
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
        // Read once into a local so all five writes use the same model, even if setVariable
        // replaces the field meanwhile.
        LoyaltyHistoryViewModel model = mLoyaltyHistoryItemModel;
        // With a null model nothing is written and the views keep whatever they last showed; for
        // example, flags of 0x2 with no model set yet leave the layout's own text.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            TextViewBindingAdapter.setText(this.mboundView1, model.getDescription());
            TextViewBindingAdapter.setText(this.mboundView2, model.getDate());
            TextViewBindingAdapter.setText(this.mboundView3, model.getPoints());
            TextViewBindingAdapter.setText(this.mboundView4, model.getRemainingPoints());
            // Visibility comes from a separate boolean, so the remaining-points text is filled
            // even on rows where it stays hidden.
            BindAdapterMethods.showHide(this.mboundView4, model.isShowRemainingPoints());
        }
    }

    public static LoyaltyHistoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag, so a binding is never built on
        // the wrong layout.
        if (!"layout/loyalty_history_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoyaltyHistoryItemBinding(bindingComponent, view);
    }
}
