package teldevik.com.tap.events.presenter;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ViewModel;
import teldevik.com.tap.events.models.FAQ;

public class FAQPresentor extends FAQ implements ViewModel{

    @Override
    public int layoutId() {
        return R.layout.faq_list_view;

    }

    @Override
    public int getModelId() {
        // 66 is the binding variable id. The FAQ fragment passes the same value to the bottom
        // sheet, so the two must stay in step.
        return 66;
    }

    @Override
    public int getActionId() {
        return 65;
    }
}
