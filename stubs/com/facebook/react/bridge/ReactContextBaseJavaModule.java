/*
 * Keeps the context given at construction and asks it for the current activity.
 */
package com.facebook.react.bridge;

import android.app.Activity;

/**
 * Stand-in for React Native's bridge: base of the app's native modules.
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {

    private final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        mReactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }

    protected final Activity getCurrentActivity() {
        return mReactApplicationContext.getCurrentActivity();
    }
}
