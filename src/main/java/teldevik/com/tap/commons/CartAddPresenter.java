package teldevik.com.tap.commons;

/**
 * A count the user raises with + and lowers with -.
 */
public interface CartAddPresenter {
    void setCartAddCount(int count);

    void add();

    void subtract();

    void onCountChanged(int count);

    /**
     * The count as text, for the layout to show.
     */
    String getCartAddCount();
}
