package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * Stand-in for React Native's bridge: a JS array handed to a module.
 */
public interface ReadableArray {

    int size();

    ReadableMap getMap(int index);

    ArrayList<Object> toArrayList();
}
