/*
 * Binds the add_item_menu stepper to an AddItemViewModel. The middle TextView shows the model's
 * count, and the views on either side send taps to onSubtract and onAdd. The model sits in
 * observed slot 0, so any property change it reports marks the binding dirty and schedules a
 * rebind. A single mDirty flag stands in for per-property bits, so every rebind rewrites the
 * count.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.Views.viewmodels.item.AddItemViewModel;

/**
 * Binds a stepper (add_item_menu): the count of addItemModel, which it observes, and its − and +.
 */
public class AddItemMenuBinding extends ViewDataBinding implements OnClickListener.Listener {

    public final TextView count;
    private AddItemViewModel mAddItemModel;
    private boolean mDirty = true;

    public AddItemMenuBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot; setAddItemModel fills it with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Four views are found: the root, the minus view (click id 1), the count, and the plus
        // view (click id 2).
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[1]).setOnClickListener(new OnClickListener(this, 1));
        this.count = (TextView) bindings[2];
        this.count.setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[3]).setOnClickListener(new OnClickListener(this, 2));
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
        if (variableId != BR.addItemModel) {
            return false;
        }
        setAddItemModel((AddItemViewModel) variable);
        return true;
    }

    public void setAddItemModel(AddItemViewModel addItemModel) {
        // Moves observation from the old model to the new one; passing null stops observing.
        updateRegistration(0, addItemModel);
        mAddItemModel = addItemModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // addItemModel.count
        mDirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // With a null model the count text is cleared.
        TextViewBindingAdapter.setText(this.count, mAddItemModel == null ? null : mAddItemModel.getCount());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // addItemModel.onSubtract(v) (1) or addItemModel.onAdd(v) (2)
        if (mAddItemModel != null && sourceId == 1) {
            mAddItemModel.onSubtract(callbackArg_0);
        } else if (mAddItemModel != null) {
            mAddItemModel.onAdd(callbackArg_0);
        }
    }

    public static AddItemMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for add_item_menu is accepted. AddItemSmallBinding checks its own tag
        // and then reuses this constructor.
        if (!"layout/add_item_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddItemMenuBinding(bindingComponent, view);
    }
}
