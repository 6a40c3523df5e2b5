package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: a JS object handed to a module.
 */
public interface ReadableMap {

    boolean hasKey(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    ReadableMap getMap(String name);

    ReadableArray getArray(String name);
}
