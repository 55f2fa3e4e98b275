package teldevik.com.tap.orderonline.presentor;

import android.databinding.ViewDataBinding;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;

/**
 * The pickup tab of the location screen.
 */
public class PickupPresenter extends BasePresentor {

    public PickupPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayout() {
        return R.layout.pickup_fragment;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
    }
}
