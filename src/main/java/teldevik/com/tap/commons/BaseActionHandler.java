package teldevik.com.tap.commons;

/**
 * The handler a row's layout calls when the row is tapped: passes the row on to the listener.
 */
public class BaseActionHandler<T> {

    protected OnListFragmentInteractionListener<T> mListener;

    public BaseActionHandler(OnListFragmentInteractionListener<T> mListener) {
        this.mListener = mListener;
    }

    public void taskClicked(T model) {
        // The listener is not null-checked, so a handler built with null throws on the first tap.
        mListener.onListFragmentInteraction(model);
    }
}
