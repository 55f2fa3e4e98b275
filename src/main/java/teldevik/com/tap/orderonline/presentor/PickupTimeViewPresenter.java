/*
 * Shows the date and time of a chosen pre-order slot. setSlot stores the slot, and notifyChange
 * refreshes both bound getters, which return null until a slot is set.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.orderonline.models.PreOrderSlot;

/**
 * The date and time of the pre-order slot chosen for pickup (pickup_time_view).
 */
public class PickupTimeViewPresenter extends BasePresentor {

    /**
     * Weekday, day and month, such as Mon, 05 Mar.
     */
    private static final String DAY_FORMAT = "EEE, dd MMM";
    PreOrderSlot slot;

    public PickupTimeViewPresenter(BaseActivity activity) {
        super(activity);
    }

    public void setSlot(PreOrderSlot slot) {
        this.slot = slot;
        notifyChange();
    }

    @Bindable
    public String getDate() {
        return slot == null ? null : slot.getDisplayDate(DAY_FORMAT, getContext());
    }

    @Bindable
    public String getTime() {
        // The slot builds its own display text, which is turned into a String for the binding.
        return slot == null ? null : slot.getDisplayString(getContext()).toString();
    }

    @Override
    public int getLayout() {
        return R.layout.pickup_time_view;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(BR.pickupTimeModel, this);
    }
}
