/*
 * Binds the checkout_layout view tree to one CheckoutPresenter, filling 17 binding slots, three of
 * which hold included bindings for the loyalty points panel, the cart list and the taxes layout.
 * Change notices from the presenter and its nested presenters and view models arrive through seven
 * observed slots, and each one sets bits in mDirtyFlags. executeBindings then takes a snapshot of
 * those bits, updates only the views whose masks match, and ends by running the included bindings.
 * User input flows back the other way: coupon typing writes offerApplied, and taps on the offers
 * button, loyalty checkbox, clear icon and checkout button call presenter methods. Nothing shows
 * presenter data until setMycartview supplies one.
 */
package teldevik.com.tap;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import teldevik.com.tap.commons.BaseCardView;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.CustomImageView;
import teldevik.com.tap.commons.Views.MaterialEditText;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.databinding.LayoutTaxesBinding;
import teldevik.com.tap.databinding.LoyaltyPointsPannelBinding;
import teldevik.com.tap.mydatabinding.CartListView;
import teldevik.com.tap.orderonline.presentor.CartListPresenter;
import teldevik.com.tap.orderonline.presentor.CheckoutPresenter;
import teldevik.com.tap.orderonline.presentor.TaxesLayoutPresenter;
import teldevik.com.tap.orderonline.viewmodels.item.CartOfferViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.CartListViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.TaxesListViewModel;

