package teldevik.com.tap.events.presenter;

import teldevik.com.tap.BR;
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
        // The FAQ fragment passes the same id to the bottom sheet, so the two must stay in step.
        return BR.faqModel;
    }

    @Override
    public int getActionId() {
        return BR.faqHandler;
    }
}
