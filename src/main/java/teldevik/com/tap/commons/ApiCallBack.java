package teldevik.com.tap.commons;

/**
 * Answer of a server call.
 */
public interface ApiCallBack<T, E> {
    /**
     * Nothing here fixes the thread the answer arrives on. Wrap the callback in ApiOnUiCallback to
     * receive it on the main thread.
     */
    void onSuccess(T data);

    void onError(E error);
}
