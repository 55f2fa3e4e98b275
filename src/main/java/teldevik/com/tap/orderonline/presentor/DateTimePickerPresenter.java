/*
 * Builds one flat list for the deliver_later layout, in which each run of slots that share a day
 * is preceded by a text header for that day. The list's click callback passes on only PreOrderSlot
 * items, so taps on headers do nothing.
 */
package teldevik.com.tap.orderonline.presentor;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.SpannableString;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomListPickerModel;
import teldevik.com.tap.orderonline.models.OutletModel;
import teldevik.com.tap.orderonline.models.PreOrderSlot;

/**
 * The pre-order slots of an outlet, under the day they fall on; a tapped slot goes to the handler.
 */
public class DateTimePickerPresenter extends BasePresentor {

    /**
     * The pattern handed to getDisplayDate. Slots whose formatted text matches fall under one
     * header.
     */
    private static final String DAY_FORMAT = "EEE, dd MMM";
    public final int serviceType;
    public final ListViewModel<CustomListPickerModel> slots;

    public DateTimePickerPresenter(BaseActivity activity, OutletModel outlet, int serviceType, final HandleSlotsSelected handler) {
        super(activity);
        this.serviceType = serviceType;
        slots = new ListViewModel<CustomListPickerModel>(item -> {
            if (item instanceof PreOrderSlot) {
                handler.onSlotSelected((PreOrderSlot) item);
            }
        }, activity) {
            @Override
            public ItemBinding getItemView() {
                return ItemBinding.of(BR.listPickerModel, R.layout.list_picker_item).bindExtra(BR.itemClickListener, getListener());
            }
        };
        // day holds the last header text. Starting it at null makes the first slot always open a
        // header, because equals(null) is false.
        String day = null;
        if (outlet != null && outlet.getPreOrderSlots() != null) {
            for (final PreOrderSlot slot : outlet.getPreOrderSlots()) {
                String slotDay = slot.getDisplayDate(DAY_FORMAT, activity);
                // A header is added only when the day differs from the previous slot's day, so the
                // slots must come in day order. Days A, A, B, A would give three headers.
                if (!slotDay.equals(day)) {
                    day = slotDay;
                    // Copied into an effectively final local so the lambda can capture it. The
                    // header ignores the Context it is given.
                    final String header = slotDay;
                    slots.addItem((Context context) -> new SpannableString(header));
                }
                slots.addItem(slot);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.deliver_later;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(BR.dateTimePickerModel, this);
    }

    public interface HandleSlotsSelected {
        void onSlotSelected(PreOrderSlot preOrderSlot);
    }
}
