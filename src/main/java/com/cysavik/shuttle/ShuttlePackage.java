package com.cysavik.shuttle;

import com.cysavik.shuttle.keyboard.KeyboardModule;
import com.cysavik.shuttle.router.RouterModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's native modules, each registered under its JS name.
 */
public class ShuttlePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<NativeModule>(Arrays.asList(
                new KeyboardModule(reactContext),
                new RouterModule(reactContext)));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
