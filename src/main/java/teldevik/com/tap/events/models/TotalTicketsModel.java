/*
 * Holds the number and sum of selected tickets and two flags for showing a summary, and exposes
 * the totals as bindable text. The number setters notify the text properties rather than the raw
 * ints, since the layout binds to the text. alwaysShowSummary overrides any value passed to
 * setShowSummary.
 */
package teldevik.com.tap.events.models;

import android.databinding.Bindable;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.Model;

public class TotalTicketsModel extends Model {
    int totalSelectedTicketsCount=0;
    int totalSelectedTicketsSum=0;

    public void setTotalSelectedTicketsCount(int totalSelectedTicketsCount) {
        this.totalSelectedTicketsCount = totalSelectedTicketsCount;
        // For example, a count of 3 makes the bound text read "3 ticket(s)".
        notifyPropertyChanged(BR.totalSelectedTicketsCountText);
    }

    public void setTotalSelectedTicketsSum(int totalSelectedTicketsSum) {
        this.totalSelectedTicketsSum = totalSelectedTicketsSum;
        notifyPropertyChanged(BR.totalSelectedTicketsSumText);
    }

    public int getTotalSelectedTicketsCount() {
        return totalSelectedTicketsCount;
    }

    public int getTotalSelectedTicketsSum() {
        return totalSelectedTicketsSum;
    }

    @Bindable
    public String getTotalSelectedTicketsCountText(){
        return totalSelectedTicketsCount+" ticket(s)";
    }


    boolean showSummary=false;
    boolean alwaysShowSummary=false;

    /**
     * This neither notifies nor changes showSummary, so it takes effect only on the next
     * setShowSummary call.
     */
    public void setAlwaysShowSummary(boolean alwaysShowSummary) {
        this.alwaysShowSummary = alwaysShowSummary;
    }

    @Bindable
    public boolean isAlwaysShowSummary() {
        return alwaysShowSummary;
    }

    @Bindable
    public boolean isShowSummary() {
        return showSummary;
    }

    /**
     * While alwaysShowSummary is set, a call with false still leaves showSummary true, and
     * observers are notified either way.
     */
    public void setShowSummary(boolean showSummary) {
        if (!alwaysShowSummary) {
            this.showSummary = showSummary;
            notifyPropertyChanged(BR.showSummary);
        }else{
            // summary stays visible when it is always shown
            this.showSummary = true;
            notifyPropertyChanged(BR.showSummary);
        }
    }

    @Bindable
    public String getTotalSelectedTicketsSumText(){
        return String.valueOf(totalSelectedTicketsSum);
    }
}
