package teldevik.com.tap.loyalty.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.PresenterFragment;
import teldevik.com.tap.loyalty.presenter.LoyaltyProfilePresenter;

/**
 * The user's points: their balance, worth and expiry, and the way to the history and the
 * program's page. Also the loyalty module's tab.
 */
public class LoyaltyProfile extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, so a restored fragment isn't replaced. Unlike the history screen,
        // no title is set here.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new ProfileFragment()).commit();
        }
    }

    public static class ProfileFragment extends PresenterFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A new presenter each time the view is made. Unlike the history screen's, it gets no
            // fragment.
            presenter = new LoyaltyProfilePresenter((BaseActivity) getActivity());
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
