/*
 * A single answer choice of a dynamic question, read from JSON by Gson and shown as a data-bound
 * radio-list row. Its selection state is bindable; OptionClickHandler preselects the first option,
 * makes a clicked option the only selected one in its list, and forwards each click to the list
 * listener.
 */
package teldevik.com.tap.commons;

import android.databinding.Bindable;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;

public class Option extends Model implements ViewModel {

    @SerializedName("optionID")
    @Expose
    private Integer optionID;
    @SerializedName("optionText")
    @Expose
    private String optionText;

    /**
     * Writing this directly skips the binding notification; setSelected updates it and refreshes
     * bound views.
     */
    public boolean isSelected = false;

    /**
     * @return The optionID
     */
    public Integer getOptionID() {
        return optionID;
    }

    /**
     * @param optionID The optionID
     */
    public void setOptionID(Integer optionID) {
        this.optionID = optionID;
    }

    /**
     * @return The optionText
     */
    public String getOptionText() {
        return optionText;
    }

    /**
     * @param optionText The optionText
     */
    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    @Override
    public String toString() {
        return "Option{" +
                "optionID=" + optionID +
                ", optionText='" + optionText + '\'' +
                '}';
    }

    /**
     * layoutId, getModelId and getActionId give the row layout and the binding variables that
     * receive this option and its handler.
     */
    @Override
    public int layoutId() {
        return R.layout.dynamic_question_radio_list_item;
    }

    @Override
    public int getModelId() {
        return BR.questionsOptionsModel;
    }

    @Override
    public int getActionId() {
        return BR.quesOptionsHandler;
    }

    @Bindable
    public boolean isOptionSelected(){
        return this.isSelected;
    }

    public void setSelected(boolean selected){
        this.isSelected = selected;
        notifyPropertyChanged(BR.optionSelected);
    }

    public static class OptionClickHandler extends BaseActionHandler<Option> {

        private List< Option> list;

        /**
         * Clears every option in the list, then selects item, so a clicked list member ends up the
         * only selected one; with a null list only item changes.
         */
        public void updateSelected(Option item){
            if (list!=null) {
                for (Option option : list) {
                    option.setSelected(false);
                }
            }
            item.setSelected(true);
        }

        public OptionClickHandler(OnListFragmentInteractionListener< Option> mListener , List< Option> list) {
            super(mListener);
            this.list = list;
            // Only the first option is set; options already marked stay marked.
            if (list!=null && list.size()>0){
                list.get(0).setSelected(true);
            }
        }

        @Override
        public void taskClicked(Option model) {
            Log.d("OptionHandler","clicked");
            updateSelected(model);
            mListener.onListFragmentInteraction(model);
        }
    }
}
