package com.miderix.modle.http.modle;

import androidx.lifecycle.LifecycleOwner;

import com.miderix.modle.http.subscribers.NetRequestSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io thread and delivers its result to the subscriber on the main thread.
 */
public class BaseController {

    public static <T> void sendRequest(LifecycleOwner owner, NetRequestSubscriber<T> subscriber, Observable<T> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
