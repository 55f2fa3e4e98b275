package teldevik.com.tap;

import teldevik.com.tap.commons.ApiCallBack;

/**
 * A server callback that is also told when its call starts.
 */
public interface RunApiAndCallBack<T, E> extends ApiCallBack<T, E> {
    /**
     * Called when the call starts, in addition to the answer callbacks inherited from ApiCallBack.
     */
    void onApiCall();
}
