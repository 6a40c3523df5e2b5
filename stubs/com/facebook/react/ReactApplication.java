package com.facebook.react;

/**
 * Stand-in for React Native's host: an application that holds a ReactNativeHost.
 */
public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
