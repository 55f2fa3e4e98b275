package teldevik.com.tap.commons;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: reaches the loader of the activity it is in.
 */
public class BaseFragment extends Fragment {

    public Activity getParentActivity() {
        return getActivity();
    }

    public void showLoader() {
        // Does nothing when the fragment is detached or its activity is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoader();
        }
    }

    public void hideLoader() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoader();
        }
    }
}
