/*
 * Observer that shows a spinner dialog titled "加载中..." while a request runs. The dialog is shown
 * on subscribe and cancelled in onNext, onError and onComplete. In onNext and onError the base
 * class handles the event first, so a subclass's onSuccess or onError runs while the dialog is
 * still visible.
 */
package com.cysavik.network.observer;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.disposables.Disposable;

public abstract class LoadingObserver<T> extends CysavikObserver<T> {

    private ProgressDialog mProgressDialog;

    public LoadingObserver(Context context){
        super(context);
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setTitle("加载中...");
    }

    @Override
    public void onSubscribe(Disposable d) {
        mProgressDialog.show();
    }

    @Override
    public void onComplete() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    @Override
    public void onNext(T value) {
        super.onNext(value);
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

}
