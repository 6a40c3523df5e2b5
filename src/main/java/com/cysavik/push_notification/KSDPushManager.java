/*
 * Static facade over XGPushManager. Registration calls pass through, with their callbacks adapted
 * to KSDIOperateCallback. Incoming text messages arrive from KSDPushReceiver through onTextMessage
 * and go to one process-wide listener. Nothing is stored besides that listener.
 */
package com.cysavik.push_notification;

import android.content.Context;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/**
 * The app's push manager: registers with XG push under an alias and hands the text messages that
 * KSDPushReceiver receives on to one listener.
 */
public class KSDPushManager {

    /**
     * One listener slot: setting a new listener replaces the old one, and null stops delivery.
     */
    private static OnPushReceiverListener sOnPushReceiverListener;

    public static void registerPush(Context context, String alias, KSDIOperateCallback callback) {
        XGPushManager.registerPush(context, alias, toXGCallback(callback));
    }

    public static void unregisterPush(Context context, String alias, KSDIOperateCallback callback) {
        XGPushManager.unregisterPush(context, toXGCallback(callback));
    }

    public static void setOnPushReceiverListener(OnPushReceiverListener listener) {
        sOnPushReceiverListener = listener;
    }

    /**
     * Package-private, so only the receiver in this package forwards messages; a message arriving
     * with no listener set is dropped.
     */
    static void onTextMessage(Context context, String message) {
        if (sOnPushReceiverListener != null) {
            sOnPushReceiverListener.onTextMessage(context, message);
        }
    }

    /**
     * Forwards both outcomes unchanged; the callback must be non-null, since it is called without
     * a check when XG reports the result.
     */
    private static XGIOperateCallback toXGCallback(final KSDIOperateCallback callback) {
        return new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                callback.onSuccess(data, flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                callback.onFail(data, errCode, msg);
            }
        };
    }

    public interface KSDIOperateCallback {

        void onSuccess(Object data, int flag);

        void onFail(Object data, int errCode, String msg);
    }

    public interface OnPushReceiverListener {

        void onTextMessage(Context context, String message);
    }
}
