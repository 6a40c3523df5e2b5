/*
 * Exposes a push SDK's settings and its registration to React Native JavaScript as a native
 * module. Getters and setters pass the stored application context to XGPushConfig. Getters answer
 * through a Promise, resolving the SDK's value or rejecting with code "-1" when the SDK returns
 * null. registerPush and unregisterPush pass the call to KSDPushManager and settle the promise
 * from its success or failure callback. registerPush also installs a listener that forwards each
 * received text message to JavaScript as a "notification" event through the React context.
 */
package com.cysavik.react_native_push;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.cysavik.push_notification.KSDPushManager;
import com.tencent.android.tpush.XGPushConfig;

public class RNPushNotificationModule extends ReactContextBaseJavaModule {
    private Context mAppContext;
    
    /**
     * Kept apart from mAppContext because sending events to JavaScript needs the React context,
     * while the SDK calls only need the application context.
     */
    private ReactContext mReactContext;

    @Override
    public String getName() {
        // JavaScript reaches this module under this name, so renaming it breaks every JavaScript
        // caller.
        return "PushUtil";
    }

    public RNPushNotificationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext=reactContext;
        // Taken once here and reused by every SDK call below.
        mAppContext = reactContext.getApplicationContext();
    }

    /**
     * XGPushConfig.enableDebug
     * 
     * 打开或关闭调试日志
     * 
     * @param enable
     */
    @ReactMethod
    public void enableDebug(boolean enable) {
        XGPushConfig.enableDebug(mAppContext, enable);
    }

    /**
     * XGPushConfig.getAccessId
     * 
     * 获取 access id
     */
    @ReactMethod
    public void getAccessId(Promise promise) {
        long accessId = XGPushConfig.getAccessId(mAppContext);
        // The bridge carries no long, so the id goes to JS as the string setAccessId takes.
        promise.resolve(String.valueOf(accessId));
    }

    /**
     * XGPushConfig.setAccessId
     * 
     * 设置 access id
     * 
     * @param accessId
     */
    @ReactMethod
    public void setAccessId(String accessId) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text, for example
        // "12ab", and this method has no promise to report that to JavaScript.
        XGPushConfig.setAccessId(mAppContext, Long.parseLong(accessId));
    }

    /**
     * XGPushConfig.getAccessKey
     * 
     * 获取 access key，为空时以失败返回
     */
    @ReactMethod
    public void getAccessKey(Promise promise) {
        String accessKey = XGPushConfig.getAccessKey(mAppContext);
        // Only null counts as failure; an empty string is still resolved as is.
        if (accessKey != null) {
            promise.resolve(accessKey);
        } else {
            promise.reject("-1", "获取accessKey失败");
        }
    }

    /**
     * XGPushConfig.setAccessKey
     * 
     * 设置 access key
     * 
     * @param accessKey
     */
    @ReactMethod
    public void setAccessKey(String accessKey) {
        XGPushConfig.setAccessKey(mAppContext, accessKey);
    }

    /**
     * XGPushConfig.getToken
     * 
     * 获取设备 token，为空时以失败返回
     */
    @ReactMethod
    public void getDeviceToken(Promise promise) {
        String token = XGPushConfig.getToken(mAppContext);
        if (token != null) {
            promise.resolve(token);
        } else {
            promise.reject("-1", "获取token失败");
        }
    }

    /**
     * XGPushConfig.isEnableDebug
     * 
     * 查询是否打开调试日志
     */
    @ReactMethod
    public void isEnableDebug(Promise promise) {
        boolean enable = XGPushConfig.isEnableDebug(mAppContext);
        // Resolves a plain JavaScript boolean, so this getter never rejects.
        promise.resolve(enable);
    }

    /**
     * XGPushConfig.setInstallChannel
     * 
     * 设置渠道
     * 
     * @param channel
     *            渠道名
     */
    @ReactMethod
    public void setInstallChannel(String channel) {
        XGPushConfig.setInstallChannel(mAppContext, channel);
    }

    /**
     * XGPushConfig.getInstallChannel
     * 
     * 获取渠道名，为空时以失败返回
     */
    @ReactMethod
    public void getInstallChannel(Promise promise) {
        String channel = XGPushConfig.getInstallChannel(mAppContext);
        if (channel != null) {
            promise.resolve(channel);
        } else {
            promise.reject("-1", "获取channel失败");
        }
    }

    /**
     * 注册推送，并把收到的透传消息以 "notification" 事件发给 JS
     * 
     * @param alias
     *            别名
     */
    @ReactMethod
    public void registerPush(String alias, final Promise promise) {
        // On success the promise resolves with the SDK's data object. On failure it rejects with
        // errCode turned into the code string, so errCode 3 becomes "3", and with msg as the
        // message.
        KSDPushManager.registerPush(mAppContext, alias, new KSDPushManager.KSDIOperateCallback() {

            @Override
            public void onSuccess(Object data, int flag) {
                promise.resolve(data);

            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                promise.reject(errCode + "", msg);

            }
        });
        // Installed on every registerPush call, right after registration is started. From then on
        // each text message goes to JavaScript listeners of "notification", carrying the message
        // string.
        KSDPushManager.setOnPushReceiverListener(new KSDPushManager.OnPushReceiverListener() {
            @Override
            public void onTextMessage(Context context, String message) {
                EventUtil.sendEvent(mReactContext, "notification", message);
            }
        });

    }

    /**
     * 注销推送
     */
    @ReactMethod
    public void unregisterPush(String alias, final Promise promise) {
        // Settles the promise the same way registerPush does, and leaves the receiver listener
        // untouched.
        KSDPushManager.unregisterPush(mAppContext, alias, new KSDPushManager.KSDIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                promise.resolve(data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                promise.reject(errCode + "", msg);
            }
        });
    }
}
