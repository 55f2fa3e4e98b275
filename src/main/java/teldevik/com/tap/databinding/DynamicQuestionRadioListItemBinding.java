/*
 * Binds one Option to a list item: a card holding a clickable row with a radio button and a title
 * text. The setters store a variable, set a dirty bit and request a rebind. executeBindings then
 * takes and clears the bits and copies the option's text and selected state into the views.
 * Changes observed on the registered option come back through onFieldChange as further bits.
 * Clicks on the row or on the radio button both reach the handler's taskClicked with the current
 * option.
 */
package teldevik.com.tap.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import teldevik.com.tap.BR;

public class DynamicQuestionRadioListItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are null, so mapBindings finds the four bound views by their binding tags
     * alone, with no included layouts and no extra id lookups.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final android.widget.RadioButton radioButton;
    @NonNull
    public final teldevik.com.tap.commons.Views.CustomFontTextView titleText;
    // variables
    @Nullable
    private teldevik.com.tap.commons.Option.OptionClickHandler mQuesOptionsHandler;
    @Nullable
    private teldevik.com.tap.commons.Option mQuestionsOptionsModel;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DynamicQuestionRadioListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed-field slot; setQuestionsOptionsModel registers
        // the option under local field id 0.
        super(bindingComponent, root, 1);
        // Fills a four-slot array by binding-tag index, so each cast below depends on the layout
        // tagging the card, row, radio button and title as 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Clears the binding tag once the view has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.radioButton = (android.widget.RadioButton) bindings[2];
        this.radioButton.setTag(null);
        this.titleText = (teldevik.com.tap.commons.Views.CustomFontTextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings attaches the click listeners and
        // fills the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet it refreshes everything: 0x8 & 0xd and 0x8 & 0x9 are both
                // nonzero, so text, checked state and listeners are all rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has taken and cleared every pending bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // quesOptionsHandler
        if (BR.quesOptionsHandler == variableId) {
            setQuesOptionsHandler((teldevik.com.tap.commons.Option.OptionClickHandler) variable);
        }
        // questionsOptionsModel
        else if (BR.questionsOptionsModel == variableId) {
            setQuestionsOptionsModel((teldevik.com.tap.commons.Option) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuesOptionsHandler(@Nullable teldevik.com.tap.commons.Option.OptionClickHandler quesOptionsHandler) {
        this.mQuesOptionsHandler = quesOptionsHandler;
        synchronized(this) {
            // Bit 0x2 is in none of the masks in executeBindings, so a new handler changes no
            // view; clicks read the field when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.quesOptionsHandler);
        super.requestRebind();
    }
    @Nullable
    public teldevik.com.tap.commons.Option.OptionClickHandler getQuesOptionsHandler() {
        return mQuesOptionsHandler;
    }
    public void setQuestionsOptionsModel(@Nullable teldevik.com.tap.commons.Option questionsOptionsModel) {
        // Moves the change listener from the previous option to this one, so later property
        // changes arrive in onFieldChange with id 0; a null option only drops the old
        // registration.
        updateRegistration(0, questionsOptionsModel);
        this.mQuestionsOptionsModel = questionsOptionsModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.questionsOptionsModel);
        super.requestRebind();
    }
    @Nullable
    public teldevik.com.tap.commons.Option getQuestionsOptionsModel() {
        return mQuestionsOptionsModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field id 0 is ever registered, so every other id returns false and
                // causes no rebind.
                return onChangeQuestionsOptionsModel((teldevik.com.tap.commons.Option) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestionsOptionsModel(teldevik.com.tap.commons.Option QuestionsOptionsModel, int fieldId) {
        // whole object changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // optionSelected changed
        else if (fieldId == BR.optionSelected) {
                // A change to optionSelected alone sets 0x4, which refreshes only the radio
                // button's checked state.
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        // Any other property of the option is ignored and returns false, so no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under one lock, so a change made during binding sets new bits
        // for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionsOptionsModelOptionText = null;
        teldevik.com.tap.commons.Option.OptionClickHandler quesOptionsHandler = mQuesOptionsHandler;
        teldevik.com.tap.commons.Option questionsOptionsModel = mQuestionsOptionsModel;
        boolean questionsOptionsModelOptionSelected = false;

        // 0xd combines the model bit 0x1, the optionSelected bit 0x4 and the first-bind bit 0x8.
        if ((dirtyFlags & 0xdL) != 0) {
                // The text only needs reading for a whole-model change or a full rebind, so it is
                // gated by 0x9.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (questionsOptionsModel != null) {
                        // read questionsOptionsModel.optionText
                        questionsOptionsModelOptionText = questionsOptionsModel.getOptionText();
                    }
                }
                // With a null option the title gets null and the radio button is unchecked, since
                // both locals keep their defaults.
                if (questionsOptionsModel != null) {
                    // read questionsOptionsModel.optionSelected
                    questionsOptionsModelOptionSelected = questionsOptionsModel.isOptionSelected();
                }
        }
        // Listeners are attached only on a full rebind; the same listener objects are reused after
        // that.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.radioButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // For example, an optionSelected change leaves 0x4: 0x4 & 0xd is nonzero, so the
            // checked state is updated, while 0x4 & 0x9 is zero, so the title is left as it is.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, questionsOptionsModelOptionSelected);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, questionsOptionsModelOptionText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources behave the same: the current option, which may be null, is passed to
        // taskClicked, and nothing happens when no handler is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // questionsOptionsModel
                teldevik.com.tap.commons.Option questionsOptionsModel = mQuestionsOptionsModel;
                // quesOptionsHandler
                teldevik.com.tap.commons.Option.OptionClickHandler quesOptionsHandler = mQuesOptionsHandler;
                // quesOptionsHandler != null
                boolean questionsOptionsHandlerJavaLangObjectNull = false;

                questionsOptionsHandlerJavaLangObjectNull = (quesOptionsHandler) != (null);
                if (questionsOptionsHandlerJavaLangObjectNull) {
                    quesOptionsHandler.taskClicked(questionsOptionsModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // questionsOptionsModel
                teldevik.com.tap.commons.Option questionsOptionsModel = mQuestionsOptionsModel;
                // quesOptionsHandler
                teldevik.com.tap.commons.Option.OptionClickHandler quesOptionsHandler = mQuesOptionsHandler;
                // quesOptionsHandler != null
                boolean questionsOptionsHandlerJavaLangObjectNull = false;

                questionsOptionsHandlerJavaLangObjectNull = (quesOptionsHandler) != (null);
                if (questionsOptionsHandlerJavaLangObjectNull) {
                    quesOptionsHandler.taskClicked(questionsOptionsModel);
                }
                break;
            }
        }
    }
    @NonNull
    public static DynamicQuestionRadioListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the same applies to the other overloads that lack
        // one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DynamicQuestionRadioListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and build the binding, attaching it to root when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<DynamicQuestionRadioListItemBinding>inflate(inflater, teldevik.com.tap.R.layout.dynamic_question_radio_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DynamicQuestionRadioListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DynamicQuestionRadioListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root tag in bind.
        return bind(inflater.inflate(teldevik.com.tap.R.layout.dynamic_question_radio_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static DynamicQuestionRadioListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DynamicQuestionRadioListItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other view, including one whose tag is
        // null, makes bind throw a RuntimeException that reports the tag it found.
        if (!"layout/dynamic_question_radio_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DynamicQuestionRadioListItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): questionsOptionsModel
        flag 1 (0x2L): quesOptionsHandler
        flag 2 (0x4L): questionsOptionsModel.optionSelected
        flag 3 (0x8L): null
    flag mapping end*/
}
