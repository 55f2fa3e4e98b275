/*
 * Shows the given strings as a list of change options and reports the user's choice to an
 * OnNextListener. Tapping an item sends that item's data string to onNext, and the skip button
 * calls onSkip. The presenter binds itself to the bring_change layout as requestChangeModel.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.ArrayList;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.MyLogger;
import teldevik.com.tap.orderonline.viewmodels.item.BringChangeItemViewModel;
import teldevik.com.tap.orderonline.viewmodels.list.BringChangeListViewModel;

public class RequestChangePresenter extends BasePresentor implements ListViewModel.OnItemClickListener<BringChangeItemViewModel> {

    public BringChangeListViewModel listViewModel;
    public ArrayList<String> changeModel;
    public OnNextListener nextListener;

    /**
     * The list view model gets this presenter as its click listener, so item taps come back to
     * onItemClick. The list is cleared before the strings are added. The listener is stored
     * without a null check, and both click paths call it directly.
     */
    public RequestChangePresenter(BaseActivity context, ArrayList<String> changeModel, OnNextListener listener) {
        super(context);
        this.changeModel = changeModel;
        this.nextListener = listener;
        listViewModel = new BringChangeListViewModel(this, context);
        listViewModel.clear();
        listViewModel.addList(this.changeModel);
    }

    @Bindable
    public String getTitle() {
        return "Bring Change for (Optional)";
    }

    @Override
    public int getLayout() {
        return R.layout.bring_change;
    }

    @Override
    public void bindData(ViewDataBinding dataBinding) {
        dataBinding.setVariable(BR.requestChangeModel, this);
    }

    public interface OnNextListener {
        void onNext(String data);

        void onSkip();
    }

    @Override
    public void onItemClick(BringChangeItemViewModel bringChangeItemViewModel) {
        MyLogger.debug("clicked " + bringChangeItemViewModel);
        nextListener.onNext(bringChangeItemViewModel.getData());
    }


    /**
     * Takes a View so a layout binding can use it as a click handler; the view itself is not used.
     */
    public void onSkip(View view) {
        MyLogger.debug("on skip");
        nextListener.onSkip();
    }

}
