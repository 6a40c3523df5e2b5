package com.tencent.android.tpush;

/**
 * Stand-in for Tencent's XG push SDK (a push server, not served): a text (pass-through) message
 * delivered to the app.
 */
public class XGPushTextMessage {

    private final String mContent;

    XGPushTextMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
