/*
 * Returns the held activity only while it still exists and is not finishing; otherwise getActivity
 * throws a CustomException. Callers thus handle a vanished screen through their error path rather
 * than through a null.
 */
package teldevik.com.tap.commons;

import java.lang.ref.WeakReference;

import teldevik.com.tap.CustomException;

/**
 * Holds the activity without keeping it alive.
 */
public class ActivityContainer {

    private final WeakReference<BaseActivity> activity;

    public ActivityContainer(BaseActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public BaseActivity getActivity() throws CustomException {
        BaseActivity baseActivity = activity.get();
        if (baseActivity == null || baseActivity.isFinishing()) {
            throw new CustomException("The activity is gone");
        }
        return baseActivity;
    }
}
