package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services: a result that is already there, handed to the callback at
 * once.
 */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
