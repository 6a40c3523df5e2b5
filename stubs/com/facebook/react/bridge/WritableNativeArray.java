package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * Stand-in for React Native's bridge: a plain Java list, readable as well as writable.
 */
public class WritableNativeArray implements WritableArray {

    private final ArrayList<Object> mValues = new ArrayList<>();

    @Override
    public int size() {
        return mValues.size();
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) mValues.get(index);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        return new ArrayList<>(mValues);
    }

    @Override
    public void pushString(String value) {
        mValues.add(value);
    }

    @Override
    public void pushMap(ReadableMap value) {
        // Keeps the map object itself, which stays usable; React Native's native array consumes a
        // pushed map.
        mValues.add(value);
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
