package com.tencent.android.tpush;

/**
 * Stand-in for Tencent's XG push SDK (a push server, not served): the outcome of a registration or
 * an unregistration.
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
