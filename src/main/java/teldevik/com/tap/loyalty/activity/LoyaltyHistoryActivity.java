/*
 * Hosts HistoryFragment, whose LoyaltyHistoryPresenter builds the history screen, in the
 * activity's content area under the history title.
 */
package teldevik.com.tap.loyalty.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.PresenterFragment;
import teldevik.com.tap.loyalty.presenter.LoyaltyHistoryPresenter;

/**
 * The user's points history, page by page.
 */
public class LoyaltyHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_loyalty_history);
        // Only on a first start: after recreation the fragment manager restores the fragment, and
        // replacing again would rebuild it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HistoryFragment()).commit();
        }
    }

    public static class HistoryFragment extends PresenterFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The presenter is set before super.onCreateView runs, with this activity and this
            // fragment.
            presenter = new LoyaltyHistoryPresenter((BaseActivity) getActivity(), this);
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
