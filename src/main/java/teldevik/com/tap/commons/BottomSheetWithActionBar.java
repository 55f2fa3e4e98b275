/*
 * getInstance sets the presenter in a field, not in the arguments, so a sheet the system
 * re-creates has no presenter and closes itself. onCreateView builds the toolbar from the
 * presenter, inflates the presenter's layout into R.id.sheet_content, and hands it the binding.
 * showLoader may be called before the view exists: the state is kept in loading and applied once
 * the loader view is found. On dismiss the sheet tells the presenter and emits
 * "bottomActionBar:close" through EventListener.
 */
package teldevik.com.tap.commons;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import teldevik.com.tap.R;

/**
 * A bottom sheet with a toolbar over a presenter's layout: the presenter's title and menu, its
 * search field (the view R.id.search) when it listens for searches, and a loader.
 */
public class BottomSheetWithActionBar extends BottomSheetDialogFragment {

    /**
     * True from the creation of the view until the sheet is dismissed.
     */
    public boolean isShowing;
    BottomSheetWithActionBarPresentor presenter;
    private Toolbar toolbar;
    private View loader;
    /**
     * The loader state asked for, kept so it can be applied once the view exists.
     */
    private boolean loading;
    private boolean showShadow = true;

    public static BottomSheetWithActionBar getInstance(BottomSheetWithActionBarPresentor presenter) {
        BottomSheetWithActionBar sheet = new BottomSheetWithActionBar();
        sheet.presenter = presenter;
        return sheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (presenter == null) {
            // The state-loss variant is used because this can run while the fragment is being
            // restored.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.bottom_sheet_with_action_bar, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(presenter.getTitle());
        // A menu of 0 means none, as getMenu defines.
        if (presenter.getMenu() != 0) {
            toolbar.inflateMenu(presenter.getMenu());
        }
        if (presenter instanceof Toolbar.OnMenuItemClickListener) {
            toolbar.setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener) presenter);
        }
        loader = view.findViewById(R.id.loader);
        // Applies any loader state set before the view existed.
        showLoader(loading);
        ViewGroup content = view.findViewById(R.id.sheet_content);
        // Passing true attaches the inflated layout to content, so the later findViewById for the
        // search field finds it.
        presenter.bindData(DataBindingUtil.inflate(inflater, presenter.getLayout(), content, true));
        View search = content.findViewById(R.id.search);
        // Both checks are needed: the presenter may not listen for searches, and the layout may
        // have no TextView with the id search.
        if (presenter instanceof SearchListener && search instanceof TextView) {
            SearchListener.listenTo((TextView) search, (SearchListener) presenter);
        }
        isShowing = true;
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With showShadow off, the dim behind the dialog is removed. This happens in onStart
        // because the dialog's window exists by then.
        if (!showShadow && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShowing = false;
        if (presenter != null) {
            presenter.onClose();
        }
        // The event is emitted on every dismissal, with or without a presenter.
        EventListener.emit("bottomActionBar:close");
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void closePopup() {
        // Dismisses only while attached, using the state-loss variant so the sheet can close after
        // the state is saved.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public void showLoader(boolean show) {
        loading = show;
        if (loader != null) {
            loader.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Takes effect in onStart, so set it before the sheet is shown.
     */
    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }
}
