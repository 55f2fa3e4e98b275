/*
 * Binds the retry layout with no variables and no observables, and only exposes the Retry button
 * and the progress bar as fields for callers to drive. executeBindings has nothing to write and
 * just clears the dirty flags that invalidateAll set.
 */
package teldevik.com.tap.mydatabinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.Views.CustomFontButton;

/**
 * Binds the retry_layout layout: the Retry button and the progress shown while it waits.
 */
public class RetryLayout extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to binding slots 1 and 2; slot 0 is the root, which is found by its tag
        // rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.retry_button, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }

    public final CustomFontButton retryButton;
    public final ProgressBar progressBar;
    private long mDirtyFlags = -1L;

    public RetryLayout(DataBindingComponent bindingComponent, View root) {
        // Declares zero observed fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two id-mapped views, with no included layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.retryButton = (CustomFontButton) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout takes no binding variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false after each pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static RetryLayout inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates retry_layout through DataBindingUtil with the app's default binding component;
        // root and attachToRoot behave as they do for LayoutInflater.
        return DataBindingUtil.<RetryLayout>inflate(inflater, R.layout.retry_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static RetryLayout bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the retry layout's tag; any other view throws.
        if (!"layout/retry_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RetryLayout(bindingComponent, view);
    }
}
