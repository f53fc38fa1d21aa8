/*
 * Holds the scheduler setup shared by the app's Rx requests, for use with Observable.compose.
 */
package com.valdelio.ebooksystem.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {

    /**
     * Subscribes on the io scheduler and delivers on the main thread, so a request runs off the
     * main thread and its result can touch views.
     */
    public static <T> Observable.Transformer<T, T> mainAsync() {
        // Each call builds a new transformer. Use it as observable.compose(RxUtil.<T>mainAsync()).
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
