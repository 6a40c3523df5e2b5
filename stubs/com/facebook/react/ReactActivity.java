package com.facebook.react;

import android.app.Activity;

/**
 * Stand-in for React Native's host activity: a plain Activity, as the JS screens cannot run here.
 */
public abstract class ReactActivity extends Activity {

    protected String getMainComponentName() {
        return null;
    }
}
