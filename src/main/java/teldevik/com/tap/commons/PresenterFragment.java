/*
 * Hosts one presenter. The constructor without arguments leaves presenter null, so a fragment the
 * system re-creates shows no view.
 */
package teldevik.com.tap.commons;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import teldevik.com.tap.CustomException;

/**
 * Hosts a BasePresenterFragment: inflates its layout, hands it the binding, then calls onInit.
 */
public class PresenterFragment extends BaseFragment {

    protected BasePresenterFragment presenter;

    public PresenterFragment() {
    }

    public PresenterFragment(BasePresenterFragment presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (presenter == null) {
            return null;
        }
        // Passing false leaves adding the root to the container to the fragment manager.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, presenter.getLayout(), container, false);
        presenter.bindData(binding);
        try {
            // onInit runs after bindData, so it can use the bound views. A CustomException is
            // logged and the view is still shown.
            presenter.onInit();
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
        return binding.getRoot();
    }
}
