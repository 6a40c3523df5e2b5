/*
 * Hosts the React Native UI; the returned name must match the component the JS bundle registers
 * with AppRegistry.
 */
package com.cysavik.shuttle;

import com.facebook.react.ReactActivity;

/**
 * The launcher: React Native's activity that shows the JS screens.
 */
public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "shuttle";
    }
}
