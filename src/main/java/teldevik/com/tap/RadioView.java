/*
 * Binds one radio_item row to a RadioViewItem: it holds the six views found by mapBindings, copies
 * the model's title, subtitle, image, description and selected state into them, and sends clicks
 * back to the model. Setters and the model's change callback only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes those bits, clears them under the lock, and
 * refreshes only the views tied to the bits it took. The item click listener is bound to no view;
 * it is read when a click arrives and handed to the model's onClick.
 */
package teldevik.com.tap;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.CustomImageView;
import teldevik.com.tap.commons.Views.viewmodels.item.RadioViewItem;
import teldevik.com.tap.commons.util.BindAdapterMethods;

/**
 * Implements OnClickListener.Listener so both row click callbacks end in _internalCallbackOnClick,
 * told apart by the integer id each was built with.
 */
public class RadioView extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    public final CustomImageView description;
    public final CustomImageView image;
    private final LinearLayout mboundView0;
    public final AppCompatRadioButton radio;
    public final CustomFontTextView subtitle;
    public final CustomFontTextView title;
    // variables
    private RadioViewItem mRadioModel;
    private ListViewModel.OnItemClickListener mItemClickListener;
    /**
     * Reused across rebinds: executeBindings only repoints its model through setValue instead of
     * building a new listener each pass.
     */
    private OnClickListenerImpl mRadioModelShowDescriptionAndroidViewViewOnClickListener;

    /**
     * Ids 2 and 1 are what _internalCallbackOnClick switches on; mCallback5 goes on the radio
     * button and mCallback4 on the row root.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    // Dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RadioView(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The count 6 covers tag indexes 0 to 5, and each index below is cast to a fixed view
        // type, so the layout's tagged views must keep this order and these types.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.description = (CustomImageView) bindings[5];
        this.description.setTag(null);
        this.image = (CustomImageView) bindings[2];
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radio = (AppCompatRadioButton) bindings[1];
        this.radio.setTag(null);
        this.subtitle = (CustomFontTextView) bindings[4];
        this.subtitle.setTag(null);
        this.title = (CustomFontTextView) bindings[3];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 1);
        // Queues the first full bind; until executeBindings runs, the views show only what the
        // layout itself sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet executeBindings tests masks 0x9 and 0xd that include it, so
                // model fields, the checked state and both click listeners are all rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x2 for the item listener, which changes no view, until
            // the next executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.radioModel == variableId) {
            setRadioModel((RadioViewItem) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setItemClickListener((ListViewModel.OnItemClickListener) variable);
        }
        else {
            // Unknown ids are not applied and report false, telling the caller the variable does
            // not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setRadioModel(RadioViewItem RadioModel) {
        // Registers the model under local field id 0, the id onFieldChange switches on, so the
        // model's property notifications reach onChangeRadioModel.
        updateRegistration(0, RadioModel);
        this.mRadioModel = RadioModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.radioModel);
        super.requestRebind();
    }
    public RadioViewItem getRadioModel() {
        return mRadioModel;
    }
    public void setItemClickListener(ListViewModel.OnItemClickListener ItemClickListener) {
        // Setting 0x2 schedules a pass but no view reads this listener; clicks pick up the new
        // value directly from the field.
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }
    public ListViewModel.OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRadioModel((RadioViewItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRadioModel(RadioViewItem RadioModel, int fieldId) {
        // Returning true tells the base class a rebind is needed: BR._all marks the whole model
        // dirty (0x1), BR.selected only the checked state (0x4), and any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so changes made during binding set fresh
        // bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            android.view.View.OnClickListener radioModelShowDescriptionAndroidViewViewOnClickListener = null;
            RadioViewItem radioModel = mRadioModel;
            boolean radioModelSelected = false;
            String radioModelSubtitle = null;
            java.lang.String radioModelTitle = null;
            boolean radioModelHasImage = false;
            java.lang.String radioModelImage = null;
            boolean radioModelHasDescription = false;
            boolean radioModelSubtitleIsZero = false;
            boolean radioModelShowSubtitle = false;
    
            // 0xd covers model replacement (0x1), selected change (0x4) and full invalidate (0x8);
            // a change to only the item listener (0x2) skips every read.
            if ((dirtyFlags & 0xdL) != 0) {
                // 0x9 leaves out 0x4, so a selected-only change rereads just getSelected and
                // leaves text, image and description as they are.
                if ((dirtyFlags & 0x9L) != 0) {
                    // With a null model the locals keep their defaults: null texts, false flags
                    // and no description listener, so those views are hidden or emptied.
                    if (radioModel != null) {
                        // read radioModel.showDescription(androidViewV)
                        radioModelShowDescriptionAndroidViewViewOnClickListener = (((mRadioModelShowDescriptionAndroidViewViewOnClickListener == null) ? (mRadioModelShowDescriptionAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mRadioModelShowDescriptionAndroidViewViewOnClickListener).setValue(radioModel));
                        // read radioModel.hasImage
                        radioModelHasImage = radioModel.hasImage();
                        // read radioModel.image
                        radioModelImage = radioModel.getImage();
                        // read radioModel.hasDescription
                        radioModelHasDescription = radioModel.hasDescription();
                        // read radioModel.title
                        radioModelTitle = radioModel.getTitle();
                        // read radioModel.subtitle
                        radioModelSubtitle = radioModel.getSubtitle();
                    }
                    // contentEquals needs the exact text, so "0.0" hides the subtitle while "0",
                    // "0.00" or "12.5" keep it shown; a null subtitle leaves the zero flag false
                    // and stays shown.
                    if (radioModelSubtitle != null) {
                        radioModelSubtitleIsZero = radioModelSubtitle.contentEquals("0.0");
                    }
                    // a zero price is hidden
                    radioModelShowSubtitle = !radioModelSubtitleIsZero;
                }

                    // Read under the 0xd mask regardless of 0x9, so the checked state refreshes on
                    // a selected change, a model swap or a full bind.
                    if (radioModel != null) {
                        // read radioModel.selected
                        radioModelSelected = radioModel.getSelected();
                    }
            }
        if ((dirtyFlags & 0x9L) != 0) {
            BindAdapterMethods.showHide(this.description, radioModelHasDescription);
            // A null model yields a null listener here, removing the previous model's description
            // click.
            this.description.setOnClickListener(radioModelShowDescriptionAndroidViewViewOnClickListener);
            BindAdapterMethods.showHide(this.image, radioModelHasImage);
            BindAdapterMethods.setImageUrl(this.image, radioModelImage, (Drawable) null);
            BindAdapterMethods.setPriceText(this.subtitle, radioModelSubtitle);
            BindAdapterMethods.showHide(this.subtitle, radioModelShowSubtitle);
            TextViewBindingAdapter.setText(this.title, radioModelTitle);
        }
        // The two callbacks never change, so they are attached only on a full bind; they look up
        // the current model and item listener when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback4);
            this.radio.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radio, radioModelSelected);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ListViewModel.OnItemClickListener itemClickListener = mItemClickListener;
        RadioViewItem radioModel = mRadioModel;
        boolean radioModelJavaLangObjectNull = false;
    
        radioModelJavaLangObjectNull = (radioModel) != (null);
        // Both ids make the same call, passing whichever view was clicked: the row root for id 1,
        // the radio button for id 2. A null model makes the click do nothing; a null item listener
        // is still passed on.
        switch(sourceId) {
            case 2: {
                if (radioModelJavaLangObjectNull) {
                    radioModel.onClick(callbackArg_0, itemClickListener);
                }
                break;
            }
            case 1: {
                if (radioModelJavaLangObjectNull) {
                    radioModel.onClick(callbackArg_0, itemClickListener);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RadioViewItem value;
        /**
         * Returns null for a null model, so the caller binds no listener rather than one whose
         * click would dereference null.
         */
        public OnClickListenerImpl setValue(RadioViewItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is never null here, since executeBindings calls setValue only with a non-null
            // model before attaching this instance.
            this.value.showDescription(arg0); 
        }
    }
    /**
     * Overloads without a DataBindingComponent use the default one; those without a parent inflate
     * detached and go through bind, which checks the root tag.
     */
    public static RadioView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RadioView inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RadioView>inflate(inflater, R.layout.radio_item, root, attachToRoot, bindingComponent);
    }
    public static RadioView inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RadioView inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.radio_item, null, false), bindingComponent);
    }
    public static RadioView bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RadioView bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/radio_item_0" fails here with a RuntimeException instead
        // of having its children cast into the wrong fields.
        if (!"layout/radio_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RadioView(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): radioModel
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): radioModel.selected
        flag 3 (0x8L): null
    flag mapping end*/
}
