/*
 * Base RxJava observer that passes each item to onSuccess and turns every error into an
 * ApiException for the abstract onError(ApiException). Errors of other types are wrapped with
 * ApiResult.ERROR and their message. For an ApiException with code 209, it marks the shared
 * HttpContext login status LOADING and asks the registered resume listener to log in again.
 * Whatever the path, the subclass still receives the error.
 */
package com.cysavik.network.observer;

import android.content.Context;

import com.cysavik.network.ErrorInterceptorUtils;
import com.cysavik.network.HttpContext;
import com.cysavik.network.exception.ApiException;
import com.cysavik.network.exception.ApiResult;

import io.reactivex.Observer;

/**
 * 统一处理泛型，错误
 */
public abstract class CysavikObserver<T> implements Observer<T> {

    protected Context mContext;

    public CysavikObserver() {
    }

    public CysavikObserver(Context context) {
        mContext = context;
    }

    protected abstract void onSuccess(T resp);

    protected abstract void onError(ApiException e);

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            // These two early returns skip the 209 handling while a login is loading or while
            // HttpContext reports a recent cookie update.
            if(HttpContext.getInstance().getLoginStatus() == HttpContext.LoginStatus.LOADING){
                onError((ApiException) e);
                return;
            }
            if(HttpContext.getInstance().cookieUpdateLately()){
                onError((ApiException) e);
                return;
            }
            switch (((ApiException) e).getCode()) {
                case 209:
                    if (ErrorInterceptorUtils.getOnApiExceptionResumeListener() != null) {
                        HttpContext.getInstance().setLoginStatus(HttpContext.LoginStatus.LOADING);
                        ErrorInterceptorUtils.getOnApiExceptionResumeListener().exceptionRetryLogin();
                    }
                    onError((ApiException) e);
                    break;
                default:
                    onError((ApiException) e);
                    break;
            }
        } else {
            onError(new ApiException(e, ApiResult.ERROR, e.getMessage()));
        }
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }
}
