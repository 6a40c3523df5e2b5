package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: a JS function a module calls back. The host hands it in.
 */
public interface Callback {

    void invoke(Object... args);
}
