package teldevik.com.tap.commons;

/**
 * Hears the taps on a list's rows.
 */
public interface OnListFragmentInteractionListener<T> {
    /**
     * Called with the row's item when the user taps it.
     */
    void onListFragmentInteraction(T item);
}
