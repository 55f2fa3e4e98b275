/*
 * Binds a home banner row to a BannerImageViewModel and an OnItemClickListener. It accepts both
 * banner_image and banner_layout_pre_lollipop roots. Dirty bits separate the cases: 0x1 means a
 * new model, 0x2 means a new listener and 0x4 means full invalidation, and executeBindings tests
 * masks of these bits. The title comes from the model. The root's click listener, attached once,
 * forwards the current model to the current listener when a tap happens.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import teldevik.com.tap.BR;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.home.viewmodels.item.BannerImageViewModel;

/**
 * Binds a home banner row (banner_image, and banner_layout_pre_lollipop, which has the same
 * views): its title, and a tap passed to the list's listener.
 */
public class BannerImageBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts and no views known only by id, so mapBindings finds both
        // views by their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final View mboundView0;
    public final CustomFontTextView bannerTitle;
    private BannerImageViewModel mBannerModel;
    private ListViewModel.OnItemClickListener mItemClickListener;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public BannerImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.bannerTitle = (CustomFontTextView) bindings[1];
        this.bannerTitle.setTag(null);
        setRootTag(root);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4. Because 0x4 is inside the 0x5 mask, the title still
            // rebinds after a full invalidation.
            mDirtyFlags = 0x4L;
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
            case BR.bannerModel:
                setBannerModel((BannerImageViewModel) variable);
                return true;
            case BR.itemClickListener:
                setItemClickListener((ListViewModel.OnItemClickListener) variable);
                return true;
        }
        return false;
    }

    public void setBannerModel(BannerImageViewModel bannerModel) {
        this.mBannerModel = bannerModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bannerModel);
        super.requestRebind();
    }

    public void setItemClickListener(ListViewModel.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        synchronized (this) {
            // No mask in executeBindings contains 0x2: 0x2 & 0x5 = 0 and 0x2 & 0x4 = 0. A new
            // listener alone therefore schedules a rebind that changes no view, and the tap picks
            // up the listener when it fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerImageViewModel bannerModel = mBannerModel;
        String bannerModelTitle = null;
        // 0x5 matches either a new model or a full invalidation.
        if ((dirtyFlags & 0x5L) != 0 && bannerModel != null) {
            // read bannerModel.title
            bannerModelTitle = bannerModel.getTitle();
        }
        // If the model is null, bannerModelTitle stays null and the title is cleared rather than
        // left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.bannerTitle, bannerModelTitle);
        }
        // The listener is attached only on a full invalidation; it reads the fields at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // itemClickListener.onItemClick(bannerModel), skipped without a listener
        if (mItemClickListener != null) {
            // The current model is passed even if it is null.
            mItemClickListener.onItemClick(mBannerModel);
        }
    }

    public static BannerImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Either layout name is accepted, since both inflate the same two bound views.
        if (!"layout/banner_image_0".equals(view.getTag())
                && !"layout/banner_layout_pre_lollipop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BannerImageBinding(bindingComponent, view);
    }
}
