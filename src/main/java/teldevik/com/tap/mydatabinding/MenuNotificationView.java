/*
 * Binds a MenuNotificationPresenter to the menu's loyalty card, using one dirty flag. Any property
 * change of the observed presenter marks the whole card dirty. executeBindings then rewrites the
 * card's visibility, title, subtitle, both action labels and the close button at once. Clicks on
 * the last three views come back through _internalCallbackOnClick with the view's index as the
 * source id and are routed to the presenter.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.loyalty.presenter.MenuNotificationPresenter;

/**
 * Binds the loyalty card of the menu (loyaly_notificatoin_menu) to loyaltyNotificationModel,
 * which it observes: shown, texts and close as it says; its buttons (tagged action1 and action2)
 * go to onActionClicked, the close button to onHide.
 */
public class MenuNotificationView extends ViewDataBinding implements OnClickListener.Listener {

    private final View mboundView0;
    /**
     * Index 0 is the title, 1 the subtitle, 2 and 3 the action buttons and 4 the close button;
     * they fill binding slots 1 to 5 in the same order.
     */
    private final TextView[] texts = new TextView[5];
    private MenuNotificationPresenter mModel;
    private boolean mDirty = true;

    public MenuNotificationView(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which holds the presenter.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        for (int i = 0; i < 5; i++) {
            texts[i] = (TextView) bindings[i + 1];
            // Only the two action buttons keep a tag, so the view that onActionClicked receives
            // can be told apart by it.
            texts[i].setTag(i == 2 ? "action1" : i == 3 ? "action2" : null);
            // Each clickable view gets its own index as the source id; the title and subtitle get
            // no listener.
            texts[i].setOnClickListener(i < 2 ? null : new OnClickListener(this, i));
        }
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.loyaltyNotificationModel) {
            return false;
        }
        setLoyaltyNotificationModel((MenuNotificationPresenter) variable);
        return true;
    }

    public void setLoyaltyNotificationModel(MenuNotificationPresenter loyaltyNotificationModel) {
        // Moves the property listener to the new presenter; null drops it.
        updateRegistration(0, loyaltyNotificationModel);
        mModel = loyaltyNotificationModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // show, title or substring: the card reads them all
        mDirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // With no presenter the card keeps its current state.
        if (mModel != null) {
            BindAdapterMethods.showHide(this.mboundView0, mModel.isShow());
            TextViewBindingAdapter.setText(texts[0], mModel.getTitle());
            TextViewBindingAdapter.setText(texts[1], mModel.getSubstring());
            TextViewBindingAdapter.setText(texts[2], mModel.getAction1Text());
            // Each action label goes both to its text and to showHide, which sets the button's
            // visibility from it.
            BindAdapterMethods.showHide(texts[2], mModel.getAction1Text());
            TextViewBindingAdapter.setText(texts[3], mModel.getAction2Text());
            BindAdapterMethods.showHide(texts[3], mModel.getAction2Text());
            BindAdapterMethods.showHide(texts[4], mModel.isCancellable());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // loyaltyNotificationModel.onActionClicked(v) (2, 3) or loyaltyNotificationModel.onHide(v) (4)
        if (mModel != null && sourceId < 4) {
            // Source ids 2 and 3, the action buttons, land here; a tap on the second button gives
            // 3, which is below 4. A click with no presenter does nothing.
            mModel.onActionClicked(callbackArg_0);
        } else if (mModel != null) {
            // Only source id 4, the close button, reaches onHide.
            mModel.onHide(callbackArg_0);
        }
    }

    public static MenuNotificationView bind(View view, DataBindingComponent bindingComponent) {
        // Only this one layout tag is accepted.
        if (!"layout/loyaly_notificatoin_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuNotificationView(bindingComponent, view);
    }
}
