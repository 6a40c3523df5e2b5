package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for React Native's bridge: a plain Java map, readable as well as writable.
 */
public class WritableNativeMap implements WritableMap {

    private final Map<String, Object> mValues = new HashMap<>();

    @Override
    public boolean hasKey(String name) {
        return mValues.containsKey(name);
    }

    @Override
    public double getDouble(String name) {
        // A missing key throws NullPointerException here and a non-number ClassCastException;
        // React Native throws NoSuchKeyException and UnexpectedNativeTypeException.
        return ((Number) mValues.get(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) mValues.get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) mValues.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) mValues.get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) mValues.get(name);
    }

    @Override
    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mValues.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mValues.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        mValues.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        mValues.put(key, value);
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
