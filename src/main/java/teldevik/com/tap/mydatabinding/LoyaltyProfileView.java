/*
 * Binds a LoyaltyProfilePresenter to the points screen and to an included loyalty_profile_options
 * layout. It observes the presenter and treats every property change like a new presenter, bit
 * 0x1, while invalidateAll sets 0x2. Either bit recomputes the four texts together. The included
 * binding is invalidated, checked for pending work and executed along with this one, so callers
 * only deal with the outer binding.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.databinding.LoyaltyProfileOptionsBinding;
import teldevik.com.tap.loyalty.presenter.LoyaltyProfilePresenter;

/**
 * Binds the points screen (fragment_loyalty_profile): the balance with its name, its worth, the
 * expiry and the no-points texts of loyaltyProfileModel, which it observes; its toolbar and the
 * included rows (loyaltyContainer).
 */
public class LoyaltyProfileView extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the root at 0, four texts at 1 to 4, the included layout placed under the
        // root (index 0 of setIncludes) into slot 5, and the toolbar.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"loyalty_profile_options"}, new int[]{5},
                new int[]{R.layout.loyalty_profile_options});
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found only by its id, into slot 6; it has no binding expression, which is
        // why its tag is left as it is.
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    private final View mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    public final LoyaltyProfileOptionsBinding loyaltyContainer;
    public final Toolbar toolbar;
    private LoyaltyProfilePresenter mLoyaltyProfileModel;
    /**
     * -1 leaves every bit set, so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    public LoyaltyProfileView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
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
        this.loyaltyContainer = (LoyaltyProfileOptionsBinding) bindings[5];
        // Registers the include as a child of this binding, so its rebind requests are run through
        // this one.
        setContainedBinding(this.loyaltyContainer);
        this.toolbar = (Toolbar) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind also refreshes the included rows.
        loyaltyContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending work here.
        return loyaltyContainer.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.loyaltyProfileModel) {
            setLoyaltyProfileModel((LoyaltyProfilePresenter) variable);
            return true;
        }
        return false;
    }

    public void setLoyaltyProfileModel(LoyaltyProfilePresenter loyaltyProfileModel) {
        // Moves the property listener to this presenter so its changes reach onFieldChange; null
        // drops it.
        updateRegistration(0, loyaltyProfileModel);
        this.mLoyaltyProfileModel = loyaltyProfileModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loyaltyProfileModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // any property of loyaltyProfileModel: every text reads several of them
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoyaltyProfilePresenter model = mLoyaltyProfileModel;
        String points = null;
        String worth = null;
        String expiry = null;
        String noPoints = null;
        // Texts are built only for a pending change with a presenter; with no presenter all four
        // stay null and the views are cleared. For example, 120 points named Stars give the
        // balance text "120 Stars".
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            // loyaltyPoints + " " + loyaltyName; @string/label_loyalty_worth(currency, worth)
            points = model.getLoyaltyPoints() + " " + model.getLoyaltyName();
            // The worth string comes from the label_loyalty_worth resource, with the currency and
            // the worth as its two arguments.
            worth = mboundView2.getResources().getString(R.string.label_loyalty_worth, model.getCurrency(), model.getWorth());
            expiry = model.getExpiryString();
            noPoints = model.getNoLoyaltyPointsString();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, points);
            TextViewBindingAdapter.setText(this.mboundView2, worth);
            TextViewBindingAdapter.setText(this.mboundView3, expiry);
            // The expiry and no-points strings go both to their text and to showHide, which sets
            // each view's visibility from that string.
            BindAdapterMethods.showHide(this.mboundView3, expiry);
            TextViewBindingAdapter.setText(this.mboundView4, noPoints);
            BindAdapterMethods.showHide(this.mboundView4, noPoints);
        }
        // Runs after this binding's own views, so the include is bound on every pass, even when no
        // bit of this binding was set.
        executeBindingsOn(loyaltyContainer);
    }

    public static LoyaltyProfileView bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_loyalty_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoyaltyProfileView(bindingComponent, view);
    }
}
