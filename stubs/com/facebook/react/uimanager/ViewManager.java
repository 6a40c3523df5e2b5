package com.facebook.react.uimanager;

/**
 * Stand-in for React Native's view managers; the app registers none.
 */
public abstract class ViewManager {
}
