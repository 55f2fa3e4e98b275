/*
 * Shows the events' FAQ list and, when an entry is tapped, shows its answer in a bottom sheet.
 * onCreateView inflates the layout, gives the list a linear layout manager and builds the bottom
 * sheet once, bound to the shared selectedFaq object. onActivityCreated takes the host activity as
 * FAQFragmentHelper, and onResume uses it to fetch the FAQs and attach a new adapter whose
 * FAQHandler routes taps back to onListFragmentInteraction. That method copies the tapped answer
 * into selectedFaq before showing the sheet.
 */
package teldevik.com.tap.events.fragments;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseAppAdapter;
import teldevik.com.tap.commons.CustomBottomSheetDialogFragment;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.commons.OnListFragmentInteractionListener;
import teldevik.com.tap.events.handlers.FAQHandler;
import teldevik.com.tap.events.presenter.EventsModelPresenter;
import teldevik.com.tap.events.presenter.FAQPresentor;

public class FAQEventsActivityFragment extends Fragment implements OnListFragmentInteractionListener<FAQPresentor> {
    public static final String TAG = "FaqFragment";
    RecyclerView recyclerView;
    private BaseAppAdapter<FAQPresentor, FAQHandler> adapter;
    BottomSheetDialogFragment bottomSheetDialogFragment;
    FAQFragmentHelper helper;
    FAQPresentor selectedFaq;
    public interface FAQFragmentHelper{
       public EventsModelPresenter getEvents();
    }


    public FAQEventsActivityFragment() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement FAQFragmentHelper or this cast throws
        // ClassCastException, and onResume depends on helper being set here.
        helper= (FAQFragmentHelper) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_faqevents, container, false);
        recyclerView=(RecyclerView)view.findViewById(R.id.container);
        LinearLayoutManager llm = new LinearLayoutManager(recyclerView.getContext());
        selectedFaq=new FAQPresentor();
        // The sheet holds selectedFaq as its model, so each tap changes that one object instead of
        // building a new sheet.
        bottomSheetDialogFragment= CustomBottomSheetDialogFragment.getInstance(R.layout.faq_answer_view,BR.faqModel,selectedFaq);
        recyclerView.setLayoutManager(llm);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is built on every resume, so the list shows whatever FAQs the activity
        // holds at that moment.
        adapter = new BaseAppAdapter<>(helper.getEvents().getFaqsObject(), new FAQHandler(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onListFragmentInteraction(FAQPresentor item) {
        MyLogger.d(TAG, "clicked"+item);
        // Only the answer is copied; any other field of selectedFaq keeps the value it had when
        // created.
        selectedFaq.setAnswer(item.answer);
        showBottomSheet();
    }

    public void showBottomSheet(){
        // The sheet is shown through the activity's fragment manager, so this needs the fragment
        // to be attached.
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }
}
