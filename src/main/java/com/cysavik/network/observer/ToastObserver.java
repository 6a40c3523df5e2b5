/*
 * Observer that shows a short toast when a request is subscribed to and another when it completes.
 * onSuccess and onError(ApiException) are left to subclasses.
 */
package com.cysavik.network.observer;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.disposables.Disposable;

public abstract class ToastObserver<T> extends CysavikObserver<T> {

    public ToastObserver(Context context) {
        super(context);
    }

    @Override
    public void onSubscribe(Disposable d) {
        Toast.makeText(mContext, "Request Start", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        Toast.makeText(mContext, "Request End", Toast.LENGTH_SHORT).show();
    }

}