public class MyCartView extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Declares which layouts are included and at which binding slot index each one ends up.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Slot 1 (the inner LinearLayout) contains loyalty_points_pannel, placed at index 13, and
        // cart_list, placed at index 14.
        sIncludes.setIncludes(1, new String[]{"loyalty_points_pannel", "cart_list"},
                new int[]{13, 14}, new int[]{R.layout.loyalty_points_pannel, R.layout.cart_list});
        // Slot 10 (the taxes card) contains layout_taxes, placed at index 15.
        sIncludes.setIncludes(10, new String[]{"layout_taxes"},
                new int[]{15}, new int[]{R.layout.layout_taxes});
        // Views that the layout finds only by resource id, without a binding tag, so mapBindings
        // puts divder at index 12 and apply_code at index 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divder, 12);
        sViewsWithIds.put(R.id.apply_code, 16);
    }

    public final CustomFontTextView appliedCode;
    public final LinearLayout applyCode;
    public final CustomImageView clearCode;
    public final MaterialEditText coupoun;
    public final View divder;
    public final AppCompatCheckBox loyaltyApplied;
    public final LoyaltyPointsPannelBinding loyaltyPtsContainer;
    public final BaseCardView taxesContainerCardView;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LayoutTaxesBinding mboundView10;
    private final CartListView mboundView11;
    private final CustomFontButton mboundView111;
    private final RelativeLayout mboundView2;
    private final CustomFontButton mboundView6;
    private final LinearLayout mboundView7;
    private final CustomFontTextView mboundView9;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    /**
     * Two-way link for the coupon field: on each text change it copies the field's current text
     * into the presenter's offerApplied. It does nothing while no presenter is set. It is attached
     * to the field only in a full rebind (bit 0x2000).
     */
    private InverseBindingListener coupounandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(coupoun);
            CheckoutPresenter mycartview = mMycartview;
            boolean mycartviewJavaLangObjectNull = (mycartview) != (null);
            if (mycartviewJavaLangObjectNull) {
                mycartview.offerApplied = callbackArg_0;
            }
        }
    };
    /**
     * The single bound variable; it can be null, and every read of it below checks for null first.
     */
    private CheckoutPresenter mMycartview;
    /**
     * Cached checkout listener, created on first use and reused, so each rebind only swaps in the
     * presenter instead of allocating a new listener.
     */
    private OnClickListenerImpl mMycartviewCheckoutAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mMycartviewClearCouponAndroidViewViewOnClickListener;
    /**
     * Bit set of pending work. 0x1–0x1000 mark individual observed changes, and 0x2000 marks a
     * full rebind. The higher bits 0x4000–0x20000 are only added to the local copy during
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MyCartView(DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of observable slots; it matches localFieldId 0 through 6 in
        // onFieldChange.
        super(bindingComponent, root, 7);
        // Walks the root and returns one entry per binding index, 0 to 16, using sIncludes and
        // sViewsWithIds to place included bindings and id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.appliedCode = (CustomFontTextView) bindings[4];
        // Clears the binding tag that was used to locate this view, so the view's tag is free
        // again.
        this.appliedCode.setTag(null);
        this.applyCode = (LinearLayout) bindings[16];
        this.clearCode = (CustomImageView) bindings[5];
        this.clearCode.setTag(null);
        this.coupoun = (MaterialEditText) bindings[3];
        this.coupoun.setTag(null);
        this.divder = (View) bindings[12];
        this.loyaltyApplied = (AppCompatCheckBox) bindings[8];
        this.loyaltyApplied.setTag(null);
        this.loyaltyPtsContainer = (LoyaltyPointsPannelBinding) bindings[13];
        // Registers the included binding as a child, so this binding's invalidate, pending and
        // execute calls reach it.
        setContainedBinding(this.loyaltyPtsContainer);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LayoutTaxesBinding) bindings[15];
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (CartListView) bindings[14];
        setContainedBinding(this.mboundView11);
        this.mboundView111 = (CustomFontButton) bindings[11];
        this.mboundView111.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (CustomFontButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (CustomFontTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.taxesContainerCardView = (BaseCardView) bindings[10];
        this.taxesContainerCardView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        mCallback12 = new OnClickListener(this, 2);
        // Marks everything dirty so that the first executeBindings also installs the text watcher
        // and the fixed click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any finer bits, since 0x2000 is included in every
            // mask that executeBindings tests.
            mDirtyFlags = 8192;
        }
        // Invalidates the included bindings too, because their content depends on values this
        // binding pushes into them.
        loyaltyPtsContainer.invalidateAll();
        mboundView11.invalidateAll();
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, under the same lock that writers use, then asks each
        // included binding in turn.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loyaltyPtsContainer.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.mycartview is accepted; any other id leaves state unchanged and returns false.
        boolean variableSet = true;
        switch (variableId) {
            case BR.mycartview:
                setMycartview((CheckoutPresenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setMycartview(CheckoutPresenter Mycartview) {
        // Puts the presenter into observable slot 4, replacing whatever was there, so its property
        // changes reach onChangeMycartview.
        updateRegistration(4, Mycartview);
        this.mMycartview = Mycartview;
        synchronized (this) {
            // 0x10 is part of every presenter-derived mask in executeBindings, so a presenter swap
            // refreshes all dependent views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mycartview);
        super.requestRebind();
    }

    public CheckoutPresenter getMycartview() {
        return mMycartview;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMycartviewTaxesLayoutPresenter((TaxesLayoutPresenter) object, fieldId);
            case 1:
                return onChangeMycartviewTaxesLayoutPresenterTaxesListViewModel((TaxesListViewModel) object, fieldId);
            case 2:
                return onChangeLoyaltyPtsContainer((LoyaltyPointsPannelBinding) object, fieldId);
            case 3:
                return onChangeMycartviewCartListPresenterListViewModel((CartListViewModel) object, fieldId);
            case 4:
                return onChangeMycartview((CheckoutPresenter) object, fieldId);
            case 5:
                return onChangeMycartviewCartListPresenter((CartListPresenter) object, fieldId);
            case 6:
                return onChangeMycartviewCartOfferViewModel((CartOfferViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMycartviewTaxesLayoutPresenter(TaxesLayoutPresenter MycartviewTaxesLayoutPresenter, int fieldId) {
        // Any change notice other than BR._all for this object is ignored here, so it triggers no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMycartviewTaxesLayoutPresenterTaxesListViewModel(TaxesListViewModel MycartviewTaxesLayoutPresenterTaxesListViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoyaltyPtsContainer(LoyaltyPointsPannelBinding loyaltyPtsContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMycartviewCartListPresenterListViewModel(CartListViewModel MycartviewCartListPresenterListViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMycartview(CheckoutPresenter Mycartview, int fieldId) {
        // Maps each presenter property to its own bit. For example, a BR.msg change sets 0x80 and,
        // through mask 0x2090, refreshes only the loyalty panel message.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.msg) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.loyaltyEnabled) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.hasLoyaltyPointsToRedeem) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.pointsToRedeem) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMycartviewCartListPresenter(CartListPresenter MycartviewCartListPresenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMycartviewCartOfferViewModel(CartOfferViewModel MycartviewCartOfferViewModel, int fieldId) {
        // A change to offer (0x800) refreshes the visibility of the code, clear icon and coupon
        // field. A change to appliedCoupunText (0x1000) refreshes only the applied-code text.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.offer) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.appliedCoupunText) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start at neutral defaults (null, false, 0), which are the values pushed to
        // views when the presenter or a nested object is null.
        float mycartviewHasLoyaltyPointsToRedeemFloat05fFloat1f = 0f;
        java.lang.String appliedCoupunText = null;
        teldevik.com.tap.orderonline.presentor.TaxesLayoutPresenter MycartviewTaxesLayoutPresenter = null;
        boolean offer = false;
        java.lang.String msg = null;
        android.view.View.OnClickListener mycartviewCheckoutAndroidViewViewOnClickListener = null;
        boolean mycartviewIsLoyaltyEnabledMycartviewHasLoyaltyPointsToRedeemBooleanFalse = false;
        boolean mycartviewHasLoyaltyPointsToRedeem = false;
        teldevik.com.tap.orderonline.viewmodels.list.TaxesListViewModel MycartviewTaxesLayoutPresenterTaxesListViewModel = null;
        android.view.View.OnClickListener mycartviewClearCouponAndroidViewViewOnClickListener = null;
        java.lang.String pointsToRedeem = null;
        java.lang.String offerApplied = null;
        boolean mycartviewIsLoyaltyEnabled = false;
        teldevik.com.tap.orderonline.viewmodels.list.CartListViewModel MycartviewCartListPresenterListViewModel = null;
        boolean notOffer = false;
        teldevik.com.tap.orderonline.presentor.CheckoutPresenter mycartview = mMycartview;
        teldevik.com.tap.orderonline.presentor.CartListPresenter MycartviewCartListPresenter = null;
        teldevik.com.tap.orderonline.viewmodels.item.CartOfferViewModel MycartviewCartOfferViewModel = null;


        // 0x3ffb covers bits 0x1 through 0x2000 except 0x4, so a change flagged only by the
        // loyalty panel skips all presenter reads.
        if ((dirtyFlags & 0x3ffb) != 0) {


            // 0x2210 means a full rebind, a presenter swap, or a hasLoyaltyPointsToRedeem change.
            if ((dirtyFlags & 0x2210) != 0) {

                if (mycartview != null) {
                    // read mycartview.hasLoyaltyPointsToRedeem
                    mycartviewHasLoyaltyPointsToRedeem = mycartview.isHasLoyaltyPointsToRedeem();
                }

                boolean noLoyaltyPointsToRedeem = !mycartviewHasLoyaltyPointsToRedeem;

                if ((dirtyFlags & 0x2210) != 0) {
                    // Records which branch of the ternary applies in local bits: 0x8000 when there
                    // are no points, 0x4000 otherwise.
                    if (noLoyaltyPointsToRedeem) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // read (!mycartviewHasLoyaltyPointsToRedeem ? 0.5f : 1f)
                mycartviewHasLoyaltyPointsToRedeemFloat05fFloat1f = (noLoyaltyPointsToRedeem) ? (0.5f) : (1f);
            }
            if ((dirtyFlags & 0x2013) != 0) {

                if (mycartview != null) {
                    // read mycartview.taxesLayoutPresenter
                    MycartviewTaxesLayoutPresenter = mycartview.getTaxesLayoutPresenter();
                }
                // Re-registers slot 0 to the current taxes presenter, or to null, so notices from
                // a replaced presenter stop arriving and the new one's notices set 0x1.
                updateRegistration(0, MycartviewTaxesLayoutPresenter);


                if (MycartviewTaxesLayoutPresenter != null) {
                    // read mycartview.taxesLayoutPresenter.taxesListViewModel
                    MycartviewTaxesLayoutPresenterTaxesListViewModel = MycartviewTaxesLayoutPresenter.taxesListViewModel;
                }
                // The taxes list view model is observed in slot 1, so its general change sets 0x2
                // and pushes it again into the taxes layout.
                updateRegistration(1, MycartviewTaxesLayoutPresenterTaxesListViewModel);
            }
            if ((dirtyFlags & 0x2090) != 0) {

                if (mycartview != null) {
                    // read mycartview.msg
                    msg = mycartview.getMsg();
                }
            }
            // Only a presenter swap or a full rebind reaches this block, so the listeners and the
            // coupon text are re-read only then, not on single field changes.
            if ((dirtyFlags & 0x2010) != 0) {


                if (mycartview != null) {
                    // read mycartviewCheckoutAndroidViewViewOnClickListener
                    mycartviewCheckoutAndroidViewViewOnClickListener = ((mMycartviewCheckoutAndroidViewViewOnClickListener == null) ? (mMycartviewCheckoutAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMycartviewCheckoutAndroidViewViewOnClickListener).setValue(mycartview);
                }

                if (mycartview != null) {
                    // read mycartviewClearCouponAndroidViewViewOnClickListener
                    mycartviewClearCouponAndroidViewViewOnClickListener = ((mMycartviewClearCouponAndroidViewViewOnClickListener == null) ? (mMycartviewClearCouponAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mMycartviewClearCouponAndroidViewViewOnClickListener).setValue(mycartview);
                }

                if (mycartview != null) {
                    // read mycartview.offerApplied
                    offerApplied = mycartview.offerApplied;
                }
            }
            if ((dirtyFlags & 0x2410) != 0) {

                if (mycartview != null) {
                    // read mycartview.pointsToRedeem
                    pointsToRedeem = mycartview.getPointsToRedeem();
                }
            }
            // 0x2310 means a full rebind, a presenter swap, or a change to loyaltyEnabled or
            // hasLoyaltyPointsToRedeem.
            if ((dirtyFlags & 0x2310) != 0) {

                if (mycartview != null) {
                    // read mycartview.isLoyaltyEnabled
                    mycartviewIsLoyaltyEnabled = mycartview.isLoyaltyEnabled();
                }


                if ((dirtyFlags & 0x2310) != 0) {
                    if (mycartviewIsLoyaltyEnabled) {
                        // 0x20000 marks that loyalty is enabled, so the points flag must be known
                        // for the combined visibility below.
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2038) != 0) {

                if (mycartview != null) {
                    // read mycartview.cartListPresenter
                    MycartviewCartListPresenter = mycartview.cartListPresenter;
                }
                // Slots 5 and 3 follow the cart list presenter and its list view model, so
                // replacing either one re-pushes the list into the cart list binding.
                updateRegistration(5, MycartviewCartListPresenter);

                if (MycartviewCartListPresenter != null) {
                    // read mycartview.cartListPresenter.listViewModel
                    MycartviewCartListPresenterListViewModel = MycartviewCartListPresenter.listViewModel;
                }
                updateRegistration(3, MycartviewCartListPresenterListViewModel);
            }
            if ((dirtyFlags & 0x3850) != 0) {

                if (mycartview != null) {
                    // read mycartview.cartOfferViewModel
                    MycartviewCartOfferViewModel = mycartview.cartOfferViewModel;
                }
                // Slot 6 follows the cart offer view model. Its general, offer and appliedCoupunText field changes
                // set 0x40, 0x800 and 0x1000, which feed the coupon text and the offer blocks.
                updateRegistration(6, MycartviewCartOfferViewModel);


                if ((dirtyFlags & 0x3050) != 0) {

                    if (MycartviewCartOfferViewModel != null) {
                        // read mycartview.cartOfferViewModel.appliedCoupunText
                        appliedCoupunText = MycartviewCartOfferViewModel.getAppliedCoupunText();
                    }
                }
                if ((dirtyFlags & 0x2850) != 0) {

                    if (MycartviewCartOfferViewModel != null) {
                        // read mycartview.cartOfferViewModel.offer
                        offer = MycartviewCartOfferViewModel.isOffer();
                    }
                    // read !offer
                    notOffer = !offer;
                }
            }
        }
        // Covers the case where only loyaltyEnabled changed (0x100). The 0x2210 block was skipped,
        // so the points flag is read here. Example: enabled=true and points=true give a visible
        // loyalty row.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (mycartview != null) {
                // read mycartview.hasLoyaltyPointsToRedeem
                mycartviewHasLoyaltyPointsToRedeem = mycartview.isHasLoyaltyPointsToRedeem();
            }
        }
        if ((dirtyFlags & 0x2310) != 0) {
            // The loyalty row is shown only when loyalty is enabled and points are redeemable;
            // when loyalty is disabled the points flag is not consulted.
            mycartviewIsLoyaltyEnabledMycartviewHasLoyaltyPointsToRedeemBooleanFalse = (mycartviewIsLoyaltyEnabled) ? (mycartviewHasLoyaltyPointsToRedeem) : (false);
        }

        if ((dirtyFlags & 0x3050) != 0) {

            // Renders the applied coupon text through the project's htmlText adapter.
            BindAdapterMethods.htmlText(appliedCode, appliedCoupunText);
        }
        if ((dirtyFlags & 0x2850) != 0) {
            // The applied code and its clear icon are shown when an offer is active, and the
            // coupon input is shown only when none is active.
            BindAdapterMethods.showHide(appliedCode, offer);
            BindAdapterMethods.showHide(clearCode, offer);

            BindAdapterMethods.showHide(coupoun, notOffer);
        }
        if ((dirtyFlags & 0x2010) != 0) {
            clearCode.setOnClickListener(mycartviewClearCouponAndroidViewViewOnClickListener);
            // Pushes the presenter's coupon text into the field; together with the watcher this
            // gives the field two-way binding.
            TextViewBindingAdapter.setText(coupoun, offerApplied);
            mboundView111.setOnClickListener(mycartviewCheckoutAndroidViewViewOnClickListener);
        }
        // 0x2000 comes only from invalidateAll, so the watcher and the fixed callbacks are
        // installed once per full rebind, starting from the constructor.
        if ((dirtyFlags & 0x2000) != 0) {

            TextViewBindingAdapter.setTextWatcher(coupoun, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, coupounandroidTextAttrChanged);
            this.loyaltyApplied.setOnClickListener(mCallback12);
            this.mboundView6.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x02210L) != 0) {
            BindAdapterMethods.setAlpha(loyaltyApplied, mycartviewHasLoyaltyPointsToRedeemFloat05fFloat1f);
            // The loyalty checkbox accepts taps only when the presenter reports points to redeem.
            BindAdapterMethods.isClickable(loyaltyApplied, mycartviewHasLoyaltyPointsToRedeem);
            BindAdapterMethods.setAlpha(mboundView9, mycartviewHasLoyaltyPointsToRedeemFloat05fFloat1f);
        }
        if ((dirtyFlags & 0x2090) != 0) {

            // Only the message is pushed into the loyalty panel; the panel renders it in its own
            // executeBindings.
            loyaltyPtsContainer.setMsg(msg);
        }
        if ((dirtyFlags & 0x2013) != 0) {

            mboundView10.setTaxesListViewModel(MycartviewTaxesLayoutPresenterTaxesListViewModel);
        }
        if ((dirtyFlags & 0x2038) != 0) {

            mboundView11.setListViewModel(MycartviewCartListPresenterListViewModel);
        }
        if ((dirtyFlags & 0x2310) != 0) {


            BindAdapterMethods.showHide(mboundView7, mycartviewIsLoyaltyEnabledMycartviewHasLoyaltyPointsToRedeemBooleanFalse);


        }
        if ((dirtyFlags & 0x2410) != 0) {
            TextViewBindingAdapter.setText(mboundView9, pointsToRedeem);
        }
        // The included bindings run after this pass has set their variables, so they show the new
        // values in the same frame.
        executeBindingsOn(loyaltyPtsContainer);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView10);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                CheckoutPresenter mycartview = mMycartview;
                boolean mycartviewJavaLangObjectNull = (mycartview) != (null);

                if (mycartviewJavaLangObjectNull) {
                    mycartview.onClickGetOffers();
                }
                break;
            }
            case 2: {
                CheckoutPresenter mycartview = mMycartview;
                boolean mycartviewJavaLangObjectNull = (mycartview) != (null);

                if (mycartviewJavaLangObjectNull) {
                    mycartview.toggleApplyPoints(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Variants that take a parent inflate through DataBindingUtil with the given parent and attach
     * flag, using the default component when none is passed.
     */
    public static MyCartView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MyCartView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MyCartView>inflate(inflater, R.layout.checkout_layout, root, attachToRoot, bindingComponent);
    }

    public static MyCartView inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, then binds the detached root.
     */
    public static MyCartView inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.checkout_layout, null, false), bindingComponent);
    }

    public static MyCartView bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyCartView bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views whose root tag does not mark them as checkout_layout, by throwing a
        // RuntimeException that includes the tag found.
        if (!"layout/checkout_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyCartView(bindingComponent, view);
    }

    /**
     * Forwards clear-icon taps to the presenter's clearCoupon with the clicked view. setValue
     * returns null for a null presenter, so binding code can pass the result straight to
     * setOnClickListener.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private CheckoutPresenter value;

        public OnClickListenerImpl1 setValue(CheckoutPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.clearCoupon(arg0);
        }
    }

    /**
     * Same pattern for the checkout button: taps go to the presenter's Checkout, and a null
     * presenter yields a null listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private CheckoutPresenter value;

        public OnClickListenerImpl setValue(CheckoutPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.Checkout(arg0);
        }
    }
}
