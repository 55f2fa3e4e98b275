/*
 * Binds a user's booked event into my_events_fragment_item using the myEventsModel and
 * myEventsHandler ids. Two binding adapters style each row. One colours the row layout by booking
 * status, and the other writes the booked-tickets text. Both do nothing when item is null.
 * canCancelEvent and eventDateDay pass the call to the event details object, which must be
 * non-null.
 */
package teldevik.com.tap.events.presenter;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.ViewModel;
import teldevik.com.tap.events.models.MyEventsModel;

public class MyEventsPresentor extends MyEventsModel implements ViewModel{

    public static final String TAG = "MyEventsPresent";

    @Override
    public int layoutId() { return R.layout.my_events_fragment_item;}

    @Override
    public int getModelId() {
        return BR.myEventsModel;
    }

    @Override
    public int getActionId() {
        return BR.myEventsHandler;
    }

    /**
     * This shares the bookColor attribute name with the adapter in EventsModelPresenter, but it
     * takes a RelativeLayout and this type, so data binding picks it for this row's layout.
     */
    @BindingAdapter("bookColor")
    public static void setFont(RelativeLayout view, MyEventsPresentor item){

        if (item != null){
            MyLogger.d(TAG, "status is "+item.getStatus());
            if (item.getStatus() == STATUS_CANCELLED){
                MyLogger.d(TAG, "item matched");

                view.setBackgroundColor(view.getContext().getResources().
                        getColor(R.color.events_cancel));

            }else {
                MyLogger.d(TAG, "not matched"+item.getStatus()+" "+STATUS_CANCELLED);
                // a reused row loses the cancel colour
                view.setBackgroundColor(view.getContext().getResources().getColor(R.color.events_booked));
            }
        }

    }

    @BindingAdapter("ticketsBooked")
    public static void setTicketsBooked(TextView view, MyEventsPresentor item){
        if (item != null){
            if (item.getStatus() == STATUS_CANCELLED){
                view.setText("Booking Cancelled");

            }
            else {
                // getNoOfTickets returns an Integer that is unboxed in the comparison below, so a
                // null value would throw NullPointerException.
                Integer noOfTickets = item.getNoOfTickets();
                String bookedText = "Ticket";
                // Only counts above one take the plural, so 1 gives "1 Ticket Booked" and 3 gives
                // "3 Tickets Booked".
                if (noOfTickets > 1){
                    bookedText += "s";
                }
                bookedText += " Booked";
                view.setText(noOfTickets + " " + bookedText);
            }


        }

    }

    public boolean canCancelEvent(){
        return this.getEventDetails().canCancelEvent();
    }

    public static void setBookNowText(){



    }

    public String eventDateDay(Context context){
        return  super.getEventDetails().getEventDateDay(context);
    }

}
