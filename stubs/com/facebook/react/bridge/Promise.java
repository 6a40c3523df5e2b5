package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: the JS promise a module settles. The host hands it in.
 */
public interface Promise {

    void resolve(Object value);

    void reject(String code, String message);
}
