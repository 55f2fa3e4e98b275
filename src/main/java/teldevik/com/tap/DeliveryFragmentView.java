/*
 * Binds the delivery_fragment layout to a DeliveryPresenter and keeps its views in step with the
 * presenter's state. The constructor collects sixteen view slots, setDeliveryModel registers the
 * presenter as the one observed object, and each presenter property change sets one bit in
 * mDirtyFlags. When executeBindings runs, it takes and clears those bits, reads only the presenter
 * values the bits call for, and works out visibility, text, drawables and alpha from the location,
 * open, pre-order and validity states. Bits 0x1 to 0x200 stand for the model and its properties
 * and 0x400 for a full refresh; higher bits and dirtyFlags2 are set during a pass to record which
 * arm of each condition still needs inputs read. Clicks on five views come back through
 * _internalCallbackOnClick and are forwarded to the presenter.
 */
package teldevik.com.tap;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import teldevik.com.tap.commons.OnMapReadyCallback;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.CustomImageView;
import teldevik.com.tap.commons.Views.CustomMapView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.models.OutletModel;
import teldevik.com.tap.orderonline.presentor.DeliveryPresenter;

/**
 * Implements the click-listener callback interface so that the five listener objects created in
 * the constructor report back to _internalCallbackOnClick with their numeric ids; mDeliveryModel
 * is the only bound variable.
 */
