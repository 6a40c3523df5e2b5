package com.facebook.react;

import android.app.Application;

import java.util.List;

/**
 * Stand-in for React Native's host: names the packages whose modules JS can call.
 */
public abstract class ReactNativeHost {

    private final Application mApplication;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    protected final Application getApplication() {
        return mApplication;
    }

    public abstract boolean getUseDeveloperSupport();

    public abstract List<ReactPackage> getPackages();
}
