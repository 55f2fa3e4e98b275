/*
 * getInstance keeps the layout, variable id and model in fields, not in arguments. A sheet the
 * system re-creates therefore has a null model and closes itself. Otherwise onCreateView inflates
 * layoutRes with data binding and sets the model as the variable variableId.
 */
package teldevik.com.tap.commons;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A bottom sheet that shows a data-bound layout with one model set as its variable.
 */
public class CustomBottomSheetDialogFragment extends BottomSheetDialogFragment {

    int layoutRes;
    int variableId;
    Object model;

    public static CustomBottomSheetDialogFragment getInstance(int layoutRes, int variableId, Object model) {
        CustomBottomSheetDialogFragment fragment = new CustomBottomSheetDialogFragment();
        fragment.layoutRes = layoutRes;
        fragment.variableId = variableId;
        fragment.model = model;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (model == null) {
            // The state-loss variant is used because this can run during a restore.
            dismissAllowingStateLoss();
            return null;
        }
        // Passing false leaves attaching to the dialog. If the layout has no variable with
        // variableId, setVariable returns false and the model is not set.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        binding.setVariable(variableId, model);
        return binding.getRoot();
    }
}
