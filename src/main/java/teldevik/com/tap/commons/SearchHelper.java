package teldevik.com.tap.commons;

import android.support.v4.app.FragmentManager;

/**
 * Shows a search over the screen, in its helper's view, until remove is called or Back pressed.
 */
public class SearchHelper {

    private final FragmentManager manager;
    private final SearchFragment fragment;

    public SearchHelper(BaseActivity activity, SearchFragment.SearchFragmentHelper helper) {
        manager = activity.getSupportFragmentManager();
        fragment = SearchFragment.getInstance(helper);
        // Put on the back stack, so Back or remove takes it off; allowing state loss lets it show
        // after state is saved.
        manager.beginTransaction().add(helper.getId(), fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    public void remove() {
        // Pops only while still added, so a search Back already closed pops nothing more.
        if (fragment.isAdded()) {
            manager.popBackStack();
        }
    }
}
