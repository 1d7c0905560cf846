package com.miderix.modle.http.subscribers;

/**
 * Result callbacks of one request. Callers override the ones they need.
 */
public class NetRequestCallback<T> {

    public void onSuccess(T t) {
    }

    public void onError(Throwable e) {
    }

    public void onFinish() {
    }
}
