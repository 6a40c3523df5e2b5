package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: a module registered under its JS name.
 */
public interface NativeModule {

    String getName();
}
