/*
 * Stand-in for the Ximalaya audio-content SDK (the package name is spelled as the callers import
 * it): the answer to a content request.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}
