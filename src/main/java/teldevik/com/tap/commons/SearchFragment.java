package teldevik.com.tap.commons;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import teldevik.com.tap.R;

/**
 * A search over the screen: its helper's layout, whose search field (the view R.id.search) tells
 * the helper what is typed. SearchHelper adds and removes it.
 */
public class SearchFragment extends BaseFragment {

    /**
     * Set only by getInstance, so it is null after re-creation and the fragment shows no view.
     */
    SearchFragmentHelper helper;

    public static SearchFragment getInstance(SearchFragmentHelper helper) {
        SearchFragment fragment = new SearchFragment();
        fragment.helper = helper;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (helper == null) {
            return null;
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, helper.getLayout(), container, false);
        helper.bindData(binding);
        // The view R.id.search in the layout must be a TextView, or the cast throws.
        SearchListener.listenTo((TextView) binding.getRoot().findViewById(R.id.search), helper);
        // Called once the search field is listened to.
        helper.onAdded();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (helper != null) {
            // Paired with onAdded in the view's life, so it runs each time the view is destroyed.
            helper.onRemoved();
        }
    }

    /**
     * The search's layout, bound by bindData, shown in the view getId.
     */
    public interface SearchFragmentHelper extends SearchListener {
        int getId();

        int getLayout();

        void bindData(ViewDataBinding binding);

        void onAdded();

        void onRemoved();
    }
}
