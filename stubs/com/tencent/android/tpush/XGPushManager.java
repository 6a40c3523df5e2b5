package com.tencent.android.tpush;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for Tencent's XG push SDK (a push server, not served): registers this install with the
 * access id and key set in XGPushConfig, making a new token for each registration.
 */
public class XGPushManager {

    private static final int ERROR_NO_ACCESS = 10001;

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (XGPushConfig.getAccessId(context) == 0 || TextUtils.isEmpty(XGPushConfig.getAccessKey(context))) {
            callback.onFail(null, ERROR_NO_ACCESS, "access id or access key not set");
            return;
        }
        // Made locally, not issued by XG's servers; the callback runs before registerPush returns,
        // and account is ignored.
        String token = UUID.randomUUID().toString().replace("-", "");
        XGPushConfig.setToken(context, token);
        callback.onSuccess(token, 0);
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        XGPushConfig.setToken(context, null);
        callback.onSuccess(null, 0);
    }
}
