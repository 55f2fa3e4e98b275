/*
 * Drives the pickup sheet of one outlet. The bindable flags read straight from the outlet. A tap
 * on pickup now orders with no slot. A tap on later opens a date-time picker sheet, which calls
 * back onSlotSelected. Both paths go through order, which saves the order details in shared
 * preferences, shows the loader and asks the activity's cart service fragment for the menu, with
 * this presenter as the callback. onSuccess hides the loader and opens the menu activity with the
 * result; onError only hides the loader. bindData must run before a slot is chosen, because
 * onSlotSelected inflates a stub it finds through root.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.view.ViewStub;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BottomSheetWithActionBarPresentor;
import teldevik.com.tap.commons.CustomBottomSheetDialogFragment;
import teldevik.com.tap.databinding.PickupNowLaterBinding;
import teldevik.com.tap.orderonline.activities.MenuActivity;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;
import teldevik.com.tap.orderonline.models.OutletsWithDeliveryDetails;
import teldevik.com.tap.orderonline.models.PreOrderSlot;
import teldevik.com.tap.orderonline.models.menumodels.MenuAggregatedDataModel;
import teldevik.com.tap.orderonline.models.menumodels.OrderDetails;

/**
 * The sheet of a chosen outlet (pickup_now_later): pickup now, or later at one of its pre-order
 * slots, whose date and time then show; either saves the order details for pickup (service 1)
 * and opens the outlet's menu.
 */
public class PickupMenuPresenter extends BottomSheetWithActionBarPresentor implements
        DateTimePickerPresenter.HandleSlotsSelected, ApiCallBack<MenuAggregatedDataModel, CustomException> {

    /**
     * Service code handed to OrderDetails, to the picker and to getMenuSlotBased; all three must
     * agree for a pickup order.
     */
    public static final int SERVICE_PICKUP = 1;
    final OutletsWithDeliveryDetails outlet;
    final BaseActivity activity;
    /**
     * Built once in the constructor and reused, so each tap on later shows the same picker, which
     * holds this presenter as its slot listener.
     */
    final BottomSheetDialogFragment dateTimePickerFragment;
    /**
     * Created lazily on the first chosen slot; later slots only update it.
     */
    PickupTimeViewPresenter pickupTimeViewPresenter;
    /**
     * Set by bindData and null until the sheet is bound.
     */
    View root;

    public PickupMenuPresenter(BaseActivity activity, OutletsWithDeliveryDetails outlet) {
        super(activity);
        this.activity = activity;
        this.outlet = outlet;
        dateTimePickerFragment = CustomBottomSheetDialogFragment.getInstance(R.layout.deliver_later, BR.dateTimePickerModel,
                new DateTimePickerPresenter(activity, outlet, SERVICE_PICKUP, this));
    }

    @Bindable
    public boolean isLocationOpen() {
        return outlet.isOutletOpen();
    }

    @Bindable
    public boolean isPreOrderOnly() {
        return outlet.isOnlyPreOrder();
    }

    @Bindable
    public boolean isPreOrder() {
        return outlet.isPreOrder();
    }

    @Bindable
    public boolean isPreOrderSlotsEmpty() {
        // True when the slot list is null or empty, so the layout treats both cases the same way.
        return outlet.getPreOrderSlots() == null || outlet.getPreOrderSlots().isEmpty();
    }

    public void onPickup(View view) {
        // Pickup now has no pre-order slot: false as the last flag, and a null slot start for the
        // menu request.
        order(new OrderDetails(SERVICE_PICKUP, outlet.getOutletId(), null, false), null);
    }

    public void onPickupLater(View view) {
        // A fragment manager will not add the same fragment twice, so a second tap while the
        // picker is open does nothing.
        if (!dateTimePickerFragment.isAdded()) {
            dateTimePickerFragment.show(activity.getSupportFragmentManager(), "datePicker");
        }
    }

    @Override
    public void onSlotSelected(PreOrderSlot preOrderSlot) {
        dateTimePickerFragment.dismiss();
        if (pickupTimeViewPresenter == null) {
            pickupTimeViewPresenter = new PickupTimeViewPresenter(activity);
            // A ViewStub can be inflated only once, which is why inflate sits inside the null
            // check; afterwards the stub is gone and findViewById on its id would find nothing.
            pickupTimeViewPresenter.bindToStub(((ViewStub) root.findViewById(R.id.pickup_time)).inflate());
        }
        pickupTimeViewPresenter.setSlot(preOrderSlot);
        OrderDetails details = new OrderDetails(SERVICE_PICKUP, outlet.getOutletId(), null, true);
        details.setPreOrderSlot(preOrderSlot);
        // The slot's start time stamp becomes slotStart, so the menu is fetched for that slot.
        order(details, preOrderSlot.getStartTimeStamp(getContext()));
    }

    private void order(OrderDetails details, Long slotStart) {
        // Saved before the request, so the details stay stored even if the menu call fails.
        activity.getSharedPreferenceUtil().setLastOrderDetails(details);
        activity.showLoader();
        // The activity must implement ServiceFragment.ServiceFragmentHelper, or this cast throws
        // ClassCastException.
        try {
            ((ServiceFragment.ServiceFragmentHelper) activity).getCartServiceFragment()
                    .getMenuSlotBased(slotStart, SERVICE_PICKUP, outlet.getOutletId(), null, this);
        } catch (CustomException e) {
            // If the request cannot even start, no callback will come, so the loader is hidden
            // here.
            activity.hideLoader();
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(MenuAggregatedDataModel data) {
        activity.hideLoader();
        MenuActivity.startMenuActivity(activity, data);
    }

    @Override
    public void onError(CustomException error) {
        // The sheet stays open, so the user can choose again.
        activity.hideLoader();
    }

    @Override
    public String getTitle() {
        return outlet.getOutletName();
    }

    @Override
    public void onClose() {
    }

    @Override
    public int getLayout() {
        return R.layout.pickup_now_later;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(BR.pickupMenuModel, this);
        // Kept for onSlotSelected, which looks up the pickup_time stub under it.
        root = binding.getRoot();
        ((PickupNowLaterBinding) binding).btnClose.setOnClickListener(view -> dismiss());
    }
}
