/*
 * Emits a named event with its payload through React Native's RCTDeviceEventEmitter, where JS
 * listeners subscribed to that name receive it.
 */
package com.cysavik.react_native_push;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Sends events from native code to JS.
 */
public class EventUtil {

    public static void sendEvent(ReactContext reactContext, String eventName, Object params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
}
