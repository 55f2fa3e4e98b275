/*
 * Presents one ticket type as a row with plus and minus controls that change cartAddCount. add
 * respects the tickets-left limit, and subtract stops at zero. Each change goes through
 * onCountChanged, which refreshes the bound count and price text and tells the listener. isSummary
 * decides whether a row shows the per-ticket price or the line total.
 */
package teldevik.com.tap.events.presenter;

import android.databinding.Bindable;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.CartAddPresenter;
import teldevik.com.tap.commons.ViewModel;
import teldevik.com.tap.events.models.TicketTypesModel;

public class TicketsModelPresenter extends TicketTypesModel implements CartAddPresenter,ViewModel {



    @Override
    public int layoutId() { return R.layout.events_select_ticket_item;}

    @Override
    public int getModelId() {
        return BR.ticketModel;
    }

    @Override
    public int getActionId() {
        return BR.bookingHandler;
    }

    public boolean isSummary=false;
    public boolean isBookedEvent=false;

    public EventsModelPresenter parent;
    /**
     * transient keeps the listener out of any serialization of this object. It must be set before
     * add reaches the tickets limit, because the alert calls are not null-checked.
     */
    private transient  TicketsCountChangeListener ticketsCountChangeListener;

    public void setTicketsCountChangeListener(TicketsCountChangeListener ticketsCountChangeListener) {
        this.ticketsCountChangeListener = ticketsCountChangeListener;
    }

    public int cartAddCount=0;

    @Override
    public void setCartAddCount(int cartAddCount) {
        this.cartAddCount = cartAddCount;
        onCountChanged(cartAddCount);
    }

    @Override
    public void add() {
        int ticketsLeft=getTicketsLeft();
        // A ticketsLeft of -1 skips the limit entirely. Otherwise the count cannot pass
        // ticketsLeft. With 2 left and 2 in the cart, the user gets "Only 2 ticket(s) are
        // available". With 0 left and 0 in the cart, the user gets "No tickets are available".
        if (ticketsLeft!=-1 && ticketsLeft==cartAddCount){
            if (ticketsLeft>0){

                ticketsCountChangeListener.onAlert("Only "+ticketsLeft+" ticket(s) are available");

            }else{
                ticketsCountChangeListener.onAlert("No tickets are available");
            }

        }else {
            cartAddCount++;
            onCountChanged(cartAddCount);
        }

    }

    @Override
    public void subtract() {
        if (cartAddCount>0){
            --cartAddCount;
        }

        // Observers are notified even when the count was already 0 and did not change.
        onCountChanged(cartAddCount);
    }

    @Override
    public void onCountChanged(int count) {
        // These refresh the count text and the per-ticket or total text, since both
        // depend on cartAddCount.
        notifyPropertyChanged(BR.cartAddCount);
        notifyPropertyChanged(BR.perTicketTotalCountText);
        if (ticketsCountChangeListener!=null){
            ticketsCountChangeListener.onTicketsCountChange(count);
        }
    }

    /**
     * This does not notify, so the per-ticket text switches mode only on the next count change or
     * rebind.
     */
    public void setIsSummary(boolean val){isSummary=val;}

    @Bindable
    public boolean isBookedEvent() {
        return isBookedEvent;
    }

    @Bindable
    public boolean getIsTicketSummary(){
        return isSummary;
    }

    @Override
    @Bindable
    public String getCartAddCount(){

        return ""+cartAddCount;
    }

    @Bindable
    public String getPerTicketTotalCountText() {

        // A summary row shows the line total, and any other row shows the unit base price.
        return isSummary ? String.valueOf(getTotalCount()) : String.valueOf(getBasePrice());


    }

    public int getTotalCount() {
        // The product is cut to an int and any fractional part is dropped, so a base price of 12.5
        // with 3 tickets gives 37.
        return Double.valueOf(getBasePrice()*cartAddCount).intValue();
    }

    public interface TicketsCountChangeListener{

        public void onTicketsCountChange(int count);
        public void onAlert(String message);
    }

}
