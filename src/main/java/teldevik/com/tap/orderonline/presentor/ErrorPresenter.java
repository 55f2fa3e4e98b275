package teldevik.com.tap.orderonline.presentor;

import android.databinding.BaseObservable;
import android.view.View;

/**
 * Why an order did not go through, and Retry, which tries again.
 */
public class ErrorPresenter extends BaseObservable {

    public String errorMessage;
    public boolean showRetry;
    private final Runnable onRetry;

    public ErrorPresenter(String errorMessage, Runnable onRetry) {
        this.errorMessage = errorMessage;
        this.onRetry = onRetry;
        // Fixed here: true only when an action is given, so Retry is offered just when it has
        // something to run.
        showRetry = onRetry != null;
    }

    public void retry(View view) {
        onRetry.run();
    }
}
