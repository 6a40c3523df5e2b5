/*
 * Drives one Router.push through the real app without JS: the activity is created, a
 * ReactApplicationContext is made current on it, and the Router module is found by name among
 * every package the app's ReactNativeHost lists. It then pushes a map shaped like the arguments JS
 * sends. The intent that push started is read back from Robolectric's shadow of the activity and
 * printed rather than asserted, so the run only fails if a step throws.
 */
package com.cysavik.shuttle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.cysavik.shuttle.router.RouterModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's example. Under Robolectric the app starts (MainApplication, then MainActivity);
 * the example then plays the JS host's part: it calls Router.push("location", …) with made-up
 * addresses, as JS would, and prints what the app did.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity mainActivity = Robolectric.setupActivity(MainActivity.class);
        ReactApplicationContext reactContext = new ReactApplicationContext(mainActivity);
        // The push is later seen as started by this activity, so it must be the context's current
        // activity first.
        reactContext.onHostResume(mainActivity);
        RouterModule router = null;
        for (ReactPackage reactPackage : ((ReactApplication) mainActivity.getApplication())
                .getReactNativeHost().getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                // If no package gives a module named Router, router stays null and the push below
                // throws.
                if ("Router".equals(module.getName())) {
                    router = (RouterModule) module;
                }
            }
        }

        WritableNativeMap args = new WritableNativeMap();
        args.putString("quAddress", "1 Example Road");
        args.putMap("quLocation", location("116.40", "39.91"));
        // songAddress and songLocation are built in step, so index i of one matches index i of the
        // other.
        WritableNativeArray songAddress = new WritableNativeArray();
        WritableNativeArray songLocation = new WritableNativeArray();
        songAddress.pushString("2 Sample Street");
        songLocation.pushMap(location("116.42", "39.93"));
        songAddress.pushString("3 Test Lane");
        songLocation.pushMap(location("116.45", "39.95"));
        args.putArray("songAddress", songAddress);
        args.putArray("songLocation", songLocation);
        router.push("location", args);

        // getNextStartedActivity returns null if the push started nothing, which would end the run
        // here with a NullPointerException.
        Intent started = shadowOf(mainActivity).getNextStartedActivity();
        System.out.println("Router.push(\"location\") started " + started.getComponent().getClassName());
        Bundle extras = started.getExtras();
        for (String key : extras.keySet()) {
            System.out.println("  " + key + " = " + extras.get(key));
        }
    }

    /**
     * Builds a {lng, lat} map with both coordinates kept as strings.
     */
    private static WritableNativeMap location(String lng, String lat) {
        WritableNativeMap map = new WritableNativeMap();
        map.putString("lng", lng);
        map.putString("lat", lat);
        return map;
    }
}
