/*
 * Bridges XG push to the app: only text messages are handled, and each one's content string is
 * passed with the receiving context to KSDPushManager.onTextMessage.
 */
package com.cysavik.push_notification;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * Receives the messages XG push delivers to the app and hands each text message's content on to
 * KSDPushManager's listener.
 */
public class KSDPushReceiver extends XGPushBaseReceiver {

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        KSDPushManager.onTextMessage(context, message.getContent());
    }
}
