package teldevik.com.tap.commons;

/**
 * Hears the text typed into a sheet's search field.
 */
public interface SearchListener {
    void onSearch(String query);
}
