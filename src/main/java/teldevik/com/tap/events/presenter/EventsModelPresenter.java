/*
 * Pairs EventsModel data with the all_events_fragment_item layout and the model and action binding
 * ids, and adds a binding adapter for the book button. The adapter resets the button to the
 * bookable colour and text first, then changes it by the event's diff and error message.
 */
package teldevik.com.tap.events.presenter;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ViewModel;
import teldevik.com.tap.events.models.EventsModel;

public class EventsModelPresenter extends EventsModel implements ViewModel {

    public EventsModelPresenter() {
    }

    @Override
    public int layoutId() { return R.layout.all_events_fragment_item;}

    @Override
    public int getModelId() {
        return BR.model;

    }

    @Override
    public int getActionId() {
        return BR.action;
    }

    /**
     * Two separate conditions turn the button to the cancel colour. A diff of 0 changes only the
     * colour, so the text stays "book now". A non-empty error message also replaces the text with
     * that message. getErrorMessage must not return null, because its length is read.
     */
    @BindingAdapter("bookColor")
    public static void setFont(TextView view, EventsModel item){
        // A reused row starts again from a bookable event's colour and text.
        view.setBackgroundColor(view.getContext().getResources().getColor(R.color.events_book));
        view.setText(R.string.events_book_now);
        if (item.getDiff()==0)
        {

                view.setBackgroundColor(view.getContext().getResources().
                        getColor(R.color.events_cancel));

        }
        if (item.getErrorMessage().length()!=0){

            view.setBackgroundColor(view.getContext().getResources().
                    getColor(R.color.events_cancel));
            view.setText(item.getErrorMessage());
        }

    }

    public void onChange(){
    }





}
