/*
 * Observer whose subscribe, complete and success hooks do nothing, and which shows each
 * ApiException's display message as a short toast. Subclasses override onSuccess to use the
 * result.
 */
package com.cysavik.network.observer;

import android.content.Context;
import android.widget.Toast;

import com.cysavik.network.exception.ApiException;

import io.reactivex.disposables.Disposable;

public abstract class ResultObserver<T> extends CysavikObserver<T> {

    public ResultObserver(Context context){
        super(context);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {

    }

    protected void onSuccess(T resp){

    }

    @Override
    protected void onError(ApiException e) {
        Toast.makeText(mContext,e.getDisplayMessage(),Toast.LENGTH_SHORT).show();
    }

}
