/*
 * Keeps its activity in an ActivityContainer and the application context separately, so getContext
 * can fall back to the application context when getActivity throws. showLoader forwards to the
 * activity's loader and only logs when the activity cannot be had. Subclasses give a layout id and
 * receive its binding through bindData, either from a host or through bindToStub.
 */
package teldevik.com.tap.commons;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import teldevik.com.tap.CustomException;

/**
 * A part of a screen with its own layout: binds the layout to itself and reaches its activity.
 */
public abstract class BasePresentor extends BaseObservable {

    private final ActivityContainer activityContainer;
    /**
     * Taken at construction, so a context is still there after the activity is gone.
     */
    private final Context applicationContext;

    public BasePresentor(BaseActivity activity) {
        activityContainer = new ActivityContainer(activity);
        applicationContext = activity.getApplicationContext();
    }

    public BaseActivity getActivity() throws CustomException {
        return activityContainer.getActivity();
    }

    public Context getContext() {
        try {
            return activityContainer.getActivity();
        } catch (CustomException e) {
            return applicationContext;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void showLoader(boolean show) {
        try {
            if (show) {
                getActivity().showLoader();
            } else {
                getActivity().hideLoader();
            }
        } catch (CustomException e) {
            // When the activity cannot be had, the loader change is dropped and only logged.
            MyLogger.debug(e.getMessage());
        }
    }

    /**
     * Binds a layout that a ViewStub has just inflated.
     */
    public void bindToStub(View inflated) {
        // DataBindingUtil.bind returns the binding of a view already inflated from a data-binding
        // layout.
        bindData(DataBindingUtil.bind(inflated));
    }

    public abstract int getLayout();

    public abstract void bindData(ViewDataBinding binding);
}
