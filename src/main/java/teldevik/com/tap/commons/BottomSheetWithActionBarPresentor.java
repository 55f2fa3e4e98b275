/*
 * show stores the sheet so that dismiss and showLoader can reach it later. The sheet is shown
 * under its class's simple name only if it is not already added and the state is not saved.
 * showLoader uses the sheet's own loader while the sheet is added, and otherwise the activity's.
 */
package teldevik.com.tap.commons;

import android.content.Intent;
import android.support.design.widget.BottomSheetDialogFragment;

/**
 * The presenter of a BottomSheetWithActionBar: its layout under a toolbar with its title and menu.
 */
public abstract class BottomSheetWithActionBarPresentor extends BasePresentor {

    protected BottomSheetDialogFragment fragment;

    public BottomSheetWithActionBarPresentor(BaseActivity activity) {
        super(activity);
    }

    public void show(BottomSheetDialogFragment fragment, BaseActivity activity) {
        this.fragment = fragment;
        // Skipping here avoids adding the sheet twice and avoids the IllegalStateException that
        // showing after the state is saved throws.
        if (!fragment.isAdded() && !activity.getSupportFragmentManager().isStateSaved()) {
            fragment.show(activity.getSupportFragmentManager(), fragment.getClass().getSimpleName());
        }
    }

    public void dismiss() {
        // Other kinds of BottomSheetDialogFragment are not dismissed by this.
        if (fragment instanceof BottomSheetWithActionBar) {
            ((BottomSheetWithActionBar) fragment).closePopup();
        }
    }

    @Override
    public void showLoader(boolean show) {
        if (fragment instanceof BottomSheetWithActionBar && fragment.isAdded()) {
            ((BottomSheetWithActionBar) fragment).showLoader(show);
        } else {
            super.showLoader(show);
        }
    }

    public Intent getIntent(Class<?> activity) {
        // getContext may be the application context once the activity is gone.
        return new Intent(getContext(), activity);
    }

    /**
     * The toolbar's menu, 0 for none.
     */
    public int getMenu() {
        return 0;
    }

    public abstract String getTitle();

    public abstract void onClose();
}
