package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: a JS array built on the native side.
 */
public interface WritableArray extends ReadableArray {

    void pushString(String value);

    void pushMap(ReadableMap value);
}
