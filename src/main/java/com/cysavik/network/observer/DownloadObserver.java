/*
 * Observer that shows a horizontal progress dialog during a download and also serves as the
 * IDownloadListener that feeds it. The dialog opens on subscribe and is cancelled after onNext,
 * onError or onComplete. Its scale runs from 0 to 100.
 */
package com.cysavik.network.observer;

import android.app.ProgressDialog;
import android.content.Context;

import com.cysavik.network.interceptor.IDownloadListener;

import io.reactivex.disposables.Disposable;

public abstract class DownloadObserver<T> extends CysavikObserver<T> implements IDownloadListener {

    private ProgressDialog mProgressDialog;

    public DownloadObserver(Context context) {
        super(context);
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setTitle("正在下载...");
    }

    @Override
    public void onProgress(double progress, long totalSize, long currentSize) {
        // Progress arrives as a fraction, so 0.375 becomes 37 after truncation, matching the
        // maximum of 100.
        int s = (int) (progress * 100);
        mProgressDialog.setProgress(s);
    }

    @Override
    public void onSubscribe(Disposable d) {
        mProgressDialog.show();
    }

    @Override
    public void onComplete() {
        mProgressDialog.cancel();
    }

    @Override
    public void onError(Throwable e) {
        // The error is handed to the base class first, and only then is the dialog cancelled.
        super.onError(e);
        mProgressDialog.cancel();
    }

    @Override
    public void onNext(T value) {
        super.onNext(value);
        mProgressDialog.cancel();
    }

}
