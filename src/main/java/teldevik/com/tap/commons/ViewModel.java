package teldevik.com.tap.commons;

/**
 * A row of a BaseAppAdapter: its layout, and the binding ids its model and its handler go to.
 */
public interface ViewModel {
    /**
     * The layout of the row; the two ids name binding variables.
     */
    int layoutId();

    int getModelId();

    int getActionId();
}
