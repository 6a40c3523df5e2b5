package com.facebook.react.bridge;

import android.content.Context;

/**
 * Stand-in for React Native's bridge: the context over the application that modules are given.
 */
public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
