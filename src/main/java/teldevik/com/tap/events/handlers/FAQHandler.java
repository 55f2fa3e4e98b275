package teldevik.com.tap.events.handlers;

import teldevik.com.tap.commons.BaseActionHandler;
import teldevik.com.tap.commons.OnListFragmentInteractionListener;
import teldevik.com.tap.events.presenter.FAQPresentor;

/**
 * Passes a tapped question of an event's FAQ on to its list.
 */
public class FAQHandler extends BaseActionHandler<FAQPresentor> {

    /**
     * All the handling is in BaseActionHandler. This only fixes the item type to FAQPresentor.
     */
    public FAQHandler(OnListFragmentInteractionListener<FAQPresentor> mListener) {
        super(mListener);
    }
}
