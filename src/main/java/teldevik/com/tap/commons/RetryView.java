package teldevik.com.tap.commons;

/**
 * Shows the retry screen for a call that failed for want of a network; Retry runs the call again
 * through the handler.
 */
public class RetryView {

    public RetryInterfaceHandler handler;
    private BaseActivity activity;

    public RetryView(BaseActivity activity, RetryInterfaceHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void show() {
        // Not shown when the activity is gone or finishing, or its state is saved.
        if (activity != null && !activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()) {
            new RetryFragment(this).show(activity.getSupportFragmentManager(), "retry");
        }
    }

    /**
     * Drops the activity and handler. A later show does nothing.
     */
    public void onDestroy() {
        handler = null;
        activity = null;
    }

    public interface RetryInterfaceHandler {
        void onRetryClicked();
    }
}
