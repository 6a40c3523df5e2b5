/*
 * React Native package that MainApplication lists: it creates one instance of each native module
 * per React context and contributes no custom views.
 */
package com.cysavik.shuttle;

import com.cysavik.react_native_push.RNPushNotificationModule;
import com.cysavik.shuttle.clearCache.ClearCacheModule;
import com.cysavik.shuttle.download.DownloadModule;
import com.cysavik.shuttle.imagePicker.PickerModule;
import com.cysavik.shuttle.keyboard.KeyboardModule;
import com.cysavik.shuttle.playSound.PlaySoundModule;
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
        // Copied into an ArrayList because Arrays.asList is fixed-size, so the returned list can
        // be modified. Every module gets the same application context, through which it reaches
        // the app and JS.
        return new ArrayList<NativeModule>(Arrays.asList(
                new KeyboardModule(reactContext),
                new RouterModule(reactContext),
                new PlaySoundModule(reactContext),
                new ClearCacheModule(reactContext),
                new DownloadModule(reactContext),
                new PickerModule(reactContext),
                new RNPushNotificationModule(reactContext)));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No native UI components are exposed.
        return Collections.emptyList();
    }
}
