package teldevik.com.tap.commons;

import teldevik.com.tap.CustomException;

/**
 * The presenter of a screen that PresenterFragment hosts: bindData gets the inflated layout, then
 * onInit runs.
 */
public abstract class BasePresenterFragment extends BasePresentor {

    public BasePresenterFragment(BaseActivity activity) {
        super(activity);
    }

    /**
     * Runs after bindData. PresenterFragment logs any CustomException thrown here.
     */
    public void onInit() throws CustomException {
    }

    public int getId() {
        return 0;
    }
}