public class DeliveryFragmentView extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by their resource id rather than by a binding tag, each mapped to its slot index
     * in the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 14 and 15 sit after the tagged views 0 to 13, which is why the constructor reads
        // them without clearing a tag.
        sViewsWithIds.put(R.id.map_view_container, 14);
        sViewsWithIds.put(R.id.estimated_delivery, 15);
    }

    // views
    public final android.widget.FrameLayout chooseLocation;
    /**
     * Shown either for a closed outlet with a valid selection or for a named but invalid location;
     * its text goes through BindAdapterMethods.htmlText.
     */
    public final teldevik.com.tap.commons.Views.CustomFontTextView deliveryNotAvailableMessage;
    public final teldevik.com.tap.commons.Views.CustomFontTextView estimatedDelivery;
    /**
     * Row holding the estimated delivery value; it is made INVISIBLE rather than GONE when hidden.
     */
    public final android.widget.LinearLayout estimatedDeliveryContainer;
    public final teldevik.com.tap.commons.Views.CustomFontTextView estimatedDeliveryValue;
    /**
     * Receives the presenter's OnMapReadyCallback and its show/hide state through
     * BindAdapterMethods.
     */
    public final teldevik.com.tap.commons.Views.CustomMapView map;
    /**
     * Shown whenever the map is hidden; its drawable depends on the location name and on validity.
     */
    public final teldevik.com.tap.commons.Views.CustomImageView mapStatusIcon;
    public final android.widget.FrameLayout mapViewContainer;
    /**
     * The root ScrollView and locationButton are private; executeBindings is the only code here
     * that writes the button.
     */
    private final android.widget.ScrollView rootScrollView;
    private final teldevik.com.tap.commons.Views.CustomFontButton locationButton;
    /**
     * Its visibility depends only on locationNameAvailable and locationDetected.
     */
    public final teldevik.com.tap.commons.Views.CustomFontTextView message;
    public final teldevik.com.tap.commons.Views.CustomImageView orIcon;
    /**
     * Its text and visibility both follow locationSelectedValid; its click goes to
     * onOrderLaterClicked through listener id 4.
     */
    public final teldevik.com.tap.commons.Views.CustomFontButton orderLater;
    public final teldevik.com.tap.commons.Views.CustomFontButton orderNow;
    /**
     * Visible only for a valid location in pre-order-only mode; its click also goes to
     * onOrderLaterClicked, through listener id 3.
     */
    public final teldevik.com.tap.commons.Views.CustomFontButton orderNowPreorder;
    public final teldevik.com.tap.commons.Views.CustomFontButton pickupButton;
    // variables
    private DeliveryPresenter mDeliveryModel;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Second word of pending bits. Property changes never set it, so within executeBindings its
     * local copy holds only bits set during the pass: 0x1 and 0x8 for an invalid selection, 0x2
     * and 0x4 for open and closed, and 0x10 for a valid selection that needs the open or closed
     * Order Now text. Both words start as all ones, but the constructor's invalidateAll replaces
     * them with 0x400 and 0.
     */
    private long mDirtyFlags2 = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnClickListener mCallback118;
    /**
     * Each listener carries a fixed id (118→1, 119→2, 120→3, 121→4, 122→5), and
     * _internalCallbackOnClick switches on that id.
     */
    private final android.view.View.OnClickListener mCallback121;
    private final android.view.View.OnClickListener mCallback119;
    private final android.view.View.OnClickListener mCallback122;
    private final android.view.View.OnClickListener mCallback120;

    /**
     * Expects a root whose views carry the delivery_fragment binding tags; bind() checks the root
     * tag before calling here.
     */
    public DeliveryFragmentView(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, which setDeliveryModel uses as local field id
        // 0.
        super(bindingComponent, root, 1);
        // Collects the layout's views into 16 slots: tagged views at indexes 0 to 13 and the two
        // id-mapped views at 14 and 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.chooseLocation = (android.widget.FrameLayout) bindings[4];
        // The tag used to find each tagged view is cleared here; views found by id, in slots 14
        // and 15, are left untouched.
        this.chooseLocation.setTag(null);
        this.deliveryNotAvailableMessage = (teldevik.com.tap.commons.Views.CustomFontTextView) bindings[6];
        this.deliveryNotAvailableMessage.setTag(null);
        this.estimatedDelivery = (teldevik.com.tap.commons.Views.CustomFontTextView) bindings[15];
        this.estimatedDeliveryContainer = (android.widget.LinearLayout) bindings[7];
        this.estimatedDeliveryContainer.setTag(null);
        this.estimatedDeliveryValue = (teldevik.com.tap.commons.Views.CustomFontTextView) bindings[8];
        this.estimatedDeliveryValue.setTag(null);
        this.map = (teldevik.com.tap.commons.Views.CustomMapView) bindings[1];
        this.map.setTag(null);
        this.mapStatusIcon = (teldevik.com.tap.commons.Views.CustomImageView) bindings[2];
        this.mapStatusIcon.setTag(null);
        this.mapViewContainer = (android.widget.FrameLayout) bindings[14];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.locationButton = (teldevik.com.tap.commons.Views.CustomFontButton) bindings[5];
        this.locationButton.setTag(null);
        this.message = (teldevik.com.tap.commons.Views.CustomFontTextView) bindings[3];
        this.message.setTag(null);
        this.orIcon = (teldevik.com.tap.commons.Views.CustomImageView) bindings[11];
        this.orIcon.setTag(null);
        this.orderLater = (teldevik.com.tap.commons.Views.CustomFontButton) bindings[12];
        this.orderLater.setTag(null);
        this.orderNow = (teldevik.com.tap.commons.Views.CustomFontButton) bindings[9];
        this.orderNow.setTag(null);
        this.orderNowPreorder = (teldevik.com.tap.commons.Views.CustomFontButton) bindings[10];
        this.orderNowPreorder.setTag(null);
        this.pickupButton = (teldevik.com.tap.commons.Views.CustomFontButton) bindings[13];
        this.pickupButton.setTag(null);
        // Stores this binding on the root view so the framework can find it from that view.
        setRootTag(root);
        // listeners
        mCallback118 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback121 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback119 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback122 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback120 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Queues the first full pass; until it runs, no view shows presenter data and no click
        // listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x400 is the full-refresh bit. Every mask built from property bits in
                // executeBindings includes it, so all derived values are recomputed, and the click
                // listeners, guarded by 0x400 alone, are attached.
                mDirtyFlags = 0x400L;
                mDirtyFlags2 = 0x0L;
        }
        // Asks the framework to run executeBindings later rather than binding synchronously here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while either word still has a bit set; executeBindings zeroes both as soon as
            // it starts, so this turns false once a pass has begun.
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.deliveryModel is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.deliveryModel == variableId) {
            setDeliveryModel((DeliveryPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeliveryModel(DeliveryPresenter DeliveryModel) {
        // Moves observation to this presenter so its property changes reach onFieldChange with
        // local field id 0.
        updateRegistration(0, DeliveryModel);
        this.mDeliveryModel = DeliveryModel;
        synchronized(this) {
            // Bit 0x1 is in every property mask, so a new presenter recomputes every derived value
            // except the one-time listener attachment, which is guarded by 0x400 alone.
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding learn that the deliveryModel variable changed.
        notifyPropertyChanged(BR.deliveryModel);
        super.requestRebind();
    }
    public DeliveryPresenter getDeliveryModel() {
        return mDeliveryModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the presenter, exists. Returning true tells the framework a rebind is
        // needed; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDeliveryModel((DeliveryPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeliveryModel(DeliveryPresenter DeliveryModel, int fieldId) {
        // Each presenter property maps to one bit, from 0x1 for a whole-object change (BR._all) up
        // to 0x200 for preOrder; executeBindings tests groups of these bits to decide which views
        // to refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showMap) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.locationNameAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.locationSelectedValid) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.locationDetected) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.selectedLocationName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.locationOpen) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.outletClosedError) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.preOrderOnly) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.preOrder) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Any property id not listed returns false and causes no rebind; onMapReadyCallback, for
        // instance, is re-read only under bit 0x1 or 0x400 (mask 0x401).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags2 = 0;
        // Copies and clears both words under the lock, so a change that arrives while views are
        // being written sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags2 = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        // field data extracted
        boolean locationNameAvailable = false;
        String deliveryNotAvailableText = null;
        int messageVisibility = 0;
        OutletModel selectedOutletViewModel = null;
        int estimatedDeliveryContainerVisibility = 0;
        Drawable locationStatusIcon = null;
        String orderLaterText = null;
        Drawable mapStatusIconDrawable = null;
        boolean locationNameAvailableAndInvalid = false;
        int deliveryNotAvailableVisibility = 0;
        boolean validAndNotPreOrderOnly = false;
        boolean locationClosed = false;
        int orderNowPreorderVisibility = 0;
        float orderNowAlpha = 0F;
        boolean validAndPreOrder = false;
        boolean preOrder = false;
        String openOrderNowText = null;
        int orIconVisibility = 0;
        boolean locationDetected = false;
        String locationButtonText = null;
        String outletClosedError = null;
        boolean validAndOpen = false;
        boolean locationSelectedInvalid = false;
        boolean locationOpen = false;
        boolean notPreOrderOnly = false;
        int locationDetectedMessageVisibility = 0;
        int pickupButtonVisibility = 0;
        boolean showMap = false;
        int orderLaterVisibility = 0;
        int orderNowVisibility = 0;
        String selectedLocationName = null;
        String estimatedTime = null;
        boolean showMapStatusIcon = false;
        String estimatedDeliveryText = null;
        OnMapReadyCallback onMapReadyCallback = null;
        boolean locationSelectedValid = false;
        boolean closedAndValid = false;
        boolean preOrderOnly = false;
        String orderNowText = null;
        // The presenter is read once, so the whole pass uses one object. Every read below is
        // null-guarded: with no presenter, booleans stay false and strings stay null, so the map
        // is hidden, the status icon shows ic_location_not_detected, and the location button shows
        // the choose_location string.
        DeliveryPresenter deliveryModel = mDeliveryModel;

        // 0x7ff is the union of all eleven low bits, so this block runs for any property change or
        // for a full refresh.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x43d groups the changes that can affect anything derived from
            // locationNameAvailable. Each nested test sets a branch bit naming which arm of that
            // condition later code needs.
            if ((dirtyFlags & 0x43dL) != 0) {
                    if (deliveryModel != null) {
                        // read deliveryModel.locationNameAvailable
                        locationNameAvailable = deliveryModel.isLocationNameAvailable();
                    }
                // Feeds message visibility: 0x2000 is set only when the name is missing, and that
                // bit is what later causes locationDetected to be read.
                if ((dirtyFlags & 0x415L) != 0) {
                    if(locationNameAvailable) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Feeds the map status drawable: when a name exists, 0x400000 later triggers a
                // read of locationSelectedValid to choose between the detected and not-detected
                // icons.
                if ((dirtyFlags & 0x40dL) != 0) {
                    if(locationNameAvailable) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x800000000000L) != 0) {
                    if(locationNameAvailable) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // Feeds the location button text: 0x100000000000 is set only when a name exists,
                // and that bit is what causes selectedLocationName to be read.
                if ((dirtyFlags & 0x425L) != 0) {
                    if(locationNameAvailable) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
            }

            // Reads locationOpen whenever the open or closed state can matter. Worked case: if
            // only outletClosedError changed, dirtyFlags is 0x80. That misses 0x43d and 0x74d but
            // hits 0x4cd, so locationOpen is read here and, if the outlet is closed,
            // locationSelectedValid is read in the closed-only block below. In the end only the
            // not-available message text (mask 0x4c9) is rewritten.
            if ((dirtyFlags & 0x4cdL) != 0) {

                    if (deliveryModel != null) {
                        // read deliveryModel.locationOpen
                        locationOpen = deliveryModel.isLocationOpen();
                    }
                if ((dirtyFlags & 0x441L) != 0) {
                    if(locationOpen) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags2 & 0x10L) != 0) {
                    if(locationOpen) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                    // locationClosed drives closedAndValid. dirtyFlags2 0x4 marks that
                    // locationSelectedValid must be read for it, while an open location (0x2)
                    // leaves closedAndValid false without reading validity.
                    locationClosed = !locationOpen;
                if ((dirtyFlags & 0x4cdL) != 0) {
                    if(locationClosed) {
                            dirtyFlags2 |= 0x4L;
                    }
                    else {
                            dirtyFlags2 |= 0x2L;
                    }
                }
                // Order Now is drawn at 0.5 alpha while the outlet is closed and at 1.0 while it
                // is open; the same flag also goes to the clickability helper.
                if ((dirtyFlags & 0x441L) != 0) {
                    if(locationOpen) {
                            orderNowAlpha = 1.0F;
                    }
                    else {
                            orderNowAlpha = 0.5F;
                    }
                }
            }

            // The map and its status icon are set as opposites: showMap true shows the map and
            // hides the icon.
            if ((dirtyFlags & 0x403L) != 0) {

                    if (deliveryModel != null) {
                        // read deliveryModel.showMap
                        showMap = deliveryModel.isShowMap();
                    }
                    showMapStatusIcon = !showMap;
            }
            // onMapReadyCallback is read as a plain field, only when the whole model is refreshed
            // (0x1) or on a full refresh.
            if ((dirtyFlags & 0x401L) != 0) {

                    if (deliveryModel != null) {
                        // read deliveryModel.onMapReadyCallback
                        onMapReadyCallback = deliveryModel.onMapReadyCallback;
                    }
            }

            // 0x74d groups everything that depends on locationSelectedValid. The nested tests
            // record, for each dependent value, which arm needs further reads; for example,
            // 0x4000000000000000 leads to reading the estimated time and 0x1000000000 to reading
            // preOrder.
            if ((dirtyFlags & 0x74dL) != 0) {

                    if (deliveryModel != null) {
                        // read deliveryModel.locationSelectedValid
                        locationSelectedValid = deliveryModel.isLocationSelectedValid();
                    }
                if ((dirtyFlags & 0x400000L) != 0) {
                    if(locationSelectedValid) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x409L) != 0) {
                    if(locationSelectedValid) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x709L) != 0) {
                    if(locationSelectedValid) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x509L) != 0) {
                    if(locationSelectedValid) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x549L) != 0) {
                    if(locationSelectedValid) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                if ((dirtyFlags & 0x449L) != 0) {
                    if(locationSelectedValid) {
                            dirtyFlags2 |= 0x10L;
                    }
                    else {
                            dirtyFlags2 |= 0x8L;
                    }
                }
                // The Order Later text switches between an order-later string and a pickup-later
                // string depending on whether the selection is valid.
                if ((dirtyFlags & 0x409L) != 0) {
                    if(locationSelectedValid) {
                            orderLaterText = orderLater.getResources().getString(R.string.action_order_later);
                    }
                    else {
                            orderLaterText = orderLater.getResources().getString(R.string.action_pcikup_later);
                    }
                }
                // locationSelectedInvalid is later used for the pickup button and, for a named
                // location, for the not-available condition.
                if ((dirtyFlags & 0x40dL) != 0) {
                    // read !locationSelectedValid
                    locationSelectedInvalid = !locationSelectedValid;
                    if ((dirtyFlags & 0x40dL) != 0) {
                        if(locationSelectedInvalid) {
                                dirtyFlags2 |= 0x1L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000000000L;
                        }
                    }
                }
            }
        }

        // Runs when the outlet was found closed (dirtyFlags2 0x4), so closedAndValid can use
        // locationSelectedValid even when no validity-related bit was set, as in the
        // outletClosedError-only case above. The nested tests repeat the branch bookkeeping for
        // the value just read.
        if ((dirtyFlags2 & 0x4L) != 0) {

                if (deliveryModel != null) {
                    // read deliveryModel.locationSelectedValid
                    locationSelectedValid = deliveryModel.isLocationSelectedValid();
                }
            if ((dirtyFlags & 0x400000L) != 0) {
                if(locationSelectedValid) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if(locationSelectedValid) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
            if ((dirtyFlags & 0x709L) != 0) {
                if(locationSelectedValid) {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x509L) != 0) {
                if(locationSelectedValid) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x549L) != 0) {
                if(locationSelectedValid) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x449L) != 0) {
                if(locationSelectedValid) {
                        dirtyFlags2 |= 0x10L;
                }
                else {
                        dirtyFlags2 |= 0x8L;
                }
            }
        }

        // closedAndValid is true only when the outlet is closed and the selection is valid. When
        // true (0x1000), it selects the outletClosedError text; when false (0x800000000000), the
        // not-available message can still appear for a named but invalid location.
        if ((dirtyFlags & 0x4cdL) != 0) {
            if(locationClosed) {
                    closedAndValid = locationSelectedValid;
            }
            else {
                    closedAndValid = false;
            }
            if ((dirtyFlags & 0x4c9L) != 0) {
                if(closedAndValid) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x44dL) != 0) {
                if(closedAndValid) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
        }

        // Handles the two follow-ups of closedAndValid: reading locationNameAvailable for the
        // named-but-invalid case and reading outletClosedError for the closed case.
        if ((dirtyFlags & 0x800000001000L) != 0) {

            // If only locationOpen changed (0x40), 0x43d was not matched and the name was never
            // read, so it is read here and the name-dependent branch bits are set again.
            if ((dirtyFlags & 0x800000000000L) != 0) {
                    if (deliveryModel != null) {
                        // read deliveryModel.locationNameAvailable
                        locationNameAvailable = deliveryModel.isLocationNameAvailable();
                    }
                if ((dirtyFlags & 0x415L) != 0) {
                    if(locationNameAvailable) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x40dL) != 0) {
                    if(locationNameAvailable) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x800000000000L) != 0) {
                    if(locationNameAvailable) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x425L) != 0) {
                    if(locationNameAvailable) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {

                    if (deliveryModel != null) {
                        // read deliveryModel.outletClosedError
                        outletClosedError = deliveryModel.getOutletClosedError();
                    }
            }
        }

        // The not-available text is the presenter's outletClosedError when the outlet is closed
        // and the selection valid, and otherwise the label_delivery_not_available string.
        if ((dirtyFlags & 0x4c9L) != 0) {
            if(closedAndValid) {
                    deliveryNotAvailableText = outletClosedError;
            }
            else {
                    deliveryNotAvailableText = deliveryNotAvailableMessage.getResources().getString(R.string.label_delivery_not_available);
            }
        }
        // Bit 0x2000 means no location name is available, the only case in which locationDetected
        // decides the message visibility.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (deliveryModel != null) {
                    // read deliveryModel.locationDetected
                    locationDetected = deliveryModel.isLocationDetected();
                }
            if ((dirtyFlags & 0x2000L) != 0) {
                if(locationDetected) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
                // Shows the message when no location was detected and hides it, keeping its space,
                // once one was.
                locationDetectedMessageVisibility = locationDetected ? View.INVISIBLE : View.VISIBLE;
        }
        // Read only when a name is available, because otherwise the button shows choose_location.
        if ((dirtyFlags & 0x100000000000L) != 0) {

                if (deliveryModel != null) {
                    // read deliveryModel.selectedLocationName
                    selectedLocationName = deliveryModel.getSelectedLocationName();
                }
        }

        // Reads locationSelectedValid for two consumers that need a named location: the status
        // icon choice (0x400000) and the invalid flag used in the not-available condition
        // (0x1000000).
        if ((dirtyFlags & 0x1400000L) != 0) {

                if (deliveryModel != null) {
                    // read deliveryModel.locationSelectedValid
                    locationSelectedValid = deliveryModel.isLocationSelectedValid();
                }
            if ((dirtyFlags & 0x400000L) != 0) {
                if(locationSelectedValid) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if(locationSelectedValid) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
            if ((dirtyFlags & 0x709L) != 0) {
                if(locationSelectedValid) {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x509L) != 0) {
                if(locationSelectedValid) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x549L) != 0) {
                if(locationSelectedValid) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x449L) != 0) {
                if(locationSelectedValid) {
                        dirtyFlags2 |= 0x10L;
                }
                else {
                        dirtyFlags2 |= 0x8L;
                }
            }
            // Picks ic_location_detected for a valid selection and ic_location_not_detected
            // otherwise; the result is only used when a name is available.
            if ((dirtyFlags & 0x400000L) != 0) {
                if(locationSelectedValid) {
                        locationStatusIcon = getDrawableFromResource(mapStatusIcon, R.drawable.ic_location_detected);
                }
                else {
                        locationStatusIcon = getDrawableFromResource(mapStatusIcon, R.drawable.ic_location_not_detected);
                }
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                // read !locationSelectedValid
                locationSelectedInvalid = !locationSelectedValid;
                if ((dirtyFlags & 0x40dL) != 0) {
                    if(locationSelectedInvalid) {
                            dirtyFlags2 |= 0x1L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x415L) != 0) {
                // Worked case: name available gives INVISIBLE; no name with a location detected
                // gives INVISIBLE; no name with nothing detected gives VISIBLE.
                messageVisibility = locationNameAvailable ? View.INVISIBLE : locationDetectedMessageVisibility;
        }
        // With no name, the icon is ic_location_not_detected whatever the validity; with a name,
        // it is locationStatusIcon from above.
        if ((dirtyFlags & 0x40dL) != 0) {
            if(locationNameAvailable) {
                    mapStatusIconDrawable = locationStatusIcon;
            }
            else {
                    mapStatusIconDrawable = getDrawableFromResource(mapStatusIcon, R.drawable.ic_location_not_detected);
            }
        }
        // True only for a named location whose selection is invalid; it is combined with
        // closedAndValid below to decide whether the not-available message shows.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            if(locationNameAvailable) {
                    locationNameAvailableAndInvalid = locationSelectedInvalid;
            }
            else {
                    locationNameAvailableAndInvalid = false;
            }
        }
        // Shows the selected location's name when one is available, and the choose_location string
        // otherwise.
        if ((dirtyFlags & 0x425L) != 0) {
                locationButtonText = locationNameAvailable ? selectedLocationName : locationButton.getResources().getString(R.string.choose_location);
        }

        if ((dirtyFlags & 0x44dL) != 0) {
            // Worked case: open outlet with a named but invalid location gives closedAndValid
            // false and locationNameAvailableAndInvalid true, so the message is VISIBLE; open with
            // a valid selection gives GONE.
            boolean showDeliveryNotAvailable = closedAndValid ? true : locationNameAvailableAndInvalid;
            if ((dirtyFlags & 0x44dL) != 0) {
                if(showDeliveryNotAvailable) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
                deliveryNotAvailableVisibility = showDeliveryNotAvailable ? View.VISIBLE : View.GONE;
        }
        // Set when the selection is valid and 0x409 matched; estimatedTime stays null if either
        // the presenter or its selected outlet model is null.
        if ((dirtyFlags & 0x4000000000000000L) != 0) {

                if (deliveryModel != null) {
                    // read deliveryModel.selectedOutletViewModel
                    selectedOutletViewModel = deliveryModel.getSelectedOutletViewModel();
                }
                if (selectedOutletViewModel != null) {
                    // read selectedOutletViewModel.estimatedTime
                    estimatedTime = selectedOutletViewModel.getEstimatedTime();
                }
        }
        // preOrder is read for validAndPreOrder only when the selection is valid, because the
        // result is false otherwise.
        if ((dirtyFlags & 0x1000000000L) != 0) {

                if (deliveryModel != null) {
                    // read deliveryModel.preOrder
                    preOrder = deliveryModel.isPreOrder();
                }
        }
        // If only preOrderOnly changed (0x100), 0x4cd was not matched and locationOpen was never
        // read, so a valid selection that needs it for the estimated row (0x400000000000) or the
        // Order Now text (dirtyFlags2 0x10) reads it here.
        if ((dirtyFlags & 0x400000000000L) != 0 || (dirtyFlags2 & 0x10L) != 0) {

                if (deliveryModel != null) {
                    // read deliveryModel.locationOpen
                    locationOpen = deliveryModel.isLocationOpen();
                }
            if ((dirtyFlags & 0x441L) != 0) {
                if(locationOpen) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags2 & 0x10L) != 0) {
                if(locationOpen) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            // For a valid selection, the Order Now text reads action_order_now while the outlet is
            // open and action_outlet_closed while it is closed.
            if((dirtyFlags2 & 0x10L) != 0) {
                if(locationOpen) {
                        openOrderNowText = orderNow.getResources().getString(R.string.action_order_now);
                }
                else {
                        openOrderNowText = orderNow.getResources().getString(R.string.action_outlet_closed);
                }
            }
        }
        // The pickup button appears only for a location that has a name but is not a valid
        // selection.
        if ((dirtyFlags & 0x40dL) != 0) {
            // read !locationSelectedValid && locationNameAvailable
            boolean invalidAndNameAvailable = locationSelectedInvalid ? locationNameAvailable : false;
            if ((dirtyFlags & 0x40dL) != 0) {
                if(invalidAndNameAvailable) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000000L;
                }
            }
                pickupButtonVisibility = invalidAndNameAvailable ? View.VISIBLE : View.GONE;
        }
        // Reads preOrderOnly only when the selection is valid, since every result that uses it is
        // false for an invalid one.
        if ((dirtyFlags & 0x4010000000L) != 0) {

                if (deliveryModel != null) {
                    // read deliveryModel.preOrderOnly
                    preOrderOnly = deliveryModel.isPreOrderOnly();
                }
            if((dirtyFlags & 0x10000000L) != 0) {
                    notPreOrderOnly = !preOrderOnly;
            }
        }
        // Both values fall to false for an invalid selection; for a valid one they follow
        // !preOrderOnly and preOrder. The branch bits mark whether preOrder (0x400000000000000) or
        // preOrderOnly (0x1000000000000000) still needs reading for the or-icon and Order Later
        // results.
        if ((dirtyFlags & 0x709L) != 0) {
            if(locationSelectedValid) {
                    validAndNotPreOrderOnly = notPreOrderOnly;
            }
            else {
                    validAndNotPreOrderOnly = false;
            }
            if(locationSelectedValid) {
                    validAndPreOrder = preOrder;
            }
            else {
                    validAndPreOrder = false;
            }
            if ((dirtyFlags & 0x509L) != 0) {
                if(validAndNotPreOrderOnly) {
                        dirtyFlags |= 0x100000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                }
            }
            if ((dirtyFlags & 0x709L) != 0) {
                if(validAndNotPreOrderOnly) {
                        dirtyFlags |= 0x400000000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000000L;
                }
            }
            if ((dirtyFlags & 0x709L) != 0) {
                if(validAndPreOrder) {
                        dirtyFlags |= 0x1000000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000000L;
                }
            }
            if ((dirtyFlags & 0x509L) != 0) {
                    // Order Now is shown only for a valid selection that is not pre-order only.
                    orderNowVisibility = validAndNotPreOrderOnly ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x509L) != 0) {
            // The pre-order button is shown only for a valid selection in pre-order-only mode.
            boolean validAndPreOrderOnly = locationSelectedValid ? preOrderOnly : false;
            if ((dirtyFlags & 0x509L) != 0) {
                if(validAndPreOrderOnly) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
                orderNowPreorderVisibility = validAndPreOrderOnly ? View.VISIBLE : View.GONE;
        }
        // validAndOpen gates the estimated delivery row; 0x100000000 marks that preOrderOnly must
        // be read for it.
        if ((dirtyFlags & 0x549L) != 0) {
            if(locationSelectedValid) {
                    validAndOpen = locationOpen;
            }
            else {
                    validAndOpen = false;
            }
            if ((dirtyFlags & 0x549L) != 0) {
                if(validAndOpen) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
        }
        // A valid selection shows estimatedTime, which may be null; an invalid one takes its text
        // from the R.string.empty resource.
        if ((dirtyFlags & 0x409L) != 0) {
            if(locationSelectedValid) {
                    estimatedDeliveryText = estimatedTime;
            }
            else {
                    estimatedDeliveryText = estimatedDeliveryValue.getResources().getString(R.string.empty);
            }
        }
        // An invalid selection gives Order Now the action_pickup_now label, but its click still
        // goes to onOrderNowClicked.
        if ((dirtyFlags & 0x449L) != 0) {
            if(locationSelectedValid) {
                    orderNowText = openOrderNowText;
            }
            else {
                    orderNowText = orderNow.getResources().getString(R.string.action_pickup_now);
            }
        }
        // preOrder is needed for the or-icon only when validAndNotPreOrderOnly is true.
        if ((dirtyFlags & 0x400000000000000L) != 0) {

                if (deliveryModel != null) {
                    // read deliveryModel.preOrder
                    preOrder = deliveryModel.isPreOrder();
                }
        }
        // preOrderOnly is read again for Order Later (0x1000000000000000) or the estimated row
        // (0x100000000) when the earlier read under 0x4010000000 did not happen.
        if ((dirtyFlags & 0x1000000100000000L) != 0) {

                if (deliveryModel != null) {
                    // read deliveryModel.preOrderOnly
                    preOrderOnly = deliveryModel.isPreOrderOnly();
                }
                notPreOrderOnly = !preOrderOnly;
        }
        if ((dirtyFlags & 0x549L) != 0) {
            boolean validOpenAndNotPreOrderOnly = validAndOpen ? notPreOrderOnly : false;
            if ((dirtyFlags & 0x549L) != 0) {
                if(validOpenAndNotPreOrderOnly) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // The estimated row is VISIBLE only for a valid, open, not-pre-order-only
                // selection; otherwise it is INVISIBLE and keeps its space in the layout.
                estimatedDeliveryContainerVisibility = validOpenAndNotPreOrderOnly ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x709L) != 0) {
            // Worked case: valid, preOrder true and preOrderOnly false show both the or-icon and
            // Order Later beside Order Now; with preOrderOnly true both hide and only the
            // pre-order button remains.
            boolean showOrIcon = validAndNotPreOrderOnly ? preOrder : false;
            boolean showOrderLater = validAndPreOrder ? notPreOrderOnly : false;
            if ((dirtyFlags & 0x709L) != 0) {
                if(showOrIcon) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x709L) != 0) {
                if(showOrderLater) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
                orIconVisibility = showOrIcon ? View.VISIBLE : View.GONE;
                orderLaterVisibility = showOrderLater ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {
            // Attached only on a full refresh (0x400), because the listener objects are final. A
            // replaced presenter is picked up at click time through mDeliveryModel.
            this.chooseLocation.setOnClickListener(mCallback118);
            this.orderLater.setOnClickListener(mCallback121);
            this.orderNow.setOnClickListener(mCallback119);
            this.orderNowPreorder.setOnClickListener(mCallback120);
            this.pickupButton.setOnClickListener(mCallback122);
        }
        // From here on, each view is written only if a bit in its input mask is set, so a pass
        // touches just the views whose inputs may have changed.
        if ((dirtyFlags & 0x44dL) != 0) {
            this.deliveryNotAvailableMessage.setVisibility(deliveryNotAvailableVisibility);
        }
        if ((dirtyFlags & 0x4c9L) != 0) {
                // This text goes through BindAdapterMethods.htmlText rather than
                // TextViewBindingAdapter.setText.
                BindAdapterMethods.htmlText(this.deliveryNotAvailableMessage, deliveryNotAvailableText);
        }
        if ((dirtyFlags & 0x549L) != 0) {
            this.estimatedDeliveryContainer.setVisibility(estimatedDeliveryContainerVisibility);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.estimatedDeliveryValue, estimatedDeliveryText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderLater, orderLaterText);
        }
        if ((dirtyFlags & 0x401L) != 0) {
                // Hands the presenter's callback to the map helper; this runs only when the model
                // is replaced or on a full refresh.
                BindAdapterMethods.mapReadyListener(this.map, onMapReadyCallback);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            BindAdapterMethods.showHide(this.map, showMap);
            BindAdapterMethods.showHide(this.mapStatusIcon, showMapStatusIcon);
        }
        if ((dirtyFlags & 0x40dL) != 0) {
            // The drawable and the pickup visibility share mask 0x40d because both depend on
            // locationNameAvailable and locationSelectedValid.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mapStatusIcon, mapStatusIconDrawable);
            this.pickupButton.setVisibility(pickupButtonVisibility);
        }
        if ((dirtyFlags & 0x425L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationButton, locationButtonText);
        }
        if ((dirtyFlags & 0x415L) != 0) {
            this.message.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0x709L) != 0) {
            this.orIcon.setVisibility(orIconVisibility);
            this.orderLater.setVisibility(orderLaterVisibility);
        }
        if ((dirtyFlags & 0x449L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderNow, orderNowText);
        }
        if ((dirtyFlags & 0x509L) != 0) {
            this.orderNow.setVisibility(orderNowVisibility);
            this.orderNowPreorder.setVisibility(orderNowPreorderVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            teldevik.com.tap.commons.util.BindAdapterMethods.setAlpha(this.orderNow, orderNowAlpha);
            // The same locationOpen value sets both the 0.5 or 1.0 alpha and the value passed to
            // BindAdapterMethods.isClickable, so the two always agree within a pass.
            teldevik.com.tap.commons.util.BindAdapterMethods.isClickable(this.orderNow, locationOpen);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by listener id: 1 chooseLocation, 2 orderNow, 3 orderNowPreorder, 4
        // orderLater, 5 pickupButton. The presenter is read at click time, so each click goes to
        // whichever presenter is current.
        switch(sourceId) {
            case 1: {
                DeliveryPresenter deliveryModel = mDeliveryModel;
                boolean deliveryModelJavaLangObjectNull = false;

                // With no presenter set, the click is dropped.
                deliveryModelJavaLangObjectNull = (deliveryModel) != (null);
                if (deliveryModelJavaLangObjectNull) {
                    deliveryModel.onChooseLocationClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                DeliveryPresenter deliveryModel = mDeliveryModel;
                boolean deliveryModelJavaLangObjectNull = false;

                deliveryModelJavaLangObjectNull = (deliveryModel) != (null);
                if (deliveryModelJavaLangObjectNull) {
                    deliveryModel.onOrderNowClicked(callbackArg_0);
                }
                break;
            }
            // Both the pre-order button here and Order Later (case 4) call onOrderLaterClicked.
            case 3: {
                DeliveryPresenter deliveryModel = mDeliveryModel;
                boolean deliveryModelJavaLangObjectNull = false;

                deliveryModelJavaLangObjectNull = (deliveryModel) != (null);
                if (deliveryModelJavaLangObjectNull) {
                    deliveryModel.onOrderLaterClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                DeliveryPresenter deliveryModel = mDeliveryModel;
                boolean deliveryModelJavaLangObjectNull = false;

                deliveryModelJavaLangObjectNull = (deliveryModel) != (null);
                if (deliveryModelJavaLangObjectNull) {
                    deliveryModel.onOrderLaterClicked(callbackArg_0);
                }
                break;
            }
            case 5: {
                DeliveryPresenter deliveryModel = mDeliveryModel;
                boolean deliveryModelJavaLangObjectNull = false;

                deliveryModelJavaLangObjectNull = (deliveryModel) != (null);
                if (deliveryModelJavaLangObjectNull) {
                    deliveryModel.onPickupButtonClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * The inflate and bind overloads without a DataBindingComponent use DataBindingUtil's default
     * component.
     */
    public static DeliveryFragmentView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DeliveryFragmentView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DeliveryFragmentView>inflate(inflater, R.layout.delivery_fragment, root, attachToRoot, bindingComponent);
    }
    public static DeliveryFragmentView inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DeliveryFragmentView inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the root through
        // bind().
        return bind(inflater.inflate(R.layout.delivery_fragment, null, false), bindingComponent);
    }
    public static DeliveryFragmentView bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DeliveryFragmentView bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not the delivery_fragment root tag, including a view with no tag,
        // makes bind throw RuntimeException instead of building a binding over the wrong layout.
        if (!"layout/delivery_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Constructing the binding also queues its first full refresh through invalidateAll.
        return new DeliveryFragmentView(bindingComponent, view);
    }
}
