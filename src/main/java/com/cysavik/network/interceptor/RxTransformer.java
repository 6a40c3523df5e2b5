/*
 * Supplies one reusable transformer for Retrofit observables, applied with compose, so every
 * request gets the same threading and error mapping.
 */
package com.cysavik.network.interceptor;

import com.cysavik.network.exception.ExceptionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the IO scheduler, delivers on Android's main thread, and turns every error
 * into an ApiException.
 */
public class RxTransformer {

    public static <T> ObservableTransformer<T, T> compose() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Error mapping comes first, so the converted error, like values, is then
                // delivered through observeOn on the main thread. subscribeOn moves the upstream
                // subscription, and with it the network call, onto the IO pool.
                return upstream
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(Throwable throwable) {
                                return Observable.error(ExceptionUtils.handleException(throwable));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
