/*
 * Delivers each answer to the wrapped callback on the main thread.
 */
package teldevik.com.tap.commons;

import android.os.Handler;
import android.os.Looper;

/**
 * Passes an answer on to the wrapped callback on the main thread.
 */
public class ApiOnUiCallback<T, E> implements ApiCallBack<T, E> {

    private final ApiCallBack<T, E> callBack;

    public ApiOnUiCallback(ApiCallBack<T, E> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(final T data) {
        runOnUi(() -> callBack.onSuccess(data));
    }

    @Override
    public void onError(final E error) {
        runOnUi(() -> callBack.onError(error));
    }

    private static void runOnUi(Runnable runnable) {
        // On the main thread the callback runs at once, inside onSuccess or onError. From any
        // other thread, including one with no Looper, it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
