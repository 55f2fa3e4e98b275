/*
 * Binds a MorePresenter to the More tab. Its list model feeds the RecyclerView, and one shared
 * listener sends clicks on the four social icons to onSocialIconsClick. Only the moreModel
 * variable and invalidateAll mark the binding dirty, and nothing is observed, so later changes
 * inside the presenter appear only after one of them. The version text and the icons' container
 * are found by id but get no binding here.
 */
package teldevik.com.tap.mydatabinding;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.more.presenter.MorePresenter;

/**
 * Binds the More tab (fragment_more): the list of moreModel.listViewModel, the social icons that
 * call moreModel.onSocialIconsClick, and the version text.
 */
public class MoreView extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Found by id into slots 6 and 7; since they have no binding expressions, their tags stay
        // as the layout set them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.social_icons_container, 6);
        sViewsWithIds.put(R.id.version_name, 7);
    }

    public final RecyclerView moreList;
    public final TextView facebook;
    public final TextView instagram;
    public final TextView twitter;
    public final TextView googleplus;
    public final LinearLayout socialIconsContainer;
    public final TextView versionName;
    private Context mContextModel;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private MorePresenter mMoreModel;
    private OnClickListenerImpl mMoreModelOnSocialIconsClick;
    /**
     * -1 leaves every bit set, so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    public MoreView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.moreList = (RecyclerView) bindings[1];
        this.moreList.setTag(null);
        this.facebook = (TextView) bindings[2];
        this.facebook.setTag(null);
        this.instagram = (TextView) bindings[3];
        this.instagram.setTag(null);
        this.twitter = (TextView) bindings[4];
        this.twitter.setTag(null);
        this.googleplus = (TextView) bindings[5];
        this.googleplus.setTag(null);
        this.socialIconsContainer = (LinearLayout) bindings[6];
        this.versionName = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
            case BR.contextModel:
                // contextModel and itemClickListener are only stored: they set no flag, and no
                // expression in executeBindings reads them.
                this.mContextModel = (Context) variable;
                return true;
            case BR.itemClickListener:
                this.mItemClickListener = (ListViewModel.OnItemClickListener) variable;
                return true;
            case BR.moreModel:
                // moreModel is the only variable that schedules a rebind, through bit 0x1.
                this.mMoreModel = (MorePresenter) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(BR.moreModel);
                super.requestRebind();
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slot is registered, so this never asks for a rebind.
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MorePresenter moreModel = mMoreModel;
        ListViewModel listViewModel = null;
        View.OnClickListener socialIconsClick = null;
        if ((dirtyFlags & 0x3L) != 0 && moreModel != null) {
            listViewModel = moreModel.listViewModel;
            // One listener object is made on first need and reused across passes; only its target
            // presenter is swapped.
            if (mMoreModelOnSocialIconsClick == null) {
                mMoreModelOnSocialIconsClick = new OnClickListenerImpl();
            }
            // The presenter is non-null here, so setValue returns the listener itself.
            socialIconsClick = mMoreModelOnSocialIconsClick.setValue(moreModel);
        }
        // With no presenter, the list keeps its adapter while the four icons get a null listener,
        // so their clicks stop reaching any presenter.
        if ((dirtyFlags & 0x3L) != 0) {
            if (listViewModel != null) {
                // No adapter is passed, so the library supplies one for the list's items.
                BindingRecyclerViewAdapters.setAdapter(this.moreList, listViewModel.getItemView(), listViewModel.items, null, null, null);
            }
            // The same listener serves all four icons; the clicked view is all that tells
            // onSocialIconsClick which icon it was.
            this.facebook.setOnClickListener(socialIconsClick);
            this.instagram.setOnClickListener(socialIconsClick);
            this.twitter.setOnClickListener(socialIconsClick);
            this.googleplus.setOnClickListener(socialIconsClick);
        }
    }

    public static MoreView bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MoreView(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private MorePresenter value;

        /**
         * Returning null for a null presenter lets the result go straight to setOnClickListener
         * and clear the click.
         */
        public OnClickListenerImpl setValue(MorePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is whatever the last setValue stored; executeBindings sets it only with a
            // non-null presenter.
            this.value.onSocialIconsClick(arg0);
        }
    }
}
