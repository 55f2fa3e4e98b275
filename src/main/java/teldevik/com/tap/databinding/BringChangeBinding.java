/*
 * Binds the bring_change sheet to a RequestChangePresenter. It shows the presenter's title, fills
 * the amounts list from its listViewModel, and sends Skip taps to onSkip. A single mDirty flag
 * controls rebinding, and the only thing that triggers it is a new model passed through
 * setVariable or a call to invalidateAll.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.BR;
import teldevik.com.tap.orderonline.presentor.RequestChangePresenter;

/**
 * Binds bring_change: the title, the amounts to bring change for, and Skip.
 */
public class BringChangeBinding extends ViewDataBinding {

    public final TextView title;
    public final RecyclerView amounts;
    public final Button skip;
    private RequestChangePresenter mRequestChangeModel;
    private boolean mDirty = true;

    public BringChangeBinding(DataBindingComponent bindingComponent, View root) {
        // No observed slots are reserved, so changes inside the presenter never cause a rebind;
        // onFieldChange returns false to match.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        ((View) bindings[0]).setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.amounts = (RecyclerView) bindings[2];
        this.amounts.setTag(null);
        this.skip = (Button) bindings[3];
        this.skip.setTag(null);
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
        if (variableId != BR.requestChangeModel) {
            return false;
        }
        mRequestChangeModel = (RequestChangePresenter) variable;
        // The binding is marked dirty and a rebind is requested; unlike the setters in the other
        // bindings, no property change is announced.
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        mDirty = false;
        RequestChangePresenter model = mRequestChangeModel;
        // With a null model all three views keep their previous state, including the Skip listener
        // of the previous model.
        if (model != null) {
            TextViewBindingAdapter.setText(this.title, model.getTitle());
            // The list's item binding and items come from the presenter's listViewModel; the three
            // nulls leave the adapter and its options to the library's defaults.
            BindingRecyclerViewAdapters.setAdapter(this.amounts, model.listViewModel.getItemView(), model.listViewModel.items, null, null, null);
            // The method reference is tied to this model object; a later model replaces it when
            // bindings run again.
            this.skip.setOnClickListener(model::onSkip);
        }
    }

    public static BringChangeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from bring_change is accepted.
        if (!"layout/bring_change_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BringChangeBinding(bindingComponent, view);
    }
}
